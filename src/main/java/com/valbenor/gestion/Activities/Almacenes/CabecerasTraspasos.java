/*
 * Requests the pending transfer headers for the company and user stored in preferences, and shows
 * them in a single-column list. onCreate sets up the toolbar, the add button and the RecyclerView,
 * then starts the load and records an access metric. onResume repeats the load, so the list is
 * refreshed every time the screen comes back to the foreground. obtenerCabecerasTraspasos shows a
 * blocking loader while Volley posts the request. It then either hides the list when the "content"
 * array is empty or builds a new adapter from it. The request queue is created lazily, and its
 * tagged requests are cancelled and the queue stopped in onDestroy.
 */
package com.valbenor.gestion.Activities.Almacenes;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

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
import com.valbenor.gestion.Activities.Almacenes.SalidaMaterial.SalidaMaterialView;
import com.valbenor.gestion.Adapters.AdapterCabecerasTraspasos;
import com.valbenor.gestion.Global.APIHelper;
import com.valbenor.gestion.Objetos.CabeceraTraspaso;
import com.valbenor.gestion.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CabecerasTraspasos extends AppCompatActivity {
    Toolbar toolbar;

    private static final String URL_CABECERAS_TRASPASOS = "https://backend.example/api/pages/TraspasosCabeceras/ObtenerListaTraspasosCabecera";
    private RecyclerView listaCabeceras;

    private RecyclerView.LayoutManager layoutManager;
    /**
     * Replaced by a new adapter on every non-empty response rather than updated in place.
     */
    private RecyclerView.Adapter mAdapter;

    /**
     * Rebuilt from scratch on each non-empty response; an empty response leaves it holding
     * whatever the previous load put there.
     */
    private ArrayList<CabeceraTraspaso> cabeceras;

    /**
     * Created on the first load and reused by later reloads; released in onDestroy.
     */
    private RequestQueue requestQueue;

    FloatingActionButton btnAñadir;

    /**
     * Finishing returns to the previous screen; returning true tells the framework the Up
     * navigation was handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        //Funcionalidad del botón "atrás"
        finish();
        return true;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cabeceras_traspasos);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Traspasos pendientes");
        setSupportActionBar(toolbar);
        // getSupportActionBar only returns the toolbar after setSupportActionBar, so this must
        // come after it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //Para que aparezca el botón atrás en el actionbar

        btnAñadir = findViewById(R.id.btnAnyadir);
        // Tints the button's icon white.
        btnAñadir.setColorFilter(Color.WHITE);

        //Recycler donde se listan las cabeceras de traspasos
        layoutManager = new GridLayoutManager(this, 1);
        listaCabeceras = findViewById(R.id.listaCabeceras);
        // The layout manager is set before the load because the adapter arrives later,
        // asynchronously, from the response callback.
        listaCabeceras.setLayoutManager(layoutManager);
        obtenerCabecerasTraspasos();
        enviarMetricaAcceso();
    }

    /**
     * Obtención de las cabeceras de traspaso
     */
    public void obtenerCabecerasTraspasos() {
        // The loader cannot be cancelled by the user, so the success, JSON-error and network-error
        // paths each dismiss it themselves.
        AlertDialog alertDialog = muestraLoader("Cargando traspasos pendientes...");
        // Lazily created so repeated calls from onResume share one queue, which onDestroy can then
        // cancel and stop.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(CabecerasTraspasos.this);
        }
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                URL_CABECERAS_TRASPASOS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("RESP CABECERAS TRASPASO", response);
                        alertDialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(response);
                            // Throws JSONException if "content" is missing or is not an array,
                            // which sends control to the catch block below.
                            JSONArray jsonArray = json.getJSONArray("content");

                            // On an empty array the list is hidden rather than cleared, so rows
                            // from an earlier load are not shown again.
                            if (jsonArray.length() == 0) {
                                listaCabeceras.setVisibility(View.GONE);
                                Snackbar.make(listaCabeceras,"No tienes traspasos pendientes", Snackbar.LENGTH_SHORT).show();
                            } else {
                                // Shown again explicitly because an earlier empty response may
                                // have set it to GONE.
                                listaCabeceras.setVisibility(View.VISIBLE);
                                cabeceras = new ArrayList<CabeceraTraspaso>();
                                for (int i=0; i < jsonArray.length(); i++) { //AGREGO LAS CABECERAS AL ARRAY QUE USAREMOS EN EL ADAPTER
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    // getString throws if any of these keys is missing, which
                                    // abandons the whole list and falls into the catch block, so a
                                    // partial list is never shown.
                                    String numTraspaso = jsonObject.getString("Numtraspaso");
                                    String almacenOrigen = jsonObject.getString("AlmOrigen");
                                    String codObra = jsonObject.getString("ProyectoDestino");
                                    String descObra = jsonObject.getString("DescricionProyecto");
                                    String creadoPor = jsonObject.getString("CreadoPor");
                                    String fecha = jsonObject.getString("FechaCreacion");
                                    String observaciones = jsonObject.getString("Observaciones");
                                    String recurso = jsonObject.getString("Recurso");
                                    String nombreRecurso = jsonObject.getString("NombreRecurso");

                                    CabeceraTraspaso mCabecera = new CabeceraTraspaso(numTraspaso, almacenOrigen,codObra,descObra,creadoPor,fecha,observaciones, recurso, nombreRecurso);
                                    cabeceras.add(mCabecera);
                                }

                                // A new adapter per load swaps out the whole list instead of
                                // notifying individual changes.
                                mAdapter = new AdapterCabecerasTraspasos(CabecerasTraspasos.this, cabeceras, CabecerasTraspasos.this);
                                listaCabeceras.setAdapter(mAdapter);

                                Log.d("Cabeceras traspaso", "Hemos recogido " + cabeceras.size() + " cabeceras.");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            alertDialog.dismiss();
                            // The raw response body becomes the alert text, so a reply that is not
                            // JSON is shown to the user verbatim.
                            muestraAlert("El servidor dice...", response);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Reached on a timeout or a connection or HTTP failure; the retry policy
                        // below allows no second attempt.
                        Log.d(" ERROR RESPONSE", error.toString());
                        alertDialog.dismiss();
                        muestraAlert("No se puede cargar la información", "Necesitas conexión a internet para poder registrar entradas de material.");
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                return headers;
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> MyData = new HashMap<String, String>();
                MyData.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                MyData.put("passwordApp", getResources().getString(R.string.password_servicio_web));
                SharedPreferences misPreferencias = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                String empresa = misPreferencias.getString("empresa", "-");
                String usuario = misPreferencias.getString("usuario", "-");
                MyData.put("empresa", empresa);
                MyData.put("codUsuario", usuario);
                return MyData;
            }
        };

        // A 10-second timeout with 0 retries and a multiplier of 1, so a failed call reports an
        // error after a single attempt.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy( 10000, 0, 1f));
        // Tagged with the activity so that cancelAll(this) in onDestroy matches this request.
        stringRequest.setTag(this);
        requestQueue.add(stringRequest);
    }

    /*
    ONCLICKS
     */

    /**
     * Crear un nuevo traspaso de material
     */
    public void añadirMaterial(View view) {
        // Opens SalidaMaterialView without extras, unlike DetallesTraspaso.añadir, which forwards
        // the current transfer's data.
        Intent intent = new Intent(this, SalidaMaterialView.class);
        startActivity(intent);
    }

    /**
     * Muestra un diálogo de carga no cancelable con el mensaje indicado
     */
    public AlertDialog muestraLoader(String mensaje) {
        // A looping Lottie animation at 30% scale serves as the dialog's content.
        LottieAnimationView animationView = new LottieAnimationView(this);
        animationView.setAnimation(R.raw.loading);
        animationView.setScale(0.3f);
        animationView.loop(true);
        animationView.playAnimation();

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(animationView).setTitle(mensaje).setCancelable(false).create();
        AlertDialog loader = dialogBuilder.create();
        loader.show();
        // Returned so the Volley callbacks can dismiss it when the request ends.
        return loader;
    }

    /**
     * Muestra una alerta con el mensaje que se le pase por parámetro
     */
    public void muestraAlert(String titulo, String mensaje) {
        // Here the OK button only closes the dialog and the screen stays open, unlike the
        // DetallesTraspaso version.
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
        dialogo1.setTitle(titulo).setMessage(mensaje).setCancelable(true).setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogo1, int id) {
                        dialogo1.cancel();
                    }
                }).create();
        dialogo1.show();
    }


    @Override
    protected void onResume() {
        // Runs after onCreate on first start and again on every return, for example from
        // SalidaMaterialView, reloading the list each time.
        obtenerCabecerasTraspasos();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy before any load created the queue. cancelAll drops
        // pending callbacks so they don't run against a destroyed activity, and stop halts the
        // queue's dispatcher threads.
        if (requestQueue != null) {
            requestQueue.cancelAll(this);
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * El acceso a esta vista se guarda como una métrica
     */
    public void enviarMetricaAcceso(){
        APIHelper apiHelper = new APIHelper(this);
        // Records an access metric with the category "Acceso" and the label "Salidas de material"
        // through APIHelper.
        apiHelper.insertarMetrica("Acceso","Salidas de material");

    }

}
