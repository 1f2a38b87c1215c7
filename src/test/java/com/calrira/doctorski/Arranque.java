/*
 * Walks the start screen's view tree depth first and prints it to standard output. Each visible
 * text view prints one line; a spinner prints its selected item and option count in place of its
 * children.
 */
package com.calrira.doctorski;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;

/**
 * Starts the app in Robolectric, its host here: the manifest's launcher, MainActivity, and prints
 * what its start screen shows. Run by the README's start command; not one of the tests.
 */
public class Arranque extends Pantallas {

    @Test
    public void abrir() {
        mostrar(inicio().getWindow().getDecorView());
    }

    private static void mostrar(View vista) {
        // A hidden group is skipped together with all of its children, whatever their own
        // visibility.
        if (vista.getVisibility() != View.VISIBLE) {
            return;
        }
        // Spinner is tested before ViewGroup because a Spinner is itself a ViewGroup; in the other
        // order its child views would be printed instead of its selection.
        if (vista instanceof Spinner) {
            Spinner lista = (Spinner) vista;
            System.out.println("  [" + lista.getSelectedItem() + "]  (" + lista.getCount() + " opciones)");
        } else if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                mostrar(((ViewGroup) vista).getChildAt(i));
            }
        } else if (vista instanceof TextView) {
            System.out.println(((TextView) vista).getText());
        }
    }
}
