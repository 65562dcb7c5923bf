package com.valbenor.gestion.controlfirmas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.StandIn;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What the area's tests do on screen: open the next screen, read and swipe list rows, answer dialogs. */
final class Pantallas {
    private Pantallas() {
    }

    static <T extends Activity> T abrir(Class<T> clase, Intent intent) {
        return Robolectric.buildActivity(clase, intent).setup().get();
    }

    static Intent siguiente(Activity activity, Class<?> esperada) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(esperada.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The text of the view id in every row of the list, binding each row as the list would. */
    static List<String> textos(RecyclerView lista, int id) {
        RecyclerView.Adapter adaptador = lista.getAdapter();
        List<String> textos = new ArrayList<>();
        for (int i = 0; i < adaptador.getItemCount(); i++) {
            RecyclerView.ViewHolder fila = adaptador.createViewHolder(lista, adaptador.getItemViewType(i));
            adaptador.bindViewHolder(fila, i);
            textos.add(((TextView) fila.itemView.findViewById(id)).getText().toString());
        }
        return textos;
    }

    /** The row shown at the position, scrolled into view. */
    static View fila(RecyclerView lista, int posicion) {
        lista.scrollToPosition(posicion);
        StandIn.esperar(() -> lista.findViewHolderForAdapterPosition(posicion) != null);
        return lista.findViewHolderForAdapterPosition(posicion).itemView;
    }

    /** Waits until a dialog with this message is showing. */
    static boolean dialogo(String mensaje) {
        return StandIn.esperar(() -> {
            Dialog dialogo = ShadowDialog.getLatestDialog();
            TextView texto = dialogo == null || !dialogo.isShowing() ? null : dialogo.findViewById(android.R.id.message);
            return texto != null && texto.getText().toString().equals(mensaje);
        });
    }

    /** Presses the positive button of the dialog on top. */
    static void aceptar() {
        StandIn.tocar(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
    }

    /** Waits until no loader (or other dialog) is showing. */
    static boolean cargado() {
        return StandIn.esperar(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
