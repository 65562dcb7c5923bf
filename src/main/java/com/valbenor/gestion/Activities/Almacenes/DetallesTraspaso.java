/*
 * Lists the lines of one transfer, identified by the transfer number and project data passed in
 * the launching Intent, and lets the user delete a line by swiping it. obtenerLineasTraspaso posts
 * the transfer number to the backend, rebuilds the lines list and its adapter, and replaces the
 * swipe handler. When a swipe is confirmed, borrarLineaNavision asks the server to delete that
 * line, and the row is removed from the local list at once, without waiting for the server's
 * answer. Both requests use the queue returned by APIHelper.obtenerCola, and the list reloads on
 * every onResume. Every alert shown here closes the activity once the user acknowledges it.
 */
package com.valbenor.gestion.Activities.Almacenes;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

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
import com.valbenor.gestion.Global.APIHelper;
import com.valbenor.gestion.Activities.Almacenes.SalidaMaterial.SalidaMaterialView;
import com.valbenor.gestion.Adapters.AdapterLineasTraspaso;
import com.valbenor.gestion.Objetos.LineaTraspaso;
import com.valbenor.gestion.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetallesTraspaso extends AppCompatActivity {
    private static final String URL_LINEAS_TRASPASO = "https://backend.example/api/pages/TraspasosDetalle/ObtenerListaDetallesTraspaso";
    private static final String URL_ELIMINAR_LINEA = "https://backend.example/api/codeunits/wsCompras/EliminaLineaTraspaso";
    private RecyclerView listaLineas;
    /**
     * Kept as a field so each reload can detach the previous helper before attaching a new one.
     */
    private ItemTouchHelper itemTouchHelper;

    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter mAdapter;

    /**
     * Replaced on every successful response; the swipe callbacks index into it by row position, so
     * it has to match what the adapter shows.
     */
    ArrayList<LineaTraspaso> lineas;

    private Toolbar toolbar;

    /**
     * These five values are copied from the launching Intent in onCreate and are null when an
     * extra is absent. All five are forwarded by añadir, and numTraspaso is also sent as a request
     * parameter.
     */
    private String numTraspaso;
    private String codObra;
    private String descObra;
    private String recurso;
    private String observaciones;

    @Override
    public boolean onSupportNavigateUp() {
        //Funcionalidad del botón "atrás"
        finish();
        return true;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalles_traspaso);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Líneas del traspaso");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //Para que aparezca el botón atrás en el actionbar

        //Para listar las líneas de traspasos
        layoutManager = new GridLayoutManager(this, 1);
        listaLineas = findViewById(R.id.listaLineas);
        listaLineas.setLayoutManager(layoutManager);

        // The extras are read before the first load because getParams reads numTraspaso when the
        // request body is built.
        Intent intent = getIntent();
        numTraspaso = intent.getStringExtra("numTraspaso");
        codObra = intent.getStringExtra("codObra");
        descObra = intent.getStringExtra("descObra");
        recurso = intent.getStringExtra("recurso");
        observaciones = intent.getStringExtra("observaciones");

        obtenerLineasTraspaso();
    }

    /**
     * Obtiene todas las líneas de cada traspaso
     */
    public void obtenerLineasTraspaso() {
        AlertDialog alertDialog = muestraLoader("Cargando líneas de traspaso...");
        // Uses the queue from APIHelper; requests here carry no tag and are not cancelled when the
        // activity ends.
        RequestQueue requestQueue = APIHelper.obtenerCola(this);
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                URL_LINEAS_TRASPASO,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("RESPONSE", response);
                        lineas = new ArrayList<LineaTraspaso>();
                        try {
                            JSONObject json = new JSONObject(response);
                            JSONArray jsonArray = json.getJSONArray("content");

                            for (int i=0; i < jsonArray.length(); i++) { //AGREGO LAS LÍNEAS AL ARRAY QUE USAREMOS EN EL ADAPTER
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String numDocumento = jsonObject.getString("Num_documento");
                                // getInt and getDouble throw if the value is missing or not
                                // numeric. Numlinea identifies the line when a delete is
                                // requested.
                                int numLinea = jsonObject.getInt("Numlinea");
                                String codMaterial = jsonObject.getString("Producto");
                                String nombreMaterial= jsonObject.getString("Descripcion");
                                double cantidad = jsonObject.getDouble("Cantidad");

                                LineaTraspaso linea = new LineaTraspaso(numDocumento, numLinea, codMaterial, nombreMaterial, cantidad);
                                lineas.add(linea);
                            }

                            mAdapter = new AdapterLineasTraspaso(DetallesTraspaso.this, lineas, DetallesTraspaso.this);
                            listaLineas.setAdapter(mAdapter);

                            // Drag flags of 0 disable dragging, so onMove is never called; swiping
                            // left or right both trigger onSwiped.
                            ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
                                @Override
                                public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                                    return true;
                                }

                                @Override
                                public void onSwiped(final RecyclerView.ViewHolder viewHolder, int i) {
                                    AlertDialog.Builder dialogo1 = new AlertDialog.Builder(DetallesTraspaso.this);
                                    dialogo1.setTitle("Eliminar línea").setMessage("¿Deseas eliminar la línea del traspaso?").setCancelable(true).setPositiveButton("Eliminar",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialogo1, int id) {
                                                    dialogo1.cancel();
                                                    // The transfer number and line number of the swiped
                                                    // row are read at the moment of confirmation and
                                                    // sent to the delete endpoint.
                                                    borrarLineaNavision(lineas.get(viewHolder.getAdapterPosition()).getNumTraspaso(),lineas.get(viewHolder.getAdapterPosition()).getNumLinea());
                                                    lineas.remove(viewHolder.getLayoutPosition());
                                                    // The row is removed locally right away; the
                                                    // server's reply only produces a snackbar or an
                                                    // alert.
                                                    mAdapter.notifyItemRemoved(viewHolder.getLayoutPosition());
                                                }
                                            }).setNegativeButton("En otro momento", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogo1, int id) {
                                            dialogo1.cancel();
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }).create();
                                    // Because the dialog is cancelable, a back press or a tap
                                    // outside it lands here and restores the swiped row.
                                    dialogo1.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    });
                                    dialogo1.show();
                                }
                            };
                            // Without detaching it, the helper from an earlier load would stay
                            // attached with its old callback, and two handlers would react to each
                            // swipe.
                            if (itemTouchHelper != null) {
                                itemTouchHelper.attachToRecyclerView(null);
                            }
                            // Attached to the list only after the new adapter is in place, so
                            // every swipe acts on the freshly loaded lines.
                            itemTouchHelper = new ItemTouchHelper(simpleCallback);
                            itemTouchHelper.attachToRecyclerView(listaLineas);

                            Log.d("Líneas recogidas", "" + lineas.size());

                            // The loader is dismissed only after the adapter and swipe helper are
                            // set up. An empty array just leaves an empty list, with no message.
                            alertDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            alertDialog.dismiss();
                            // This alert closes the activity on OK, so a reply that cannot be
                            // parsed sends the user back to the previous screen.
                            muestraAlert("El servidor dice...", response);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.d(" ERROR RESPONSE", error.toString());
                        alertDialog.dismiss();
                        // The network-error alert also finishes the activity once acknowledged.
                        muestraAlert("No se puede cargar el listado de tickets", "Necesitas conexión a internet para poder consultarlo.");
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
                MyData.put("empresa", empresa);
                MyData.put("numTraspaso", numTraspaso);
                String esProduccion = misPreferencias.getString("esProduccion","1");
                if(esProduccion.equals("0")){
                    MyData.put("esProduccion","0");
                }
                Log.d("¿Es producción?",esProduccion);
                return MyData;
            }
        };

        // A single attempt with a 10-second timeout, the same policy as the header list.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy( 10000, 0, 1f));
        requestQueue.add(stringRequest);
    }

    /*
    ONCLICKS
     */

    /**
     * Añadir una nueva línea al traspaso
     */
    public void añadir(View view) {
        // Unlike the header screen, which opens SalidaMaterialView with no extras, this forwards
        // the current transfer's number, project, notes and resource.
        Intent intent = new Intent(this, SalidaMaterialView.class);
        intent.putExtra("numTraspaso", numTraspaso);
        intent.putExtra("codObra", codObra);
        intent.putExtra("descObra", descObra);
        intent.putExtra("observaciones", observaciones);
        intent.putExtra("recurso", recurso);
        startActivity(intent);
    }

    /*
     * SYNC
     */

    /**
     * Elimina una línea que ha sido eliminada por el usuario desde la pantalla de listado de líneas
     */
    public void borrarLineaNavision(String numTraspaso, int numLinea) {
        // The parameters shadow the fields of the same name, so getParams sends the numTraspaso
        // and numLinea passed in by the swipe handler.
        AlertDialog dialog = muestraLoader("Borrando línea del traspaso...");
        RequestQueue requestQueue = APIHelper.obtenerCola(this);
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                URL_ELIMINAR_LINEA,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("RESPONSE", response);
                        // Success means "OK" appears anywhere in the body. Any other reply is
                        // shown as an alert, which closes the screen once acknowledged.
                        if (response.contains("OK")) {
                            Snackbar.make(toolbar, "Línea eliminada", Snackbar.LENGTH_LONG).show();

                        } else {
                            muestraAlert("El servidor dice", response);
                        }
                        // Dismissed after the reply is handled, on both the success and the
                        // failure branch.
                        dialog.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.d(" ERROR RESPONSE", error.toString());
                        dialog.dismiss();
                        muestraAlert("No se puede eliminar la línea", "Necesitas conexión a internet para poder consultarlo.");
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
                MyData.put("empresa", empresa);
                MyData.put("numTraspaso", numTraspaso);
                // The line number is sent as its decimal string, for example 20000 becomes
                // "20000".
                MyData.put("numLinea", numLinea+"");
                String esProduccion = misPreferencias.getString("esProduccion","1");
                if(esProduccion.equals("0")){
                    MyData.put("esProduccion","0");
                }
                Log.d("¿Es producción?",esProduccion);
                return MyData;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy( 10000, 0, 1f));
        requestQueue.add(stringRequest);
    }

    /**
     * Muestra un diálogo de carga no cancelable con el mensaje indicado
     */
    public AlertDialog muestraLoader(String mensaje) {
        // The same looping Lottie loader as the header screen, shown at 30% scale in a dialog the
        // user cannot cancel.
        LottieAnimationView animationView = new LottieAnimationView(this);
        animationView.setAnimation(R.raw.loading);
        animationView.setScale(0.3f);
        animationView.loop(true);
        animationView.playAnimation();

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(animationView).setTitle(mensaje).setCancelable(false).create();
        AlertDialog loader = dialogBuilder.create();
        loader.show();
        // Returned so the request callbacks can dismiss it when the request ends.
        return loader;
    }

    /**
     * Muestra una alerta con el mensaje que se le pase por parámetro y cierra la pantalla al aceptar
     */
    public void muestraAlert(String titulo, String mensaje) {
        // Serves every error path in this screen; pressing OK also finishes the activity and
        // returns to the previous screen.
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
        dialogo1.setTitle(titulo).setMessage(mensaje).setCancelable(true).setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogo1, int id) {
                        dialogo1.cancel();
                        DetallesTraspaso.this.finish();
                    }
                }).create();
        dialogo1.show();
    }

    @Override
    protected void onResume() {
        // Also runs right after onCreate. On returning from SalidaMaterialView it reloads the
        // list, so newly added lines appear.
        obtenerLineasTraspaso();
        super.onResume();
    }

}
