/*
 * Shows one signature-detail record as a column of header/value rows, where cabeceras[i] labels
 * valores.get(i). When the headers include Cantidad, Pr.Unitario and Importe, and both the unit
 * price and the amount are zero, the constructor drops those three columns from both sequences and
 * gives every row a fixed height. Binding shows each pair as text except a Documento row. That row
 * collapses when its value is "-"; otherwise it becomes a button that passes the value to the
 * DetallesFirmas activity for download.
 */
package com.valbenor.gestion.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.DetallesFirmas;
import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdapterItemDetalleFirmas extends  RecyclerView.Adapter<AdapterItemDetalleFirmas.MyViewHolder>{

    ArrayList<String> valores;
    String[] cabeceras;

    Context context;
    Activity activity;

    boolean hayCantidad, hayPrecioUnitario, hayImporte;
    /**
     * posicionPrecioUnitario and posicionImporte are recorded only when their value is zero, which
     * is all the removal step needs, since it also requires both zero flags.
     */
    int posicionCantidad, posicionPrecioUnitario, posicionImporte;
    boolean precioUnitarioCero, importeCero, reducir;

    public AdapterItemDetalleFirmas(Context context, ArrayList<String> valores, String[] cabeceras,
                                    Activity activity) {

        this.context = context;
        this.valores = valores;
        this.cabeceras = cabeceras;
        this.activity = activity;

        hayCantidad = false;
        hayPrecioUnitario = false;
        hayImporte = false;

        // valores must be at least as long as cabeceras, because each price or amount header reads
        // the value at the same index. The zero checks compare exact strings, so "0" or "0.000"
        // does not count as zero.
        for(int i=0; i<cabeceras.length; i++){
            if(cabeceras[i].equals("Cantidad")){
                hayCantidad = true;
                posicionCantidad = i;
            }
            if(cabeceras[i].equals("Pr.Unitario")){
                hayPrecioUnitario = true;
                if(valores.get(i).equals("0.0") || valores.get(i).equals("0,0")){
                    precioUnitarioCero = true;
                    posicionPrecioUnitario = i;
                }
            }
            if(cabeceras[i].equals("Importe")){
                hayImporte = true;
                if(valores.get(i).equals("0.00") || valores.get(i).equals("0,00")){
                    importeCero = true;
                    posicionImporte = i;
                }
            }
        }

        if(hayImporte && hayPrecioUnitario && hayCantidad && importeCero && precioUnitarioCero){

            // valores is the caller's list, so these removals change it too. Removing by index is
            // correct only if Cantidad comes before Pr.Unitario, which comes before Importe,
            // because each removal shifts later items down. For example, headers [Fecha, Cantidad,
            // Pr.Unitario, Importe] sit at 1, 2 and 3; removing 3, then 2, then 1 leaves [Fecha].
            valores.remove(posicionImporte);
            valores.remove(posicionPrecioUnitario);
            valores.remove(posicionCantidad);

            // Arrays.asList returns a fixed-size list, so the headers are copied into an ArrayList
            // before anything is removed.
            List<String> lista = new ArrayList<String>(Arrays.asList(cabeceras));
            lista.remove(posicionImporte);
            lista.remove(posicionPrecioUnitario);
            lista.remove(posicionCantidad);

            this.cabeceras = lista.toArray(new String[0]);

            reducir = true;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType){

        LinearLayout.LayoutParams params;

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detalle_firma, parent, false);
        // This height in pixels depends on the number of rows, not on a row's content. After
        // reduction to 2 headers, each row is 30 + 2*80 = 190 pixels tall.
        if(reducir){
            params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, (30 + cabeceras.length*80));
            v.setLayoutParams(params);
        }
        MyViewHolder vh = new MyViewHolder(v, activity);

        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.setMinimumHeight();
        holder.asignarValores(cabeceras[position], valores.get(position));
    }

    @Override
    public int getItemCount(){
        return cabeceras.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        MaterialCardView elemento;
        TextView labelClave, labelValor;

        Button btnAdjunto;
        /**
         * ruta keeps the last Documento value bound to this holder, and the click listener reads
         * it at tap time. On other rows the button is hidden, so an old value is never offered.
         */
        String ruta = "-";

        final Activity activity;

        public MyViewHolder(@NonNull View itemView, Activity currActivity) {
            super(itemView);

            elemento = (MaterialCardView) itemView.findViewById(R.id.cardCabecerasFirmas);
            labelClave = itemView.findViewById(R.id.labelClave);
            labelValor = itemView.findViewById(R.id.labelValor);
            btnAdjunto = itemView.findViewById(R.id.btnAdjunto);

            activity = currActivity;

            btnAdjunto.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    ((DetallesFirmas) currActivity).descargarDocumentoDetalle(ruta);
                }
            });
        }


        public void asignarValores(String clave, String valor){

            labelClave.setText(clave);

            // A row hidden by an earlier binding gets its height and visibility back.
            if(itemView.getVisibility() == View.GONE){
                itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        reducir ? (30 + cabeceras.length*80) : LinearLayout.LayoutParams.WRAP_CONTENT));
                itemView.setVisibility(View.VISIBLE);
            }

            if(clave.equals("Documento")){
                // A value of "-" means there is no document. Zero height plus GONE takes the row
                // out of the layout, and the early return skips the label updates. The restore
                // step at the top of this method undoes this when the holder is reused.
                if(valor.equals("-")){
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 0);
                    itemView.setLayoutParams(params);
                    itemView.setVisibility(View.GONE);
                    return;
                }
                ruta = valor;
                labelValor.setVisibility(View.GONE);
                labelClave.setVisibility(View.INVISIBLE);
                btnAdjunto.setVisibility(View.VISIBLE);
            }else{
                labelValor.setVisibility(View.VISIBLE);
                labelClave.setVisibility(View.VISIBLE);
                btnAdjunto.setVisibility(View.GONE);
                labelValor.setText(valor);
            }

        }

        public void setMinimumHeight(){
            itemView.setMinimumHeight(30);
        }
    }

}
