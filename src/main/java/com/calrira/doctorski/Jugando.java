/*
 * Runs the timed turn screen. It shows whose turn it is from the shared game state in MainActivity
 * and counts down the turn length with alternating tick sounds. When the time is up it rings a
 * bell and opens the Aplausos screen two seconds later. Back presses are ignored, so the turn
 * can't be left early.
 */
package com.calrira.doctorski;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

public class Jugando extends AppCompatActivity {
    ImageView iv_reloj;
    TextView tv_tiempo,tv_jugando;
    MediaPlayer mpTic, mpTac;
    boolean tictac = false;
    public SoundPool sPool;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jugando);
        iv_reloj = findViewById(R.id.iv_reloj);

        tv_tiempo = findViewById(R.id.tv_tiempo);
        tv_jugando = findViewById(R.id.tv_jugando);
        Typeface TF = Typeface.createFromAsset(getAssets(), MainActivity.juego.getFont_path());
        tv_tiempo.setTypeface(TF);
        // The number shown is jug_actual plus one, so player index 0 appears as 1.
        tv_jugando.setText(MainActivity.juego.nombres[MainActivity.juego.jug_actual]+" ("+getString(R.string.P)+""+(MainActivity.juego.jug_actual+1)+")  "+getString(R.string.accion));
        tv_jugando.setTypeface(MainActivity.juego.getTF());

        // The duration is getTiempo() seconds scaled by 1025 ms, ticking every 1000 ms; with 10
        // seconds that is 10250 ms, so the first tick reads 10250/1000 = 10 rather than 9.
        CountDownTimer count_tiempo = new CountDownTimer((MainActivity.juego.getTiempo()*1025), 1000) {
            public void onTick(long millisUntilFinished) {

                // The flag flips on every tick, so the sounds alternate tic, tac, tic, starting
                // with tic.
                if(!tictac) {
                    MainActivity.sound.play(MainActivity.s_tic);
                    tictac = true;
                }
                else{
                    MainActivity.sound.play(MainActivity.s_tac);
                    tictac = false;
                }
                tv_tiempo.setText(""+millisUntilFinished/1000);
            }

            public void onFinish() {
                tv_tiempo.setText("0");
                MainActivity.sound.play(MainActivity.s_timbre);
                // The two-second wait lets the bell be heard on this screen before Aplausos
                // starts.
                esperarYCerrar(2000);
            }
        };
        count_tiempo.start();
    }

    public void esperarYCerrar(int milisegundos) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                Intent Aplausos1 = new Intent(getApplicationContext(), Aplausos.class);
                startActivity(Aplausos1);
            }
        }, milisegundos);
    }


    /**
     * The empty body swallows the back button for the whole countdown.
     */
    @Override
    public void onBackPressed() {
    }
}
