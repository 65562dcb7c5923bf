/*
 * Lists order lines, each showing a description, a total quantity and a pending quantity.
 * asignarValores builds the description by joining the two material descriptions and turns the
 * total and pending values into text by concatenating them with an empty string. The adapter only
 * reads the list and has no click handling.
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

import com.valbenor.gestion.Objetos.LineaPedido;
import com.valbenor.gestion.R;

import java.util.ArrayList;

public class AdapterLineasPedido extends RecyclerView.Adapter<AdapterLineasPedido.MyViewHolder> {

    ArrayList<LineaPedido> lineasPedido;
    Context context;

    Activity activity;

    public AdapterLineasPedido(Context context, ArrayList<LineaPedido> lineasPedido, Activity activity) {

        this.lineasPedido = lineasPedido;
        this.context = context;

        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType){

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_linea_pedido, parent, false);
        MyViewHolder vh = new MyViewHolder(v, activity);

        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.asignarValores(lineasPedido.get(position));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtDesc, txtCantidad, txtCantPendiente;
        String valorDesc, valorCantidad;

        final Activity activity;

        public MyViewHolder(@NonNull View itemView, Activity activity) {
            super(itemView);

            txtDesc = (TextView) itemView.findViewById(R.id.txtDesc);
            txtCantidad = (TextView) itemView.findViewById(R.id.txtCantidad);
            txtCantPendiente = (TextView) itemView.findViewById(R.id.txtCantPendiente);

            this.activity = activity;
        }

        public void asignarValores(LineaPedido pedido) {

            // No separator is added between the two parts, so any gap between them has to come
            // from the values themselves.
            valorDesc = pedido.getDescMaterial() + pedido.getDescMaterial2();
            // Concatenating with "" converts the value with String.valueOf. If getTotal returns a
            // double, it shows in Java's default form, such as 2.0, not in locale format.
            valorCantidad = pedido.getTotal() + "";

            txtDesc.setText(valorDesc);
            txtCantidad.setText(valorCantidad);
            txtCantPendiente.setText(pedido.getPendiente() + "");
        }
    }

    @Override
    public int getItemCount(){
        return lineasPedido.size();
    }
}
