/*
 * Builds a row of team-member cards that show each member's abbreviation and forwards taps to the
 * vacations screen by position. Cards alternate between red and black by their index in the list,
 * and every bind replays a slide-in animation on the whole item. The activity must be a
 * VacacionesEquipoView, since the click handler casts it to call navegacionPulsada.
 */
package com.valbenor.gestion.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.VacacionesEquipo.VacacionesEquipoView;
import com.valbenor.gestion.Objetos.NavegacionEquipo;
import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public class AdapterNavegacionEquipo extends RecyclerView.Adapter<AdapterNavegacionEquipo.MyViewHolder> {

    ArrayList<NavegacionEquipo> elementos;
    Context context;
    Activity activity;


    public AdapterNavegacionEquipo(Context context, ArrayList<NavegacionEquipo> aux_elementos, Activity activity) {
        this.elementos = aux_elementos;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root the XML root's layout_width and layout_height are ignored when the card
        // is inflated.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_navegacion_equipo, null, false);
        return new MyViewHolder(view, activity);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.asignarValores(elementos.get(position));
    }

    @Override
    public int getItemCount() {
        return elementos.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        MaterialCardView card;
        TextView iniciales;

        final Activity activity;

        public MyViewHolder(View view, Activity activity) {
            super(view);

            card = view.findViewById(R.id.elemento);
            iniciales = view.findViewById(R.id.txtIniciales);

            this.activity = activity;

            // EVENTOS
            card.setOnClickListener(new View.OnClickListener() {
                // The position is read at tap time and passed as is, so it must line up with the
                // list the activity keeps.
                @Override
                public void onClick(View view) {
                    ((VacacionesEquipoView)activity).navegacionPulsada(getAdapterPosition());
                }
            });
        }

        public void asignarValores(NavegacionEquipo elemento) {
            iniciales.setText(elemento.getAbreviatura());
            iniciales.setTextColor(context.getResources().getColor(android.R.color.white));

            // indexOf returns the first equal element, so indexes 0 and 2 are red and 1 is black.
            // With equal duplicates, every copy takes the colour of the first.
            if(elementos.indexOf(elemento) % 2 == 0) {
                card.setBackgroundColor(context.getResources().getColor(R.color.rojoValbenor));
            } else {
                card.setBackgroundColor(context.getResources().getColor(android.R.color.black));
            }

            // Runs on each bind, so cards animate again whenever they are scrolled back into view.
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            itemView.startAnimation(animation);
        }
    }
}
