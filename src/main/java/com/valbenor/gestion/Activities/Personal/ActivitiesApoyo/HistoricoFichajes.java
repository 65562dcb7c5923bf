/*
 * Loads and lists the change log of one clock-in record, which is identified by the line number
 * and resource code passed in the intent. onCreate reads those extras, sets up a one-column list
 * and calls traerHistorico. That method shows a loader and posts the app credentials and a
 * "numLinea-recurso" filter to the web service. It then fills the list from the JSON "content"
 * array. An empty history, an unreadable reply or a network failure ends in an alert whose OK
 * button closes the activity.
 */
package com.valbenor.gestion.Activities.Personal.ActivitiesApoyo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.valbenor.gestion.Adapters.AdapterHistoricoFichaje;
import com.valbenor.gestion.Objetos.HistoricoFichaje;
import com.valbenor.gestion.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoricoFichajes extends AppCompatActivity {


    Toolbar toolbar;

    //Array en el que se guardaran los cambios del fichaje
    ArrayList<HistoricoFichaje> fichajes;

    //Lista y adaptadores
    private RecyclerView listaFichajes;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Set once in onCreate from the intent extras and read when the request body is built. A
     * missing extra is null and appears as the text "null" in the filter.
     */
    String numLinea, recurso;

    private static final String URL_TRAER_HISTORICO = "https://services.example/api/ObtenerLogFichaje";

    /**
     * Created lazily in traerHistorico and stopped in onDestroy if it exists.
     */
    private RequestQueue rq;


    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow simply closes this screen.
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        if (rq != null) {
            rq.stop();
        }
        super.onDestroy();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historico_fichaje);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Histórico del fichaje");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent data = getIntent();
        numLinea = data.getStringExtra("numLinea");
        recurso = data.getStringExtra("recurso");
        //Setup de la lista y su adaptador
        listaFichajes = findViewById(R.id.listaFichajes);
        layoutManager = new GridLayoutManager(this, 1);
        listaFichajes.setLayoutManager((GridLayoutManager) layoutManager);

        // The history loads only here, once per creation. Nothing reloads it on resume.
        traerHistorico();
    }

    public void traerHistorico(){
        // Not cancelable by the user. Every branch below dismisses it before showing any alert.
        final AlertDialog loader = muestraLoader("Cargando histórico del fichaje...");
        //creamos una cola donde se guardaran las peticiones. Necesario siempre
        if (rq == null) {
            rq = Volley.newRequestQueue(this);
        }

        //creamos el StringRequest con los parametros POST necesarios para que nos devuelva un JSON con los datos deseados
        StringRequest sr = new StringRequest(Request.Method.POST, URL_TRAER_HISTORICO, new Response.Listener<String>(){
            @Override
            public void onResponse(String response) {
                Log.d("Historico cambios\n", response);
                // A fresh list is built for each reply, so entries never pile up across loads.
                fichajes = new ArrayList<>();

                try {
                    JSONObject obj = new JSONObject(response);
                    JSONArray cambios = obj.getJSONArray("content");

                    // With no changes, no adapter is attached. The alert's OK button then closes
                    // the screen.
                    if(cambios.length() == 0){
                        loader.dismiss();
                        muestraAlert("Histórico vacío", "Este fichaje no ha sido modificado nunca.");
                    }else {
                        for (int i = 0; i < cambios.length(); i++) {

                            // A missing key among the six throws JSONException, which drops every
                            // item and goes to the catch.
                            JSONObject item = cambios.getJSONObject(i);

                            String user = item.getString("Usuario");
                            String fecha = item.getString("Fecha");
                            String hora = item.getString("Hora");
                            String valorAnterior = item.getString("ValorAnterior");
                            String valorNuevo = item.getString("ValorNuevo");
                            String observaciones = item.getString("Observaciones");

                            HistoricoFichaje t = new HistoricoFichaje(user, fecha, hora, valorAnterior, valorNuevo, observaciones);
                            fichajes.add(t);
                        }
                        Log.d("Nº fichajes", "" + fichajes.size());
                        //Se llama al adaptador con todos los datos
                        mAdapter = new AdapterHistoricoFichaje(HistoricoFichajes.this, fichajes, HistoricoFichajes.this);
                        listaFichajes.setAdapter(mAdapter);
                        loader.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loader.dismiss();
                    // The raw reply becomes the alert text, so any server message that is not JSON
                    // reaches the user verbatim.
                    muestraAlert("El servidor dice...", response);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d( " ERROR RESPONSE", error.toString());
                // The loader must close before the alert appears. Otherwise the non-cancelable
                // dialog would stay on top.
                loader.dismiss();
                muestraAlert("No se puede cargar el listado de modificaciones", "Necesitas conexión a internet " +
                        "para poder consultarlo.");
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // No extra headers are sent; the credentials travel only in the form parameters.
                Map<String, String>  params = new HashMap<>();
                return params;
            }
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String,String> parametros = new HashMap<>();
                parametros.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                parametros.put("passwordApp", getResources().getString(R.string.password_servicio_web));
                // For example, numLinea "5" and recurso "A7" give the filter "5-A7".
                parametros.put("filtro",  numLinea+"-"+recurso);

                return parametros;
            }
        };

        // Same policy as the list screen: 10 s timeout, no retries, so a slow server goes straight
        // to the error alert.
        sr.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(10),0,1f));//solo el primero el tiempo q esperara hasta volver a intentar realizar la peticion
        rq.add(sr);
    }

    /**
     * Returns the dialog already showing; the caller owns it and must dismiss it, because
     * cancelable is false.
     */
    public AlertDialog muestraLoader(String text){
        LottieAnimationView animation_view = new LottieAnimationView(this);
        animation_view.setAnimation(R.raw.loading);
        animation_view.setScale(0.3f);
        animation_view.loop(true);
        animation_view.playAnimation();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(animation_view)
                .setTitle(text)
                .setCancelable(false)
                .create();
        AlertDialog loading = builder.create();
        loading.show();
        return loading;
    }


    /**
     * Unlike the list screen's alert, OK here also finishes the activity, so each alert ends the
     * screen. Back press or an outside tap cancels the dialog without onClick, which leaves the
     * activity open.
     */
    public void muestraAlert(String titulo, String mensaje){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

// Add the buttons
        builder.setTitle(titulo)
                .setMessage(mensaje)
                .setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                        // User clicked OK button
                        dialog.cancel();
                        finish();
                    }
                })
                .create();


        builder.show();
    }
}
