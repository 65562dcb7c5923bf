package com.valbenor.gestion.Objetos.Deslizando;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Adapters.AdapterPartesPendientes;

/**
 * Swiping a parte left or right asks the adapter to confirm its deletion; the adapter redraws
 * the rows when the parte is kept.
 */
public class BorrarParteDeslizando extends ItemTouchHelper.SimpleCallback {
    private AdapterPartesPendientes adapter;

    public BorrarParteDeslizando(AdapterPartesPendientes adapter) {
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
