package com.calrira.doctorski;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Loads the phrases from asset text files and runs the SQLite tables that hold them, one table per
 * language.
 */
public class DataSourceDoctor {

    public static final String TABLE_NAME="frase_es";
    public static final String TABLE_NAME_EN="frase_en";

    public static final String STRING_TYPE="text";
    public static final String INT_TYPE="integer";

    public static class ColumnDoctor{

        public static final String ID_FRASE="_id";
        public static final String FRASE="frase";
        public static final String COMPI="compi";
    }

    public static final String CREATE_DOCTOR_SCRIPT="create table IF NOT EXISTS "+TABLE_NAME+" ("+
            ColumnDoctor.ID_FRASE+" "+INT_TYPE+" primary key autoincrement,"+ColumnDoctor.FRASE+ " "+STRING_TYPE+" not null,"+
            ColumnDoctor.COMPI+" "+INT_TYPE+" not null )";

    public static final String CREATE_DOCTOR_SCRIPT_EN="create table IF NOT EXISTS "+TABLE_NAME_EN+" ("+
            ColumnDoctor.ID_FRASE+" "+INT_TYPE+" primary key autoincrement,"+ColumnDoctor.FRASE+ " "+STRING_TYPE+" not null,"+
            ColumnDoctor.COMPI+" "+INT_TYPE+" not null )";

    public static String INSERT_DOCTOR_SCRIPT;

    public static String INSERT_DOCTOR_SCRIPT_EN;

    private BDManage openHelper;
    private SQLiteDatabase database;


    //obtención de frases de los .txt de assets y almacenamiento en ArrayList.
    public DataSourceDoctor(Context context) {

        // Both lists are read before the insert scripts are built, because BDManage.onCreate runs
        // those scripts when getWritableDatabase first creates the file.
        MainActivity.frases_en = LeerTXT("frases - ingles.txt");
        MainActivity.frases = LeerTXT("frases.txt");

        // Only the "en" language picks the English list; any other language uses frases.
        if (Locale.getDefault().getLanguage().equals("en")) {
            MainActivity.frases_actual=MainActivity.frases_en;
        } else {
            MainActivity.frases_actual=MainActivity.frases;
        }

        // The compi flags follow whichever list was chosen above, one entry per line in the same
        // order.
        MainActivity.compi=RellenarCompi(MainActivity.frases_actual);
        INSERT_DOCTOR_SCRIPT_EN=RellenarScriptInsert(MainActivity.frases_en, TABLE_NAME_EN);
        INSERT_DOCTOR_SCRIPT=RellenarScriptInsert(MainActivity.frases, TABLE_NAME);

        openHelper=new BDManage(context);
        try {
            database = openHelper.getWritableDatabase();
        } catch (Exception e) {
        }
    }

    //Rellenar ArrayList de enteros marcando con 1 las frases de compis
    public ArrayList<Integer> RellenarCompi(ArrayList<String> l){
        // Lines starting with "-" get 1, all others get 0. Each line must be non-empty for
        // substring(0,1); LeerTXT already drops empty lines.
        ArrayList<Integer> compi=new ArrayList<Integer>();

        for (int i=0;i<l.size();i++){
            if(l.get(i).substring(0,1).equals("-")){
                compi.add(1);
            }else{
                compi.add(0);
            }
        }
        return compi;
    }

    //rellena script de inserción sqL a partir de array de la tabla que se le diga
    public String RellenarScriptInsert(ArrayList<String> l, String tabla){
        // Builds one multi-row insert. For example, ["-Hola", "Adios"] gives " (null, 'Hola',1),
        // (null, 'Adios', 0);". The null id lets autoincrement assign the key. l must hold at least
        // one line. An apostrophe is doubled, as SQL writes it inside a quoted text.
        String cad="insert or ignore into "+tabla+" values ";

        for (int i=0;i<l.size();i++){
            if(l.get(i).substring(0,1).equals("-")){
                String linea=l.get(i).substring(1).trim();
                cad=cad+" (null, '"+Juego.quitarTildes(linea).replace("'","''")+"',1),";
            }else{
                cad=cad+" (null, '"+Juego.quitarTildes(l.get(i).trim()).replace("'","''")+"', 0),";
            }
        }
        // The last row's "," becomes the ";" that ends the statement.
        cad=cad.substring(0,cad.length()-1)+";";

        return cad;
    }

    /**
     * Reads an asset line by line through MainActivity.c, so that must be set first. On an I/O
     * error it returns whatever lines were read so far, possibly none.
     */
    public static ArrayList<String> LeerTXT(String filename)
    {
        String linea;
        ArrayList<String> lineas=new ArrayList<String>();

        try (BufferedReader br = new BufferedReader(new InputStreamReader(MainActivity.c.getResources().getAssets().open(filename)))) {
            while (true) {
                linea = br.readLine();
                if (linea == null) {
                    return lineas;
                }
                // Accents are removed before the empty check, and empty lines are skipped.
                linea = Juego.quitarTildes(linea);

                if(!linea.equals("")){
                    lineas.add(linea);
                }
            }

        } catch (FileNotFoundException e) {e.printStackTrace();}
        catch (IOException e) {e.printStackTrace();}
        return lineas;
    }



    /**
     * Returns the frase column of the given table in query order, with accents removed.
     */
    public ArrayList<String> BDaArray(String tabla){
        ArrayList<String> lista= new ArrayList<String>();

        String cad;

        Cursor c = database.rawQuery("select frase from "+tabla,null);
        while (c.moveToNext()){

            cad=c.getString(0);
            cad=Juego.quitarTildes(cad);
            lista.add(cad);
        }
        c.close();
        return lista;
    }

    //guardar una frase
    public void saveFraseRow(String f){
        ContentValues values=new ContentValues();
        // As in the phrase files, a leading "-" marks a compi phrase.
        boolean compi=f.startsWith("-");
        values.put(ColumnDoctor.FRASE, compi ? f.substring(1).trim() : f);
        values.put(ColumnDoctor.COMPI, compi ? 1 : 0);
        database.insert(TABLE_NAME, null, values);

    }

    //todas las filas de la tabla de frases
    public Cursor getTodasFrases(){
        return database.rawQuery("select * from "+TABLE_NAME,null);


    }

    //Obtener una frase dado el id
    public String getFrase(int n){
        String cad="";
        // Returns "" when no row has id n.
        Cursor c = database.rawQuery("select frase from "+TABLE_NAME+" WHERE "+ColumnDoctor.ID_FRASE+" = "+n,null);
         while (c.moveToNext()){
            cad=c.getString(0);
        }
        c.close();
        return cad;
    }

    //Sacar el numero de frases
    public long getCountFrases(){
        SQLiteStatement s= database.compileStatement("select count(*) from "+TABLE_NAME);
        long count=s.simpleQueryForLong();
        s.close();
        return count;

    }

    //es compi o no
    public boolean isCompi(int n){
        // Returns false both when no row has id n and when its compi is anything but 1.
        boolean b=false;
        int num=0;
        Cursor c= database.rawQuery("select compi from "+TABLE_NAME+" WHERE "+ColumnDoctor.ID_FRASE+" = "+n,null);
        while(c.moveToNext()){
            num=c.getInt(0);
        }
        c.close();

        if (num==1) {
            b=true;
        }

        return b;
    }
}
