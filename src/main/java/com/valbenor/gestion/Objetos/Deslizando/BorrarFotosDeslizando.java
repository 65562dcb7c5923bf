package com.valbenor.gestion.Objetos.Deslizando;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Adapters.ListaFotosAdapter;

/**
 * Swiping a photo left or right asks the adapter to confirm its deletion; the adapter's owner
 * removes it or redraws the list.
 */
public class BorrarFotosDeslizando extends Deslizando {
    private ListaFotosAdapter adapter;

    public BorrarFotosDeslizando(ListaFotosAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.intentarBorrar(viewHolder.getAdapterPosition());
    }
}
