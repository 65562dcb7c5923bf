/*
 * Lists the company's IBE orders fetched from the server and lets the user filter them. onCreate
 * sets up the list and filter box, then calls traerPedidos. traerPedidos posts the app credentials
 * and company, turns each element of the reply's "content" array into a PedidoIBE and installs the
 * adapter. filtrar rebuilds the visible list from pedidos on every edit. The loader from
 * muestraLoader is closed on both reply paths, and failures show muestraAlert, whose OK ends the
 * screen.
 */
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
import com.valbenor.gestion.Adapters.AdapterPedidoIBE;
import com.valbenor.gestion.Global.APIHelper;
import com.valbenor.gestion.Objetos.PedidoIBE;
import com.valbenor.gestion.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PedidosIBE extends AppCompatActivity {

    private static final String URL_PEDIDOS_IBE = "https://api.example/api/pages/PedIBEVivo/ObtenerPedidosIBE";

    /**
     * Full list, empty until the reply arrives, so filtering before then shows nothing.
     */
    ArrayList<PedidoIBE> pedidos;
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pedidos_i_b_e);

        pedidos = new ArrayList<>();

        // This layout uses the listaObras and filtroObra ids for its own list and filter box.
        recyclerView = (RecyclerView) findViewById(R.id.listaObras);
        layoutManager =  new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);

        filtroObra = (EditText) findViewById(R.id.filtroObra);
        // The watcher is attached before the request is sent, so edits made while loading filter
        // an empty list.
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

        // Returns at once; Volley delivers the reply later on the main thread, where the callbacks
        // update the views.
        traerPedidos();
    }

    public void traerPedidos() {
        // Kept in a final local so both callbacks can dismiss it.
        final AlertDialog alerta = muestraLoader();
        RequestQueue queue = APIHelper.obtenerCola(this);
        StringRequest postRequest = new StringRequest(Request.Method.POST, URL_PEDIDOS_IBE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("RESPONSE", response);
                        try {
                            JSONObject objeto = new JSONObject(response);

                            // The reply must be an object holding a "content" array; a different
                            // shape, or an element lacking Pedido or Desc, throws JSONException
                            // and goes to the catch.
                            JSONArray result = objeto.getJSONArray("content");

                            for (int i = 0; i < result.length(); i++) {
                                JSONObject jsonObject  = result.getJSONObject(i);

                                PedidoIBE ibe = new PedidoIBE(jsonObject.getString("Pedido"), jsonObject.getString("Desc"));
                                // Appends to pedidos; nothing here clears it first.
                                pedidos.add(ibe);
                            }

                            Log.d("PEDIDOS TOTALES", pedidos.size() + "");

                            // Set only after every element has parsed; after a JSONException this
                            // callback sets no adapter.
                            mAdapter = new AdapterPedidoIBE(PedidosIBE.this, pedidos, PedidosIBE.this);
                            recyclerView.setAdapter(mAdapter);
                            alerta.dismiss();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            alerta.dismiss();
                            // Shows the raw reply text as the message; OK then finishes the
                            // activity.
                            muestraAlert("El servidor dice...", response);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Timeouts, HTTP error statuses and network failures all arrive here.
                        Log.d(" ERROR RESPONSE", error.toString());
                        alerta.dismiss();
                        muestraAlert("No se puede cargar el listado de pedidos", "Necesitas conexión a internet para elegir un pedido de IBE.");
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // No extra headers are added.
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();

                // Form fields of the POST body: credentials from string resources and the company
                // from stored preferences, defaulting to "-". Unlike the works list, no delegation
                // is sent.
                params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web));
                params.put("empresa", getSharedPreferences("myPrefs", MODE_PRIVATE).getString("empresa", "-"));

                // La contraseña no se escribe en el log
                Map<String, String> paramsLog = new HashMap<String, String>(params);
                paramsLog.remove("passwordApp");
                Log.d("PARAMS IBE", paramsLog.toString());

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
    private void filtrar(String texto) {
        ArrayList<PedidoIBE> lista = new ArrayList<>();

        for (int a = 0; a < pedidos.size(); a++) {
            // Case-insensitive substring match on order number or description; empty text keeps
            // every order.
            if (pedidos.get(a).getPedido().toLowerCase().contains(texto.toLowerCase()) || pedidos.get(a).getDescripcion().toLowerCase().contains(texto.toLowerCase())) {
                lista.add(pedidos.get(a));
            }
        }

        mAdapter = new AdapterPedidoIBE(this, lista, this);
        recyclerView.setAdapter(mAdapter);
    }


    /**
     * Returns the dialog already shown so the callbacks can dismiss it; it is cancelable, so Back
     * can close it while the request keeps running.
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
                .setTitle("Cargando pedidos...")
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
                            // Closes the dialog, then ends the screen without setting a result.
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
