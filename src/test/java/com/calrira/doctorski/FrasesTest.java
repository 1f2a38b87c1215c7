/*
 * Tests the phrase store. It checks that the store is filled with twelve Spanish and twelve
 * English phrases and answers by id, and that saved rows take the next ids. It checks how file
 * lines become partner flags and an insert script, and which list the default locale selects as
 * the current one.
 */
package com.calrira.doctorski;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class FrasesTest extends Pantallas {

    /** The store as the app builds it, through Juego on the first Play. */
    private static DataSourceDoctor almacen() {
        jugar(0, 0, 0, 0);
        return MainActivity.juego.getDs();
    }

    @Test
    public void seLlenaConLosDosFicherosYContestaDesdeSusTablas() {
        DataSourceDoctor ds = almacen();

        // Ids start at 1, so id 1 is the first phrase and id 3, a partner phrase, the third.
        assertEquals(12, ds.getCountFrases());
        assertEquals("Imita a un medico que ausculta a un paciente muy cosquilloso", ds.getFrase(1));
        assertFalse(ds.isCompi(1));
        assertEquals("Opera a tu compi de apendicitis sin anestesia", ds.getFrase(3));
        assertTrue(ds.isCompi(3));
        Cursor todas = ds.getTodasFrases();
        assertEquals(12, todas.getCount());
        // BDaArray gives a zero-based list, so index 2 is the row with id 3: the English text of
        // getFrase(3), also without a dash.
        ArrayList<String> ingles = ds.BDaArray(DataSourceDoctor.TABLE_NAME_EN);
        assertEquals(12, ingles.size());
        assertEquals("Operate on your partner for appendicitis with no anaesthetic", ingles.get(2));
        assertEquals("Play a dentist who can't find the tooth that hurts", ingles.get(6));

        // Ids that no row has.
        assertEquals("", ds.getFrase(13));
        // For an unknown id the test expects an empty string and false, not an exception.
        assertFalse(ds.isCompi(13));
    }

    @Test
    public void unaFraseGuardadaSeCuentaYSeDevuelve() {
        DataSourceDoctor ds = almacen();

        ds.saveFraseRow("Haz de cirujano con hipo");
        // A leading dash marks a partner phrase; the stored text loses the dash and isCompi turns
        // true for it.
        ds.saveFraseRow("-Venda a tu compi");

        // The new rows take the ids after the twelve, 13 and 14, in the order they were saved.
        assertEquals(14, ds.getCountFrases());
        assertEquals("Haz de cirujano con hipo", ds.getFrase(13));
        assertFalse(ds.isCompi(13));
        assertEquals("Venda a tu compi", ds.getFrase(14));
        assertTrue(ds.isCompi(14));
    }

    @Test
    public void lasLineasPierdenTildesYElGuionQueMarcaElCompi() {
        DataSourceDoctor ds = almacen();
        // The second line also ends in a space, which the script below no longer has.
        ArrayList<String> lineas = new ArrayList<>(Arrays.asList("Baila un vals", "-Canta con tu compi ", "-Salta con tu compi"));

        // One flag per line, in order: 1 where the line starts with a dash, else 0.
        assertEquals(Arrays.asList(0, 1, 1), ds.RellenarCompi(lineas));
        // The script expects each row with a null id, comma-separated and the last one closed by a
        // semicolon; a plain row is written as ", 0)" and a partner row as ",1)".
        String script = ds.RellenarScriptInsert(lineas, DataSourceDoctor.TABLE_NAME);
        assertTrue(script, script.contains("(null, 'Baila un vals', 0),"));
        assertTrue(script, script.contains("(null, 'Canta con tu compi',1),"));
        assertTrue(script, script.endsWith("(null, 'Salta con tu compi',1);"));
        // Tilde, acute accent and diaeresis all go in either case: Ñ gives N, ú and ü give u, Ó
        // gives O.
        assertEquals("Nandu, pinguino y CANON", Juego.quitarTildes("Ñandú, pingüino y CAÑÓN"));
    }

    @Test
    public void lasFrasesSonInglesasSoloSiElIdiomaEsIngles() {
        // The store is first built through the app, so the MainActivity fields the constructors
        // below use are filled.
        almacen();
        // The default locale is shared by the whole JVM, so it is put back in finally, or later
        // tests would run in English or French.
        Locale antes = Locale.getDefault();
        try {
            Locale.setDefault(new Locale("es", "ES"));
            // Each construction picks frases_actual from the default locale: Spanish and French
            // both get the very same Spanish list, and only English gets frases_en.
            new DataSourceDoctor(MainActivity.c);
            assertSame(MainActivity.frases, MainActivity.frases_actual);
            assertEquals("Imita a un medico que ausculta a un paciente muy cosquilloso", MainActivity.frases_actual.get(0));
            Locale.setDefault(Locale.FRENCH);
            new DataSourceDoctor(MainActivity.c);
            assertSame(MainActivity.frases, MainActivity.frases_actual);
            Locale.setDefault(Locale.UK);
            new DataSourceDoctor(MainActivity.c);
            assertSame(MainActivity.frases_en, MainActivity.frases_actual);
            // compi follows the chosen list; with English the first three flags are 0, 0, 1, the
            // partner phrase being the third.
            assertEquals(Arrays.asList(0, 0, 1), MainActivity.compi.subList(0, 3));
        } finally {
            Locale.setDefault(antes);
        }
    }
}
