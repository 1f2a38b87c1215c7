/*
 * Shows the standings after a round, read from the shared MainActivity.juego. It sorts the players
 * with ordenarRank, fills up to eight name-and-points rows from getOrden, and heads the screen
 * with the round just finished. When the round counter has passed the total rounds, it acts as the
 * final ranking: a play-again button appears, and the next button leads home and tries to show an
 * interstitial. Otherwise next goes on to Turno. It keeps its own static interstitial, which is
 * reloaded whenever one closes.
 */
package com.calrira.doctorski;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Ranking extends AppCompatActivity {

    Button bt_playagain, bt_next;
    TextView[]  tv_ranks,tv_punts;
    TextView tv_ronda,tv_rank;
    /**
     * This is separate from MainActivity's field of the same name; it is reassigned on every
     * onCreate, and the static reload method uses whichever instance was set last.
     */
    static InterstitialAd mInterstitialAd;
    static AdRequest adRequestInter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);


        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();

        // The eight slots match the eight rank rows looked up below, so getOrden() must not hold
        // more than eight players.
        tv_ranks = new TextView[8];
        tv_punts = new TextView[8];

        tv_ronda = findViewById(R.id.tv_ronda);

        tv_ranks[0] = findViewById(R.id.tv_rank1);
        tv_ranks[1] = findViewById(R.id.tv_rank2);
        tv_ranks[2] = findViewById(R.id.tv_rank3);
        tv_ranks[3] = findViewById(R.id.tv_rank4);
        tv_ranks[4] = findViewById(R.id.tv_rank5);
        tv_ranks[5] = findViewById(R.id.tv_rank6);
        tv_ranks[6] = findViewById(R.id.tv_rank7);
        tv_ranks[7] = findViewById(R.id.tv_rank8);

        tv_punts[0] = findViewById(R.id.tv_punt_rank1);
        tv_punts[1] = findViewById(R.id.tv_punt_rank2);
        tv_punts[2] = findViewById(R.id.tv_punt_rank3);
        tv_punts[3] = findViewById(R.id.tv_punt_rank4);
        tv_punts[4] = findViewById(R.id.tv_punt_rank5);
        tv_punts[5] = findViewById(R.id.tv_punt_rank6);
        tv_punts[6] = findViewById(R.id.tv_punt_rank7);
        tv_punts[7] = findViewById(R.id.tv_punt_rank8);

        bt_next = findViewById(R.id.bt_next);
        bt_playagain = findViewById(R.id.bt_playagain);

        tv_rank = findViewById(R.id.tv_rank);

        // Shows ronda_actual minus one, so with a counter of 2 the heading reads round 1.
        tv_ronda.setText(Html.fromHtml("<b>"+getString(R.string.ronda)+" "+(MainActivity.juego.getRonda_actual()-1)+"</b>"));
        tv_ronda.setTypeface(MainActivity.juego.getTF());


        // Sorting must come before the loop below, which reads getOrden() for the display order.
        MainActivity.juego.ordenarRank();

        bt_next.setTypeface(MainActivity.juego.getTF());
        bt_playagain.setTypeface(MainActivity.juego.getTF());

        // This is the final case: with 3 rounds, a counter of 4 takes this branch and a counter of
        // 3 does not.
        if(MainActivity.juego.getRonda_actual()>MainActivity.juego.getRondas()){
            tv_rank.setText(getString(R.string.rankingf));
            bt_next.setText(getString(R.string.irinicio));
            bt_next.setTextColor(getResources().getColor(R.color.negro));
            bt_next.setBackgroundColor(getResources().getColor(R.color.gris));

        }
        else{
            bt_next.setText(getString(R.string.continuar));
        }

        // Rows past the player count keep their layout text, since only getOrden().length rows are
        // written.
        for (int i = 0; i < MainActivity.juego.getOrden().length; i++) {

            tv_ranks[i].setText(MainActivity.juego.getOrden()[i].getNombre());
            tv_punts[i].setText(MainActivity.juego.getOrden()[i].getPuntos() + "");
            tv_ranks[i].setTypeface(MainActivity.juego.getTF());
            tv_punts[i].setTypeface(MainActivity.juego.getTF());

        }


        if(MainActivity.juego.getRonda_actual()>MainActivity.juego.getRondas()){

            bt_playagain.setVisibility(View.VISIBLE);

            // The ranking sound plays only on the final screen.
            MainActivity.sound.play(MainActivity.s_ranking);

            bt_playagain.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Setting each value to its own getter keeps the last game's settings. Only
                    // the player and round counters restart, and play goes straight to Turno.
                    MainActivity.juego.setN_jug(MainActivity.juego.getN_jug());
                    MainActivity.juego.setModo(MainActivity.juego.getModo());
                    MainActivity.juego.setTiempo(MainActivity.juego.getTiempo());
                    MainActivity.juego.setRondas(MainActivity.juego.getRondas());
                    MainActivity.juego.setJug_actual(0);
                    MainActivity.juego.setRonda_actual(1);
                    Intent act_turno = new Intent(getApplicationContext(), Turno.class);
                    startActivity(act_turno);


                }
            });
        }


        else{
            bt_playagain.setVisibility(View.INVISIBLE);
        }
        bt_next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                MainActivity.sound.play(MainActivity.s_boton);

                // The same check as above picks the target: home plus an interstitial after the
                // last round, otherwise Turno for the next round.
                if(MainActivity.juego.getRonda_actual()>MainActivity.juego.getRondas()) {


                    MainActivity.sound.play(MainActivity.s_papel);
                    Intent MainActivity1 = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(MainActivity1);

                    displayInterstitial();

                }

                else {

                    MainActivity.sound.play(MainActivity.s_papel);
                    Intent Turno1 = new Intent(getApplicationContext(), Turno.class);
                    startActivity(Turno1);
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
    }//Make Back button not clickeable


    /**
     * Each call builds a new request into the static field and loads it into the current
     * mInterstitialAd.
     */
    private static void requestNewInterstitial() {

        adRequestInter = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequestInter);
    }
    private void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When no ad has loaded yet, nothing is shown.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });
    }

}
