package com.valbenor.gestion.Objetos.Deslizando;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** A swipe to the left or right on a row, with no dragging; each subclass says what it does. */
public abstract class Deslizando extends ItemTouchHelper.SimpleCallback {

    protected Deslizando() {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    /** Asks before the swipe takes effect; the dialog is not cancelable, so one answer runs. */
    protected static void confirmar(Context context, String titulo, String mensaje, String accion, Runnable si, Runnable no) {
        new AlertDialog.Builder(context)
                .setTitle(titulo)
                .setMessage(mensaje)
                .setCancelable(false)
                .setPositiveButton(accion, (dialog, id) -> si.run())
                .setNegativeButton("En otro momento", (dialog, id) -> no.run())
                .show();
    }
}
