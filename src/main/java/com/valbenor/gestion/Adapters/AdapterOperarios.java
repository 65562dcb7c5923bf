/*
 * Lists Operario entries (recurso and nombre) in item_list rows, with tap behaviour chosen by the
 * type of the hosting activity. Under CambiarUsuario a tap returns the row's recurso and nombre as
 * a RESULT_OK result and closes the activity. Under Gastos a tap opens a confirmation dialog
 * through intentarBorrar, whose buttons call back into the FormularioNuevoTicket given to the
 * four-argument constructor, either to remove that worker or to refresh the worker list. Any other
 * host gets no tap action.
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

import com.valbenor.gestion.Activities.ActivitiesApoyo.CambiarUsuario;
import com.valbenor.gestion.Activities.Personal.Gastos;
import com.valbenor.gestion.Fragments.FormularioNuevoTicket;
import com.valbenor.gestion.Objetos.Operario;
import com.valbenor.gestion.R;

import java.util.ArrayList;

public class AdapterOperarios extends RecyclerView.Adapter<AdapterOperarios.MyViewHolder> {

    Context context;
    ArrayList<Operario> operarios;
    Activity activity;
    /**
     * Target of both dialog callbacks in intentarBorrar; only the four-argument constructor sets
     * it.
     */
    FormularioNuevoTicket formularioNuevoTicket;


    public AdapterOperarios(Context context, ArrayList<Operario> operarios, Activity activity, FormularioNuevoTicket formularioNuevoTicket) {
        this.operarios = operarios;
        this.context = context;
        this.activity = activity;
        this.formularioNuevoTicket = formularioNuevoTicket;
    }

    /**
     * Leaves formularioNuevoTicket null; only the CambiarUsuario tap path works without it.
     */
    public AdapterOperarios(Context context, ArrayList<Operario> operarios, Activity activity) {
        this.operarios = operarios;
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
        // Binding only copies the Operario's fields into the holder; no listener is attached here
        // because each holder registers its one listener when it is created.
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
         * Cached on every bind so the click listener reports the operario currently shown in this
         * recycled holder, not the first one it displayed.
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
                    if (activity instanceof CambiarUsuario) {
                        Intent intent = new Intent();
                        intent.putExtra("recurso", valorRecurso);
                        intent.putExtra("nombre", valorNombre);

                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    } else if (activity instanceof Gastos) {
                        // getAdapterPosition gives the row's current index in operarios, which
                        // intentarBorrar uses both for the dialog text and as the index passed
                        // back to the form.
                        intentarBorrar(getAdapterPosition());
                    }
                }
            });
        }

        public void asignarValores (Operario operario) {
            this.valorRecurso = operario.getRecurso();
            this.valorNombre = operario.getNombre();
            recurso.setText(valorRecurso);
            nombre.setText(valorNombre);
        }

    }

    /**
     * Asks for confirmation before removing operarios[pos]; the list is not changed here, since
     * deleting and redrawing are left to FormularioNuevoTicket.
     */
    public void intentarBorrar(final int pos) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // setCancelable(false) forces a choice, so one of the buttons always runs and the swiped
        // row is either removed or redrawn.
        builder.setTitle("Eliminar trabajador")
                .setMessage("¿Deseas eliminar al operario " + operarios.get(pos).getNombre() + " del ticket?")
                .setCancelable(false)
                .setPositiveButton("Eliminar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        formularioNuevoTicket.borrarTrabajador(pos);
                    }
                }).setNegativeButton("En otro momento", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                formularioNuevoTicket.actualizarTrabajadores();
            }
        });

        builder.create();
        builder.show();
    }

}
