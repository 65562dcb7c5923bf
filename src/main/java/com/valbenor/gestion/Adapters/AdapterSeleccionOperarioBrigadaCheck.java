/*
 * Backs a checkbox list that shows either brigade workers (name and resource code) or date
 * strings, chosen by which constructor is used: a non-null fechas switches every method to date
 * mode. Checked rows are tracked in marcados as row positions stored as strings, and every row
 * starts checked. When the user toggles a box, the holder updates marcados and, if the host
 * activity is a DetalleParteBrigadaView, asks it to add or remove that worker's resource code or
 * that date. While binding, the holder's enlazando flag is raised so that restoring a box's state
 * does not reach the listener.
 */
package com.valbenor.gestion.Adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Activities.Personal.PartesTrabajo.DetalleParteBrigada.DetalleParteBrigadaView;
import com.valbenor.gestion.DTO.operarioBrigadaDTO;
import com.valbenor.gestion.R;

import java.util.ArrayList;

public class AdapterSeleccionOperarioBrigadaCheck extends RecyclerView.Adapter<AdapterSeleccionOperarioBrigadaCheck.MyViewHolder> {

    private ArrayList<operarioBrigadaDTO> operarios;
    public ArrayList<String> fechas;
    private Context context;
    private Activity activity;

    public ArrayList<operarioBrigadaDTO> operariosMarcados;
    public ArrayList<String> marcados;

    public AdapterSeleccionOperarioBrigadaCheck(Context c, ArrayList<operarioBrigadaDTO> operarios, Activity a) {
        this.operarios = operarios;
        this.context = c;
        this.activity = a;

        // operariosMarcados refers to the same list object as operarios, not a copy, so changes
        // made through either are visible in both.
        this.operariosMarcados = operarios;
        marcados = new ArrayList<>();
        // Marks every row as checked at the start: for 3 workers, marcados becomes "0", "1", "2".
        for (int i = 0; i < operarios.size(); i++) {
            marcados.add(i + "");
        }

    }

    /**
     * Date-mode constructor: context and operarios stay null, so fechas must be non-null for bind
     * and count to avoid touching operarios.
     */
    public AdapterSeleccionOperarioBrigadaCheck(ArrayList<String> fechas, Activity a) {
        this.fechas = fechas;
        this.activity = a;

        marcados = new ArrayList<>();
        for (int i = 0; i < fechas.size(); i++) {
            marcados.add(i + "");
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seleccion_operario_brigada, parent, false);
        return new MyViewHolder(view, activity);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        if (fechas == null) {
            holder.asignarValores(operarios.get(position));
        } else {
            holder.asignarValores(fechas.get(position));
        }
        holder.enlazando = true;
        // Recycled holders keep the previous box state, so the state is always reset from
        // marcados. Without enlazando, this setChecked would fire the listener, which would change
        // marcados and notify the activity for what is only a redraw.
        holder.recurso.setChecked(marcados.contains(position + ""));
        holder.enlazando = false;
    }

    @Override
    public int getItemCount() {
        if (fechas == null) {
            return operarios.size();
        } else {
            return fechas.size();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        CheckBox recurso;
        final Activity activity;

        String valorRecurso;
        String valorNombre;
        String valorFecha;
        boolean enlazando;

        public MyViewHolder(View itemView, Activity a) {
            super(itemView);
            recurso = itemView.findViewById(R.id.check);
            activity = a;

            recurso.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (enlazando) {
                        return;
                    }
                    Log.d("Marcado", recurso.isChecked() + "");
                    if (recurso.isChecked()) {
                        marcados.add(getAdapterPosition() + "");

                    } else {
                        // remove(Object) matches by equals, so it drops the first entry whose text
                        // equals this position.
                        marcados.remove(getAdapterPosition() + "");

                    }

                    // With any other host activity, only the local marcados list changes.
                    if (activity instanceof DetalleParteBrigadaView) {
                        if (fechas == null) {
                            if (recurso.isChecked()) {
                                ((DetalleParteBrigadaView) activity).añadirPartesTrabajador(valorRecurso);
                            } else {
                                ((DetalleParteBrigadaView) activity).quitarPartesTrabajador(valorRecurso);
                            }

                        } else {
                            if (recurso.isChecked()) {
                                ((DetalleParteBrigadaView) activity).añadirPartesFecha(valorFecha);
                            } else {
                                ((DetalleParteBrigadaView) activity).quitarPartesFecha(valorFecha);
                            }
                        }
                    }
                }
            });

        }

        /**
         * Keeps the resource code for the activity callback and shows it in brackets after the
         * name, as "Name (code)".
         */
        public void asignarValores(operarioBrigadaDTO trabajador) {
            valorRecurso = trabajador.recurso;
            valorNombre = trabajador.nombre;
            recurso.setText(valorNombre + " (" + valorRecurso + ")");
        }

        public void asignarValores(String fecha) {
            valorFecha = fecha;
            recurso.setText(fecha);
        }
    }
}
