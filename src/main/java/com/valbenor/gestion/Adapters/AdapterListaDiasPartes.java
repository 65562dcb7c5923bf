/*
 * Renders one card per day string of the form "<parte1>, <parte2>;<estado>;<revisado>" and makes
 * each card open that day's report detail. onBindViewHolder hands the raw string to the holder,
 * whose asignarValores splits it and colours the state and reviewed labels. The click listener
 * then reads those same labels back, so what a tap does depends entirely on the last bind. The
 * activity passed in must be a PartesTrabajoView, because taps cast it to call abrirDetalleParte.
 */
package com.valbenor.gestion.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Activities.Personal.PartesTrabajo.PartesTrabajoView;
import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class AdapterListaDiasPartes extends RecyclerView.Adapter<AdapterListaDiasPartes.MyViewHolder> {

    ArrayList<String> dias;
    Context context;
    Activity activity;
    private boolean esJefeBrigada;

    public AdapterListaDiasPartes(Context context, ArrayList<String> dias, Activity activity, boolean esJefeBrigada) {
        this.dias = dias;
        this.context = context;
        this.activity = activity;
        this.esJefeBrigada = esJefeBrigada;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dias_partes, parent, false);
        return new MyViewHolder(view, activity);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The list holds raw strings, and all parsing happens in the holder on each bind.
        holder.asignarValores(dias.get(position));
    }

    @Override
    public int getItemCount() {
        return dias.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        MaterialCardView card;
        LinearLayout linearRevisado;
        LinearLayout relleno;
        TextView txtDia;
        TextView txtEstado;
        TextView txtRevisado;
        final Activity activity;

        public MyViewHolder(View view, Activity activity) {
            super(view);
            card = (MaterialCardView) view;
            linearRevisado = view.findViewById(R.id.linearRevisado);
            relleno = view.findViewById(R.id.linearRelleno);

            txtDia = view.findViewById(R.id.txtDia);
            txtEstado = view.findViewById(R.id.txtEstado);
            txtRevisado = view.findViewById(R.id.txtRevisado);

            this.activity = activity;

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The lock is decided from the label text, which asignarValores always sets to
                    // exactly "SI" or "NO". Otherwise the day label, including the newline added
                    // at bind time, is passed on as the report key.
                    if (txtRevisado.getText().toString().equals("SI")) {
                        Snackbar.make(txtRevisado, "El parte ya se ha validado y no se puede modificar", Snackbar.LENGTH_SHORT).show();
                    } else {
                        ((PartesTrabajoView) activity).abrirDetalleParte(txtDia.getText().toString());
                    }
                }
            });

        }

        // Formato del elemento: "<parte1>, <parte2>;<estado>;<revisado>"
        public void asignarValores(String dia) {
            // Needs three ";"-separated fields and a ", " inside the first one, or the indexing
            // throws. For "A, B;PEND;NO" the label becomes "A" and "B" on two lines.
            txtDia.setText(dia.split(";")[0].split(", ")[0] + "\n" + dia.split(";")[0].split(", ")[1]);
            txtEstado.setText(dia.split(";")[1]);

            // Only an exact "NO" stays open; any other value shows "SI" in green, which the click
            // listener then treats as validated.
            if (dia.split(";")[2].equals("NO")) {
                txtRevisado.setText("NO");
                txtRevisado.setTextColor(context.getResources().getColor(R.color.rojoDiasPartes));
            } else{
                txtRevisado.setText("SI");
                txtRevisado.setTextColor(context.getResources().getColor(R.color.verdeDiasPartes));
            }

            // Matched with contains, so "SI" is tested first and wins if both appear. A state such
            // as "PEND" has neither and falls through to orange.
            if (dia.split(";")[1].contains("SI")) {
                txtEstado.setTextColor(context.getResources().getColor(R.color.verdeDiasPartes));
            } else if (dia.split(";")[1].contains("NO")) {
                txtEstado.setTextColor(context.getResources().getColor(R.color.rojoDiasPartes));
            } else {
                txtEstado.setTextColor(context.getResources().getColor(android.R.color.holo_orange_dark));
            }
        }
    }
}
