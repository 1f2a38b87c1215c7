/*
 * Shows the screen between turns: the current player, the round and a random phrase from
 * MainActivity's shared lists, then hands control to the Jugando activity. The random index
 * num_ran picks the phrase from frases_actual and also looks up compi. When compi at that index is
 * 1, a repeating timer cycles other players' names under the phrase; with more than two players, a
 * tap on the layout stops it and calls segunModo. segunModo either waits for a start button (modo
 * 0) or runs a six-second countdown that opens Jugando by itself. All game state is read from
 * static fields on MainActivity.
 */
package com.calrira.doctorski;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.util.Random;

//ACTIVIDAD ENTRE TURNOS

public class Turno extends AppCompatActivity {

    TextView tv_turno, tv_ronda, tv_frase;
    ImageView iv_doctor;
    Button bt_ir;
    long count = 0;
    /**
     * Set once a tap stops the name roulette; it freezes the name cycling in onTick and makes
     * later taps do nothing.
     */
    boolean b = false;
    /**
     * num_ran is used as an index into both MainActivity.frases_actual and MainActivity.compi, so
     * compi must have an entry at every phrase index.
     */
    int num_ran, num_ram_nom;
    /**
     * Guards the countdown's onFinish so this activity opens Jugando from it at most once.
     */
    boolean pasar = false;
    /**
     * Starts at -1 so the first roulette tick moves it to 0, the first player.
     */
    int cont = -1;
    LinearLayout ll_main;
    CountDownTimer ruleta;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_turno);

        //VARIABLES
        tv_turno          = findViewById(R.id.tv_turno);
        tv_ronda          = findViewById(R.id.tv_ronda);
        tv_frase          = findViewById(R.id.tv_frase);
        iv_doctor         = findViewById(R.id.iv_doctor);
        bt_ir             = findViewById(R.id.bt_ir);
        ll_main           = findViewById(R.id.ly_parar);
        //FIN VARIABLES

        Random rand = new Random();

        //la tirada sale de las frases actuales
        num_ran=rand.nextInt(MainActivity.frases_actual.size());


        //SETTEO DE INFORMACIÓN BÁSICA DE JUGADA
        tv_turno.setText(MainActivity.juego.nombres[MainActivity.juego.jug_actual]+" ("+getString(R.string.P) + (MainActivity.juego.jug_actual+1)+") "+ " " + getString(R.string.juega));
        tv_ronda.setText(Html.fromHtml("<b>"+getString(R.string.ronda) + " " + MainActivity.juego.getRonda_actual()+"</b>"));
        String textito="";
        // Encodes the phrase with the default charset and decodes it as UTF-8; if that throws,
        // textito stays empty and the phrase view shows nothing.
        try { textito = new String (MainActivity.frases_actual.get(num_ran).getBytes(),"UTF-8");
            } catch (UnsupportedEncodingException e)    { e.printStackTrace(); }
        tv_frase.setText(textito);
        //FIN SETTEO DE INFORMACIÓN DE LA JUGADA

        //SETTEO FUENTES
        tv_ronda.setTypeface(MainActivity.juego.getTF());
        tv_frase.setTypeface(MainActivity.juego.getTF());
        bt_ir.setTypeface(MainActivity.juego.getTF());
        //FIN SETTEO DE FUENTES

        if(MainActivity.juego.getN_jug()>2){
            //PARADA DEL RANDOM EN MODO MULTIJUGADOR
            ll_main.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    MainActivity.sound.play(MainActivity.s_boton);

                    // A tap only counts while the roulette has not been stopped and the phrase is
                    // a compi one; b is set before segunModo so the button is wired only once.
                    if (!b && MainActivity.compi.get(num_ran)==1) {
                            b=true;
                            segunModo();
                    }
                }
            });
            //FIN PARADA DEL RANDOM
        }else{
            // With two or fewer players no tap is required, so the start button or countdown
            // begins at once.
            segunModo();
        }

        if(MainActivity.compi.get(num_ran)==1){
            MainActivity.sound.play(MainActivity.s_compi);
            // Ticks every 40 ms and restarts itself on finish, so the names keep cycling until a
            // tap stops them. onStop cancels it and onRestart starts it again.
            ruleta=new CountDownTimer(100000, 40) {

                // Snapshot of the phrase taken when the timer is built; each tick drops its first
                // character and appends the chosen name on a new line.
                String aux =tv_frase.getText().toString();
                Random rand;

                public void onTick(long millisUntilFinished) {
                    if(!b){
                        // Wraps cont around the player count, e.g. with 4 players it runs
                        // 0,1,2,3,0; on the current player's index the text is left unchanged for
                        // that tick.
                        if(cont==MainActivity.juego.getN_jug()-1){
                            cont=0;
                        }else{
                            cont++;
                        }
                    if(cont!=MainActivity.juego.getJug_actual()) {
                        tv_frase.setText(aux.substring(1).trim() + System.getProperty("line.separator") +" [~ "+ MainActivity.juego.nombres[cont]+" (" + getString(R.string.P)+(cont+1)+") ~]");
                        }
                    }else{
                    if(MainActivity.juego.jug_actual==1 && MainActivity.juego.getN_jug()==2) {
                        tv_frase.setText(aux.substring(1).trim() + System.getProperty("line.separator") +" [~ "+ MainActivity.juego.nombres[0]+" (" + getString(R.string.P)+"2) ~]");
                    }else if(MainActivity.juego.jug_actual==2 && MainActivity.juego.getN_jug()==2){
                        tv_frase.setText(aux.substring(1).trim() + System.getProperty("line.separator") +" [~ "+ MainActivity.juego.nombres[1]+" (" + getString(R.string.P)+"1) ~]");
                    }

                    }
                               }

                public void onFinish() {
                    // Restarting on finish keeps the 40 ms ticks going past the 100 s length.
                    start();
                }
            }.start();

        }else{
            MainActivity.sound.play(MainActivity.s_turno);
            segunModo();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling stops ticks from touching the views while the screen is hidden.
        if (ruleta != null) ruleta.cancel();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // start() begins a fresh 100 s run of the same roulette.
        if (ruleta != null) ruleta.start();
    }

    @Override
    public void onBackPressed() {
        // Not calling **super**, disables back button in current screen.
    }

    /**
     * Shows bt_ir and sets it up by game mode: modo 0 waits for a click, any other mode disables
     * the button and counts down.
     */
    public void segunModo() {

        bt_ir.setVisibility(View.VISIBLE);

        if (MainActivity.juego.getModo()==0){
            bt_ir.setText(getString(R.string.comienzo));
            //CLICK EN BOTON COMIENZO
            bt_ir.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // The mode is read again at click time because it is shared static state.
                    if(MainActivity.juego.getModo()==0) {
                        MainActivity.sound.play(MainActivity.s_boton);
                        MainActivity.sound.play(MainActivity.s_papel);

                        Intent Jugando1 = new Intent(getApplicationContext(), Jugando.class);
                        startActivity(Jugando1);
                    }
                }

                });
            }else{
            bt_ir.setEnabled(false);
            //6 SEGUNDOS DE CUENTA ATRAS ANTES DE PASAR AL JUEGO
            new CountDownTimer(6000, 1000)
            {

                public void onTick(long millisUntilFinished)
                {
                    // Integer division shows whole seconds, e.g. 5400 ms left shows 5.
                    bt_ir.setText("" + millisUntilFinished / 1000);
                }

                public void onFinish()  // PASADO LOS 6 SEGUNDOS CAMBIA DE ACTIVIDAD
                {
                    // Only modo 1 opens Jugando here; pasar is set before startActivity so a
                    // second countdown in this activity does not launch it again.
                    if(MainActivity.juego.getModo()==1 && !pasar ){
                        bt_ir.setText(getString(R.string.comienzo));
                        pasar=true;
                        MainActivity.sound.play(MainActivity.s_boton);
                        MainActivity.sound.play(MainActivity.s_papel);

                        Intent Jugando1 = new Intent(getApplicationContext(), Jugando.class);
                        startActivity(Jugando1);
                    }
                }
            }.start();
        }
    }
}
