/*
 * Displays a list of Obra objects in item_list rows and turns that list into a picker. Binding
 * copies each Obra's code and description into its holder, and a tap returns those two strings to
 * the hosting activity as a RESULT_OK result and finishes it. The adapter reads the list passed to
 * it by reference, so the rows show whatever the caller keeps in it.
 */
package com.valbenor.gestion.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Objetos.Obra;
import com.valbenor.gestion.R;

import java.util.ArrayList;

public class AdapterObras extends RecyclerView.Adapter<AdapterObras.MyViewHolder> {

    Context context;
    ArrayList<Obra> obras;
    Activity activity;


    public AdapterObras(Context context, ArrayList<Obra> obras, Activity activity) {
        this.obras = obras;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The shared item_list layout is reused here; its txtMatricula and txtModelo views hold
        // the obra code and description.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
        return new MyViewHolder(view, activity);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.asignarValores(obras.get(position));
    }

    @Override
    public int getItemCount() {
        return obras.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtObra;
        TextView txtDesc;
        /**
         * Refreshed by asignarValores on every bind, so the single listener registered per holder
         * always sends the obra this recycled holder shows now.
         */
        String valorObra, valorDesc;

        final Activity activity;

        public MyViewHolder(View view, Activity activity) {
            super(view);
            txtObra = (TextView) view.findViewById(R.id.txtMatricula);
            txtDesc = (TextView) view.findViewById(R.id.txtModelo);
            this.activity = activity;

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("obra", valorObra);
                    intent.putExtra("desc", valorDesc);
                    activity.setResult(Activity.RESULT_OK, intent);
                    // Finishing right after setResult hands the chosen code and description back
                    // to whoever started this activity for a result.
                    activity.finish();
                }
            });
        }

        public void asignarValores(Obra obra ){
            this.valorObra = obra.getCodigo();
            this.valorDesc = obra.getDescripcion();
            txtObra.setText(valorObra);
            txtDesc.setText(valorDesc);
        }

    }

}
