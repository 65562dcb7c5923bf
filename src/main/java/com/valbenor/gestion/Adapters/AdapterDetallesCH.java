/*
 * Shows time-clock records (CabeceraControlHorario) in a RecyclerView, one card per clock-in and
 * clock-out pair. onBindViewHolder passes each list element to the holder's asignarValores. That
 * method turns the timestamps into date and hour text, shows the total hours, and shows or hides
 * the change-history button and the two location icons. The edit button opens ModificarCH for a
 * result, with the row's fields as extras. The history button opens HistoricoFichajes, and a
 * location icon opens a map search through abrirMapa. muestraLoader and muestraAlert build dialogs
 * on the adapter's context.
 */
package com.valbenor.gestion.Adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.RequestQueue;
import com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.DetallesCH;
import com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.HistoricoFichajes;
import com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.ModificarCH;
import com.valbenor.gestion.Objetos.CabeceraControlHorario;
import com.valbenor.gestion.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

public class AdapterDetallesCH extends RecyclerView.Adapter<AdapterDetallesCH.MyViewHolder> {

    //Lista de horarios que carga en cada elemento


    ArrayList<CabeceraControlHorario> cabeceras;



    /**
     * Used for resources, for starting activities and for building dialogs. The edit click casts
     * it to Activity, so it must be an Activity instance.
     */
    Context context;

    Activity activity;

    DetallesCH detallesCH;



    RequestQueue queue;

    LinkedHashMap<String,Float> horasPorFechas;

    /**
     * Keeps a reference to the caller's list rather than a copy. Every bind and every click reads
     * from that same list.
     */
    public AdapterDetallesCH(Context context, ArrayList<CabeceraControlHorario> cabeceras, Activity activity, DetallesCH cabecerasCH) {
        this.cabeceras = cabeceras;
        this.context = context;
        this.activity = activity;
        this.detallesCH = cabecerasCH;
    }

