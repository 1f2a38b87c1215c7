/*
 * Holds one game's settings and live state: player count, mode, time, rounds, current player and
 * round, names, scores, and the two typefaces the screens use. Screens share it as
 * MainActivity.juego. Jugadores writes names into it; Aplausos adds points through aplaudir and
 * advances jug_actual and ronda_actual. ordenarRank copies names and scores into orden and sorts
 * them by points, highest first. Creating an instance also builds a DataSourceDoctor, which reads
 * the phrase files and opens the database. quitarTildes strips accents from text for
 * DataSourceDoctor.
 */
package com.calrira.doctorski;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Esta clase es el juego en si.
 * Habrá instancias de ella para que al usuario que este jugando se le vayan guardando sus valores,
 * como modo, jugadores o puntuaciones.
 */
public class Juego {

    String font_path= "FunSized.ttf";
    String font_path_tiza= "vtks chalk 79.ttf";
    /**
     * Defaults; the full constructor overwrites all four.
     */
    int n_jug=2, modo=0, tiempo=10, rondas=3;

    Typeface TF=null;
    Typeface TFTiempo=null;

    /**
     * jug_actual is a 0-based index into nombres and puntuaciones, while ronda_actual counts from
     * 1.
     */
    int jug_actual=0, ronda_actual=1;
    /**
     * This field initializer runs before either constructor body and reads MainActivity.c, so that
     * must be set before any Juego is created.
     */
    DataSourceDoctor ds=new DataSourceDoctor(MainActivity.c);

    /**
     * Kept separate from nombres and puntuaciones; filled and sorted only by ordenarRank.
     */
    DatosJUG orden[];
    String nombres[];
    int puntuaciones[];
    Context c;


    /**
     * Sizes all three arrays to nj. Names start as the default player strings from Rstring, and
     * each orden slot gets an empty DatosJUG.
     */
    public Juego(int nj, int m, int t, int r, Context c){
        orden= new DatosJUG[nj];
        nombres= new String[nj];
        puntuaciones= new int[nj];

        n_jug=nj;
        modo=m;
        tiempo=t;
        rondas=r;
        jug_actual=0;
        ronda_actual=1;
        this.c=c;
        TF=Typeface.createFromAsset(this.c.getAssets(), font_path_tiza);
        TFTiempo=Typeface.createFromAsset(this.c.getAssets(), font_path);
        int i;
        for (i=0; i<nombres.length; i++){
            nombres[i]=this.c.getString(Rstring(i));
            orden[i]= new DatosJUG();
        }
        // New int arrays already hold zeros; this loop sets them to zero again.
        for (i=0; i<puntuaciones.length; i++){
            puntuaciones[i]=0;
        }


    }

    /**
     * This constructor leaves the arrays unset until setN_jug is called, and setN_jug relies on
     * the c stored here.
     */
    public Juego(Context c){
        jug_actual=0;
        ronda_actual=1;
        TF=Typeface.createFromAsset(c.getAssets(), font_path_tiza);
        TFTiempo=Typeface.createFromAsset(c.getAssets(), font_path);
        this.c=c;
    }
    public void inicio(){

    }
    /**
     * jug must lie between 0 and n_jug-1.
     */
    public void aplaudir(int jug){
        puntuaciones[jug]++;
    }

    /**
     * Maps player indices 0 to 7 to their default name string resources.
     */
    public int Rstring (int num){
        int n=7;
        switch (num) {
            case 0:
                n=R.string.jugador1;
                break;
            case 1:
                n=R.string.jugador2;
                break;
            case 2:
                n=R.string.jugador3;
                break;
            case 3:
                n=R.string.jugador4;
                break;
            case 4:
                n=R.string.jugador5;
                break;
            case 5:
                n=R.string.jugador6;
                break;
            case 6:
                n=R.string.jugador7;
                break;
            case 7:
                n=R.string.jugador8;
                break;
            default :
                break;
        }
        return n;
    }
    /**
     * A bubble sort, highest points first, that swaps the name and point values rather than the
     * DatosJUG objects. Because only a strict > swaps, tied players keep index order. Example:
     * A=2, B=5, C=3 becomes B 5, C 3, A 2.
     */
    public void ordenarRank(){
        int i,j,aux;
        String auxs;
        for (i=0; i<puntuaciones.length; i++){
            orden[i].setNombre(nombres[i]);
            orden[i].setPuntos(puntuaciones[i]);
        }
        for(i=0; i<orden.length-1; i++) {
            for (j=0; j<orden.length - i-1; j++) {
                if (orden[j+1].getPuntos() > orden[j].getPuntos()) {
                    aux=orden[j+1].getPuntos();
                    orden[j+1].setPuntos(orden[j].getPuntos());
                    orden[j].setPuntos(aux);
                    auxs=orden[j+1].getNombre();
                    orden[j+1].setNombre(orden[j].getNombre());
                    orden[j].setNombre(auxs);
                }
            }
        }

    }

