/*
 * Shows one resource's clock-in records for a day in a one-column list. The list first comes from
 * the intent and is then refreshed from the server. Each refresh posts the resource code, the
 * responsible's code and the day, all taken from the first entry, to the web service. It then
 * rebuilds the entries from the JSON "content" array and attaches a new adapter. The field
 * cabeceras is the shared state: its index-0 entry supplies the toolbar title and the request
 * parameters. Refreshes run on resume, on restart and after a successful child result with request
 * code 0, all through one lazily created request queue that is stopped on destroy.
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
import com.valbenor.gestion.Adapters.AdapterDetallesCH;
import com.valbenor.gestion.Objetos.CabeceraControlHorario;
import com.valbenor.gestion.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetallesCH extends AppCompatActivity {


    Toolbar toolbar;

    /**
     * Entries on screen. Index 0 is read for the title and for every request, so an empty list
     * here throws IndexOutOfBoundsException.
     */
    ArrayList<CabeceraControlHorario> cabeceras;
    private RecyclerView listaCabeceras;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Created by the first refresh and reused by later ones, so all requests share one queue.
     */
    private RequestQueue requestQueue;


    private static final String URL_ACTUALIZAR_CAMBIOS = "https://services.example/api/ObtenerListaFichajesXDia";


    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalles_ch);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The caller must put a serializable ArrayList of CabeceraControlHorario under
        // "arrayCabeceras". A missing extra yields null, and the next line then throws.
        cabeceras = (ArrayList<CabeceraControlHorario>) getIntent().getSerializableExtra("arrayCabeceras");
        getSupportActionBar().setTitle(cabeceras.get(0).getNombreRecurso());

        listaCabeceras = findViewById(R.id.listaFichajes);
        layoutManager = new GridLayoutManager(this, 1);
        listaCabeceras.setLayoutManager((GridLayoutManager)layoutManager);
        // The adapter gets the same list object as the field, so until the first successful
        // refresh both refer to the intent's list.
        mAdapter = new AdapterDetallesCH(this, cabeceras, this, this);
        listaCabeceras.setAdapter(mAdapter);
    }


    /**
     * Shows a looping animation in a non-cancelable dialog, so back press and outside taps cannot
     * close it. The caller must keep the returned dialog and dismiss it on every outcome, as both
     * request callbacks here do.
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
     * The OK button only cancels the dialog; the activity stays open.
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
                    }
                })
                .create();


        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        if (requestCode == 0) {
            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                recargarFichajes();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void recargarFichajes(){
        SimpleDateFormat formatoEntrada = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String paraMostrar = "";
        try {
            // FechaEntrada must match yyyy-MM-dd'T'HH:mm:ss; the time part is dropped, leaving
            // yyyy-MM-dd for the "fecha" parameter. If parsing fails, the stack trace is printed
            // and the request goes out with the empty string.
            paraMostrar = dateFormat.format(formatoEntrada.parse(cabeceras.get(0).getFechaEntrada()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Copied into a final local so the anonymous request can read it later, when Volley calls
        // getParams.
        final String finalParaMostrar = paraMostrar;
        // Shown before the request is queued; each listener below dismisses it.
        final AlertDialog loader = muestraLoader("Actualizando cambios...");
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        StringRequest sr = new StringRequest(Request.Method.POST, URL_ACTUALIZAR_CAMBIOS, new Response.Listener<String>(){
            @Override
            public void onResponse(String response) {
                Log.d("RECARGAR", response);
                try {
                    JSONObject obj = new JSONObject(response);
                    // A reply that is not JSON, or that lacks "content", throws JSONException.
                    // That skips the list update but still reaches the dismiss call after the
                    // catch.
                    JSONArray listado = obj.getJSONArray("content");
                    Log.d("RECARGAR", ""+ listado.length());

                    // The field is replaced by a new list only when it has entries, so later
                    // reloads take their index-0 parameters from the server's list rather than the intent's.
                    ArrayList<CabeceraControlHorario> nuevas = new ArrayList<>();
                    for(int i = 0; i < listado.length(); i++ ){
                        // getString throws if any of the thirteen keys is missing. This abandons
                        // the whole reload, including the entries already collected.
                        JSONObject fichaje = listado.getJSONObject(i);
                        String numLinea = fichaje.getString("NumLinea");
                        String recurso = fichaje.getString("Recurso");
                        String nombre = fichaje.getString("NombreRecurso");
                        String entrada = fichaje.getString("FechaEntrada");
                        String salida = fichaje.getString("FechaSalida");
                        String horaEntrada = fichaje.getString("HoraEntrada");
                        String horaSalida = fichaje.getString("HoraSalida");
                        String responsable = fichaje.getString("Responsable");
                        String responsableNombre = fichaje.getString("NombreResponsable");
                        String totales = fichaje.getString("HorasTotales");
                        String vLogCambios = fichaje.getString("vLogCambios");
                        String coordenadasE = fichaje.getString("CoordenadaEntrada");
                        String coordenadasS = fichaje.getString("CoordenadaSalida");
                        CabeceraControlHorario c = new CabeceraControlHorario(numLinea,recurso, entrada, salida, nombre, horaEntrada, horaSalida, responsable, responsableNombre, totales, vLogCambios, coordenadasE, coordenadasS);
                        // Rows whose FechaSalida contains "01-01" are kept out of the list and
                        // only logged as removed.
                        if(!salida.contains("01-01")) {
                            nuevas.add(c);
                            Log.d("Cabecera "+i, c.toString());
                        }else
                            Log.d("ELIMINADO "+i, c.getFechaEntrada() + ", "+horaEntrada + ", "+ salida);

                    }
                    if (!nuevas.isEmpty()) {
                        cabeceras = nuevas;
                    }
                    // A new adapter is built because the entries are in a different list
                    // object.
                    mAdapter = new AdapterDetallesCH(DetallesCH.this, nuevas, DetallesCH.this, DetallesCH.this);
                    listaCabeceras.setAdapter(mAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after both a parsed reply and a JSONException, so the loader closes in
                // either case.
                loader.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure or timeout is only logged. The list keeps what it showed
                // before.
                Log.d(" ERROR Guardar cambios", error.toString());
                loader.dismiss();
            }
        }){
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parametros = new HashMap<>();
                parametros.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                parametros.put("passwordApp", getResources().getString(R.string.password_servicio_web));
                parametros.put("codRecurso", cabeceras.get(0).getRecurso());
                parametros.put("fecha", finalParaMostrar);
                parametros.put("codResponsable", cabeceras.get(0).getRecurso_responsable());
                // La contraseña no se escribe en el log
                Map<String, String> paraLog = new HashMap<>(parametros);
                paraLog.remove("passwordApp");
                Log.d("Params", paraLog.toString());
                return parametros;
            }
        };


        // A ten-second timeout with zero retries. A request that gets no reply within 10 s goes
        // straight to onErrorResponse; the multiplier of 1 would only matter for retries.
        sr.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(10),0,1f));//solo el primero el tiempo q esperara hasta volver a intentar realizar la peticion
        requestQueue.add(sr);
    }

    @Override
    protected void onRestart() {
        recargarFichajes();
        super.onRestart();
    }

    @Override
    protected void onResume() {
        // Also runs on first display, right after onCreate, so the intent's list is replaced as
        // soon as the server answers.
        recargarFichajes();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stopping the queue halts its dispatchers so they do not outlive the activity.
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
