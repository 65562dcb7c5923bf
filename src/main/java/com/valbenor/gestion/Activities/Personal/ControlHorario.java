/*
 * Loads from the server, on every resume, the pending clock-ins of the workers this responsable
 * oversees and shows one grid cell per worker, with counts per day. The POST response is filtered
 * and grouped into two parallel lists, nombres and recursos, plus a map of day counts, and all
 * three are handed to a freshly built grid adapter. A tap comes back through elegidoItemGrid,
 * which uses the same position to pick the worker's Recurso. The request queue is created on the
 * first load, reused by later loads and stopped in onDestroy.
 */
package com.valbenor.gestion.Activities.Personal;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.CabecerasCH;
import com.valbenor.gestion.Adapters.GridUsuariosControlHorario;
import com.valbenor.gestion.Global.Global;
import com.valbenor.gestion.R;
import com.valbenor.gestion.databinding.ActivityControlHorarioBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The workers under the logged-in responsable with clock-ins pending validation, each with its
 * number of days. A cell opens CabecerasCH for that worker. Reloaded on every onResume, so
 * validated workers disappear.
 */
public class ControlHorario extends AppCompatActivity {
    /**
     * POST endpoint whose JSON reply carries the clock-ins in a "content" array.
     */
    private static final String URL_FICHAJES_PENDIENTES = "https://servicio.example/api/ObtenerListaFichajesXDia";

    ActivityControlHorarioBinding binding;
    Global global;
    /**
     * Read once in onCreate, then sent as codResponsable on every load and passed on to
     * CabecerasCH.
     */
    String recursoResponsable;
    /**
     * Created lazily by the first cargarTrabajadores and shared by later reloads.
     */
    RequestQueue colaPeticiones;
    // Parallel lists: the grid shows nombres, elegidoItemGrid needs the worker's Recurso.
    ArrayList<String> nombres = new ArrayList<>();
    /**
     * Holds each worker's Recurso at the same index as that worker's name in nombres.
     */
    ArrayList<String> recursos = new ArrayList<>();

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityControlHorarioBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setTitle("Control horario");
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        global = new Global(this);
        // Falls back to "-" when no "cod_recurso" is stored.
        recursoResponsable = global.sp.getString("cod_recurso", "-");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again on each return from CabecerasCH, so the grid reflects
        // validations made there.
        cargarTrabajadores();
    }

    @Override
    protected void onDestroy() {
        if (colaPeticiones != null) {
            // Nulling the field means any later load would build a new queue instead of using a
            // stopped one.
            colaPeticiones.stop();
            colaPeticiones = null;
        }
        super.onDestroy();
    }

    /**
     * Called by GridUsuariosControlHorario when a worker's card is tapped.
     */
    public void elegidoItemGrid(int position) {
        Intent intent = new Intent(this, CabecerasCH.class);
        // Valid only while the grid was built from nombres in the same order as recursos, which
        // cargarTrabajadores keeps by adding to both together.
        intent.putExtra("recurso", recursos.get(position));
        intent.putExtra("recurso_responsable", recursoResponsable);
        startActivity(intent);
    }

    /**
     * All pending clock-ins of this responsable's workers (codRecurso and fecha empty), grouped by
     * worker. The day keys are "NombreRecurso|FechaEntrada", one per distinct day, as the grid
     * adapter counts them. Open clock-ins (FechaSalida with "01-01") are left out as CabecerasCH
     * does, so both screens count the same days.
     */
    public void cargarTrabajadores() {
        // Shown before the request is queued and dismissed first thing in both the success and
        // error callbacks.
        final AlertDialog loader = global.muestraLoader("Cargando fichajes...");

        StringRequest postRequest = new StringRequest(Request.Method.POST, URL_FICHAJES_PENDIENTES,
                response -> {
                    Log.d("RESPONSE CH", response);
                    loader.dismiss();
                    try {
                        // A reply without a "content" array throws here and falls to the catch,
                        // which shows the raw reply.
                        JSONArray fichajes = new JSONObject(response).getJSONArray("content");

                        // Fresh lists on each load; the adapter built below receives these new
                        // instances.
                        nombres = new ArrayList<>();
                        recursos = new ArrayList<>();
                        HashMap<String, Integer> dias = new HashMap<>();
                        for (int i = 0; i < fichajes.length(); i++) {
                            JSONObject f = fichajes.getJSONObject(i);
                            // Skips clock-ins whose exit date contains "01-01".
                            if (f.getString("FechaSalida").contains("01-01")) continue;

                            String nombre = f.getString("NombreRecurso");
                            // Workers are deduplicated by Recurso and appear in the order of their
                            // first clock-in.
                            if (!recursos.contains(f.getString("Recurso"))) {
                                recursos.add(f.getString("Recurso"));
                                nombres.add(nombre);
                            }
                            String dia = nombre + "|" + f.getString("FechaEntrada");
                            // Counts clock-ins per worker and day: two entries with name X and the
                            // same FechaEntrada d leave "X|d" mapped to 2.
                            dias.put(dia, dias.containsKey(dia) ? dias.get(dia) + 1 : 1);
                        }

                        // Shows the empty-state text only when no worker remains after filtering,
                        // and clears it otherwise.
                        binding.textView8.setText(nombres.isEmpty() ? "No hay fichajes pendientes de validar" : "");
                        binding.gridView.setAdapter(new GridUsuariosControlHorario(this, nombres, dias, this));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Non-JSON replies, such as a server error page, are shown to the user
                        // verbatim.
                        global.muestraAlert("El servidor dice...", response).show();
                    }
                },
                error -> {
                    Log.d(" ERROR CH", error.toString());
                    loader.dismiss();
                    // Reached on any Volley error, including a timeout or an HTTP error status.
                    global.muestraAlert("No se pueden cargar los fichajes", "Necesitas conexión a internet para validar fichajes.").show();
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web));
                params.put("codRecurso", "");
                params.put("fecha", "");
                params.put("codResponsable", recursoResponsable);
                return params;
            }
        };
        // 10 second timeout with zero retries, so each load makes exactly one attempt.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The queue survives across onResume calls, so reloads don't create new queues.
        if (colaPeticiones == null) colaPeticiones = Volley.newRequestQueue(this);
        colaPeticiones.add(postRequest);
    }
}
