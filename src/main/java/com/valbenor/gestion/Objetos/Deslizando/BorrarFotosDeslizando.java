package com.valbenor.gestion.Objetos.Deslizando;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Adapters.ListaFotosAdapter;

/**
 * Swiping a photo left or right asks the adapter to confirm its deletion; the adapter's owner
 * removes it or redraws the list.
 */
public class BorrarFotosDeslizando extends ItemTouchHelper.SimpleCallback {
    private ListaFotosAdapter adapter;

    public BorrarFotosDeslizando(ListaFotosAdapter adapter) {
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
