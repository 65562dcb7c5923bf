/*
 * Links the team screen to its model. cargarDatos must run before obtenerEquipo, because it sets
 * recursoResponsable from the intent extra that the request sends. The loaded list comes back
 * through setAdapter, which keeps it in personasEquipo for the view's navigation before forwarding
 * it.
 */
package com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.VacacionesEquipo;

import android.content.Context;
import android.content.Intent;

import com.valbenor.gestion.DTO.personaEquipoDTO;

import java.util.ArrayList;

public class VacacionesEquipoPresenter {

    private Context context;
    private VacacionesEquipoView view;
    private VacacionesEquipoModel model;
    public String recurso;
    /**
     * Code of the person whose team is shown; the view overwrites it while navigating between
     * teams.
     */
    public String recursoResponsable;

    public ArrayList<personaEquipoDTO> personasEquipo;

    public VacacionesEquipoPresenter(Context context, VacacionesEquipoView view) {
        this.context = context;
        this.view = view;
        this.model = new VacacionesEquipoModel(context, this);
    }

    public void cargarDatos(Intent intent) {
        recursoResponsable = intent.getStringExtra("recursoResponsable");
        recurso = model.getRecurso();
    }

    public void obtenerEquipo() {
        model.obtenerEquipo(recursoResponsable);
    }

    public void setAdapter(ArrayList<personaEquipoDTO> personas) {
        personasEquipo = personas;
        view.setAdapter(personasEquipo);
    }

}
