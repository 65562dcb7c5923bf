/*
 * Shows a pickable list of vehicles by plate and model and returns the chosen plate to whichever
 * activity started the hosting screen. Each bind caches the vehicle's plate on the holder. The
 * row's click listener sends that cached value back as the "matricula" extra with RESULT_OK, then
 * closes the host activity.
 */
package com.valbenor.gestion.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Objetos.Vehiculo;
import com.valbenor.gestion.R;

import java.util.ArrayList;

public class AdapterMatriculas extends RecyclerView.Adapter<AdapterMatriculas.MyViewHolder> {

    ArrayList<Vehiculo> vehiculos;
    Context context;
    Activity activity;


    public AdapterMatriculas(Context context, ArrayList<Vehiculo> aux_vehiculos, Activity activity) {
        this.vehiculos = aux_vehiculos;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
        return new MyViewHolder(view, activity);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.asignarValores(vehiculos.get(position));
    }

    @Override
    public int getItemCount() {
        return vehiculos.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView matricula;
        TextView modelo;

        final Activity activity;

        String valorMatricula;
        /**
         * Both values are refreshed on every bind, so a recycled holder returns the vehicle it
         * currently shows, not the first one it was bound to.
         */
        String valorModelo;

        public MyViewHolder(View view, Activity activity) {
            super(view);

            matricula = view.findViewById(R.id.txtMatricula);
            modelo = view.findViewById(R.id.txtModelo);

            this.activity = activity;

            // Devuelve la matrícula seleccionada a la actividad que abrió la lista
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent();

                    i.putExtra("matricula", valorMatricula);
                    // The result must be set before finish() for the caller to receive it; the
                    // qualified name reaches the holder's field from inside the listener.
                    MyViewHolder.this.activity.setResult(Activity.RESULT_OK, i);
                    MyViewHolder.this.activity.finish();
                }
            });
        }

        public void asignarValores(Vehiculo vehiculo) {
            valorMatricula = vehiculo.getMatricula();
            valorModelo = vehiculo.getModelo();

            matricula.setText(valorMatricula);
            modelo.setText(valorModelo);
        }
    }
}
