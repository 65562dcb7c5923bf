package com.valbenor.gestion.Activities.ActivitiesApoyo.Ayudas;

import com.valbenor.gestion.R;

/**
 * Help page of VacacionesEquipoView (the team's holidays), opened from its toolbar menu with no extras. Up closes it.
 */
public class AyudasVacacionesEquipo extends Ayuda {

    public AyudasVacacionesEquipo() {
        super(R.string.ayuda_vacaciones_equipo);
    }
}
