/*
 * Binds operarioBrigadaDTO entries, reading their public recurso, nombre and delegacion fields
 * directly, into compact item_list_thin rows. Row taps finish a picker activity with the chosen
 * operario. Removal goes through intentarBorrar, a confirmation dialog whose outcome is handed to
 * the adapter's context, cast to AjustesPartesView, so that class either removes the entry at pos
 * or refreshes the adapter. This adapter never edits the operarios list itself.
 */
package com.valbenor.gestion.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Activities.ActivitiesApoyo.OperariosBrigadas;
import com.valbenor.gestion.Activities.Personal.PartesTrabajo.AjustesPartes.AjustesPartesView;
import com.valbenor.gestion.DTO.operarioBrigadaDTO;
import com.valbenor.gestion.Fragments.FormularioNuevoTicket;
import com.valbenor.gestion.R;

import java.util.ArrayList;

/**
 * Brigade operators in the thin row layout. A tap returns recurso, nombre and delegacion only when hosted by
 * OperariosBrigadas; other hosts get no tap behaviour.
 */
public class AdapterOperariosBrigadas extends RecyclerView.Adapter<AdapterOperariosBrigadas.MyViewHolder> {

    Context context;
    ArrayList<operarioBrigadaDTO> operarios;
    Activity activity;
    FormularioNuevoTicket formularioNuevoTicket;


    /**
     * context must be an AjustesPartesView whenever intentarBorrar runs, because both dialog
     * buttons cast it to that type.
     */
    public AdapterOperariosBrigadas(Context context, ArrayList<operarioBrigadaDTO> operarios, Activity activity) {
        this.operarios = operarios;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_thin, parent, false);
        return new MyViewHolder(view, activity);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // operarios is the caller's own list held by reference, so position indexes straight into
        // whatever the host currently keeps there.
        holder.asignarValores(operarios.get(position));
    }

    @Override
    public int getItemCount() {
        return operarios.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView recurso;
        TextView nombre;
        /**
         * Copied on bind so a tap sends the values of the entry last bound to this recycled
         * holder.
         */
        String valorRecurso;
        String valorNombre;

        final Activity activity;

        public MyViewHolder(View view, Activity activity) {
            super(view);
            recurso = (TextView) view.findViewById(R.id.txtMatricula);
            nombre = (TextView) view.findViewById(R.id.txtModelo);
            this.activity = activity;

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (activity instanceof OperariosBrigadas) {
                        Intent intent = new Intent();
                        intent.putExtra("recurso", valorRecurso);
                        intent.putExtra("nombre", valorNombre);
                        // delegacion is not cached in the holder, so it is looked up by
                        // getAdapterPosition at tap time, while recurso and nombre come from the
                        // bound copies.
                        intent.putExtra("delegacion", operarios.get(getAdapterPosition()).delegacion);

                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }
                }
            });
        }

        public void asignarValores (operarioBrigadaDTO operario) {
            this.valorRecurso = operario.recurso;
            this.valorNombre = operario.nombre;
            recurso.setText(valorRecurso);
            nombre.setText(valorNombre);
        }

    }

    /**
     * pos is the entry's index in the host's list; the message names no operario, so pos is only
     * forwarded to AjustesPartesView.
     */
    public void intentarBorrar(final int pos) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle("Quitar operario")
                .setMessage("¿Deseas quitar al operario de tu brigada?")
                .setCancelable(false)
                .setPositiveButton("Quitar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        ((AjustesPartesView)context).intentarBorrar(pos);
                    }
                }).setNegativeButton("En otro momento", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        ((AjustesPartesView)context).refrescarAdapter();
                    }
                });

        builder.create();
        builder.show();
    }

}
