package com.valbenor.gestion.Objetos.Deslizando;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.CabecerasFirmas;
import com.valbenor.gestion.Adapters.AdapterCabecerasFirmas;

/**
 * Swiping a document left or right asks for confirmation before signing it. The dialog is not
 * cancelable, so either the adapter sends the signature (and on success tells the screen to
 * remove the row) or the rows are redrawn.
 */
public class FirmarDocumentoDeslizando extends ItemTouchHelper.SimpleCallback {
    private AdapterCabecerasFirmas adapter;
    private CabecerasFirmas activity;

    public FirmarDocumentoDeslizando(AdapterCabecerasFirmas adapter, CabecerasFirmas activity) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        final int pos = viewHolder.getAdapterPosition();
        new AlertDialog.Builder(activity)
                .setTitle("Firmar documento")
                .setMessage("¿Deseas firmar este documento?")
                .setCancelable(false)
                .setPositiveButton("Firmar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        adapter.enviarFirma(pos);
                    }
                })
                .setNegativeButton("En otro momento", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        adapter.notifyDataSetChanged();
                    }
                })
                .show();
    }
}
