/*
 * Launches the app from its launcher and checks that the sound manager and the ambient player
 * exist. It also checks that the four spinners hold their default choices.
 */
package com.calrira.doctorski;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.Spinner;

import org.junit.Test;

public class InicioTest extends Pantallas {

    private static String elegido(MainActivity main, int id) {
        return ((Spinner) main.findViewById(id)).getSelectedItem().toString();
    }

    @Test
    public void elLanzadorCargaLosSonidosYLlenaLasCuatroListas() {
        MainActivity main = inicio();

        assertNotNull(MainActivity.sound);
        assertNotNull(MainActivity.mpAmb);
        // Seven choices of player count; the default is position 0, two players, which is what
        // jugar(0, ...) selects.
        assertEquals(7, ((Spinner) main.findViewById(R.id.sp_njug)).getCount());
        assertEquals("2", elegido(main, R.id.sp_njug));
        assertEquals("3", elegido(main, R.id.sp_nrondas));
        assertEquals("10", elegido(main, R.id.sp_tiempo));
        assertEquals("Con botón", elegido(main, R.id.sp_modo));
        // Two modes; "Con botón" at position 0 is the mode getModo reports as 0, where the Start
        // button opens the turn.
        assertEquals(2, ((Spinner) main.findViewById(R.id.sp_modo)).getCount());
    }
}
