/*
 * Lists the material lines of a stock withdrawal, each with a description and a quantity formatted
 * to two decimals in the device locale. The adapter reads lineas but never edits it.
 * intentarBorrar either asks the SalidaMaterialView host to delete or redraw, or rebinds the rows
 * itself.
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

import com.valbenor.gestion.Activities.Almacenes.SalidaMaterial.SalidaMaterialView;
import com.valbenor.gestion.Objetos.LineaTraspaso;
import com.valbenor.gestion.R;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

public class AdapterLineasTraspaso extends RecyclerView.Adapter<AdapterLineasTraspaso.MyViewHolder> {

    ArrayList<LineaTraspaso> lineas;
    Context context;

    Activity activity;

    public AdapterLineasTraspaso(Context context, ArrayList<LineaTraspaso> lineas, Activity activity) {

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
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.asignarValores(lineas.get(position));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * txtCantidad points at the txtUnidades view of the shared item_linea_traspaso layout, the
         * same view AdapterIntervenciones hides.
         */
        TextView txtDesc, txtCantidad;
        String valorDesc, valorCantidad;

        final Activity activity;

        public MyViewHolder(@NonNull View itemView, Activity activity) {
            super(itemView);

            txtDesc = (TextView) itemView.findViewById(R.id.txtDesc);
            txtCantidad = (TextView) itemView.findViewById(R.id.txtUnidades);

            this.activity = activity;
        }


        public void asignarValores(LineaTraspaso traspaso) {

            valorDesc = traspaso.getDesc();
            // The quantity is turned into a string and parsed back to a Double, so a numeric
            // getCantidad of any type is formatted the same way. Java's string form of a number,
            // such as "3" or "2.5", parses back without loss.
            valorCantidad = "" + traspaso.getCantidad();

            txtDesc.setText(valorDesc);

            StringBuilder sb = new StringBuilder();
            // A new Formatter is created on each bind and writes into sb using Locale.getDefault,
            // so the separators follow the device settings.
            Formatter fmtr = new Formatter(sb, Locale.getDefault());
            Double valorCantDouble = Double.parseDouble(valorCantidad);
            // In "%(,.2f", the ( wraps negative numbers in parentheses, the comma adds grouping
            // separators and .2 rounds to two decimals. Under a US English locale, 1234.5 shows as
            // "1,234.50" and -3 as "(3.00)".
            fmtr.format("%(,.2f", valorCantDouble);
            txtCantidad.setText(sb);
        }
    }

    @Override
    public int getItemCount(){
        return lineas.size();
    }

    /**
     * Confirms before deleting only when activity is a SalidaMaterialView. Declining calls its
     * actualizarLineas, and any other activity just redraws the list. Both callbacks cast context,
     * so it must be that same SalidaMaterialView.
     */
    public void intentarBorrar(int pos){
        if(activity instanceof SalidaMaterialView) {
            AlertDialog.Builder build = new AlertDialog.Builder(context);

            build.setTitle("Eliminar línea").setMessage("¿Deseas eliminar el material?")
                    .setCancelable(false)
                    .setPositiveButton("Eliminar", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int id) {
                            dialog.cancel();
                            ((SalidaMaterialView) context).borrarLinea(pos);
                        }
                    })
                    .setNegativeButton("En otro momento", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int id) {
                            dialog.cancel();
                            ((SalidaMaterialView) context).actualizarLineas();
                        }
                    });
            AlertDialog order = build.create();

            order.show();
        }else{
            notifyDataSetChanged();
        }
    }
}
