/*
 * Shows the vacation-request history of one team member and lets requests be revoked. onCreate
 * reads the person's resource code, company and display name from the launching intent and the
 * logged-in user from "myPrefs", then calls recuperarHistorial. That method posts to the history
 * endpoint, builds SolicitudVacaciones objects into a fresh list, sets an AdapterVacaciones and
 * attaches an ItemTouchHelper using RevocarVacacionesDeslizando. revocarSolicitud(position) posts
 * the request number of that list entry and, on a success text, reloads the history; otherwise it
 * redraws the list. The history queue is kept in a field, reused across reloads and stopped in
 * onDestroy.
 */
package com.valbenor.gestion.Activities.Personal.ActivitiesApoyo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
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
import com.valbenor.gestion.Activities.ActivitiesApoyo.Ayudas.AyudasSolicitudesPersonaEquipo;
import com.valbenor.gestion.Adapters.AdapterVacaciones;
import com.valbenor.gestion.Global.APIHelper;
import com.valbenor.gestion.Objetos.Deslizando.RevocarVacacionesDeslizando;
import com.valbenor.gestion.Objetos.GEMA;
import com.valbenor.gestion.Objetos.SolicitudVacaciones;
import com.valbenor.gestion.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SolicitudesPersonaEquipo extends AppCompatActivity {
    /**
     * Endpoint for the member's vacation history, queried with the company and codRecurso.
     */
    private static final String URL_HISTORIAL_VACACIONES = "https://servicio.example/api/ObtenerListaVacaciones";
    /**
     * Endpoint that revokes one request, identified by codSolicitud.
     */
    private static final String URL_REVOCAR_SOLICITUD = "https://servicio.example/api/codeunits/wsgestion/RevocaPeticionVacaciones";
    Button btnInicio, btnFin;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Rows backing the adapter, indexed by the same position that revocarSolicitud receives.
     */
    ArrayList<SolicitudVacaciones> vacaciones;
    Toolbar toolbar;
    GEMA gema;
    String usuario;
    /**
     * A new helper replaces this one on each successful history load.
     */
    ItemTouchHelper itemTouchHelper;
    /**
     * Created lazily on the first load and shared by every later reload.
     */
    private RequestQueue colaHistorial;
    String recursoPersona, recursoResponsable;
    String empresa, email;

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_ayuda, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.ayuda:
                startActivity(new Intent(this, AyudasSolicitudesPersonaEquipo.class));
                break;
        }
        // Other items, including the up arrow, fall through to the superclass handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solicitudes_persona_equipo);
        toolbar = (Toolbar) findViewById(R.id.toolbarApoyo);
        // The toolbar title is the team member's name passed by the launching activity.
        toolbar.setTitle(getIntent().getStringExtra("nombrePersona"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recursoPersona = getIntent().getStringExtra("recursoPersona");
        recursoResponsable = getIntent().getStringExtra("recursoResponsable");
        empresa =getIntent().getStringExtra("empresaPersona");
        // "-" when no user is stored. This value is sent as codUsuarioRevocador when revoking.
        usuario = getSharedPreferences("myPrefs", MODE_PRIVATE).getString("usuario", "-");


        recuperarHistorial();
    }

    @Override
    protected void onDestroy() {
        if (colaHistorial != null) {
            // Stopping the queue halts its dispatchers, so queued history requests are not
            // processed after the activity is gone.
            colaHistorial.stop();
        }
        super.onDestroy();
    }

    public void recuperarHistorial() {
        // The list is rebuilt on each load, so reloading after a revocation does not duplicate
        // rows.
        vacaciones = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.historialVacaciones);
        layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);

        //Para que no pete al borrar los items del listado
        try {
            // On the first load the field is still null and the exception is ignored. On reloads
            // this detaches the previous swipe helper while new data loads.
            this.itemTouchHelper.attachToRecyclerView(null);
        } catch (NullPointerException e) {
        }

        //Poner la palabra de carga de vacaciones en el loader
        final AlertDialog dialog = muestraLoader("Cargando historial de vacaciones...");

        //Preparación para pedir los datos del servidor
        if (colaHistorial == null) {
            colaHistorial = Volley.newRequestQueue(this);
        }

        // Every call reuses the same RequestQueue.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_HISTORIAL_VACACIONES, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("RESPONSE", response);
                try {
                    JSONObject obj = new JSONObject(response);
                    JSONArray content = obj.getJSONArray("content");
                    for (int i = 0; i < content.length(); i++) {
                        JSONObject jObject = content.getJSONObject(i);
                        jObject.keys();

                        // getString throws JSONException if any field is missing. This aborts the
                        // whole list and leads to the raw-response alert.
                        String inicio = jObject.getString("inicio");
                        String fin = jObject.getString("fin");
                        String dias = jObject.getString("dias");
                        String tipo = jObject.getString("tipo");
                        String estado = jObject.getString("estado");
                        String NumSolicitud = jObject.getString("NumSolicitud");
                        String vRuta = jObject.getString("vRuta");
                        String existeFichero = jObject.getString("existeFichero");
                        String UsuarioAutorizador = jObject.getString("UsuarioAutorizador");
                        String Observaciones = jObject.getString("Observaciones");
                        String FechaSolicitud = jObject.getString("FechaSolicitud");
                        SolicitudVacaciones sol = new SolicitudVacaciones(inicio, fin, dias, tipo, estado, NumSolicitud, vRuta, existeFichero, UsuarioAutorizador, Observaciones, FechaSolicitud);
                        vacaciones.add(sol);

                    }
                    // specify an adapter
                    mAdapter = new AdapterVacaciones(SolicitudesPersonaEquipo.this, vacaciones, SolicitudesPersonaEquipo.this);
                    // A new adapter is set on each successful load, wrapping the freshly built
                    // list.
                    recyclerView.setAdapter(mAdapter);
                    recyclerView.clearOnChildAttachStateChangeListeners();
                    itemTouchHelper = new ItemTouchHelper(new RevocarVacacionesDeslizando((AdapterVacaciones) mAdapter));
                    itemTouchHelper.attachToRecyclerView(null);
                    // Swipe handling is attached only after the adapter exists, because the swipe
                    // callback is built around that adapter.
                    itemTouchHelper.attachToRecyclerView(recyclerView);
                    dialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                    // A JSON failure sets no new adapter, so the RecyclerView keeps whatever
                    // adapter it had before.
                    muestraAlert("El servidor dice...", response);
                    return;
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(" ERROR RESPONSE", error.toString());
                dialog.dismiss();
                muestraAlert("No se puede cargar el historial de vacaciones",
                        "Necesitas conexión a internet para poder consultarlo.");
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                HashMap<String, String> headers = new HashMap<String, String>();
                return headers;
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web));
                params.put("empresa", empresa);
                params.put("codRecurso", recursoPersona);
                // The "esProduccion" flag is sent as "0" only when the stored value is exactly
                // "0". The default "1" and any other value send nothing.
                if (getSharedPreferences("myPrefs", MODE_PRIVATE).getString("esProduccion", "1").equals("0")) {
                    params.put("esProduccion", "0");
                }
                return params;
            }
        };
        // 10 second timeout with 0 retries, so a slow reply never causes Volley to send the same
        // POST a second time.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        colaHistorial.add(stringRequest);
    }

    public void revocarSolicitud(int position) {
        // The entry is captured before the request, so getParams uses this request number even if
        // the list is rebuilt meanwhile. A position outside the list throws.
        final SolicitudVacaciones solVaca = vacaciones.get(position);
        final AlertDialog dialog = muestraLoader("Revocando solicitud de vacaciones...");
        // Uses the queue from APIHelper rather than colaHistorial, so onDestroy does not stop it.
        RequestQueue requestQueue = APIHelper.obtenerCola(this);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_REVOCAR_SOLICITUD, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("RESPONSE REVOCAR", response);
                dialog.dismiss();
                // Success is judged only by this text appearing in the body. Any other reply is
                // treated as a failure and shown raw.
                if (response.contains("Vacaciones revocadas correctamente")) {
                    // Reloading rebuilds the list and the adapter, so the revoked request shows
                    // its new state from the server.
                    recuperarHistorial();
                    muestraAlert("Solicitud revocada",
                            "La solicitud se ha revocado correctamente.");
                } else {
                    muestraAlert("Fallo al revocar solicitud", "La solicitud no ha podido revocarse." + "\nEl servidor dice:" + "\n\n" + response);
                    // Redraws all rows from the unchanged list.
                    mAdapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(" ERROR REVOCAR", error.toString());
                dialog.dismiss();
                mAdapter.notifyDataSetChanged();
                muestraAlert("No se ha podido revocar la solicitud", "Revisa tu conexión a internet y vuelve a intentarlo más tarde.");
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                HashMap<String, String> headers = new HashMap<String, String>();
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web));

                params.put("codSolicitud", solVaca.getNumSolicitud());
                Log.d("usuarioRevocador", usuario);
                // The logged-in user from "myPrefs" is the one recorded as revoking the request.
                params.put("codUsuarioRevocador", usuario);
                params.put("empresa", empresa);

                if (getSharedPreferences("myPrefs", MODE_PRIVATE).getString("esProduccion", "1").equals("0")) {
                    params.put("esProduccion", "0");
                }
                // La contraseña del servicio no se escribe en el log
                Map<String, String> paramsLog = new HashMap<String, String>(params);
                paramsLog.remove("passwordApp");
                Log.d("Params", paramsLog.toString());
                return params;
            }
        };
        // Same single-attempt policy as the history request, so a revocation POST is not repeated
        // by Volley.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(stringRequest);
    }

    public void muestraAlert(String titulo, String mensaje) {
        // A cancelable alert whose single OK button closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(SolicitudesPersonaEquipo.this);
        builder.setTitle(titulo).setMessage(mensaje)
                .setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.cancel();
                    }
                })
                .create();
        builder.show();
    }

    /**
     * The loader shows a looping Lottie animation at 0.3 scale with the message as its title. It
     * is cancelable, so back can close it while the request continues, and the callbacks then
     * dismiss it again.
     */
    public AlertDialog muestraLoader(String mensaje) {
        LottieAnimationView animationView = new LottieAnimationView(this);
        animationView.setAnimation(R.raw.loading);
        animationView.setScale(0.3f);
        animationView.loop(true);
        animationView.playAnimation();

        AlertDialog.Builder builder = new AlertDialog.Builder(SolicitudesPersonaEquipo.this);
        builder.setView(animationView)
                .setTitle(mensaje)
                .setCancelable(true)
                .create();
        AlertDialog dialog = builder.create();
        // The dialog is shown before it is returned, so callers only dismiss it.
        dialog.show();
        return dialog;
    }
}
