/*
 * Lists expense tickets as cards with date, project, concept and amount. Each holder keeps the
 * fields of the line it is bound to. Tapping a row whose state is "Pendiente" passes the row's
 * current adapter position to intentarBorrar, which checks the state again in the list and asks
 * for confirmation. The confirm button calls borrarLinea and the other button calls
 * actualizarLineas on the LineasGastos activity; the adapter itself never edits lineas.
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

import com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.LineasGastos;
import com.valbenor.gestion.Objetos.LineaGastos;
import com.valbenor.gestion.R;

import java.util.ArrayList;

public class AdapterLineasGastos extends RecyclerView.Adapter<AdapterLineasGastos.MyViewHolder> {

    ArrayList<LineaGastos> lineas;
    Context context;

    Activity activity;

    public AdapterLineasGastos(Context context, ArrayList<LineaGastos> lineas, Activity activity) {

        this.lineas = lineas;
        this.context = context;

        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType){

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_linea_gastos, parent, false);
        MyViewHolder vh = new MyViewHolder(v, activity);

        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.asignarValores(lineas.get(position));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView fecha;
        TextView proyecto;
        TextView concepto;
        TextView importe;

        String valorFecha;
        String valorProyecto;
        String valorConcepto;
        String valorImporte;
        /**
         * The row's click listener reads this field, so it has to match the line most recently
         * bound; asignarValores refreshes it on every bind.
         */
        String valorEstado;
        String valorLinea;

        final Activity activity;

        public MyViewHolder(@NonNull View itemView, Activity activity) {
            super(itemView);

            fecha = (TextView) itemView.findViewById(R.id.txtFecha);
            proyecto = (TextView) itemView.findViewById(R.id.txtProyecto);
            concepto = (TextView) itemView.findViewById(R.id.txtConcepto);
            importe = (TextView) itemView.findViewById(R.id.txtImporte);

            this.activity = activity;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(valorEstado.equals("Pendiente")){
                        // getAdapterPosition gives the row's position at tap time, which can
                        // differ from the position it was bound at if items have moved since.
                        intentarBorrar(getAdapterPosition());
                    }
                }
            });
        }


        public void asignarValores(LineaGastos lineaGasto) {

            valorFecha = lineaGasto.getFecha();
            valorProyecto = lineaGasto.getProyecto();
            valorConcepto = lineaGasto.getConcepto();
            valorImporte = lineaGasto.getImporte();
            valorEstado = lineaGasto.getEstado();
            valorLinea = lineaGasto.getLinea();

            // Date and amount get fixed label prefixes, while project and concept are shown
            // exactly as the line returns them.
            fecha.setText("Fecha: " + valorFecha);
            proyecto.setText(valorProyecto);
            concepto.setText(valorConcepto);
            importe.setText("Importe: " + valorImporte);
        }
    }

    public void intentarBorrar(int pos){
        // The state is checked against lineas, not the holder's copy, so a line whose data changed
        // after binding is not offered for deletion. Both callbacks and the else branch cast
        // context to LineasGastos, so context must be that activity.
        if(activity instanceof LineasGastos && lineas.get(pos).getEstado().equals("Pendiente")) {
            AlertDialog.Builder build = new AlertDialog.Builder(context);

            build.setTitle("Eliminar ticket").setMessage("¿Deseas eliminar el ticket?")
                    .setCancelable(false)
                    .setPositiveButton("Eliminar", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int id) {
                            dialog.cancel();
                            ((LineasGastos) context).borrarLinea(pos);
                        }
                    })
                    .setNegativeButton("En otro momento", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int id) {
                            dialog.cancel();
                            ((LineasGastos) context).actualizarLineas();
                        }
                    });
            AlertDialog order = build.create();

            order.show();
        }else{
            ((LineasGastos) context).actualizarLineas();
        }
    }

    @Override
    public int getItemCount(){
        return lineas.size();
    }

}