    //Infla el recurso del layout del elemento de la lista
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detalle_ch,parent,false);

        return new MyViewHolder(view, activity);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The position indexes cabeceras directly, so the list order is the display order.
        holder.asignarValores(cabeceras.get(position));
    }

    @Override
    public int getItemCount() {
        return cabeceras.size();
    }

    /**
     * Inner (non-static) class, so its listeners can reach the adapter's cabeceras and context.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView fechaEntrada;
        TextView horaEntrada;

        TextView fechaSalida;

        TextView horaSalida;

        TextView totalHoras;

        /**
         * Copies of the last bound record. The location listeners read valorCoordenadaEntrada and
         * valorCoordenadaSalida when clicked, so they use whichever record this holder currently
         * shows.
         */
        String valorFechaEntrada, valorHoraEntrada, valorFechaSalida, valorHoraSalida, valorTotalHoras,
                valorVLogCambios, valorCoordenadaEntrada, valorCoordenadaSalida;

        Button editar;

        Button verCambios;

        ImageView coordenadaEntrada;
        ImageView coordenadaSalida;

        LinearLayout l;

        CardView cardView;



        final Activity activity;
        public MyViewHolder(@NonNull View view, Activity activity) {
            super(view);



            fechaEntrada = (TextView) view.findViewById(R.id.txtFechaEntrada);
            horaEntrada = (TextView) view.findViewById(R.id.txtHoraEntrada);
            fechaSalida = (TextView) view.findViewById(R.id.txtFechaSalida);
            horaSalida = (TextView) view.findViewById(R.id.txtHoraSalida);
            totalHoras = view.findViewById(R.id.txtTotalHoras);
            coordenadaEntrada = (ImageView) view.findViewById(R.id.btnCoordenadaEntrada);
            coordenadaSalida = (ImageView) view.findViewById(R.id.btnCoordenadaSalida);
            editar = view.findViewById(R.id.btnEditar);
            verCambios = (Button) view.findViewById(R.id.btnVerCambios);

            this.activity = activity;



            // Registered once per holder, not on each bind. The record is looked up with
            // getAdapterPosition at click time, so a recycled holder edits the row it now
            // displays.
            editar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, ModificarCH.class);
                    intent.putExtra("numLinea",cabeceras.get(getAdapterPosition()).getNumLinea());
                    intent.putExtra("fechaEntrada",cabeceras.get(getAdapterPosition()).getFechaEntrada());
                    intent.putExtra("horaEntrada",cabeceras.get(getAdapterPosition()).getHoraEntrada());
                    intent.putExtra("fechaSalida",cabeceras.get(getAdapterPosition()).getFechaSalida());
                    intent.putExtra("horaSalida",cabeceras.get(getAdapterPosition()).getHoraSalida());
                    intent.putExtra("recurso",cabeceras.get(getAdapterPosition()).getRecurso());
                    // Each of these extras reads the record again through getAdapterPosition.
                    intent.putExtra("recursoResponsable",cabeceras.get(getAdapterPosition()).getRecurso_responsable());

                    ((Activity)context).startActivityForResult(intent, 0);

                }
            });

            // The history screen gets only the line number and the resource, which is enough to
            // fetch that entry's changes.
            verCambios.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, HistoricoFichajes.class);
                    intent.putExtra("numLinea",cabeceras.get(getAdapterPosition()).getNumLinea());
                    intent.putExtra("recurso",cabeceras.get(getAdapterPosition()).getRecurso());
                    context.startActivity(intent);


                }
            });


        }


        /**
         * Must run on every bind because holders are reused. Each view is set in both branches so
         * that no state from a previous row remains.
         */
        public void asignarValores(CabeceraControlHorario horario){

            valorFechaEntrada = horario.getFechaEntrada();
            valorHoraEntrada = horario.getHoraEntrada();
            valorFechaSalida = horario.getFechaSalida();
            valorHoraSalida = horario.getHoraSalida();
            valorTotalHoras = horario.getHorasTotales();
            valorVLogCambios = horario.getvLogCambios();
            valorCoordenadaEntrada = horario.getCoordenadaEntrada();
            valorCoordenadaSalida = horario.getCoordenadaSalida();


            // Only the exact string "SI" shows the button; any other value removes it with GONE,
            // which frees its space. A null vLogCambios would throw here.
            if(valorVLogCambios.equals("SI")){
                verCambios.setVisibility(View.VISIBLE);
                verCambios.setBackgroundColor(context.getResources().getColor(R.color.azulValbenor));
            }else{
                verCambios.setVisibility(View.GONE);
            }

            // All four values come in as full timestamps. Dates are shown as day/month/two-digit
            // year and hours as 24-hour HH:mm, so a value ending in T08:30:00 shows "08:30".
            SimpleDateFormat formatoEntrada = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat formatoFecha = new SimpleDateFormat("dd/MM/yy");
            SimpleDateFormat formatoHora = new SimpleDateFormat("HH:mm");
            // All four parses share one try, so the first one that fails skips the rest. The
            // fields after it are left empty.
            fechaEntrada.setText("");
            // Clearing first matters on recycled holders: without it, a failed parse would leave
            // the previous row's dates and hours on screen.
            fechaSalida.setText("");
            horaEntrada.setText("");
            horaSalida.setText("");
            try {
                Date dateFechaEntrada = formatoEntrada.parse(valorFechaEntrada);
                String fechaEntradaFormat = formatoFecha.format(dateFechaEntrada);
                fechaEntrada.setText(fechaEntradaFormat);
                Date dateFechaSalida = formatoEntrada.parse(valorFechaSalida);
                String fechaSalidaFormat = formatoFecha.format(dateFechaSalida);
                fechaSalida.setText(fechaSalidaFormat);
                // The hour fields are also full timestamps, parsed with the same format; only
                // their time part is displayed.
                Date dateHoraEntrada = formatoEntrada.parse(valorHoraEntrada);

                String horaEntradaFormat = formatoHora.format(dateHoraEntrada);

                horaEntrada.setText(horaEntradaFormat);

                Date dateHoraSalida = formatoEntrada.parse(valorHoraSalida);

                String horaSalidaFormat = formatoHora.format(dateHoraSalida);

                horaSalida.setText(horaSalidaFormat);
            } catch (ParseException e) {
                e.printStackTrace();
            }


            // The total is shown as received, with no parsing, plus an " h" suffix.
            totalHoras.setText(valorTotalHoras + " h");

            // "-, -" and "-" both mean no location was recorded. The icon is then disabled and
            // removed from the layout.
            if(valorCoordenadaEntrada.equals("-, -") || valorCoordenadaEntrada.equals("-")){
                coordenadaEntrada.setEnabled(false);
                coordenadaEntrada.setClickable(false);
                coordenadaEntrada.setVisibility(View.GONE);
            }else{
                // Re-enabled explicitly because this holder may have been disabled while it showed
                // a row without coordinates.
                coordenadaEntrada.setEnabled(true);
                coordenadaEntrada.setClickable(true);
                coordenadaEntrada.setVisibility(View.VISIBLE);


                coordenadaEntrada.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        abrirMapa(valorCoordenadaEntrada);
                    }
                });
            }

            // Same rule as for the clock-in location, applied to the clock-out coordinates.
            if(valorCoordenadaSalida.equals("-, -") || valorCoordenadaSalida.equals("-")){
                coordenadaSalida.setEnabled(false);
                coordenadaSalida.setClickable(false);
                coordenadaSalida.setVisibility(View.GONE);
            }else{
                coordenadaSalida.setEnabled(true);
                coordenadaSalida.setClickable(true);
                coordenadaSalida.setVisibility(View.VISIBLE);
                coordenadaSalida.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        abrirMapa(valorCoordenadaSalida);
                    }
                });
            }


        }


        public void abrirMapa(String coordenadas){

            // The coordinate string is added as-is as the search query of a Maps URL. For example,
            // "40.4, -3.7" becomes the query text.
            Uri gmmIntentUri = Uri.parse("https://www.google.com/maps/search/?api=1&query=" + coordenadas);

// Create an intent from the URI and set the package
            Intent intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // Limiting the intent to the Maps app package makes startActivity throw
            // ActivityNotFoundException when that app is missing. That exception sends control to
            // the browser fallback.
            intent.setPackage("com.google.android.apps.maps");

// Try to start the activity
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                // If Google Maps is not installed, open in browser
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    context.startActivity(browserIntent);
                } catch (ActivityNotFoundException e) {
                    // Handle error in case browser is also not available
                    Toast.makeText(context, "Instala una aplicación de mapas para visualizar la geolocalización", Toast.LENGTH_LONG).show();
                }
            }

        }




    }

    /**
     * Shows a blocking loading dialog with a looping Lottie animation at 0.3 scale and the given
     * title. setCancelable(false) stops the user from closing it, so the caller must dismiss the
     * returned dialog.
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

        // This is the dialog that is shown and returned.
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        return alertDialog;
    }

    /**
     * Shows a title and message that the user can close with back or with the OK button, which
     * cancels the dialog.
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
