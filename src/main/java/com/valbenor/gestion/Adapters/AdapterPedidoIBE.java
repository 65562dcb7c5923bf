/*
 * Lists purchase orders as a picker: each row shows an order and its description, and tapping a
 * row returns that order to the calling screen and closes it. The holder keeps the values from its
 * latest bind, so the click listener, attached once in the constructor, always sends the row
 * currently shown.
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

import com.valbenor.gestion.Objetos.PedidoIBE;
import com.valbenor.gestion.R;

import java.util.ArrayList;

public class AdapterPedidoIBE extends RecyclerView.Adapter<AdapterPedidoIBE.MyViewHolder> {
    ArrayList<PedidoIBE> pedidos;
    Context context;
    Activity activity;

    public AdapterPedidoIBE(Context context, ArrayList<PedidoIBE> pedidos, Activity activity) {
        this.pedidos = pedidos;
        this.context = context;
        this.activity = activity;
    }

    @NonNull
    @Override
    public AdapterPedidoIBE.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list,parent, false);
        return new AdapterPedidoIBE.MyViewHolder(v, activity);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterPedidoIBE.MyViewHolder holder, int position) {
        holder.asignarValores(pedidos.get(position));
    }

    @Override
    public int getItemCount() {
        return pedidos.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtObra, txtDesc;

        String valorObra, valorDesc;
        final Activity activity;

        public MyViewHolder(@NonNull View itemView, Activity activity) {
            super(itemView);
            // The shared item_list layout is reused, so the order goes in the txtMatricula view
            // and the description in txtModelo.
            txtObra = itemView.findViewById(R.id.txtMatricula);
            txtDesc = itemView.findViewById(R.id.txtModelo);

            this.activity = activity;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The result carries the order under "obra" and its description under "desc",
                    // is set with RESULT_OK, and then the hosting activity is finished.
                    Intent intent = new Intent();
                    intent.putExtra("obra", valorObra);
                    intent.putExtra("desc", valorDesc);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            });
        }

        public void asignarValores(PedidoIBE pedido){
            // These are stored on every bind because a recycled holder may now show a different
            // order.
            valorObra = pedido.getPedido();
            valorDesc = pedido.getDescripcion();

            txtObra.setText(valorObra);
            txtDesc.setText(valorDesc);
        }
    }
}
