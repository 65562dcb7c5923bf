/*
 * Lists one card per entry of horasPorFechas, a date key mapped to hours, and tints cards whose
 * tieneCambios flag is set. Clicking a card passes its date key to the CabecerasCH activity.
 * enviarFirma posts a "Horario" signing request through Volley for one position. It pairs the
 * worker from cabeceras with the date key at that same position, shows a blocking loader until the
 * reply arrives, then reports an error or calls back firmado.
 */
package com.valbenor.gestion.Adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.CabecerasCH;
import com.valbenor.gestion.Objetos.CabeceraControlHorario;
import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterCabecerasCH extends RecyclerView.Adapter<AdapterCabecerasCH.MyViewHolder>{

    /**
     * cabeceras, horasPorFechas and tieneCambios are all indexed by the same position.
     * tieneCambios must have at least as many entries as horasPorFechas.
     */
    ArrayList<CabeceraControlHorario> cabeceras;
    LinkedHashMap<String, Float> horasPorFechas;
    boolean[] tieneCambios ;
    Context context;
    Activity activity;
    CabecerasCH cabecerasCH;

    /* FIRMA DOCUMENTO */
    private static final String URL_FIRMAR_DOCUMENTO = "https://servicio.example/api/FirmarDocumento";
    RequestQueue queue;

    /**
     * It is created empty here, and getSelectedItemCount reports its size.
     */
    SparseBooleanArray cabeceras_seleccionadas;
    /**
     * Holds the view most recently inflated in onCreateViewHolder. enviarFirma anchors its success
     * Snackbar on it.
     */
    View v;

    public AdapterCabecerasCH(Context context, ArrayList<CabeceraControlHorario> cabeceras, LinkedHashMap<String, Float> horasPorFechas, boolean[] tieneCambios, Activity activity, CabecerasCH cabecerasCH){
        this.cabeceras = cabeceras;
        this.context = context;
        this.activity = activity;
        this.cabecerasCH = cabecerasCH;
        this.horasPorFechas = horasPorFechas;
        this.tieneCambios = tieneCambios;
        cabeceras_seleccionadas = new SparseBooleanArray();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cabecera_ch, parent,false);
        this.v=v;
        return new MyViewHolder(v,activity);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.asignarValoresHash(position);
    }

    @Override
    public int getItemCount() {
        // The row count comes from the map, not from cabeceras.
        return horasPorFechas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView labelHoras, labelFecha;
        String valorFecha, valorHoras;
        final Activity activity;
        MaterialCardView elemento;

        public MyViewHolder(@NonNull View itemView, Activity activity) {
            super(itemView);
            elemento = itemView.findViewById(R.id.cardCabecerasFirmas);
            labelHoras = itemView.findViewById(R.id.labelHoras);
            labelFecha = itemView.findViewById(R.id.labelFecha);
            this.activity = activity;
            // The cast requires the activity to be CabecerasCH, or a click throws
            // ClassCastException. valorFecha is read when clicked, so it is always the key last
            // bound.
            elemento.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((CabecerasCH) activity).elegidoItem(valorFecha);
                }
            });
                }



        @SuppressLint("SimpleDateFormat")
        public void asignarValoresHash(int position){
            // LinkedHashMap keeps insertion order, so position n selects the nth key. Each toArray
            // call builds a new array and costs O(n) per bind.
            valorFecha = horasPorFechas.keySet().toArray()[position].toString();
            // The Float value is shown through toString, so 7.5 hours displays as "7.5".
            valorHoras = horasPorFechas.get(horasPorFechas.keySet().toArray()[position]).toString();

            // Keys look like yyyy-MM-ddTHH:mm:ss and are shown as weekday name plus dd/MM/yyyy. If
            // parsing fails, labelFecha is left empty.
            SimpleDateFormat displayFormat = new SimpleDateFormat("EEEE dd/MM/yyyy");
            SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat format_original = new SimpleDateFormat("dd/MM/yyyy");
            Date date;
            String fecha = "";
            // The label is cleared before parsing, so a failed parse leaves it empty rather than
            // showing a recycled row's earlier date.
            labelFecha.setText("");
            try {
                date = parseFormat.parse(valorFecha);
                fecha = displayFormat.format(date);
                labelFecha.setText(fecha);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            labelHoras.setText(valorHoras);


            // A true flag gives the card the item_blue background. False gives lista_items.
            if(tieneCambios[position]){
                elemento.setBackground(context.getResources().getDrawable(R.drawable.item_blue));
            } else {
                elemento.setBackground(context.getResources().getDrawable(R.drawable.lista_items));
            }
        }
    }

    /**
     * The queue is created on the first call and reused after that.
     */
    public void enviarFirma(final int position){
        /* Se instancia el request queue */
        if (queue == null) {
            queue = Volley.newRequestQueue(context);
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("myPrefs",Context.MODE_PRIVATE);
        // If cod_recurso is not stored, this falls back to "1". It is sent as codUsuario (the
        // responsable who validates), as validate-all sends it.
        String codRecurso = sharedPreferences.getString("cod_recurso","1");
        Log.d("usuarioApp", context.getResources().getString(R.string.usuario_servicio_web));
        Log.d("codRecurso", codRecurso);
        // The loader cannot be cancelled by the user. The JSON-error path, the exception path, the
        // network-error path and every parsed reply all dismiss it.
        final AlertDialog dialog = muestraLoader("Firmando documento...");

        StringRequest request = new StringRequest(Request.Method.POST, URL_FIRMAR_DOCUMENTO, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Validacion CH", response);

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    String mensaje = jsonObject.getString("content");
                    dialog.dismiss();

                    // ERROR is checked first, so a message containing both words counts as an
                    // error. A message with neither word only closes the loader.
                    if(mensaje.contains("ERROR")){
                        dialog.dismiss();
                        muestraAlert("Respuesta del servidor", mensaje);
                        notifyDataSetChanged();
                    }else if(mensaje.contains("OK")){
                        dialog.dismiss();
                        // The server message goes to the activity. The Snackbar then appears on
                        // the last inflated item view.
                        cabecerasCH.firmado(mensaje);

                        Snackbar snackbar = Snackbar.make(v, "Registros validados correctamente", Snackbar.LENGTH_LONG);
                        snackbar.show();
                    }
                } catch (JSONException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                    muestraAlert("Respuesta del servidor", "No se pudo interpretar la respuesta del servidor.");
                } catch (Exception e){
                    dialog.dismiss();
                    e.printStackTrace();
                    muestraAlert("Respuesta del servidor", "No se pudo interpretar la respuesta del servidor.");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("ERROR FIRMA:\n", error.toString());
                dialog.dismiss();

                muestraAlert("Error al firmar", error.toString());
            }
        }) {
            // Returns an empty map, so no headers are added beyond Volley's defaults.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                return params;
            }

            @Override
            @Nullable
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                SharedPreferences sharedPreferences = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                final String empresa = sharedPreferences.getString("empresa", "-");
                final String esProduccion = sharedPreferences.getString("esProduccion", "1");
                final String USUARIO = context.getResources().getString(R.string.usuario_servicio_web);
                final String PASSWORD = context.getResources().getString(R.string.password_servicio_web);
                final String TIPO_DOCUMENTO = "Horario";
                // numDocumento (the worker) comes from cabeceras and firmarComo from the map key,
                // both at the same position.
                final String NUM_DOCUMENTO = cabeceras.get(position).getRecurso();
                final String COD_USUARIO = codRecurso;
                // This is the key shown at the same position, found by walking the map in order.
                final String FIRMAR_COMO = getValorFechaDelHashmap(horasPorFechas, position);

                params.put("usuarioApp", USUARIO);
                params.put("passwordApp", PASSWORD);
                params.put("empresa", empresa);
                params.put("tipoDocumento", TIPO_DOCUMENTO);
                params.put("numDocumento", NUM_DOCUMENTO);
                params.put("codUsuario", COD_USUARIO);
                params.put("firmarComo", FIRMAR_COMO);
                if (esProduccion.equals("0")){
                    params.put("esProduccion", "0");
                }

                // The password is left out of the log
                Map<String, String> paramsLog = new HashMap<>(params);
                paramsLog.remove("passwordApp");
                Log.d("ENVIO VALIDAR", paramsLog.toString());
                return params;
            }
        };
        // A 10000 ms timeout with 0 retries means a single timeout goes straight to
        // onErrorResponse. The backoff multiplier of 1.0 has no effect without retries.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
        queue.add(request);
    }

    /**
     * Builds a looping Lottie animation at 0.3 scale inside a non-cancellable dialog titled with
     * mensaje. It shows the dialog and returns it so the caller can dismiss it.
     */
    public AlertDialog muestraLoader(String mensaje){
        LottieAnimationView animationView = new LottieAnimationView(context);
        animationView.setAnimation(R.raw.loading);
        animationView.setScale(0.3f);
        animationView.loop(true);
        animationView.playAnimation();

        final AlertDialog dialog;
        AlertDialog.Builder builder =  new AlertDialog.Builder(context);
        builder.setView(animationView).setTitle(mensaje)
                .setCancelable(false).create();
        dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * The alert can be closed with Back or with OK, which cancels it.
     */
    public void muestraAlert(String title, String mensaje){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
                .setMessage(mensaje)
                .setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.cancel();
                    }
                })
                .create();

        builder.show();
    }

    /**
     * Counts entries in iteration order and returns the key whose index equals position. For keys
     * A, B, C and position 1 it returns B. A negative or too-large position returns null, and the
     * loop always visits every entry.
     */
    public static String getValorFechaDelHashmap(LinkedHashMap<String,Float> tabla, int position){
        String valor = null;
        int index=0;
        for(Map.Entry<String,Float> map : tabla.entrySet()){
            if(position==index){
                valor = map.getKey();
            }
            index++;
        }
        return valor;
    }

    public int getSelectedItemCount() {
        return this.cabeceras_seleccionadas.size();
    }
}
