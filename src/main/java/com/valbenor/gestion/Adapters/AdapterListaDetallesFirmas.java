/*
 * Supplies one card row per inner list in items, inflated from the same key/value layout that
 * AdapterInfoCabecerasFirmas uses. Each holder looks up the card and its two labels when it is
 * created and keeps the activity it was given.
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

import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public class AdapterListaDetallesFirmas extends RecyclerView.Adapter<AdapterListaDetallesFirmas.MyViewHolder> {

    /**
     * Each inner list stands for one row. getItemCount counts the inner lists, not the strings
     * inside them, so [[a, b], [c]] gives two rows.
     */
    ArrayList<ArrayList<String>> items;
    Context context;

    Activity activity;

    public AdapterListaDetallesFirmas(Context context, ArrayList<ArrayList<String>> items, Activity activity) {

        this.context = context;
        this.items = items;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType){

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_cabecera_firmas, parent, false);
        MyViewHolder vh = new MyViewHolder(v, activity);

        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
    }

    @Override
    public int getItemCount(){
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        MaterialCardView elemento;
        TextView labelClave, labelValor;

        final Activity activity;

        /**
         * The view lookups run once when the holder is created rather than on each bind, because
         * RecyclerView reuses holders as rows scroll.
         */
        public MyViewHolder(@NonNull View itemView, Activity activity) {
            super(itemView);

            elemento = (MaterialCardView) itemView.findViewById(R.id.cardCabecerasFirmas);
            labelClave = itemView.findViewById(R.id.labelClave);
            labelValor = itemView.findViewById(R.id.labelValor);

            this.activity = activity;
        }
    }
}
