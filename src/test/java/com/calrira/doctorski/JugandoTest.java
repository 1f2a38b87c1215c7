/*
 * Follows one acting turn in button mode with the shortest time. The counter starts at five, drops
 * each second and ignores Back; once it reaches zero, the applause screen opens two seconds later.
 */
package com.calrira.doctorski;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class JugandoTest extends Pantallas {

    @Test
    public void cuentaLosSegundosElegidosYDosSegundosDespuesAbreLosAplausos() {
        Turno turno = empezar(jugar(0, 0, 0, 0));
        turno.findViewById(R.id.bt_ir).performClick();
        Jugando jugando = siguiente(turno, Jugando.class);

        assertEquals("Jugador 1 (J1)  ¡a actuar!", texto(jugando, R.id.tv_jugando));
        assertEquals("5", texto(jugando, R.id.tv_tiempo));
        esperar(1000);
        assertEquals("4", texto(jugando, R.id.tv_tiempo));
        jugando.onBackPressed();
        assertFalse(jugando.isFinishing());

        // 1000 + 4125 = 5125 ms in all, the 5 × 1025 that jugarTurno allows for a five-second
        // turn.
        esperar(4125);
        assertEquals("0", texto(jugando, R.id.tv_tiempo));
        // At 7025 ms nothing has started yet; 100 ms later, two seconds after the 0, Aplausos has.
        esperar(1900);
        assertNull(shadowOf(jugando).getNextStartedActivity());
        esperar(100);
        siguiente(jugando, Aplausos.class);
    }
}
