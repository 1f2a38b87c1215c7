/*
 * Tests the turn screen. It checks the labels and a phrase from the device language's list, and
 * the countdown mode that opens Jugando by itself after six seconds, and only once. It also checks
 * the partner draw, which cycles through the other players' names, pauses while the screen is
 * stopped and ends on a tap that shows the Start button.
 */
package com.calrira.doctorski;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class TurnoTest extends Pantallas {

    @Test
    public void muestraTurnoRondaYUnaFraseDelIdiomaYEmpezarAbreJugando() {
        Turno turno = empezar(jugar(0, 0, 0, 0));

        assertEquals("Jugador 1 (J1)  juega", texto(turno, R.id.tv_turno));
        assertEquals("Ronda 1", texto(turno, R.id.tv_ronda));
        // Robolectric's device speaks English: the phrase is one of the English file's lines.
        String frase = texto(turno, R.id.tv_frase).split(System.lineSeparator())[0];
        // Only the first line is the phrase; the file's line may keep its leading dash, so either
        // form counts.
        assertTrue(frase, MainActivity.frases_en.contains(frase) || MainActivity.frases_en.contains("-" + frase));

        assertEquals(View.VISIBLE, turno.findViewById(R.id.bt_ir).getVisibility());
        assertEquals("¡Empezar!", texto(turno, R.id.bt_ir));
        turno.findViewById(R.id.bt_ir).performClick();
        siguiente(turno, Jugando.class);
    }

    @Test
    public void enModoCuentaAtrasSeisSegundosAbrenJugandoUnaSolaVez() {
        Jugadores jugadores = jugar(0, 0, 0, 1);
        // With two players and no partner segunModo runs twice, so two countdowns run.
        frase("Explain an X-ray of your own stomach");
        Turno turno = empezar(jugadores);
        View ir = turno.findViewById(R.id.bt_ir);
        // In countdown mode the Start button shows 5 instead of its label.
        assertEquals("5", texto(turno, R.id.bt_ir));
        ir.performClick();
        // The press does not open Jugando sooner: at 5900 ms nothing has started, at 6000 ms
        // Jugando has.
        esperar(5900);
        assertNull(shadowOf(turno).getNextStartedActivity());

        esperar(100);
        siguiente(turno, Jugando.class);
        // Though two countdowns ran, six more seconds start nothing else: Jugando opens only once.
        esperar(6000);
        assertNull(shadowOf(turno).getNextStartedActivity());
    }

    @Test
    public void unaFraseDeCompiSorteaALosDemasHastaQueUnToqueLaPara() {
        Jugadores jugadores = jugar(1, 0, 0, 0);
        // Three players (position 1) with Jugador 2 acting, so the draw is between J1 and J3.
        MainActivity.juego.setJug_actual(1);
        frase("-Teach your partner to walk on crutches");
        Turno turno = empezar(jugadores);
        // A partner phrase hides Start until the draw is stopped.
        assertEquals(View.INVISIBLE, turno.findViewById(R.id.bt_ir).getVisibility());

        Set<String> sorteados = new HashSet<>();
        // Twelve 40 ms steps, 480 ms in all, must show both other names and never the actor's.
        for (int i = 0; i < 12; i++) {
            esperar(40);
            sorteados.add(texto(turno, R.id.tv_frase));
        }
        // The phrase loses its dash and is followed by a line with the drawn name.
        String linea = "Teach your partner to walk on crutches" + System.lineSeparator();
        Set<String> esperados = new HashSet<>();
        esperados.add(linea + " [~ Jugador 1 (J1) ~]");
        esperados.add(linea + " [~ Jugador 3 (J3) ~]");
        assertEquals(esperados, sorteados);

        // While another screen covers the turn the names stand still, and they go on once it is back.
        Instrumentation dispositivo = InstrumentationRegistry.getInstrumentation();
        // After onStop, ten 40 ms steps leave the text as it was.
        dispositivo.callActivityOnStop(turno);
        String quieto = texto(turno, R.id.tv_frase);
        for (int i = 0; i < 10; i++) {
            esperar(40);
            assertEquals(quieto, texto(turno, R.id.tv_frase));
        }
        dispositivo.callActivityOnRestart(turno);
        sorteados.clear();
        for (int i = 0; i < 3; i++) {
            esperar(40);
            sorteados.add(texto(turno, R.id.tv_frase));
        }
        assertEquals(esperados, sorteados);

        // The tap fixes the name shown: 400 ms later it is unchanged and Start is visible.
        turno.findViewById(R.id.ly_parar).performClick();
        String elegido = texto(turno, R.id.tv_frase);
        esperar(400);
        assertEquals(elegido, texto(turno, R.id.tv_frase));
        assertEquals(View.VISIBLE, turno.findViewById(R.id.bt_ir).getVisibility());
    }
}
