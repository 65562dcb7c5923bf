package com.valbenor.gestion.Objetos.Deslizando;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Adapters.AdapterVacaciones;

/**
 * Swiping a team member's leave request left or right asks the adapter to revoke it; only
 * approved requests can be revoked, any other row is redrawn.
 */
public class RevocarVacacionesDeslizando extends Deslizando {
    private AdapterVacaciones adapter;

    public RevocarVacacionesDeslizando(AdapterVacaciones adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.intentarRevocar(viewHolder.getAdapterPosition());
    }
}
