package com.valbenor.gestion.Activities.ActivitiesApoyo.Ayudas;

import com.valbenor.gestion.R;

/**
 * Help page of Gastos (own expense tickets), opened from its toolbar menu with no extras. Up closes it.
 */
public class AyudasGastos extends Ayuda {

    public AyudasGastos() {
        super(R.string.ayuda_gastos);
    }
}
