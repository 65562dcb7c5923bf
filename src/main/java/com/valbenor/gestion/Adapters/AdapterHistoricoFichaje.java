/*
 * Shows the change history of a time-clock entry in a RecyclerView. Each row shows who made the
 * change, the observations, and the old and new values. Rows are bound by position: asignarValores
 * reads the HistoricoFichaje at that index from listaFichajes. The class also has two dialog
 * helpers, a blocking loading dialog and a simple OK alert, built on the adapter's context.
 */
package com.valbenor.gestion.Adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.RequestQueue;
import com.valbenor.gestion.Objetos.HistoricoFichaje;
import com.valbenor.gestion.R;

import java.util.ArrayList;

public class AdapterHistoricoFichaje extends RecyclerView.Adapter<AdapterHistoricoFichaje.MyViewHolder> {

    //Lista de cambios de fichaje que carga en cada elemento


    ArrayList<HistoricoFichaje> listaFichajes;



    Context context;

    Activity activity;


    RequestQueue queue;

    private static final String URL_FIRMAR_DOCUMENTO = "https://api.gestion-ejemplo.example/api/FirmarDocumento";

    /**
     * Keeps a reference to the caller's list and logs its size at construction. The list must be
     * non-null, since size() is called here.
     */
    public AdapterHistoricoFichaje(Context context, ArrayList<HistoricoFichaje> listaFichajes, Activity activity) {
        this.listaFichajes = listaFichajes;
        this.context = context;
        this.activity = activity;
        Log.d("Nº fichajes inside", ""+this.listaFichajes.size());
    }

    //Infla el recurso del layout del elemento de la lista
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_historico_fichajes,parent,false);

        return new MyViewHolder(view, activity);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Passes the index rather than the record; the holder looks the record up in
        // listaFichajes.
        holder.asignarValores(position);
    }

    @Override
    public int getItemCount() {
        return listaFichajes.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView modificador;
        TextView observaciones;
        TextView valorAntiguo;
        TextView valorNuevo;

        String valorModificador, valorObservaciones, valorValorAntiguo, valorValorNuevo;




        /**
         * The holder has no click handlers, so each row only displays data.
         */
        public MyViewHolder(@NonNull View view, Activity activity) {
            super(view);



            modificador = (TextView) view.findViewById(R.id.txtModificador);
            observaciones = (TextView) view.findViewById(R.id.txtObservaciones);
            valorAntiguo = (TextView) view.findViewById(R.id.txtValorAntiguo);
            valorNuevo = (TextView) view.findViewById(R.id.txtValorNuevo);


        }


        /**
         * Reads all four fields from the record at index i and writes them straight to the text
         * views. Each rebind replaces all displayed text.
         */
        public void asignarValores(int i){

            valorModificador = listaFichajes.get(i).getUsuario();
            valorObservaciones = listaFichajes.get(i).getObservaciones();
            valorValorAntiguo =listaFichajes.get(i).getValorAnterior();
            valorValorNuevo = listaFichajes.get(i).getValorNuevo();


            modificador.setText(valorModificador);
            observaciones.setText(valorObservaciones);
            valorAntiguo.setText(valorValorAntiguo);
            valorNuevo.setText(valorValorNuevo);




        }





    }


    /**
     * Builds a non-cancelable dialog with a looping Lottie loading animation at 0.3 scale and
     * shows it. It returns the dialog because the user cannot close it, so the caller has to
     * dismiss it.
     */
    public AlertDialog muestraLoader(String msj){
        LottieAnimationView animation = new LottieAnimationView(context);
        animation.setAnimation(R.raw.loading);
        animation.setScale(0.3F);
        animation.loop(true);
        animation.playAnimation();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(animation)
                .setTitle(msj)
                .setCancelable(false)
                .create();

        // This dialog, not the one built in the chain above, is the one shown and returned.
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        return alertDialog;
    }

    /**
     * Shows a closable message dialog; its OK button cancels the dialog.
     */
    public void muestraAlert(String titulo, String mensaje){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(titulo)
                .setMessage(mensaje)
                .setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.create();
        builder.show();
    }





}
