/*
 * Starts the app by setting up an interstitial ad and then, 20 ms later, loading every shared
 * sound and building a settings screen of four styled spinners for players, rounds, turn time and
 * mode. Its static fields are shared state for the other screens: the single Juego game object,
 * the SoundManager with its sound ids, the ambient MediaPlayer and the context c. Pressing play
 * copies the spinner choices into Juego, resets its player and round counters, plays three sounds,
 * opens Jugadores and then tries to show the ad.
 */
package com.calrira.doctorski;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    SpinnerAdapter adapter,adapter2,adapter3,adapter4;
    Button bt_howplay;
    Spinner sp_jug,sp_rondas,sp_tiempo,sp_modo;
    /**
     * These are defaults only; the play button overwrites all four from the spinners before they
     * are used.
     */
    int n_jug=2,modo=0,tiempo=10,rondas=3;
    TextView tv_njug,tv_rondas,tv_tiempo,tv_modo;
    /**
     * It is created on the first play press and reused for later games, so other screens read it
     * through this static field and must not do so before that press.
     */
    public static Juego juego=null;
    static MediaPlayer mpAmb = null;
    static SoundManager sound = null;
    /**
     * -1 marks a sound that is not loaded yet; EmpiezaAPP keeps retrying until none of these is
     * -1.
     */
    static int s_papel = -1,s_ranking = -1,s_boton=-1,s_letsgo = -1,s_tic = -1,s_tac= -1,s_timbre= -1,s_turno= -1,s_compi=-1,s_aplauso=-1;
    static DataSourceDoctor ds = null;
    static ArrayList<Integer> compi;
    Typeface TF = null;
    static ArrayList<String>frases,frases_en,frases_actual;

    static AdRequest adRequestInter;
    /**
     * It is assigned in EmpiezaAPP and passed to new Juego, so it is null until the settings
     * screen is built.
     */
    public static Context c;

    static InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed(){
                // Loading the next ad as soon as one closes lets a later displayInterstitial call
                // find one ready.
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
        // Posting EmpiezaAPP 20 ms later lets onCreate return before the sound loading and view
        // setup run.
        esperarYCerrar(20);
    }
    /**
     * It is static so the listener can reload into the shared mInterstitialAd, and each call
     * builds a fresh request.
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
                // When no ad has finished loading, nothing is shown and the caller carries on.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });
    }
    public void esperarYCerrar(int milisegundos) {
        // A Handler built without a Looper binds to the calling thread, here the main thread from
        // onCreate, so EmpiezaAPP runs on the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                EmpiezaAPP();
            }
        }, milisegundos);
    }
    public void EmpiezaAPP(){
        // Retry until the sound manager, ambient player and every sound id are available
        do {
            // An exception anywhere in a pass is swallowed and the loop condition decides whether
            // to go again. MediaPlayer.create yields null when it cannot build the player, which
            // also sends the loop round again. There is no pass limit, so the loop ends only once
            // the manager, the player and all ten ids are set.
            try {
            // Every pass rebuilds the pool and the player and reloads all sounds, so the ids kept
            // at the end all belong to the last SoundManager. The ones they replace are released.
            if (sound != null) sound.sPool.release();
            if (mpAmb != null) mpAmb.release();
            sound = new SoundManager(getApplicationContext());
            mpAmb = MediaPlayer.create(getApplicationContext(), R.raw.ambiente);
            s_boton = sound.load(R.raw.boton);
            s_letsgo = sound.load(R.raw.vozempezar);
            s_tic = sound.load(R.raw.tic);
            s_tac = sound.load(R.raw.tac);
            s_timbre = sound.load(R.raw.timbre);
            s_turno = sound.load(R.raw.vozturno);
            s_compi = sound.load(R.raw.vozcompi);
            s_aplauso = sound.load(R.raw.aplauso);
            s_papel = sound.load(R.raw.papel);
            s_ranking = sound.load(R.raw.saleranking);
            } catch (Exception e) {

            }
        }while(sound == null || mpAmb == null || s_papel == -1 || s_ranking == -1 || s_boton == -1 || s_letsgo == -1 || s_tic == -1 || s_tac == -1 || s_timbre == -1 || s_turno == -1 || s_compi == -1 || s_aplauso==-1);

        Button bt_play = findViewById(R.id.bt_play);
        bt_howplay = findViewById(R.id.bt_howplay);

        // The typeface is loaded once and reused for the labels, the selected spinner items, the
        // dropdown rows and the play button.
        TF = Typeface.createFromAsset(getAssets(), "Cheveuxdange.ttf");
        tv_njug = findViewById(R.id.tv_njug);
        tv_rondas = findViewById(R.id.tv_nrondas);
        tv_tiempo = findViewById(R.id.tv_tiempo);
        tv_modo = findViewById(R.id.tv_modo);

        c = MainActivity.this;


        tv_njug.setTypeface(TF);
        tv_rondas.setTypeface(TF);
        tv_tiempo.setTypeface(TF);
        tv_modo.setTypeface(TF);


        sp_jug = findViewById(R.id.sp_njug);
        sp_rondas = findViewById(R.id.sp_nrondas);
        sp_tiempo = findViewById(R.id.sp_tiempo);
        sp_modo = findViewById(R.id.sp_modo);


        // Each spinner is fed a string array resource through CustomArrayAdapter, which styles
        // only the dropdown rows; the closed view is restyled in the listeners below.
        String[] spin_arry = getResources().getStringArray(R.array.sp_players);
        adapter = new CustomArrayAdapter<String>(MainActivity.this,spin_arry);


        sp_jug.setAdapter(adapter);
        sp_jug.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                // Child 0 of the spinner is the view showing the current selection. It is restyled
                // on each change because the adapter's closed item uses the plain platform layout.
                final TextView selectedText = (TextView) parent.getChildAt(0);

                // The child can be null before the spinner has laid out its selected view, so
                // styling is skipped then.
                if (selectedText != null) {
                    selectedText.setTypeface(TF);
                    selectedText.setTextColor(Color.WHITE);
                    selectedText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.texto_opciones));
                }
            }
            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
                final TextView selectedText = (TextView) parent.getChildAt(0);
                if (selectedText != null) {
                    selectedText.setTypeface(TF);
                    selectedText.setTextColor(Color.WHITE);
                    selectedText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.texto_opciones));
                }
            }
        });
        // Tints the spinner background, including its arrow, white; SRC_ATOP keeps the drawable's
        // shape and replaces its color.
        sp_jug.getBackground().setColorFilter(getResources().getColor(R.color.blanco), PorterDuff.Mode.SRC_ATOP);

        String[] spin_arry2 = getResources().getStringArray(R.array.sp_rondas);
        adapter2 = new CustomArrayAdapter<String>(MainActivity.this,spin_arry2);


        sp_rondas.setAdapter(adapter2);
        // Preselects the third entry of the rounds array.
        sp_rondas.setSelection(2);
        sp_rondas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                final TextView selectedText = (TextView) parent.getChildAt(0);

                if (selectedText != null) {
                    selectedText.setTypeface(TF);
                    selectedText.setTextColor(Color.WHITE);
                    selectedText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.texto_opciones));
                }
            }
            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
                final TextView selectedText = (TextView) parent.getChildAt(0);
                if (selectedText != null) {
                    selectedText.setTypeface(TF);
                    selectedText.setTextColor(Color.WHITE);
                    selectedText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.texto_opciones));
                }
            }
        });
        sp_rondas.getBackground().setColorFilter(getResources().getColor(R.color.blanco), PorterDuff.Mode.SRC_ATOP);


        String[] spin_arry3 = getResources().getStringArray(R.array.sp_tiempo);
        adapter3 = new CustomArrayAdapter<String>(MainActivity.this,spin_arry3);


        sp_tiempo.setAdapter(adapter3);
        // Preselects the second entry of the time array.
        sp_tiempo.setSelection(1);
        sp_tiempo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                final TextView selectedText = (TextView) parent.getChildAt(0);
                if (selectedText != null) {
                    selectedText.setTypeface(TF);
                    selectedText.setTextColor(Color.WHITE);
                    selectedText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.texto_opciones));
                }
            }
            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
                final TextView selectedText = (TextView) parent.getChildAt(0);
                if (selectedText != null) {
                    selectedText.setTypeface(TF);
                    selectedText.setTextColor(Color.WHITE);
                    selectedText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.texto_opciones));
                }
            }
        });
        sp_tiempo.getBackground().setColorFilter(getResources().getColor(R.color.blanco), PorterDuff.Mode.SRC_ATOP);

        String[] spin_arry4 = getResources().getStringArray(R.array.sp_modo);
        adapter4 = new CustomArrayAdapter<String>(MainActivity.this,spin_arry4);

        sp_modo.setAdapter(adapter4);
        sp_modo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                final TextView selectedText = (TextView) parent.getChildAt(0);

                if (selectedText != null) {
                    selectedText.setTypeface(TF);
                    selectedText.setTextColor(Color.WHITE);
                    selectedText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.texto_opciones));
                }
            }
            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
                final TextView selectedText = (TextView) parent.getChildAt(0);

                if (selectedText != null) {
                    selectedText.setTypeface(TF);
                    selectedText.setTextColor(Color.WHITE);
                    selectedText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.texto_opciones));
                }
            }
        });
        // Applies the same white tint as the other spinners, given here as Color.WHITE rather than
        // the color resource.
        sp_modo.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);



        bt_play.setTypeface(TF);

        bt_play.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            // The first three spinners are parsed as integers, so their arrays must hold plain
            // numbers or parseInt throws; for example, a players entry "4" gives n_jug 4.
            n_jug = Integer.parseInt(sp_jug.getSelectedItem().toString());
            rondas = Integer.parseInt(sp_rondas.getSelectedItem().toString());
            tiempo = Integer.parseInt(sp_tiempo.getSelectedItem().toString());
                // Mode is taken from the selected position, not the text, so the order of the mode
                // array decides the value stored.
                modo = sp_modo.getSelectedItemPosition();


            // The object is built only once; later games reuse it and just get new settings and
            // counters.
            if(juego == null) {  juego = new Juego(c); }

            juego.setN_jug(n_jug);
            juego.setModo(modo);
            juego.setTiempo(tiempo);
            juego.setRondas(rondas);
            // Restarting at player 0 and round 1 makes each game begin from its first turn even
            // when juego is reused.
            juego.setJug_actual(0);
            juego.setRonda_actual(1);

            // The three sounds start together; each play returns -1 and stays silent until the
            // pool has reported a load.
            MainActivity.sound.play(MainActivity.s_boton);
            MainActivity.sound.play(MainActivity.s_letsgo);
            MainActivity.sound.play(MainActivity.s_papel);

            Intent Jugadores1 = new Intent(getApplicationContext(), Jugadores.class);
            startActivity(Jugadores1);

            // The ad is asked for after Jugadores has been started; when none is loaded, nothing
            // appears.
            displayInterstitial();

            }
        });
        bt_howplay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                    MainActivity.sound.play(MainActivity.s_papel);
                Intent ComoJugar1 = new Intent(getApplicationContext(), ComoJugar.class);

                startActivity(ComoJugar1);
            }
        });

    }

    /**
     * Returns the shared static context, which is null until EmpiezaAPP has run.
     */
    public Context getC() {
        return c;
    }

    /**
     * Uses the platform's simple_spinner_item layout for the items and restyles them only in the
     * dropdown list.
     */
    class CustomArrayAdapter<T> extends ArrayAdapter<T> {

        public CustomArrayAdapter(Context ctx, T[] objects){
            super(ctx, android.R.layout.simple_spinner_item, objects);
        }

        @Override
        public View getDropDownView(int position, View convertView,ViewGroup parent)
        {
            // Reuses getView so the dropdown rows share the closed-item layout, then sets this
            // font, the option text size and black text.
            View view = super.getView(position, convertView, parent);
            TextView text = view.findViewById(android.R.id.text1);
            text.setTypeface(TF);
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.texto_opciones));
            text.setTextColor(Color.BLACK);
            return view;
        }
    }
}
