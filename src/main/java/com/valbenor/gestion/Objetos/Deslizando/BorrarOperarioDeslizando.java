package com.valbenor.gestion.Objetos.Deslizando;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Adapters.AdapterOperarios;

/**
 * Swiping a worker left or right asks the adapter to confirm removing them from the ticket.
 */
public class BorrarOperarioDeslizando extends Deslizando {
    private AdapterOperarios adapter;

    public BorrarOperarioDeslizando(AdapterOperarios adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.intentarBorrar(viewHolder.getAdapterPosition());
    }
}
