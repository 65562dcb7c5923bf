/*
 * Shows one row per parteH3DTO with the worker's name, the hours and each plus value as plain
 * text. The holder looks up all fifteen TextViews once, when it is created. asignarValores then
 * only copies the DTO's fields into them, with no formatting or checks. The list passed to the
 * constructor is kept as given, and its size sets the row count.
 */
package com.valbenor.gestion.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.DTO.parteH3DTO;
import com.valbenor.gestion.R;

import java.util.ArrayList;

public class AdapterVistaPreviaBrigadas extends RecyclerView.Adapter<AdapterVistaPreviaBrigadas.MyViewHolder> {

    ArrayList<parteH3DTO> partes;
    Context context;
    Activity activity;

    public AdapterVistaPreviaBrigadas(Context c, ArrayList<parteH3DTO> partes, Activity a) {
        this.partes = partes;
        this.context = c;
        this.activity = a;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vista_previa_brigada, null, false);
        return new MyViewHolder(view, activity);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Each bind overwrites every one of the fifteen views, so a recycled row keeps nothing
        // from the previous DTO.
        holder.asignarValores(partes.get(position));

    }

    @Override
    public int getItemCount() {
        return partes.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtHoraInicio, txtHoraFin, txtPlusTurno, txtPlusDobleTurno, txtPlusTripleTurno, txtPlusTensionAltura;
        TextView txtPlusDistancia, txtPlusTensionDistancia, txtPlusPeligrosidad, txtPlusConduccion, txtPlusReten;
        TextView txtPlusPresentacionFestivo, txtPlusLlamadaReten, txtPlusNocturnidad, txtNombreTrabajador;

        public MyViewHolder(View itemView, Activity a) {
            super(itemView);

            txtHoraInicio = itemView.findViewById(R.id.txtHoraInicio);
            txtHoraFin = itemView.findViewById(R.id.txtHoraFin);
            txtPlusTurno = itemView.findViewById(R.id.txtPlusTurno);
            txtPlusDobleTurno = itemView.findViewById(R.id.txtPlusDobleTurno);
            txtPlusTripleTurno = itemView.findViewById(R.id.txtPlusTripleTurno);
            txtPlusTensionAltura = itemView.findViewById(R.id.txtPlusTensionAltura);
            txtPlusDistancia = itemView.findViewById(R.id.txtPlusDistancia);
            txtPlusTensionDistancia = itemView.findViewById(R.id.txtPlusTensionDistancia);
            txtPlusPeligrosidad = itemView.findViewById(R.id.txtPlusPeligrosidad);
            txtPlusConduccion = itemView.findViewById(R.id.txtPlusConduccion);
            txtPlusReten = itemView.findViewById(R.id.txtPlusReten);
            txtPlusPresentacionFestivo = itemView.findViewById(R.id.txtPlusPresentacionFestivo);
            txtPlusLlamadaReten = itemView.findViewById(R.id.txtPlusLlamadaReten);
            txtPlusNocturnidad = itemView.findViewById(R.id.txtPlusNocturnidad);
            txtNombreTrabajador = itemView.findViewById(R.id.txtNombreTrabajador);
        }

        /**
         * TextView shows an empty string when given null, so a missing DTO field leaves its view
         * blank instead of failing.
         */
        public void asignarValores(parteH3DTO p) {
            txtNombreTrabajador.setText(p.nombreTrabajador);
            // The view named txtHoraInicio receives the normal hours (hNormales), and txtHoraFin
            // receives the extra hours (hExtras).
            txtHoraInicio.setText(p.hNormales);
            txtHoraFin.setText(p.hExtras);
            txtPlusTurno.setText(p.plusTurnos);
            txtPlusDobleTurno.setText(p.plusDobleTurno);
            txtPlusTripleTurno.setText(p.plusTripleTurno);
            txtPlusTensionAltura.setText(p.plusTensionAltura);
            txtPlusDistancia.setText(p.plusDistancia);
            txtPlusTensionDistancia.setText(p.plusTensionDistancia);
            txtPlusPeligrosidad.setText(p.plusPeligrosidad);
            txtPlusConduccion.setText(p.plusConduccion);
            txtPlusReten.setText(p.plusReten);
            txtPlusPresentacionFestivo.setText(p.plusPresentacionFestivo);
            txtPlusLlamadaReten.setText(p.plusLlamadaReten);
            txtPlusNocturnidad.setText(p.plusNocturnidad);

        }
    }
}
