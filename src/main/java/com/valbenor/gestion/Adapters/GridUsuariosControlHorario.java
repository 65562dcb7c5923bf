/*
 * Grid adapter that shows each worker name on a card, adding how many keys of the given map
 * contain that name, and passes the tapped card's position to the ControlHorario activity. The
 * constructor copies the map's keys once into dias; the map's values are never read, so later
 * changes to the map do not show.
 */
package com.valbenor.gestion.Adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valbenor.gestion.Activities.Personal.ControlHorario;
import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GridUsuariosControlHorario extends BaseAdapter {

    private Context context;
    private Activity activity;

    List<String> nombresTrabajadores;
    ArrayList<String> dias;
    HashMap<String, Integer> diasRepetidos;

    public GridUsuariosControlHorario(Context c, List<String> nombrestrab, HashMap<String, Integer> diasRep, Activity a) {
        this.context = c;
        this.nombresTrabajadores = nombrestrab;
        this.activity = a;
        this.diasRepetidos = diasRep;
        this.dias = new ArrayList<String>();
        for (String s : diasRep.keySet()) {
            this.dias.add(s);
        }

    }

    @Override
    public int getCount() {
        return nombresTrabajadores.size();
    }

    @Override
    public Object getItem(int position) {
        return nombresTrabajadores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View view, ViewGroup parent) {

        // Reuses the recycled view when one is given, so the text and click listener must be set
        // again on every call.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.grid_firmas_item, null);
        }
        TextView text = view.findViewById(R.id.txtGridFirmas);
        String nombre = nombresTrabajadores.get(position);
        int diasRepetidos = 0;


        // Counts keys by substring. With the name Ana and the keys "Ana-1", "Ana-2" and "Luis-1",
        // the count is 2 and the card reads Ana with "(2 días)" on the line below.
        for (int i = 0; i < dias.size(); i++) {
            if (dias.get(i).contains(nombre)) {
                diasRepetidos = diasRepetidos + 1;
            }
        }

        // 1 uses the singular "día", and more than 1 uses "días". A count of 0 shows only the name.
        if (diasRepetidos == 1) {
            text.setText(nombre + "\n(" + diasRepetidos + " día)");

        } else if (diasRepetidos > 1) {
            text.setText(nombre + "\n(" + diasRepetidos + " días)");
        } else {
            text.setText(nombre);
        }

        MaterialCardView cardExperiencia = view.findViewById(R.id.cardGridItem);
        // The listener is replaced on every call so that a recycled card reports its current
        // position. activity must be a ControlHorario, or the cast throws ClassCastException.
        cardExperiencia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("ELEGIDO", nombresTrabajadores.get(position));
                ((ControlHorario) activity).elegidoItemGrid(position);
            }
        });


        return view;
    }
}
