package com.valbenor.gestion.Activities.ActivitiesApoyo.Ayudas;

import com.valbenor.gestion.R;

/**
 * Help page of SolicitudesPersonaEquipo (a team member's requests), opened from its toolbar menu with no extras. Up closes it.
 */
public class AyudasSolicitudesPersonaEquipo extends Ayuda {

    public AyudasSolicitudesPersonaEquipo() {
        super(R.string.ayuda_solicitudes_persona_equipo);
    }
}
