package com.valbenor.gestion.Objetos.Deslizando;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Adapters.AdapterLineasTraspaso;

/**
 * Swiping a transfer line left or right asks the adapter to confirm its deletion; the screen
 * removes the line or redraws the list.
 */
public class BorrarMaterialDeslizando extends ItemTouchHelper.SimpleCallback {
    private AdapterLineasTraspaso adapter;

    public BorrarMaterialDeslizando(AdapterLineasTraspaso adapter) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.adapter = adapter;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.intentarBorrar(viewHolder.getAdapterPosition());
    }
}
