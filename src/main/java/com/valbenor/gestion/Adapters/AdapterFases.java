/*
 * Shows a list of phases as a picker. Each row shows a phase code and its description. Tapping a
 * row returns both values to whoever started the hosting activity: it sets RESULT_OK with the
 * extras "fase" and "desc", then finishes that activity.
 */
package com.valbenor.gestion.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.DTO.faseDTO;
import com.valbenor.gestion.R;

import java.util.ArrayList;

public class AdapterFases extends RecyclerView.Adapter<AdapterFases.MyViewHolder> {

    //Lista de fases que carga en cada elemento


    ArrayList<faseDTO> fases;



    Context context;

    Activity activity;


    /**
     * Keeps a reference to the caller's list of phases.
     */
    public AdapterFases(Context context, ArrayList<faseDTO> fases, Activity activity) {
        this.fases = fases;
        this.context = context;
        this.activity = activity;
    }

    //Infla el recurso del layout del elemento de la lista
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the generic item_list layout; its two text views hold the code and the
        // description.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list,parent,false);

        return new MyViewHolder(view, activity);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.asignarValores(fases.get(position));
    }

    @Override
    public int getItemCount() {
        return fases.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView txtFase;
        TextView txtDesc;

        String valorFase;
        String valorDesc;




        final Activity activity;
        /**
         * The activity is the screen that will be closed and whose result is set when a row is
         * tapped.
         */
        public MyViewHolder(@NonNull View view, Activity activity) {
            super(view);



            txtFase = (TextView) view.findViewById(R.id.txtMatricula);
            txtDesc = (TextView) view.findViewById(R.id.txtModelo);

            this.activity = activity;

            // The whole row is clickable. valorFase and valorDesc are read at click time, so they
            // match the phase last bound to this holder.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("fase",valorFase);
                    returnIntent.putExtra("desc", valorDesc);
                    activity.setResult(Activity.RESULT_OK,returnIntent);
                    activity.finish();
                }
            });


        }


        /**
         * Keeps the code and description for the click handler and also displays them.
         */
        public void asignarValores(faseDTO fase){

            valorFase = fase.codigo;
            valorDesc = fase.descripcion;

            txtFase.setText(valorFase);
            txtDesc.setText(valorDesc);


        }


    }



}
