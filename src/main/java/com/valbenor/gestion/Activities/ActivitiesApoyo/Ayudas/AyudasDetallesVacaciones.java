package com.valbenor.gestion.Activities.ActivitiesApoyo.Ayudas;

import com.valbenor.gestion.R;

/**
 * Help page of DetallesSolicitudesVacaciones (one request and its proof), opened from its toolbar menu with no extras. Up closes it.
 */
public class AyudasDetallesVacaciones extends Ayuda {

    public AyudasDetallesVacaciones() {
        super(R.string.ayuda_detalles_vacaciones);
    }
}
