/*
 * Shows faseDTO entries as rows of codigo and descripcion in a RecyclerView. Tapping a row ends
 * the hosting activity with RESULT_OK and returns the row's values as the extras "fase" and
 * "desc". The host therefore works as a picker that another screen starts for a result.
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

import com.valbenor.gestion.DTO.faseDTO;
import com.valbenor.gestion.R;

import java.util.ArrayList;

public class AdapterAvisosSAT extends RecyclerView.Adapter<AdapterAvisosSAT.MyViewHolder>{
    /**
     * The caller's list is kept by reference. Position and count always come from its current
     * contents.
     */
    ArrayList<faseDTO> fases;
    Context context;
    Activity activity;
    public AdapterAvisosSAT(Context context, ArrayList<faseDTO> fases, Activity activity){
        this.fases = fases;
        this.context = context;
        this.activity = activity;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_avisos_sat, parent,false);
        return new MyViewHolder(v,activity);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.asignarValores(fases.get(position));
    }

    @Override
    public int getItemCount() {
        return fases.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView txtFase, txtDesc;
        String valorFase, valorDesc;
        final Activity activity;

        public MyViewHolder(@NonNull View itemView, Activity activity) {
            super(itemView);
            // The layout ids txtMatricula and txtModelo are reused here to show the phase code and
            // the description.
            txtFase = itemView.findViewById(R.id.txtMatricula);
            txtDesc = itemView.findViewById(R.id.txtModelo);
            this.activity = activity;
            // The listener is set once per holder but reads valorFase and valorDesc when clicked.
            // A recycled holder therefore returns whatever asignarValores bound to it last.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("fase", valorFase);
                    intent.putExtra("desc", valorDesc);
                    activity.setResult(Activity.RESULT_OK,intent);
                    activity.finish();
                }
            });
        }

        /**
         * The values are stored in fields as well as shown, because the click listener sends them
         * back as result extras.
         */
        public void asignarValores(faseDTO fase){
            valorFase = fase.codigo;
            valorDesc = fase.descripcion;
            txtFase.setText(valorFase);
            txtDesc.setText(valorDesc);
        }
    }
}
