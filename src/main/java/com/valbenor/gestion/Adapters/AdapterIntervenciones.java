/*
 * Lists intervention lines as plain strings, reusing the transfer-line layout with its units field
 * hidden. When the hosting activity is a FormularioPartesTrabajoView, intentarBorrar asks for
 * confirmation and then calls back into that activity either to delete the line at a position or
 * to redraw the lines. The adapter never changes its own list, so removal happens only through the
 * activity.
 */
package com.valbenor.gestion.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Activities.Personal.PartesTrabajo.FormularioPartesTrabajo.FormularioPartesTrabajoView;
import com.valbenor.gestion.R;

import java.util.ArrayList;

public class AdapterIntervenciones extends RecyclerView.Adapter<AdapterIntervenciones.MyViewHolder> {

    ArrayList<String> lineas;
    Context context;

    Activity activity;

    public AdapterIntervenciones(Context context, ArrayList<String> lineas, Activity activity) {

        this.lineas = lineas;
        this.context = context;

        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType){

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_linea_traspaso, parent, false);
        MyViewHolder vh = new MyViewHolder(v, activity);

        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.asignarValores(lineas.get(position));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtDesc, txtUnidades;

        final Activity activity;

        public MyViewHolder(@NonNull View itemView, Activity activity) {
            super(itemView);

            txtDesc = (TextView) itemView.findViewById(R.id.txtDesc);
            txtUnidades = (TextView) itemView.findViewById(R.id.txtUnidades);

            this.activity = activity;
        }


        /**
         * The layout item_linea_traspaso also holds the units field that AdapterLineasTraspaso
         * fills. Here each line is a single string, so that field is set GONE on every bind.
         */
        public void asignarValores(String desc) {

            txtDesc.setText(desc);
            txtUnidades.setVisibility(View.GONE);
        }
    }

    /**
     * Both dialog callbacks cast context rather than activity, so context must be the same
     * FormularioPartesTrabajoView. The dialog is cancelable, so dismissing it with back or an
     * outside tap runs neither callback and nothing is redrawn.
     */
    public void intentarBorrar(int pos){
        if(activity instanceof FormularioPartesTrabajoView) {
            AlertDialog.Builder build = new AlertDialog.Builder(context);

            build.setTitle("Eliminar línea").setMessage("¿Deseas eliminar la intervención?")
                    .setCancelable(true)
                    .setPositiveButton("Eliminar", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int id) {
                            dialog.cancel();
                            ((FormularioPartesTrabajoView) context).borrarLineaIntervencion(pos);
                        }
                    })
                    .setNegativeButton("En otro momento", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int id) {
                            dialog.cancel();
                            ((FormularioPartesTrabajoView) context).actualizarLineasIntervencion();
                        }
                    });
            AlertDialog order = build.create();

            order.show();
        }else{
            ((FormularioPartesTrabajoView) context).actualizarLineasIntervencion();
        }
    }

    @Override
    public int getItemCount(){

        // A null list counts as empty, giving zero rows instead of failing when lineas was never
        // filled.
        if(lineas == null)
            return 0;
        else
            return lineas.size();
    }
}
