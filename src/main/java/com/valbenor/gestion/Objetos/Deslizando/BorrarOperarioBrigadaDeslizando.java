package com.valbenor.gestion.Objetos.Deslizando;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Adapters.AdapterOperariosBrigadas;

/**
 * Swiping a worker left or right asks the adapter to confirm removing them from the brigade.
 */
public class BorrarOperarioBrigadaDeslizando extends Deslizando {
    private AdapterOperariosBrigadas adapter;

    public BorrarOperarioBrigadaDeslizando(AdapterOperariosBrigadas adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.intentarBorrar(viewHolder.getAdapterPosition());
    }
}
