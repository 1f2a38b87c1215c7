/*
 * Name-entry screen: one text field shows one player at a time, with cont as the current index.
 * The arrows store the typed text in juego.nombres[cont] before moving, so names survive moving
 * back and forth. The start button stores the current field and opens Turno. A looping timer
 * shakes each arrow that can still move.
 */
package com.calrira.doctorski;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import static com.calrira.doctorski.MainActivity.juego;
import static com.calrira.doctorski.MainActivity.s_boton;
import static com.calrira.doctorski.MainActivity.s_papel;
import static com.calrira.doctorski.MainActivity.sound;

public class Jugadores extends AppCompatActivity {


    Button bt_empezar;
    EditText et_nombre;
    TextView tv_jug;
    /**
     * Ranges from 0 to n_jug-1.
     */
    int cont=0;
    ImageView ib_atras, ib_alante;
    /**
     * Phase flags for the two arrows; their opposite starting values make the arrows shake in
     * opposite directions.
     */
    boolean b=true, b2=false;
    public DataSourceDoctor ds;
    Context c;
    CountDownTimer animacion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jugadores);
        c=this;

        tv_jug=findViewById(R.id.tv_jug);
        et_nombre=findViewById(R.id.et_nombrejug);
        bt_empezar=findViewById(R.id.bt_empezar);
        ib_atras=findViewById(R.id.ib_atras);
        ib_alante=findViewById(R.id.ib_alante);

        et_nombre.setTypeface(juego.getTF());
        bt_empezar.setTypeface(juego.getTF());
        Actualiza(cont);

        ib_atras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cont>0) {
                    sound.play(s_boton);
                    ib_alante.setClickable(true);
                    // The name is saved before cont changes, or the typed text would be lost.
                    juego.nombres[cont] = et_nombre.getText().toString();
                    cont--;
                    Actualiza(cont);
                    // At the first player the back arrow stops taking clicks; the cont>0 check
                    // also guards against this case.
                    if(cont==0){ ib_atras.setClickable(false);   }
                }
            }
        });

        ib_alante.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cont< juego.getN_jug()-1){
                    sound.play(s_boton);
                    ib_atras.setClickable(true);
                    juego.nombres[cont]=et_nombre.getText().toString();
                    cont++;
                    Actualiza(cont);
                    if(cont==juego.getN_jug()-1){ ib_alante.setClickable(false);   }
                }
            }
        });
        bt_empezar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The arrows save only when moving, so the field on screen is saved here; the
                // others are already stored.
                juego.nombres[cont]=et_nombre.getText().toString();

                sound.play(s_boton);
                sound.play(s_papel);
                Intent Turno1 = new Intent(getApplicationContext(), Turno.class);
                startActivity(Turno1);
            }
        });


        // Ticks about every 150 ms within one second. Each tick moves an arrow +10 then -10 px in
        // turn, so it shakes around its place.
        animacion=new CountDownTimer(1000, 150) {


            public void onTick(long millisUntilFinished) {


                // The back arrow shakes only when a previous player exists, and the forward arrow
                // only while a next player exists.
                if(cont!=0){
                    if(b){
                        ib_atras.setX(ib_atras.getX() + 10);
                        b = false;
                    }else {
                        ib_atras.setX(ib_atras.getX() - 10);
                        b = true;
                    }
                }
                if(cont<juego.getN_jug()-1){
                    if(b2){
                        ib_alante.setX(ib_alante.getX() + 10);
                        b2 = false;
                    }else {
                        ib_alante.setX(ib_alante.getX() - 10);
                        b2 = true;
                    }
                }
            }

            public void onFinish() {

                // Restarting from onFinish keeps the animation looping while the screen is shown;
                // onStop cancels it and onRestart starts it again.
                start();
            }
        }.start();

    }

    @Override
    protected void onStop() {
        super.onStop();
        animacion.cancel();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        animacion.start();
    }

    /**
     * The label counts from 1, so n=0 shows player 1. The field is loaded from the stored name,
     * either the default or one typed earlier.
     */
    private void Actualiza(int n){
        String cad=""+(n+1);
        tv_jug.setText(getString(R.string.Nombre)+" "+getString(R.string.jugador)+" "+cad+" ");
        et_nombre.setText(juego.nombres[n]);
    }

}
