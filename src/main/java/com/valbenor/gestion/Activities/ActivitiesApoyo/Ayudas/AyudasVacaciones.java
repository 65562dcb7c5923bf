package com.valbenor.gestion.Activities.ActivitiesApoyo.Ayudas;

import com.valbenor.gestion.R;

/**
 * Help page of Vacaciones (own holiday and leave requests), opened from its toolbar menu with no extras. Up closes it.
 */
public class AyudasVacaciones extends Ayuda {

    public AyudasVacaciones() {
        super(R.string.ayuda_vacaciones);
    }
}
