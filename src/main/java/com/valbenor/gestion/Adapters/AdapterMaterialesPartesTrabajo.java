/*
 * Lists the materials of a work report, showing each line's material and quantity in the
 * item_linea_traspaso layout, and offers a confirm-to-delete flow for a given position. Binding
 * only copies two fields into text views. intentarBorrar shows the dialog only when the activity
 * is a SalidaMaterialView, and both buttons then call that screen through context, so on that path
 * context must be the same SalidaMaterialView. On confirm the line is removed by position; on
 * cancel the screen just refreshes its lines.
 */
package com.valbenor.gestion.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Activities.Almacenes.SalidaMaterial.SalidaMaterialView;
import com.valbenor.gestion.DTO.materialParteTrabajoDTO;
import com.valbenor.gestion.R;

import java.util.ArrayList;

public class AdapterMaterialesPartesTrabajo extends RecyclerView.Adapter<AdapterMaterialesPartesTrabajo.MyViewHolder> {

    ArrayList<materialParteTrabajoDTO> lineas;
    Context context;
    Activity activity;


    public AdapterMaterialesPartesTrabajo(Context context, ArrayList<materialParteTrabajoDTO> aux_lineas, Activity activity) {
        this.lineas = aux_lineas;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_linea_traspaso, parent, false);
        return new MyViewHolder(view, activity);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.asignarValores(lineas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the adapter can be attached before data arrives, and
        // onBindViewHolder is then never called.
        if(lineas == null) {
            return 0;
        } else {
            return lineas.size();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtDesc;
        TextView txtCantidad;

        final Activity activity;

        String valorCantidad;
        String valorDesc;

        public MyViewHolder(View view, Activity activity) {
            super(view);

            txtDesc = view.findViewById(R.id.txtDesc);
            txtCantidad = view.findViewById(R.id.txtUnidades);

            this.activity = activity;
        }

        public void asignarValores(materialParteTrabajoDTO linea) {
            // The values are kept on the holder as well as shown.
            valorDesc = linea.material;
            valorCantidad = linea.cantidad;

            txtDesc.setText(valorDesc);
            txtCantidad.setText(valorCantidad);
        }
    }

    /**
     * pos is passed unchanged to borrarLinea, so it must be the index in the activity's own list
     * of lines.
     */
    public void intentarBorrar(final int pos) {
        // When the activity is not a SalidaMaterialView no dialog appears; only a context of that
        // type gets a refresh, and otherwise the call does nothing.
        if (activity instanceof SalidaMaterialView) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Eliminar línea")
                    .setMessage("¿Deseas eliminar el material?")
                    .setCancelable(true)
                    .setPositiveButton("Eliminar", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id)
                        {
                            // The dialog is closed before the activity changes its lines.
                            dialog.cancel();
                            ((SalidaMaterialView) context).borrarLinea(pos);
                        }
                    })
                    .setNegativeButton("En otro momento", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id)
                        {
                            // Cancelling still asks the screen to refresh, so it redraws its lines
                            // even though nothing was removed.
                            dialog.cancel();
                            ((SalidaMaterialView) context).actualizarLineas();
                        }
                    });
            builder.create();
            // show() creates the dialog from the builder and displays it. Because it is
            // cancelable, a back press or outside tap closes it without running either handler, so
            // no refresh happens then.
            builder.show();
        } else if (context instanceof SalidaMaterialView) {
            ((SalidaMaterialView) context).actualizarLineas();
        }
    }
}
