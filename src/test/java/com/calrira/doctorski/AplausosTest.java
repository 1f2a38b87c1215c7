/*
 * Plays the first turn of a three-player game in button mode and checks the applause screen. It
 * checks the prompt, that the counter starts at eight, and that Back leaves the screen open. It
 * checks that each tap adds a point to the player whose turn it is, and that once the time runs
 * out the next player's Turno opens in the same round.
 */
package com.calrira.doctorski;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class AplausosTest extends Pantallas {

    @Test
    public void cadaToqueDaUnPuntoAlJugadorActualYDespuesTocaAlSiguiente() {
        Aplausos aplausos = jugarTurno(empezar(jugar(1, 0, 0, 0)));
        assertEquals("¿Qué tal lo hizo Jugador 1 (J1) ...", texto(aplausos, R.id.tv_jug));
        assertEquals("8", texto(aplausos, R.id.tv_tiempo));
        aplausos.onBackPressed();
        assertFalse(aplausos.isFinishing());

        aplaudir(aplausos, 3);
        assertEquals("0", texto(aplausos, R.id.tv_tiempo));
        // Position 1 of the players list gives three players, so the array has three scores and
        // only the first player's has grown, by one per tap.
        assertArrayEquals(new int[] {3, 0, 0}, MainActivity.juego.getPuntuaciones());

        Turno turno = siguiente(aplausos, Turno.class);
        assertEquals("Jugador 2 (J2)  juega", texto(turno, R.id.tv_turno));
        assertEquals("Ronda 1", texto(turno, R.id.tv_ronda));
    }
}
