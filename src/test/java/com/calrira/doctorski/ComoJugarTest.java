/*
 * Opens the how-to-play screen with the start screen's button and checks the rules text. The text
 * starts with its title, holds a known sentence and has no literal bold tags left in it. The test
 * also checks that the text uses the Cheveuxdange font and that the back button finishes the
 * screen.
 */
package com.calrira.doctorski;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;

public class ComoJugarTest extends Pantallas {

    @Test
    public void muestraLasReglasEnSuFuenteYVolverLaCierra() {
        MainActivity main = inicio();
        main.findViewById(R.id.bt_howplay).performClick();
        ComoJugar como = siguiente(main, ComoJugar.class);

        TextView reglas = como.findViewById(R.id.tv_explain);
        String texto = reglas.getText().toString();
        assertTrue(texto.startsWith("Cómo se juega"));
        assertTrue(texto.contains("cada toque en la pantalla le da un punto"));
        assertFalse(texto.contains("<b>"));
        assertEquals("Cheveuxdange.ttf", shadowOf(reglas.getTypeface()).getFontDescription().getFamilyName());

        como.findViewById(R.id.bt_back).performClick();
        assertTrue(como.isFinishing());
    }
}
