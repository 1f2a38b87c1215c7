/*
 * Runs one player's applause turn. During an 8.1-second countdown, each tap on the main layout
 * plays the applause sound and adds a point to the current player in the shared juego, while
 * ambient music plays and a tic or tac sounds on each tick. When the timer ends, jug_actual moves
 * on. After the last player it wraps to 0, raises the round, opens Ranking and tries to show an
 * interstitial. Otherwise it opens Turno for the next player. The interstitial is loaded on
 * creation and loaded again each time one is closed.
 */
package com.calrira.doctorski;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import static com.calrira.doctorski.MainActivity.juego;
import static com.calrira.doctorski.MainActivity.mpAmb;
import static com.calrira.doctorski.MainActivity.s_aplauso;
import static com.calrira.doctorski.MainActivity.s_papel;
import static com.calrira.doctorski.MainActivity.s_tac;
import static com.calrira.doctorski.MainActivity.s_tic;
import static com.calrira.doctorski.MainActivity.sound;

public class Aplausos extends AppCompatActivity{

    boolean b=false;
    LinearLayout ll_main;
    TextView tv_tiempo, tv_jug, tv_aplauso;
    /**
     * Alternates the tick sound: false means the next tick plays tic, true means it plays tac.
     */
    boolean tictac = false;
    /**
     * Static, so each new applause screen replaces these with an ad bound to itself.
     */
    static AdRequest adRequestInter;
    static InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aplausos);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Loading again on close means a later round can have an ad ready.
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();

        tv_tiempo=findViewById(R.id.tv_tiempo);
        tv_jug=findViewById(R.id.tv_jug);
        tv_aplauso=findViewById(R.id.tv_aplauso);
        ll_main=findViewById(R.id.ll_main);
        tv_tiempo.setTypeface(juego.getTFTiempo());
        tv_jug.setTypeface(juego.getTF());
        tv_aplauso.setTypeface(juego.getTF());
        // The player number is shown 1-based: jug_actual 1 appears as "(P2)".
        tv_jug.setText(getString(R.string.quetal)+" "+juego.nombres[juego.jug_actual]+" ("+getString(R.string.P)+(juego.jug_actual+1)+") ...");
        // The player it replaces, made at the start or by the previous applause, is released.
        if (mpAmb != null) mpAmb.release();
        mpAmb= MediaPlayer.create(getApplicationContext(), R.raw.ambiente);
        mpAmb.start();

        ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sound.play(s_aplauso);
                juego.aplaudir(juego.getJug_actual());
            }
        });
        // The first tick fires at start with about 8100 ms left, shown as 8100/1000 = 8 by integer
        // division; onFinish then sets the text to 0.
        new CountDownTimer(8100, 1000) {

            public void onTick(long millisUntilFinished) {
                if (!tictac){
                    sound.play(s_tic);
                    tictac=true;
                }else{
                    sound.play(s_tac);
                    tictac=false;
                }
                tv_tiempo.setText(""+millisUntilFinished / 1000);
            }

            public void onFinish() {
                tv_tiempo.setText("0");
                // The ambient player is freed here; the next applause screen creates a new one.
                mpAmb.stop();
                mpAmb.release();
                // Example with 3 players: jug_actual 2 becomes 3, and 3 >= 3, so it wraps to 0 and
                // the round goes up by one.
                juego.setJug_actual(juego.getJug_actual()+1);
                if(juego.getJug_actual()>=juego.getN_jug()){
                    juego.setJug_actual(0);
                    juego.ronda_actual=juego.getRonda_actual()+1;
                    sound.play(s_papel);

                    Intent Ranking1 = new Intent(getApplicationContext(), Ranking.class);
                    startActivity(Ranking1);
                    // Called after Ranking is started; nothing is shown if no ad has loaded yet.
                    displayInterstitial();
                }else{
                    sound.play(s_papel);
                    Intent Turno1 = new Intent(getApplicationContext(), Turno.class);
                    startActivity(Turno1);
                }
            }
        }.start();

    }
    /**
     * The empty override ignores the back key, so a timed turn cannot be left before it ends.
     */
    public void onBackPressed(){
    }

    /**
     * Static so that the anonymous listener can call it. It uses the static mInterstitialAd, so it
     * must run after onCreate assigns it.
     */
    private static void requestNewInterstitial() {
        adRequestInter = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequestInter);

    }

    /**
     * Shows the ad only if it has finished loading; otherwise the chance is skipped, with no
     * retry.
     */
    private void displayInterstitial() {
        runOnUiThread(new Runnable() {
            public void run() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });

    }
}
