/*
 * Shows the expense lines of one ticket, named by the numeroTicket intent extra, as a
 * single-column list and lets the user delete a line. onCreate reads the session values from the
 * myPrefs preferences, then calls traerListadoGastos. That method posts the ticket number to the
 * list endpoint and fills lineas from the JSON content array. Only after that does it create the
 * adapter and attach the swipe helper. borrarLinea is not called in this class: it takes a
 * position into lineas, posts the delete, removes that entry on success and reports failures as
 * incidents through gema.
 */
package com.valbenor.gestion.Activities.Personal.ActivitiesApoyo;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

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
import com.valbenor.gestion.Activities.ActivitiesApoyo.Ayudas.AyudasLineasGastos;
import com.valbenor.gestion.Adapters.AdapterLineasGastos;
import com.valbenor.gestion.Global.APIHelper;
import com.valbenor.gestion.Objetos.Deslizando.BorrarLineasGastosDeslizando;
import com.valbenor.gestion.Objetos.GEMA;
import com.valbenor.gestion.Objetos.LineaGastos;
import com.valbenor.gestion.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LineasGastos extends AppCompatActivity {

    Toolbar toolbar;

    /**
     * Posted to with empresa and the ticket number. The reply carries the lines in a JSON array
     * under content.
     */
    private final String URL_LINEAS_GASTOS = "https://gestion-api.example/api/pages/GastosNV/ObtenerListaLineasGastos";
    /**
     * Posted to with company, operator, ticket and line number. A content string containing OK
     * counts as a successful delete.
     */
    private final String URL_BORRAR_TICKET = "https://gestion-api.example/api/codeunits/wsgestion/EliminarGastoV2";

    private RecyclerView.LayoutManager layoutManager;
    /**
     * Stays null until the first non-empty list reply arrives, so actualizarLineas and the delete
     * success path depend on the list having loaded.
     */
    private RecyclerView.Adapter mAdapter;
    private RecyclerView recyclerView;

    String token;
    /**
     * Preference values fall back to "-" when missing. numeroTicket comes from the launching
     * intent and is read once in onCreate.
     */
    String cod_recurso, email, empresa, numeroTicket;

    /**
     * Rows in the order the server sent them. Positions given to borrarLinea index into this list.
     */
    ArrayList<LineaGastos> lineas;
    GEMA gema;

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ayuda, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.ayuda:
                Intent i_help = new Intent(this, AyudasLineasGastos.class);
                startActivity(i_help);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lineas_gastos);

        // Used for the toolbar title and sent as numTicket and numSobre in both requests.
        numeroTicket = getIntent().getStringExtra("numeroTicket");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Ticket " + numeroTicket);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        gema = new GEMA(this);

        // Session values stored under myPrefs. The defaults below keep every field non-null even
        // when a key is missing.
        SharedPreferences prefs = getSharedPreferences("myPrefs", MODE_PRIVATE);

        token = prefs.getString("token", "Sin valor");
        cod_recurso = prefs.getString("cod_recurso", "-");
        email = prefs.getString("email", "-");
        empresa = prefs.getString("empresa", "-");

        findViews();

        lineas = new ArrayList<>();

        // A grid with one column, so the rows lay out as a plain vertical list.
        layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);

        // Runs once per creation. lineas was just emptied, so the response loop only holds the
        // fetched rows.
        traerListadoGastos();
    }

    public void findViews() {
        recyclerView = (RecyclerView) findViewById(R.id.lineasGastos);
    }

    /**
     * Posts empresa and numeroTicket, then builds the list from the reply. Every outcome dismisses
     * the loader before any alert. Volley delivers both callbacks on the main thread, so views are
     * changed directly inside them.
     */
    public void traerListadoGastos() {
        final AlertDialog dialog = muestraLoader("Cargando tickets de gastos...");

        RequestQueue queue = APIHelper.obtenerCola(this);

        // Datos a leer del JSON

        StringRequest request = new StringRequest(Request.Method.POST, URL_LINEAS_GASTOS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("RESPONSE", response);

                try {
                    JSONObject resultado = new JSONObject(response);
                    JSONArray lista = resultado.getJSONArray("content");

                    // An empty array leaves no adapter set. The alert's OK button then closes the
                    // activity.
                    if (lista.length() == 0) {
                        dialog.dismiss();
                        muestraAlert("Sobre vacío","Este sobre no tiene tickets activos.");
                    }
                    else {
                        for (int i = 0; i < lista.length(); i++) {
                            JSONObject item = lista.getJSONObject(i);

                            String fecha, concepto, importe, linea, estado, observaciones;

                            // getString throws when a key is absent, which sends the whole reply
                            // to the catch below. In that case no adapter is set, even for rows
                            // already added.
                            observaciones = item.getString("Observaciones");
                            fecha = item.getString("Fecha");
                            concepto = item.getString("Concepto");
                            linea = item.getString("Linea");
                            importe = item.getString("Importe");
                            estado = item.getString("Estado");

                            LineaGastos lineaGastos = new LineaGastos(observaciones, fecha, concepto, linea, importe, estado);

                            lineas.add(lineaGastos);
                        }

                        // The adapter and swipe helper are created only after every row is added,
                        // so the first layout already shows the full list.
                        mAdapter = new AdapterLineasGastos(LineasGastos.this, lineas, LineasGastos.this);
                        recyclerView.setAdapter(mAdapter);

                        // Swipe handling is attached only when lines exist. The callback receives
                        // the same adapter instance shown in the list.
                        ItemTouchHelper touchHelper = new ItemTouchHelper(new BorrarLineasGastosDeslizando((AdapterLineasGastos) mAdapter));
                        touchHelper.attachToRecyclerView(recyclerView);

                        dialog.dismiss();
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON, or lacks the expected keys, is shown
                    // verbatim as the alert text.
                    e.printStackTrace();
                    dialog.dismiss();
                    muestraAlert("El servidor dice...", response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(" ERROR RESPONSE",error.toString());
                dialog.dismiss();
                muestraAlert("No se puede cargar el listado de tickets", "Necesitas conexión a internet para poder consultarlo.");
            }
        })
        {
            // No extra headers are sent. The service credentials travel as form fields built in
            // getParams.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String>  params = new HashMap<>();
                return params;
            }

            @Override
            protected Map<String, String> getParams()
            {
                // Volley sends these as the form body of the POST. Only the key names are logged,
                // never the values.
                Map<String, String>  params = new HashMap<>();

                params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web));
                params.put("empresa", empresa);
                params.put("numTicket", numeroTicket);

                Log.d("PARAMS LINEA", params.keySet().toString());

                return params;
            }
        };

        // A 10 second timeout with no retries, so a slow server ends in onErrorResponse after a
        // single attempt.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    /**
     * Shows a non-cancelable dialog with a looping animation and returns it. The caller must
     * dismiss it on every path, or the screen stays blocked.
     */
    public AlertDialog muestraLoader(String mensaje){
        LottieAnimationView animation_view = new LottieAnimationView(this);

        animation_view.setAnimation(R.raw.loading);
        animation_view.setScale(0.3f);
        animation_view.loop(true);
        animation_view.playAnimation();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setView(animation_view)
                .setTitle(mensaje)
                .setCancelable(false)
                .create();

        AlertDialog dialog = builder.create();
        dialog.show();

        return dialog;
    }

    /**
     * Pressing OK cancels the dialog and then calls finish, so each caller's alert ends the
     * activity. The dialog is cancelable, so back or a tap outside dismisses it and keeps the
     * activity open.
     */
    public void muestraAlert(String title, String message){

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(LineasGastos.this);

        alertDialog.setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        finish();
                    }
                })
                .create();

        alertDialog.show();
    }

    /**
     * pos indexes lineas. The entry is removed only after a reply containing OK, so the params and
     * every incident text still name the line being deleted.
     */
    public void borrarLinea(final int pos) {
        final AlertDialog dialog = muestraLoader("Eliminando ticket...");

        // PETICIÓN A BBDD - ELIMINAR LÍNEA DE TICKET GASTOS
        final RequestQueue queue = Volley.newRequestQueue(this);
        queue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
            @Override
            public void onRequestFinished(Request<Object> finishedRequest) {
                queue.stop();
            }
        });

        StringRequest request = new StringRequest(Request.Method.POST, URL_BORRAR_TICKET, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Borrar linea", response);
                dialog.dismiss();

                try {
                    JSONObject resp = new JSONObject(response);

                    // Any content text containing OK counts as success. Removing the entry and
                    // then calling notifyDataSetChanged keeps the adapter in step with lineas, and
                    // the alert's OK closes the activity.
                    if (resp.getString("content").contains("OK")) {
                        lineas.remove(pos);
                        mAdapter.notifyDataSetChanged();
                        muestraAlert("Ticket borrado", "El ticket se ha eliminado correctamente.");
                    } else {
                        muestraAlert("Fallo al borrar el ticket", "El ticket no ha podido borrarse.\nSe ha registrado una incidencia en el sistema y nos pondremos en contacto contigo lo antes posible.");

                        // Reports the failed delete with the ticket number, the line number at pos
                        // and the raw reply as detail. The codes are passed exactly as written.
                        gema.registrarIncidencia(
                                email,
                                cod_recurso,
                                "3",
                                "app:Corporate Management App|modulo:Gastos|" +
                                        "captura:Error borrando línea de ticket de gastos. Ticket: " + numeroTicket + "." +
                                        " Línea: " + lineas.get(pos).getLinea(),
                                response,
                                "-",
                                "4",
                                "APP"
                        );
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    muestraAlert("Fallo al borrar el ticket", "El ticket no ha podido borrarse.\nSe ha registrado una incidencia en el sistema y nos pondremos en contacto contigo lo antes posible.");

                    gema.registrarIncidencia(
                            email,
                            cod_recurso,
                            "3",
                            "app:Corporate Management App|modulo:Gastos|" +
                                    "captura:Error borrando línea de ticket de gastos. Ticket: " + numeroTicket + "." +
                                    " Línea: " + lineas.get(pos).getLinea(),
                            response,
                            "-",
                            "4",
                            "APP"
                    );
                } catch (IndexOutOfBoundsException e) {
                    // Thrown by remove or get when pos is outside lineas. Only the trace is
                    // printed, so in the remove case the user sees no alert.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(" ERROR borrar linea",error.toString());
                dialog.dismiss();

                // Network errors and timeouts are recorded as incidents, with the Volley error
                // text, before the user is told.
                gema.registrarIncidencia(
                        email,
                        cod_recurso,
                        "3",
                        "app:Corporate Management App|modulo:Gastos|" +
                                "captura:Error borrando línea de ticket de gastos. Ticket: " + numeroTicket + "." +
                                " Línea: " + lineas.get(pos).getLinea(),
                        error.toString(),
                        "-",
                        "4",
                        "APP"
                );

                muestraAlert("No se ha podido cancelar el ticket", "Necesitas conexión a internet para poder realizar esta acción.");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String>  params = new HashMap<>();
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String>  params = new HashMap<>();

                params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web));
                params.put("pEmpresa", empresa);
                params.put("pOperario", cod_recurso);
                params.put("numSobre", numeroTicket);
                // The line number is read here, when Volley builds the body, so pos must still be
                // valid in lineas at that moment.
                params.put("numLinea", lineas.get(pos).getLinea());

                return params;
            }

        };

        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    /**
     * Redraws every row from lineas. This is only valid after traerListadoGastos has created
     * mAdapter.
     */
    public void actualizarLineas() {
        mAdapter.notifyDataSetChanged();
    }
}
