/*
 * Lists expense headers and opens their lines when a row is tapped. onBindViewHolder hands each
 * header to its holder, which writes the number, the three status texts and the total, and colours
 * each status red or green. The holder keeps the last bound number so its click listener can start
 * LineasGastos with it as the "numeroTicket" extra.
 */
package com.valbenor.gestion.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.LineasGastos;
import com.valbenor.gestion.Objetos.CabeceraGastos;
import com.valbenor.gestion.R;

import java.util.ArrayList;

public class AdapterCabecerasGastos extends RecyclerView.Adapter<AdapterCabecerasGastos.MyViewHolder>
{

    /**
     * The caller shares this list by reference, and the adapter only reads it.
     */
    ArrayList<CabeceraGastos> cabeceras;
    Context context;
    Activity activity;

    public AdapterCabecerasGastos(Context context, ArrayList<CabeceraGastos> cabeceras, Activity activity)
    {
        this.cabeceras = cabeceras;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public AdapterCabecerasGastos.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cabecera_gastos, parent,false);
        return new AdapterCabecerasGastos.MyViewHolder(view,activity);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position)
    {
        holder.asignarValores(cabeceras.get(position));
    }

    @Override
    public int getItemCount()
    {
        return cabeceras.size();
    }


    /**
     * Caches the bound header's texts in fields. Only valorNumero is read later, by the click
     * listener.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        LinearLayout linearCabecera;
        TextView numero, procesado, conformado, pagado, totalSobre;
        String valorNumero, valorProcesado, valorConformado, valorPagado, valorTotalSobre;
        final Activity activity;

        public MyViewHolder(final View itemView, final Activity activity)
        {
            super(itemView);
            linearCabecera = itemView.findViewById(R.id.cabecera);
            numero = itemView.findViewById(R.id.txtNumTicket);
            procesado = itemView.findViewById(R.id.txtProcesado);
            conformado = itemView.findViewById(R.id.txtConformado);
            pagado = itemView.findViewById(R.id.txtPagado);
            totalSobre = itemView.findViewById(R.id.txtTotalSobre);

            this.activity = activity;

            // The whole row is clickable. The listener reads valorNumero at click time, so it
            // follows whichever header was bound last.
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Intent intent = new Intent(activity, LineasGastos.class);
                    intent.putExtra("numeroTicket", valorNumero);
                    // Started from the adapter's context rather than from the holder's activity
                    // field.
                    context.startActivity(intent);
                }
            });
        }

        public void asignarValores(CabeceraGastos cabeceras)
        {
            valorNumero = cabeceras.getNumero();
            valorProcesado = cabeceras.getProcesado();
            valorConformado = cabeceras.getConformado();
            valorPagado = cabeceras.getPagado();
            valorTotalSobre = cabeceras.getTotalSobre();

            numero.setText(valorNumero);
            procesado.setText(valorProcesado);
            conformado.setText(valorConformado);
            pagado.setText(valorPagado);
            totalSobre.setText(valorTotalSobre);

            // Matching is exact: only the text "Sin procesar" gives red, and any other value, e.g.
            // "Procesado", gives green. Each check sets a colour in both branches because holders
            // are recycled. A null status would throw.
            if (valorProcesado.equals("Sin procesar"))
            {
                procesado.setBackground(itemView.getResources().getDrawable(R.drawable.item_rojo));
            }
            else
            {
                procesado.setBackground(itemView.getResources().getDrawable(R.drawable.item_verde));
            }
            // Same red/green rule for conformity, keyed on the exact text "Sin conformar".
            if (valorConformado.equals("Sin conformar"))
            {
                conformado.setBackground(itemView.getResources().getDrawable(R.drawable.item_rojo));
            }
            else
            {
                conformado.setBackground(itemView.getResources().getDrawable(R.drawable.item_verde));
            }
            // Same red/green rule for payment, keyed on "Sin pagar".
            if (valorPagado.equals("Sin pagar"))
            {
                pagado.setBackground(itemView.getResources().getDrawable(R.drawable.item_rojo));
            }
            else
            {
                pagado.setBackground(itemView.getResources().getDrawable(R.drawable.item_verde));
            }
        }
    }
}
