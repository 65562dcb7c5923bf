package com.valbenor.gestion.Objetos.Deslizando;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Adapters.AdapterPartesPendientes;

/**
 * Swiping a parte left or right asks the adapter to confirm its deletion; the adapter redraws
 * the rows when the parte is kept.
 */
public class BorrarParteDeslizando extends Deslizando {
    private AdapterPartesPendientes adapter;

    public BorrarParteDeslizando(AdapterPartesPendientes adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.intentarBorrar(viewHolder.getAdapterPosition());
    }
}
