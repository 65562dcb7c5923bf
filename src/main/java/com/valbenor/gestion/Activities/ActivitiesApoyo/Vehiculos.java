package com.valbenor.gestion.Activities.ActivitiesApoyo;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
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
import com.valbenor.gestion.Adapters.AdapterObras;
import com.valbenor.gestion.Objetos.Obra;
import com.valbenor.gestion.R;
import com.valbenor.gestion.databinding.ActivityVehiculosBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the company's vehicles from the web service and lets the user filter them by plate or
 * description. Tapping one returns RESULT_OK with the extras "obra" (plate) and "desc"
 * (description), the same keys the obra picker uses.
 */
public class Vehiculos extends AppCompatActivity {

    private static final String URL_LISTA_VEHICULOS = "https://servicio.example/api/pages/Vehiculos/ObtenerListaVehiculos";

    private ActivityVehiculosBinding binding;
    private RequestQueue queue;

    // Each vehicle is kept as an Obra: codigo = plate, descripcion = description.
    ArrayList<Obra> vehiculos;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;
    EditText filtroObra;

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        if (queue != null) {
            queue.stop();
            queue = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVehiculosBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        filtroObra = binding.filtroObra;

        vehiculos = new ArrayList<>();
        recyclerView = binding.listaObras;
        layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);

        traerVehiculos();

        filtroObra.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filtrar(s.toString());
            }
        });

    }


    /**
     * The loader is shown first, and every outcome of the request closes it before any alert
     * appears. Rows are appended to vehiculos, which onCreate creates empty.
     */
    public void traerVehiculos() {
        final AlertDialog alerta = muestraLoader();
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }
        StringRequest postRequest = new StringRequest(Request.Method.POST, URL_LISTA_VEHICULOS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("RESPONSE", response);
                        try {
                            JSONObject objeto = new JSONObject(response);

                            // Expected body: {"content":[{"NumObra":matricula, "DesObra":descripcion}]}.
                            JSONArray result = objeto.getJSONArray("content");

                            for (int i = 0; i < result.length(); i++) {
                                JSONObject jsonObject = result.getJSONObject(i);

                                Obra vehiculo = new Obra(jsonObject.getString("NumObra"), jsonObject.getString("DesObra"));
                                vehiculos.add(vehiculo);
                            }

                            Log.d("VEHICULOS TOTALES", result.length() + "");

                            mAdapter = new AdapterObras(Vehiculos.this, vehiculos, Vehiculos.this);
                            recyclerView.setAdapter(mAdapter);
                            alerta.dismiss();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            alerta.dismiss();
                            // A body that is not the expected JSON is shown as is. Pressing OK
                            // then closes the screen.
                            muestraAlert("El servidor dice...", response);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(" ERROR RESPONSE", error.toString());
                        alerta.dismiss();
                        muestraAlert("No se puede cargar el listado de vehículos", "Necesitas conexión a internet para elegir un vehículo.");
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();

                params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web));
                params.put("empresa", getSharedPreferences("myPrefs", MODE_PRIVATE).getString("empresa", "-"));
                params.put("recurso", getSharedPreferences("myPrefs", MODE_PRIVATE).getString("cod_recurso", "-"));

                // La contraseña no se escribe en el log
                Map<String, String> paramsLog = new HashMap<String, String>(params);
                paramsLog.remove("passwordApp");
                Log.d("PARAMS VEHICULOS", paramsLog.toString());

                return params;
            }
        };
        //Initializes retry policy for the request.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(60000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // add it to the RequestQueue
        queue.add(postRequest);
    }

    /**
     * Filters from the full list, ignoring case, on plate or description. Empty text keeps every
     * vehicle.
     */
    private void filtrar(String texto) {
        ArrayList<Obra> lista = new ArrayList<>();

        for (int a = 0; a < vehiculos.size(); a++) {
            if (vehiculos.get(a).getCodigo().toLowerCase().contains(texto.toLowerCase()) || vehiculos.get(a).getDescripcion().toLowerCase().contains(texto.toLowerCase())) {
                lista.add(vehiculos.get(a));
            }
        }

        mAdapter = new AdapterObras(this, lista, this);
        recyclerView.setAdapter(mAdapter);
    }


    /**
     * Cancelable, so Back can hide the loader while the request keeps running.
     */
    public AlertDialog muestraLoader() {

        ///// CARGAMOS LA ANIMACION EN EL ALERTDIALOG
        LottieAnimationView animacion = new LottieAnimationView(this);
        animacion.setAnimation(R.raw.loading);
        animacion.setScale(0.3f);
        animacion.loop(true);
        animacion.playAnimation();

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        builder.setView(animacion)
                .setTitle("Cargando vehículos...")
                .setCancelable(true)
                .create();

        AlertDialog alert = builder.create();
        alert.show();

        return alert;
    }

    /**
     * Back closes only the dialog. Only OK also finishes the activity. A reply that comes once the
     * screen is closing or closed shows nothing, as its window can no longer hold a dialog.
     */
    public void muestraAlert(String titulo, String mensaje) {
        if (isFinishing() || isDestroyed()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        builder.setTitle(titulo)
                .setMessage(mensaje)
                .setCancelable(true)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                finish();
                            }
                        })
                .create();

        AlertDialog alert = builder.create();
        alert.show();
    }

}
