package com.valbenor.gestion.Objetos.Deslizando;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Adapters.AdapterLineasGastos;

/**
 * Swiping an expense line left or right asks the adapter to confirm its deletion; only pending
 * lines can be deleted, any other row is redrawn.
 */
public class BorrarLineasGastosDeslizando extends Deslizando {
    private AdapterLineasGastos adapter;

    public BorrarLineasGastosDeslizando(AdapterLineasGastos adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.intentarBorrar(viewHolder.getAdapterPosition());
    }
}
