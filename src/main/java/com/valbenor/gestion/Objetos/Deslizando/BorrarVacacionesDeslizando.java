package com.valbenor.gestion.Objetos.Deslizando;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Adapters.AdapterVacaciones;

/**
 * Swiping a leave request left or right asks the adapter to delete it; only pending requests
 * can be deleted, any other row is redrawn.
 */
public class BorrarVacacionesDeslizando extends Deslizando {
    private AdapterVacaciones adapter;

    public BorrarVacacionesDeslizando(AdapterVacaciones adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.intentarBorrar(viewHolder.getAdapterPosition());
    }
}
