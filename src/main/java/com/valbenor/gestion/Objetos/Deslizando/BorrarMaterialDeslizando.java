package com.valbenor.gestion.Objetos.Deslizando;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Adapters.AdapterLineasTraspaso;

/**
 * Swiping a transfer line left or right asks the adapter to confirm its deletion; the screen
 * removes the line or redraws the list.
 */
public class BorrarMaterialDeslizando extends Deslizando {
    private AdapterLineasTraspaso adapter;

    public BorrarMaterialDeslizando(AdapterLineasTraspaso adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.intentarBorrar(viewHolder.getAdapterPosition());
    }
}
