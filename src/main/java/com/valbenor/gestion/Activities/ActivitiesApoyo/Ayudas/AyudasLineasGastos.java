package com.valbenor.gestion.Activities.ActivitiesApoyo.Ayudas;

import com.valbenor.gestion.R;

/**
 * Help page of LineasGastos (the lines of one expense ticket), opened from its toolbar menu with no extras. Up closes it.
 */
public class AyudasLineasGastos extends Ayuda {

    public AyudasLineasGastos() {
        super(R.string.ayuda_lineas_gastos);
    }
}
