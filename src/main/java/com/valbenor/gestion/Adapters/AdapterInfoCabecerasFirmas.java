/*
 * Shows every entry of a string-to-string map as a key/value card in a RecyclerView. The
 * constructor copies the map into two parallel lists, claves and valores, so that index i in both
 * refers to the same entry. onBindViewHolder reads both lists at the bound position, and the
 * holder then sets the label text and color. The map must not change after construction, because
 * getItemCount reads the map's size while the rows come from the copied lists.
 */
package com.valbenor.gestion.Adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdapterInfoCabecerasFirmas extends RecyclerView.Adapter<AdapterInfoCabecerasFirmas.MyViewHolder> {

    HashMap<String, String> infoCabecera;
    Context context;
    List<String> valores, claves;

    Activity activity;

    public AdapterInfoCabecerasFirmas(Context context, HashMap<String, String> infoCabecera, Activity activity) {

        this.infoCabecera = infoCabecera;
        this.context = context;
        this.activity = activity;

        claves = new ArrayList<String>();
        valores = new ArrayList<String>();

        // A HashMap has no defined iteration order, so rows appear in whatever order keySet yields
        // rather than the order the entries were put in. Adding each key and its value in the same
        // pass keeps the two lists aligned.
        for (String key : infoCabecera.keySet()){
            claves.add(key);
            valores.add(infoCabecera.get(key));
        }

        Log.d("CLAVES", claves.toString());
        Log.d("VALORES", valores.toString());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType){

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_cabecera_firmas, parent, false);
        MyViewHolder vh = new MyViewHolder(v, activity);

        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.asignarValores(claves.get(position), valores.get(position));
    }

    @Override
    public int getItemCount(){
        return infoCabecera.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        MaterialCardView elemento;
        TextView labelClave, labelValor;

        final Activity activity;

        public MyViewHolder(@NonNull View itemView, Activity activity) {
            super(itemView);

            elemento = (MaterialCardView) itemView.findViewById(R.id.cardCabecerasFirmas);
            labelClave = itemView.findViewById(R.id.labelClave);
            labelValor = itemView.findViewById(R.id.labelValor);

            this.activity = activity;
        }


        public void asignarValores(String k, String v) {

            labelClave.setText(k);
            labelValor.setText(v);

            // Both labels get a color on every bind because holders are recycled. Without the
            // black branch, a row that once showed a key containing "euda" would keep the red
            // color when it is reused for another key.
            if(k.contains("euda")){
                labelClave.setTextColor(context.getResources().getColor(R.color.rojoValbenor));
                labelValor.setTextColor(context.getResources().getColor(R.color.rojoValbenor));
            }else{
                labelClave.setTextColor(context.getResources().getColor(android.R.color.black));
                labelValor.setTextColor(context.getResources().getColor(android.R.color.black));
            }


        }
    }


}
