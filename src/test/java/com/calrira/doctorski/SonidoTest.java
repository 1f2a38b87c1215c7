/*
 * Checks that the sound manager plays a sound only once its pool has reported that sound loaded.
 * Before that, play returns -1 and nothing is played. After the shadow pool is told the load
 * succeeded, play returns another value and the resource counts as played.
 */
package com.calrira.doctorski;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;

public class SonidoTest extends Pantallas {

    @Test
    public void soloSuenaTrasUnaCargaCompleta() {
        inicio();
        SoundManager sonido = MainActivity.sound;
        ShadowSoundPool pool = shadowOf(sonido.sPool);

        assertEquals(-1, sonido.play(MainActivity.s_boton));
        assertFalse(pool.wasResourcePlayed(R.raw.boton));

        pool.notifyResourceLoaded(R.raw.boton, true);
        assertNotEquals(-1, sonido.play(MainActivity.s_boton));
        assertTrue(pool.wasResourcePlayed(R.raw.boton));
    }
}
