/*
 * Tests the ranking. It checks the order by points and the stable order of ties, and the ranking
 * between rounds with its Continue button. It then plays a whole three-player game to the final
 * ranking, whose two buttons go back to the start screen or replay with the same settings. A
 * private helper plays a round from a list of taps, one per player.
 */
package com.calrira.doctorski;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;

public class RankingTest extends Pantallas {

    /** Plays every turn of one round with these taps, and opens the Ranking that follows. */
    private static Ranking ronda(Turno turno, int... toques) {
        Aplausos aplausos = null;
        for (int i = 0; i < toques.length; i++) {
            // The first turn is the given Turno and each later one is opened by the previous
            // applause; with no taps aplausos stays null and the siguiente call after the loop
            // fails.
            aplausos = jugarTurno(i == 0 ? turno : siguiente(aplausos, Turno.class));
            aplaudir(aplausos, toques[i]);
        }
        // After the last player's applause the next screen is a Ranking, not a Turno.
        return siguiente(aplausos, Ranking.class);
    }

    @Test
    public void ordenaPorPuntosYLosEmpatesGuardanSuOrden() {
        // Position 2 gives four players, matching the four names and scores set below.
        jugar(2, 0, 0, 0);
        Juego juego = MainActivity.juego;
        juego.setNombres(new String[] {"A", "B", "C", "D"});
        juego.setPuntuaciones(new int[] {2, 5, 5, 1});

        // getOrden is sorted by points, highest first; B and C tie on 5 and keep their player
        // order. The names and scores arrays stay as they were.
        juego.ordenarRank();

        String[] nombres = new String[4];
        int[] puntos = new int[4];
        for (int i = 0; i < 4; i++) {
            nombres[i] = juego.getOrden()[i].getNombre();
            puntos[i] = juego.getOrden()[i].getPuntos();
        }
        assertArrayEquals(new String[] {"B", "C", "A", "D"}, nombres);
        assertArrayEquals(new int[] {5, 5, 2, 1}, puntos);
        assertArrayEquals(new String[] {"A", "B", "C", "D"}, juego.getNombres());
        assertArrayEquals(new int[] {2, 5, 5, 1}, juego.getPuntuaciones());
    }

    @Test
    public void entreRondasContinuarAbreElSiguienteTurno() {
        // Two players (position 0) and two rounds (position 1); with 1 and 2 taps in round 1,
        // Jugador 2 leads with 2.
        Ranking ranking = ronda(empezar(jugar(0, 1, 0, 0)), 1, 2);

        assertEquals("Clasificación", texto(ranking, R.id.tv_rank));
        assertEquals("Continuar", texto(ranking, R.id.bt_next));
        // Between rounds Play again is INVISIBLE, hidden but still taking its space.
        assertEquals(View.INVISIBLE, ranking.findViewById(R.id.bt_playagain).getVisibility());
        assertEquals("Jugador 2", texto(ranking, R.id.tv_rank1));
        assertEquals("2", texto(ranking, R.id.tv_punt_rank1));

        ranking.findViewById(R.id.bt_next).performClick();
        // The next round starts again with the first player.
        Turno turno = siguiente(ranking, Turno.class);
        assertEquals("Ronda 2", texto(turno, R.id.tv_ronda));
        assertEquals("Jugador 1 (J1)  juega", texto(turno, R.id.tv_turno));
    }

    private static void atrasNoHaceNada(Activity pantalla) {
        // Back is ignored on these screens: the activity is not finishing afterwards.
        pantalla.onBackPressed();
        assertFalse(pantalla.isFinishing());
    }

    @Test
    public void unaPartidaEnteraAcabaEnElRankingFinalQueOfreceJugarOtraVezYVolverAlInicio() {
        // Three players, one round, five seconds, button mode.
        Jugadores jugadores = jugar(1, 0, 0, 0);
        EditText nombre = jugadores.findViewById(R.id.et_nombrejug);
        for (String escrito : new String[] {"Ana", "Bea", "Carlos"}) {
            nombre.setText(escrito);
            jugadores.findViewById(R.id.ib_alante).performClick();
        }
        Turno turno = empezar(jugadores);
        atrasNoHaceNada(turno);
        Ranking ranking = ronda(turno, 1, 3, 2);
        atrasNoHaceNada(ranking);

        assertEquals("Clasificación final", texto(ranking, R.id.tv_rank));
        // With one round chosen, the final ranking shows round 1, the one just played.
        assertEquals("Ronda 1", texto(ranking, R.id.tv_ronda));
        // Taps 1, 3, 2 in turn order rank Bea 3, Carlos 2, Ana 1; the unused fourth row is left
        // empty.
        String[] filas = {"Bea", "3", "Carlos", "2", "Ana", "1", "", ""};
        int[] ids = {R.id.tv_rank1, R.id.tv_punt_rank1, R.id.tv_rank2, R.id.tv_punt_rank2,
                R.id.tv_rank3, R.id.tv_punt_rank3, R.id.tv_rank4, R.id.tv_punt_rank4};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(filas[i], texto(ranking, ids[i]));
        }
        assertEquals("Volver al inicio", texto(ranking, R.id.bt_next));
        assertEquals(View.VISIBLE, ranking.findViewById(R.id.bt_playagain).getVisibility());

        ranking.findViewById(R.id.bt_next).performClick();
        // Volver al inicio starts MainActivity; the same ranking is then used to test the other
        // button.
        siguiente(ranking, MainActivity.class);

        // Play again keeps the settings, resets round, player and scores, and goes straight to
        // Turno, skipping the names screen.
        ranking.findViewById(R.id.bt_playagain).performClick();
        Juego juego = MainActivity.juego;
        assertEquals(3, juego.getN_jug());
        assertEquals(1, juego.getRondas());
        assertEquals(5, juego.getTiempo());
        assertEquals(0, juego.getModo());
        assertEquals(1, juego.getRonda_actual());
        assertEquals(0, juego.getJug_actual());
        assertArrayEquals(new int[] {0, 0, 0}, juego.getPuntuaciones());
        // The MainActivity Intent was already taken above, so this one is the Turno opened by Play
        // again.
        turno = siguiente(ranking, Turno.class);
        // The names are back to their defaults, so the turn shows Jugador 1 rather than Ana.
        assertEquals("Jugador 1 (J1)  juega", texto(turno, R.id.tv_turno));
        assertEquals("Ronda 1", texto(turno, R.id.tv_ronda));
    }
}
