/*
 * Shared base for the screen tests: it starts the app from its launcher, follows each screen to
 * the next through the Intents Robolectric records, and moves main-looper time forward so timers
 * fire. The helpers chain in play order, inicio, jugar, empezar, jugarTurno and aplaudir, each
 * returning the screen the next one takes. All of them read or write the game kept in
 * MainActivity.juego, which is why it is cleared before each test.
 */
package com.calrira.doctorski;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Runs the app as a device would: the launcher from the manifest, each next screen from the
 * Intent that the screen before it sent, and the timers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Pantallas {

    @Before
    public void dispositivo() {
        // Robolectric's media player decodes nothing: on the device every source plays.
        ShadowMediaPlayer.setMediaInfoProvider(fuente -> new ShadowMediaPlayer.MediaInfo());
        // The shared game lives in a static field; each test is a fresh start of the app.
        MainActivity.juego = null;
    }

    /** The manifest's launcher, after the posted EmpiezaAPP has run. */
    static MainActivity inicio() {
        Context app = RuntimeEnvironment.getApplication();
        // The Intent comes from the package manager's launch query, so a manifest whose launcher
        // is not MainActivity fails here.
        Intent lanzar = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), lanzar.getComponent().getClassName());
        // setup takes the activity through create, start and resume to visible, as a launch would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, lanzar).setup().get();
        // Posted work runs only when looper time is advanced; 20 ms lets the start screen's posted
        // runnable finish before the caller touches its views.
        esperar(20);
        return main;
    }

    /** The screen that {@code desde} started, built from the Intent it sent. */
    static <T extends Activity> T siguiente(Activity desde, Class<T> pantalla) {
        // getNextStartedActivity removes the Intent it returns, so each call sees the next start;
        // with none it returns null and the next line throws, failing the test.
        Intent intent = shadowOf(desde).getNextStartedActivity();
        assertEquals(pantalla.getName(), intent.getComponent().getClassName());
        // The new screen is built from that exact Intent, so it gets whatever extras the previous
        // screen put in it.
        return Robolectric.buildActivity(pantalla, intent).setup().get();
    }

    static void esperar(long milisegundos) {
        // Runs, in time order, every task posted to the main looper that falls due within these
        // milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milisegundos));
    }

    /** Chooses the four settings on the start screen by position, and presses Play. */
    static Jugadores jugar(int jugadores, int rondas, int tiempo, int modo) {
        MainActivity main = inicio();
        // Positions, not values: position 0 of the players list is two players, position 1 three.
        int[] ids = {R.id.sp_njug, R.id.sp_nrondas, R.id.sp_tiempo, R.id.sp_modo};
        int[] posiciones = {jugadores, rondas, tiempo, modo};
        for (int i = 0; i < ids.length; i++) {
            ((Spinner) main.findViewById(ids[i])).setSelection(posiciones[i]);
        }
        main.findViewById(R.id.bt_play).performClick();
        return siguiente(main, Jugadores.class);
    }

    /** Jugadores' Start button, and the Turno it opened. */
    static Turno empezar(Jugadores jugadores) {
        jugadores.findViewById(R.id.bt_empezar).performClick();
        return siguiente(jugadores, Turno.class);
    }

    /**
     * Plays a turn as the players would: a tap stops a partner draw, the Start button or the
     * countdown opens Jugando, and the applause opens once the time is up and the bell has rung.
     */
    static Aplausos jugarTurno(Turno turno) {
        View ir = turno.findViewById(R.id.bt_ir);
        if (ir.getVisibility() != View.VISIBLE) {
            // A hidden Start button marks a partner draw; the turn cannot go on until it is
            // stopped.
            turno.findViewById(R.id.ly_parar).performClick();
        }
        // Mode 0 waits for the button; in the other mode Turno opens Jugando by itself, within
        // 6000 ms as TurnoTest shows.
        if (MainActivity.juego.getModo() == 0) {
            ir.performClick();
        } else {
            esperar(6000);
        }
        Jugando jugando = siguiente(turno, Jugando.class);
        // With 5 seconds: 5 × 1025 + 2000 = 7125 ms, enough for the countdown and the two-second
        // pause that JugandoTest steps through.
        esperar(MainActivity.juego.getTiempo() * 1025L + 2000);
        return siguiente(jugando, Aplausos.class);
    }

    /** Taps the applause screen, then lets its eight seconds run out. */
    static void aplaudir(Aplausos aplausos, int toques) {
        for (int i = 0; i < toques; i++) {
            aplausos.findViewById(R.id.ll_main).performClick();
        }
        // A little over the eight seconds, so on return the counter reads 0 and the next screen
        // has been started.
        esperar(8100);
    }

    /** The next Turno draws only this line of the phrase file. */
    static void frase(String linea) {
        // A mutable one-line list, so any draw gets that line; it needs a game, so call it after
        // jugar and before empezar.
        MainActivity.frases_actual = new ArrayList<>(Collections.singletonList(linea));
        // compi is rebuilt from the same list so both keep one entry per line and the dash flag
        // matches.
        MainActivity.compi = MainActivity.juego.getDs().RellenarCompi(MainActivity.frases_actual);
    }

    static String texto(Activity pantalla, int id) {
        // The id must be a TextView or the cast fails; buttons are TextViews, so bt_ir and bt_next
        // work too.
        return ((TextView) pantalla.findViewById(id)).getText().toString();
    }
}
