package com.valbenor.gestion.Objetos.Deslizando;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.CabecerasCH;
import com.valbenor.gestion.Adapters.AdapterCabecerasCH;

/**
 * Swiping a day left or right asks for confirmation before validating its clock-ins. The dialog
 * is not cancelable, so either the adapter sends the signature or the screen redraws the row.
 */
public class FirmarCHDeslizando extends Deslizando {
    private AdapterCabecerasCH adapter;
    private CabecerasCH activity;

    public FirmarCHDeslizando(AdapterCabecerasCH adapter, CabecerasCH activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int pos = viewHolder.getAdapterPosition();
        confirmar(activity, "Validar fichajes", "¿Deseas validar los fichajes de este día?", "Validar", () -> adapter.enviarFirma(pos), activity::noFirmado);
    }
}
