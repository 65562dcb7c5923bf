/*
 * Fetches the user's documents pending signature on every resume and groups them by category, one
 * grid cell per category. The response is parsed into CabeceraFirmas objects collected in
 * porCategoria, whose keys are copied into categorias, the list backing a grid adapter that is
 * installed once in onCreate. Each reload refills these same two collections in place and notifies
 * the adapter, so the cells show the new counts. Tapping a cell passes that category's header list
 * to CabecerasFirmas. The request queue is created lazily on the first load and stopped in
 * onDestroy.
 */
package com.valbenor.gestion.Activities.Personal;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.CabecerasFirmas;
import com.valbenor.gestion.Global.Global;
import com.valbenor.gestion.Objetos.CabeceraFirmas;
import com.valbenor.gestion.R;
import com.valbenor.gestion.databinding.ActivityFirmasBinding;
import com.valbenor.gestion.databinding.GridFirmasItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The logged-in user's documents pending signature, one grid cell per category ("Categoria\n(n)").
 * A cell opens CabecerasFirmas with that category's headers. Reloaded on every onResume, so signed
 * documents disappear.
 */
public class Firmas extends AppCompatActivity {
    /**
     * POST endpoint whose JSON reply lists the pending headers in a "content" array.
     */
    private static final String URL_CABECERAS_FIRMAS = "https://api.empresa.example/api/ObtenerCabecerasFirmas";

    ActivityFirmasBinding binding;
    Global global;
    // Category -> its headers, in the server's order.
    LinkedHashMap<String, ArrayList<CabeceraFirmas>> porCategoria = new LinkedHashMap<>();
    /**
     * The adapter's backing list: the keys of porCategoria in first-seen order, rebuilt on each
     * load.
     */
    ArrayList<String> categorias = new ArrayList<>();
    /**
     * Created on the first cargarFirmas and reused by later reloads.
     */
    RequestQueue requestQueue;

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFirmasBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setTitle("Firmas");
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        global = new Global(this);

        // Installed once here; cargarFirmas later changes only its data and calls
        // notifyDataSetChanged.
        binding.gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return categorias.size();
            }

            @Override
            public Object getItem(int position) {
                return categorias.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // A recycled cell view is rebound instead of inflated again.
                GridFirmasItemBinding celda = view == null
                        ? GridFirmasItemBinding.inflate(getLayoutInflater(), parent, false)
                        : GridFirmasItemBinding.bind(view);
                String categoria = categorias.get(position);
                // A category holding 3 headers shows "Categoria\n(3)". The click listener is set
                // again on every bind, so a recycled card opens the list of its current category.
                celda.txtGridFirmas.setText(categoria + "\n(" + porCategoria.get(categoria).size() + ")");
                // The card is what is tapped, as in the other grids of this item.
                celda.cardGridItem.setOnClickListener(v -> startActivity(new Intent(Firmas.this, CabecerasFirmas.class)
                        .putExtra("arrayCabeceras", porCategoria.get(categoria))));
                return celda.getRoot();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads after returning from CabecerasFirmas, so documents signed there drop out of the
        // counts.
        cargarFirmas();
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stops the shared queue's dispatchers when the screen is destroyed.
            requestQueue.stop();
        }
        super.onDestroy();
    }

    public void cargarFirmas() {
        // Dismissed first thing in both callbacks.
        final AlertDialog loader = global.muestraLoader("Cargando firmas...");

        StringRequest postRequest = new StringRequest(Request.Method.POST, URL_CABECERAS_FIRMAS,
                response -> {
                    Log.d("RESPONSE FIRMAS", response);
                    loader.dismiss();
                    try {
                        // A missing "content" array throws and ends in the catch, which shows the
                        // raw reply.
                        JSONArray lista = new JSONObject(response).getJSONArray("content");

                        // Cleared in place rather than replaced, because the adapter reads this
                        // same map.
                        porCategoria.clear();
                        for (int i = 0; i < lista.length(); i++) {
                            JSONObject f = lista.getJSONObject(i);
                            // Any missing field, or a Rechazable value that is not a boolean,
                            // throws and stops the parse.
                            CabeceraFirmas cabecera = new CabeceraFirmas(f.getString("Codigo"), f.getString("PeticionDe"),
                                    f.getString("Empresa"), f.getString("FechaSolicitud"), f.getString("Importe"),
                                    f.getString("Observaciones"), f.getString("Categoria"), f.getString("FirmarComo"),
                                    f.getString("Ruta"), f.getBoolean("Rechazable"));
                            // The first header of a category creates its list; the LinkedHashMap
                            // keeps categories in the order they first appear.
                            if (!porCategoria.containsKey(cabecera.getCategoria())) {
                                porCategoria.put(cabecera.getCategoria(), new ArrayList<CabeceraFirmas>());
                            }
                            porCategoria.get(cabecera.getCategoria()).add(cabecera);
                        }
                        // Refilled in place so the adapter sees the new keys before it is
                        // notified.
                        categorias.clear();
                        categorias.addAll(porCategoria.keySet());
                        ((BaseAdapter) binding.gridView.getAdapter()).notifyDataSetChanged();

                        // Counts every header across all categories: 5 headers in 2 categories
                        // show "5 documentos pendientes de firma" above 2 cells.
                        binding.txtFirmasNoArchivadas.setText(lista.length() == 0
                                ? "No tienes documentos pendientes de firma"
                                : lista.length() + " documentos pendientes de firma");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply that is not the expected JSON is shown as is.
                        global.muestraAlert("El servidor dice...", response).show();
                    }
                },
                error -> {
                    Log.d(" ERROR FIRMAS", error.toString());
                    loader.dismiss();
                    // Covers any Volley error, a timeout included.
                    global.muestraAlert("No se pueden cargar las firmas", "Necesitas conexión a internet para ver tus firmas pendientes.").show();
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Built when Volley asks for the body, so the values are read at send time.
                SharedPreferences sp = global.sp;
                Map<String, String> params = new HashMap<>();
                params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web));
                params.put("codUsuario", sp.getString("usuario", "-"));
                params.put("codRecurso", sp.getString("cod_recurso", "-"));
                params.put("empresa", sp.getString("empresa", "-"));
                // The esProduccion parameter is sent only when "0" is stored; a missing key
                // defaults to "1" and any other value leaves the parameter out.
                if (sp.getString("esProduccion", "1").equals("0")) {
                    params.put("esProduccion", "0");
                }
                return params;
            }
        };
        // 20 second timeout and no retries: one attempt per load.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        if (requestQueue == null) {
            // Built with the application context on the first load and reused afterwards.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(postRequest);
    }
}
