package com.valbenor.gestion.almacenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.StandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** What the area's tests do on screen: follow to the next screen, find and swipe rows, answer dialogs. */
final class Pantalla {
    private Pantalla() {
    }

    /** ana's session with her warehouse, and the camera and phone already allowed (no permission screen). */
    static void sesion() {
        StandIn.arrancar();
        StandIn.sesionAna();
        almacen("AL01");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
    }

    static void almacen(String almacen) {
        RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit().putString("almacen", almacen).commit();
    }

    static Intent siguiente(Activity activity, Class<?> esperada) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(esperada.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The screen started for a result (its class, or the action of an outside app), waiting for it
     * when a reply has to come first. Robolectric keeps one list of them for the whole app, so
     * earlier starts (plain ones too) are passed over.
     */
    static Intent paraResultado(Activity activity, String esperada) {
        Intent[] intent = new Intent[1];
        StandIn.esperar(() -> {
            for (ShadowActivity.IntentForResult i = shadowOf(activity).getNextStartedActivityForResult(); i != null && intent[0] == null;
                 i = shadowOf(activity).getNextStartedActivityForResult()) {
                if (esperada.equals(i.intent.getComponent() == null ? i.intent.getAction() : i.intent.getComponent().getClassName())) intent[0] = i.intent;
            }
            return intent[0] != null;
        });
        assertTrue("No se abrió " + esperada, intent[0] != null);
        return intent[0];
    }

    /** The adapter position of the row whose view id shows the text, or -1. */
    static int posicion(RecyclerView lista, int id, String texto) {
        RecyclerView.Adapter adaptador = lista.getAdapter();
        for (int i = 0; adaptador != null && i < adaptador.getItemCount(); i++) {
            RecyclerView.ViewHolder fila = adaptador.createViewHolder(lista, adaptador.getItemViewType(i));
            adaptador.bindViewHolder(fila, i);
            if (texto.equals(((TextView) fila.itemView.findViewById(id)).getText().toString())) return i;
        }
        return -1;
    }

    /** The row shown at the position, scrolled into view. */
    static View fila(RecyclerView lista, int posicion) {
        lista.scrollToPosition(posicion);
        StandIn.esperar(() -> lista.findViewHolderForAdapterPosition(posicion) != null);
        return lista.findViewHolderForAdapterPosition(posicion).itemView;
    }

    /** The message of the dialog on top, "" when none shows. */
    static String mensaje() {
        Dialog dialogo = ShadowDialog.getLatestDialog();
        TextView texto = dialogo == null || !dialogo.isShowing() ? null : dialogo.findViewById(android.R.id.message);
        return texto == null ? "" : texto.getText().toString();
    }

    static boolean esperarMensaje(String esperado) {
        return StandIn.esperar(() -> mensaje().contains(esperado));
    }

    /**
     * Waits until no dialog shows: every load of the screens has answered and closed its loader.
     * CabecerasTraspasos and DetallesTraspaso load twice (onCreate, onResume), and a late reply
     * rebuilds the list under the test.
     */
    static boolean cargada() {
        return StandIn.esperar(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    /** Presses a button (android.R.id.button1 positive, button2 negative) of the dialog on top; it answers through the looper. */
    static void pulsar(int boton) {
        StandIn.tocar(ShadowDialog.getLatestDialog().findViewById(boton));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether some view of the screen (e.g. a Snackbar) shows the text. */
    static boolean muestra(Activity activity, String texto) {
        return StandIn.esperar(() -> busca(activity.getWindow().getDecorView(), texto));
    }

    private static boolean busca(View v, String texto) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(texto)) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (busca(((ViewGroup) v).getChildAt(i), texto)) return true;
        }
        return false;
    }

    /** The "content" array the stand-in answers to a POST. */
    static JSONArray consulta(String url, String... nombresYValores) throws Exception {
        return new JSONObject(StandIn.post(url, nombresYValores)).getJSONArray("content");
    }
}