    /**
     * Rebuilds every array, so any names and scores already entered are lost. Call it before names
     * are entered.
     */
    public void setN_jug(int n_jug) {
        this.n_jug = n_jug;
        orden= new DatosJUG[n_jug];
        nombres= new String[n_jug];
        puntuaciones= new int[n_jug];

        int i;
        for (i=0; i<nombres.length; i++){
            nombres[i]=c.getString(Rstring(i));
            orden[i]= new DatosJUG();
        }
        for (i=0; i<puntuaciones.length; i++){
            puntuaciones[i]=0;
        }
    }

    public void setTiempo(int tiempo) {
        this.tiempo = tiempo;
    }

    public void setModo(int modo) {
        this.modo = modo;
    }

    public void setRondas(int rondas) {
        this.rondas = rondas;
    }

    /**
     * Keeps the given array itself, so later changes by the caller show through.
     */
    public void setNombres(String[] nombres) {
        this.nombres = nombres;
    }

    public void setPuntuaciones(int[] puntuaciones) {
        this.puntuaciones = puntuaciones;
    }

    public int getN_jug() {
        return n_jug;
    }

    public String[] getNombres() {
        return nombres;
    }

    public int[] getPuntuaciones() {
        return puntuaciones;
    }

    public int getModo() {
        return modo;
    }

    public int getTiempo() {
        return tiempo;
    }

    public int getRondas() {
        return rondas;
    }

    public int getJug_actual() {
        return jug_actual;
    }

    public void setJug_actual(int jug_actual) {
        this.jug_actual = jug_actual;
    }

    public int getRonda_actual() {
        return ronda_actual;
    }

    public void setRonda_actual(int ronda_actual) {
        this.ronda_actual = ronda_actual;
    }

    public DataSourceDoctor getDs() {
        return ds;
    }

    public void setDs(DataSourceDoctor ds) {
        this.ds = ds;
    }

    public DatosJUG[] getOrden() {
        return orden;
    }

    public void setOrden(DatosJUG[] jugadores) {
        this.orden = jugadores;
    }

    /**
     * Non-static inner class, so each instance belongs to a Juego; it is created inside Juego with
     * new DatosJUG().
     */
    public class DatosJUG{
        public String nombre="";
        public int puntos=0;

        public String getNombre() {
            return nombre;
        }

        public void setNombre(String nombre) {
            this.nombre = nombre;
        }

        public int getPuntos() {
            return puntos;
        }

        public void setPuntos(int puntos) {
            this.puntos = puntos;
        }
    }

    public String getFont_path() {
        return font_path;
    }

    public void setFont_path(String font_path) {
        this.font_path = font_path;
    }

    public String getFont_path_tiza() {
        return font_path_tiza;
    }

    public void setFont_path_tiza(String font_path_tiza) {
        this.font_path_tiza = font_path_tiza;
    }

    public Typeface getTF() {
        return TF;
    }

    public void setTF(Typeface TF) {
        this.TF = TF;
    }

    public Typeface getTFTiempo() {
        return TFTiempo;
    }

    public void setTFTiempo(Typeface TFTiempo) {
        this.TFTiempo = TFTiempo;
    }

    //lo usamos para eliminar tildes y que salgan correctamente
    public static String quitarTildes(String input) {


        // Each character in original is replaced by the character at the same index in ascii, so
        // both strings must keep equal length; "Niño" becomes "Nino".
        String original = "áàäéèëíìïóòöúùüñÁÀÄÉÈËÍÌÏÓÒÖÚÙÜÑçÇ";
        String ascii = "aaaeeeiiiooouuunAAAEEEIIIOOOUUUNcC";
        String output = input;
        for (int i=0; i<original.length(); i++) {

            output = output.replace(original.charAt(i), ascii.charAt(i));
        }
        return output;
    }

    public Context getC() {
        return c;
    }

    public void setC(Context c) {
        this.c = c;
    }
}
