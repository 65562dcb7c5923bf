package com.valbenor.gestion.Objetos.Deslizando;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.CabecerasCH;
import com.valbenor.gestion.Adapters.AdapterCabecerasCH;

/**
 * Swiping a day left or right asks for confirmation before validating its clock-ins. The dialog
 * is not cancelable, so either the adapter sends the signature or the screen redraws the row.
 */
public class FirmarCHDeslizando extends ItemTouchHelper.SimpleCallback {
    private AdapterCabecerasCH adapter;
    private CabecerasCH activity;

    public FirmarCHDeslizando(AdapterCabecerasCH adapter, CabecerasCH activity) {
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
                .setTitle("Validar fichajes")
                .setMessage("¿Deseas validar los fichajes de este día?")
                .setCancelable(false)
                .setPositiveButton("Validar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        adapter.enviarFirma(pos);
                    }
                })
                .setNegativeButton("En otro momento", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        activity.noFirmado();
                    }
                })
                .show();
    }
}
