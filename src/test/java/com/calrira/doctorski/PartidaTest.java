/*
 * Covers the start of a game. Play reads the four spinners into the shared Juego and opens the
 * names screen, and a second Play resets that same Juego. The names screen's arrows move between
 * players, saving what was typed, and stop animating while the screen is stopped.
 */
package com.calrira.doctorski;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.view.View;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;

public class PartidaTest extends Pantallas {

    @Test
    public void jugarLeeLasListasEnUnJuegoNuevoYAbreLosNombres() {
        Jugadores jugadores = jugar(1, 0, 2, 1);
        Juego juego = MainActivity.juego;
        // Positions 1, 0, 2, 1 read back as 3 players, 1 round, 15 seconds and mode 1.
        assertEquals(3, juego.getN_jug());
        assertEquals(1, juego.getRondas());
        assertEquals(15, juego.getTiempo());
        assertEquals(1, juego.getModo());
        // The label is padded, hence trim; the screen opens on player 1.
        assertEquals("Nombre del jugador 1", texto(jugadores, R.id.tv_jug).trim());
        // With the ad stand-in no interstitial is loaded, so nothing opens over the names.
        assertNull(shadowOf(jugadores).getNextStartedActivity());

        // A second game reuses the one Juego, back to its defaults.
        juego.nombres[0] = "Ana";
        // Every part of the state the next Play must reset is changed here: a name, a score, the
        // current player and the round.
        juego.aplaudir(1);
        juego.setJug_actual(2);
        juego.setRonda_actual(2);
        jugar(0, 0, 0, 0);
        // The same Juego object is kept; only its fields are reset, now for two players with
        // default names.
        assertSame(juego, MainActivity.juego);
        assertArrayEquals(new String[] {"Jugador 1", "Jugador 2"}, juego.getNombres());
        assertArrayEquals(new int[] {0, 0}, juego.getPuntuaciones());
        assertEquals(0, juego.getJug_actual());
        // Rounds count from 1, the current player from 0.
        assertEquals(1, juego.getRonda_actual());
    }

    @Test
    public void lasFlechasVanDelUnoAlUltimoYGuardanLoEscrito() {
        Jugadores jugadores = jugar(1, 0, 0, 0);
        EditText nombre = jugadores.findViewById(R.id.et_nombrejug);
        jugadores.findViewById(R.id.ib_atras).performClick();
        // Back on the first player stays on player 1.
        assertEquals("Nombre del jugador 1", texto(jugadores, R.id.tv_jug).trim());

        // Each forward press saves the field before moving; the third press, made on the last
        // player, stays there and still shows Carlos.
        for (String escrito : new String[] {"Ana", "Bea", "Carlos"}) {
            nombre.setText(escrito);
            jugadores.findViewById(R.id.ib_alante).performClick();
        }
        assertEquals("Nombre del jugador 3", texto(jugadores, R.id.tv_jug).trim());
        assertEquals("Carlos", nombre.getText().toString());

        jugadores.findViewById(R.id.ib_atras).performClick();
        // Going back shows the name saved for player 2.
        assertEquals("Bea", nombre.getText().toString());
        nombre.setText("Beatriz");
        // Empezar also saves the field being edited, so Beatriz replaces Bea.
        Turno turno = empezar(jugadores);

        assertArrayEquals(new String[] {"Ana", "Beatriz", "Carlos"}, MainActivity.juego.getNombres());
        assertEquals("Ana (J1)  juega", texto(turno, R.id.tv_turno));

        // Covered by the turn, the names screen stops nudging its arrows until it is shown again.
        Instrumentation dispositivo = InstrumentationRegistry.getInstrumentation();
        View atras = jugadores.findViewById(R.id.ib_atras);
        // After onStop, twenty 50 ms steps leave the arrow's x unchanged.
        dispositivo.callActivityOnStop(jugadores);
        float x = atras.getX();
        for (int i = 0; i < 20; i++) {
            esperar(50);
            assertEquals(x, atras.getX(), 0);
        }
        dispositivo.callActivityOnRestart(jugadores);
        // A zero-length idle runs only the work already due, and that is enough for the arrow to
        // move again.
        esperar(0);
        assertNotEquals(x, atras.getX(), 0);
    }
}
