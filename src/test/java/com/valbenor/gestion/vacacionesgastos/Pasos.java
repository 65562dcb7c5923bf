package com.valbenor.gestion.vacacionesgastos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.StandIn;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.time.Duration;

/** What the tests do on screen: dialogs, list rows, the date picker and a photo from the gallery. */
final class Pasos {
    private static int fotos;

    private Pasos() {
    }

    /** Runs what is due on the main looper, frames included. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static Dialog dialogo() {
        return ShadowDialog.getLatestDialog();
    }

    /** The message of the latest dialog, "" if it has none. */
    static String mensaje() {
        Dialog d = dialogo();
        TextView t = d == null ? null : d.findViewById(android.R.id.message);
        return t == null || !d.isShowing() ? "" : t.getText().toString();
    }

    /** Whether a dialog on screen says the text (a later loader may cover it). */
    static boolean avisa(String texto) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.findViewById(android.R.id.message);
            if (d.isShowing() && t != null && t.getText().toString().contains(texto)) return true;
        }
        return false;
    }

    /** Taps a button (DialogInterface.BUTTON_*) of the latest dialog. */
    static void pulsar(int boton) {
        Dialog d = dialogo();
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(boton) : ((android.app.AlertDialog) d).getButton(boton)).performClick();
        idle();
    }

    /** Taps a date button and picks the date (month 1-12) in the picker it opens. */
    static void fecha(View boton, int anyo, int mes, int dia) {
        StandIn.tocar(boton);
        ((DatePickerDialog) dialogo()).updateDate(anyo, mes - 1, dia);
        pulsar(DatePickerDialog.BUTTON_POSITIVE);
    }

    /** The list row showing the text, scrolled onto the screen, or null. */
    static View fila(RecyclerView lista, String texto) {
        for (int i = 0; i < lista.getChildCount(); i++) {
            if (contiene(lista.getChildAt(i), texto)) return lista.getChildAt(i);
        }
        for (int p = 0; lista.getAdapter() != null && p < lista.getAdapter().getItemCount(); p++) {
            lista.scrollToPosition(p);
            lista.layout(lista.getLeft(), lista.getTop(), lista.getRight(), lista.getBottom());
            RecyclerView.ViewHolder h = lista.findViewHolderForAdapterPosition(p);
            if (h != null && contiene(h.itemView, texto)) return h.itemView;
        }
        return null;
    }

    /** Swipes the list row showing the text, through the list's own ItemTouchHelper. */
    static void deslizar(RecyclerView lista, String texto) {
        StandIn.deslizar(lista, lista.getChildAdapterPosition(fila(lista, texto)));
    }

    static boolean contiene(View v, String texto) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(texto)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (contiene(((ViewGroup) v).getChildAt(i), texto)) return true;
            }
        }
        return false;
    }

    static String texto(View raiz, int id) {
        return ((TextView) raiz.findViewById(id)).getText().toString();
    }

    /** The activity started next, checked to be of that class. */
    static Intent siguiente(Activity desde, Class<?> clase) {
        Intent i = shadowOf(desde).getNextStartedActivity();
        if (i == null || !i.getComponent().getClassName().equals(clase.getName())) {
            throw new AssertionError("Se esperaba " + clase.getSimpleName() + " y se abrió " + i);
        }
        return i;
    }

    /** Answers the gallery the screen just opened with a picture, as the gallery app would. */
    static void fotoDeGaleria(Activity activity) {
        ShadowActivity.IntentForResult galeria = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).getNextStartedActivity();
        if (!Intent.ACTION_PICK.equals(galeria.intent.getAction())) throw new AssertionError("No se abrió la galería");
        Uri uri = Uri.parse("content://media/external/images/media/" + (++fotos));
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        shadowOf(activity).receiveResult(galeria.intent, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }
}
