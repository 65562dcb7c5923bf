/*
 * Lists transfer headers as cards and opens DetallesTraspaso for the tapped one. The constructor
 * adds a blank header to the caller's list, and the holder then renders that entry as an invisible
 * card. Binding fills the labels, caches the values for the click listener and rewrites the
 * creation timestamp as a weekday followed by day/month/year.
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

import com.valbenor.gestion.Activities.Almacenes.DetallesTraspaso;
import com.valbenor.gestion.Objetos.CabeceraTraspaso;
import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AdapterCabecerasTraspasos extends RecyclerView.Adapter<AdapterCabecerasTraspasos.MyViewHolder> {

    /**
     * The same list object the caller passed in, including the blank entry the constructor adds.
     */
    ArrayList<CabeceraTraspaso> traspasos;
    Context context;
    Activity activity;

    public AdapterCabecerasTraspasos(Context context, ArrayList<CabeceraTraspaso> traspasos, Activity activity)
    {
        this.traspasos = traspasos;
        this.context = context;
        this.activity=activity;
        // Changes the caller's list: three transfers give a getItemCount of 4. Each new adapter
        // built over the same list appends another blank entry.
        traspasos.add(new CabeceraTraspaso("","","","","","","","",""));
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cabecera_traspaso, parent,false);
        return new MyViewHolder(view,activity);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position)
    {

        holder.asignarValores(traspasos.get(position));
    }

    @Override
    public int getItemCount()
    {
        return traspasos.size();
    }

    /**
     * Caches the bound header's values in fields for the click listener, which is set once per
     * holder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView numTraspaso, obra, descObra, fecha, recurso;
        String valorNumTraspaso, valorObra, valorDescObra, valorObservaciones, valorRecurso, valorFecha;
        final Activity activity;
        MaterialCardView card;

        public MyViewHolder(@NonNull View itemView, Activity activity)
        {
            super(itemView);
            card = itemView.findViewById(R.id.card);
            obra = itemView.findViewById(R.id.txtObra);
            fecha = itemView.findViewById(R.id.txtFecha);
            descObra = itemView.findViewById(R.id.txtDesc);
            numTraspaso = itemView.findViewById(R.id.txtCodTraspaso);
            recurso = itemView.findViewById(R.id.txtRecurso);
            this.activity=activity;

            card.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(activity, DetallesTraspaso.class);
                    intent.putExtra("numTraspaso", valorNumTraspaso);
                    intent.putExtra("codObra",valorObra);
                    intent.putExtra("descObra",valorDescObra);
                    intent.putExtra("observaciones",valorObservaciones);
                    // Unlike the other extras, the resource code is read from the adapter's list
                    // at the holder's current position. It is the bare code, not the "name (code)"
                    // text shown in the label.
                    intent.putExtra("recurso",traspasos.get(getAdapterPosition()).getRecurso());

                    context.startActivity(intent);
                }
            });
        }

        public void asignarValores(CabeceraTraspaso traspasos)
        {
            valorNumTraspaso = traspasos.getNumTraspaso();
            valorObra = traspasos.getProyectoDestino();
            valorFecha = traspasos.getFechaCreacion();
            valorDescObra = traspasos.getDescripcionProyecto();
            valorObservaciones = traspasos.getObservaciones();
            // The label joins name and code: a name "A" and code "12" give "A (12)".
            valorRecurso = traspasos.getNombreRecurso()+" ("+traspasos.getRecurso()+")";

            numTraspaso.setText(valorNumTraspaso);
            obra.setText(valorObra);
            // The raw creation text is shown first and is replaced below only when it parses.
            fecha.setText(valorFecha);
            descObra.setText(valorDescObra);
            recurso.setText(valorRecurso);

            //Formatear fecha
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            // Weekday names come from the device's default locale, because no locale is given.
            SimpleDateFormat outputFormat = new SimpleDateFormat("EEEE dd/MM/yy");
            SimpleDateFormat outputFormat2 = new SimpleDateFormat("dd/MM/yy");

            try
            {
                // The text must start in the yyyy-MM-dd'T'HH:mm:ss form. The blank entry's empty
                // date throws ParseException, and the label then keeps the raw text.
                Date date = inputFormat.parse(valorFecha);
                String fechaFormat = outputFormat.format(date);
                fecha.setText(fechaFormat);
            } catch (ParseException e)
            {
                e.printStackTrace();
            }

            // Only a row with empty number and project is hidden. INVISIBLE keeps its space in the
            // list. A recycled holder shows its card again for a real transfer.
            if (valorNumTraspaso.equals("") && valorObra.equals(""))
            {
                card.setVisibility(View.INVISIBLE);
            } else {
                card.setVisibility(View.VISIBLE);
            }
        }
    }
}
