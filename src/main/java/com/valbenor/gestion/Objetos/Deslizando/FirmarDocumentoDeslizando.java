package com.valbenor.gestion.Objetos.Deslizando;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.CabecerasFirmas;
import com.valbenor.gestion.Adapters.AdapterCabecerasFirmas;

/**
 * Swiping a document left or right asks for confirmation before signing it. The dialog is not
 * cancelable, so either the adapter sends the signature (and on success tells the screen to
 * remove the row) or the rows are redrawn.
 */
public class FirmarDocumentoDeslizando extends Deslizando {
    private AdapterCabecerasFirmas adapter;
    private CabecerasFirmas activity;

    public FirmarDocumentoDeslizando(AdapterCabecerasFirmas adapter, CabecerasFirmas activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int pos = viewHolder.getAdapterPosition();
        confirmar(activity, "Firmar documento", "¿Deseas firmar este documento?", "Firmar", () -> adapter.enviarFirma(pos), adapter::notifyDataSetChanged);
    }
}
