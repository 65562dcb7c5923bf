/*
 * Lists team members with their holiday counts in a RecyclerView. Each bind parses the person's
 * day totals from strings, computes days taken, pending and remaining as whole numbers, and shows
 * the "view team" control only for people who are managers. Tapping a person's card opens
 * SolicitudesPersonaEquipo with their identifiers. Tapping the view-team button calls
 * verOtroEquipo on the hosting activity, so that activity must be a VacacionesEquipoView.
 */
package com.valbenor.gestion.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.SolicitudesPersonaEquipo;
import com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.VacacionesEquipo.VacacionesEquipoView;
import com.valbenor.gestion.DTO.personaEquipoDTO;
import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public class AdapterEquipo extends RecyclerView.Adapter<AdapterEquipo.MyViewHolder> {

    //Lista de personas del equipo que carga en cada elemento


    ArrayList<personaEquipoDTO> personasEquipo;



    Context context;

    Activity activity;

    /**
     * Keeps a reference to the caller's list; rows are read from it on each bind.
     */
    public AdapterEquipo(Context context, ArrayList<personaEquipoDTO> personasEquipo, Activity activity) {
        this.personasEquipo = personasEquipo;
        this.context = context;
        this.activity = activity;
    }

    //Infla el recurso del layout del elemento de la lista
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_persona_equipo,parent,false);

        return new MyViewHolder(view, activity);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.asignarValores(personasEquipo.get(position));
    }

    @Override
    public int getItemCount() {
        return personasEquipo.size();
    }

    /**
     * Inner class, so its click handlers can use the adapter's context.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView nombrePersona;
        TextView txtDiasDisfrutados;
        TextView txtDiasSolicitados;
        TextView txtDiasRestantes;
        TextView txtDiasRestantesAñoAnterior;

        /**
         * Copies of the last bound person. The click listeners are registered once per holder and
         * read these fields at click time, so they always act on the person currently shown.
         */
        String valorNombre,
                valorRecurso,
                valorEmpresa,
                valorNombreResponsable,
                valorRecursoResponsable,
                valorDiasAprobados,
                valorDiasRestantes,
                valorDiasSolicitados,
                valorDiasAñoAnterior;
        boolean valorEsResponsable;

        ImageButton btnVerEquipo;
        MaterialCardView cardVerEquipo;

        MaterialCardView cardPersonaEquipo;

        LinearLayout l;

        View linea;


        final Activity activity;
        public MyViewHolder(@NonNull View view, Activity activity) {
            super(view);



            nombrePersona = view.findViewById(R.id.nombreTrabajador);

            btnVerEquipo = view.findViewById(R.id.btnVerEquipo);
            cardVerEquipo = view.findViewById(R.id.cardVerEquipo);
            cardPersonaEquipo = view.findViewById(R.id.personaEquipo);

            txtDiasDisfrutados = view.findViewById(R.id.diasDisfrutados);
            txtDiasSolicitados = view.findViewById(R.id.diasSolicitados);
            txtDiasRestantes = view.findViewById(R.id.diasRestantes);
            txtDiasRestantesAñoAnterior = view.findViewById(R.id.diasAnyoAnterior);
            this.activity = activity;

            // The cast throws ClassCastException if the holder's activity is not a
            // VacacionesEquipoView.
            btnVerEquipo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((VacacionesEquipoView)activity).verOtroEquipo(valorRecurso, valorNombre);
                }
            });

            cardPersonaEquipo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the person's resource, name and company, plus their manager's
                    // resource, to the requests screen.
                    Intent intent = new Intent(activity, SolicitudesPersonaEquipo.class);
                    intent.putExtra("recursoPersona",valorRecurso);
                    intent.putExtra("nombrePersona",valorNombre);
                    intent.putExtra("empresaPersona",valorEmpresa);
                    intent.putExtra("recursoResponsable",valorRecursoResponsable);


                    context.startActivity(intent);
                }
            });

        }


        /**
         * Called on every bind. All shown text and visibility is set here, so a recycled holder
         * carries nothing over.
         */
        public void asignarValores(personaEquipoDTO persona){

            valorNombre = persona.nombre;
            valorRecurso = persona.recurso;
            valorEsResponsable = persona.esResponsable;
            valorNombreResponsable = persona.nombreResponsable;
            valorRecursoResponsable = persona.recursoResponsable;
            valorEmpresa = persona.empresa;
            valorDiasAñoAnterior = persona.diasAñoAnterior;

            // These strings must be numeric. A non-numeric value throws NumberFormatException and
            // a null throws NullPointerException, which stops the bind.
            double diasTotales = Double.parseDouble(persona.diasTotales);
            double diasAprobadosNum = Double.parseDouble(persona.diasAprobados);
            // The requested total includes the approved days, so subtracting gives only the days
            // still pending.
            double diasSolicitadosNum = Double.parseDouble(persona.diasSolicitados) - diasAprobadosNum;

            // Each value is cut to an int on its own, before the remainder is computed. With 22.5
            // total, 10.5 approved and 13 requested, pending is 2.5, the ints are 22, 10 and 2,
            // and 10 days remain.
            int diasTotalesInt = (int) diasTotales;
            int diasAprobadosInt = (int) diasAprobadosNum;
            int diasSolicitadosInt = (int) diasSolicitadosNum;

            valorDiasAprobados = "" + diasAprobadosInt;
            valorDiasSolicitados = "" + diasSolicitadosInt;
            valorDiasRestantes = "" + (diasTotalesInt - diasAprobadosInt - diasSolicitadosInt);



            nombrePersona.setText(valorNombre);
            txtDiasDisfrutados.setText(""+ valorDiasAprobados);
            txtDiasSolicitados.setText(""+ valorDiasSolicitados);
            txtDiasRestantes.setText(""+ valorDiasRestantes);
            // Last year's days are shown exactly as received, with no parsing.
            txtDiasRestantesAñoAnterior.setText(valorDiasAñoAnterior);

            // Both branches set visibility because of recycling. INVISIBLE hides the controls but
            // keeps their space, so rows keep the same layout.
            if(valorEsResponsable){
                btnVerEquipo.setVisibility(View.VISIBLE);
                cardVerEquipo.setVisibility(View.VISIBLE);
            }else{
                btnVerEquipo.setVisibility(View.INVISIBLE);
                cardVerEquipo.setVisibility(View.INVISIBLE);
            }

        }


    }


}
