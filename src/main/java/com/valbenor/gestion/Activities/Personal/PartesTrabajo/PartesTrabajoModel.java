/*
 * Drives the work-report screen's server calls. obtenerFechasIniciales reads a dash-separated
 * status string and feeds period dates, the list of days and button flags to the presenter.
 * esJefeBrigada asks whether the user leads a brigade; when the answer is no, it clears the local
 * operators table. generarPartesPorcentajes asks the server to generate reports and then reruns
 * obtenerFechasIniciales to refresh the screen. Each call builds its own Volley queue and stops it
 * in either callback, and each sends the app credentials with the company and resource codes from
 * global.sp.
 */
package com.valbenor.gestion.Activities.Personal.PartesTrabajo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valbenor.gestion.Global.APIHelper;
import com.valbenor.gestion.Global.Global;
import com.valbenor.gestion.Objetos.MySqliteOpenHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PartesTrabajoModel {

    private Context context;
    private PartesTrabajoPresenter presenter;
    private APIHelper apiHelper;
    /**
     * Stays false until an esJefeBrigada response containing "SI" arrives. A failed request leaves
     * it unchanged.
     */
    public boolean esJefeBrigada = false;
    private Global global;
    private String recurso;
    private String empresa;
    private MySqliteOpenHelper mySqliteOpenHelper;
    private SQLiteDatabase db;

    public PartesTrabajoModel(Context context, PartesTrabajoPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
        this.apiHelper = new APIHelper(context);
        this.global = new Global(context);

        mySqliteOpenHelper = new MySqliteOpenHelper(context);
        // The writable database is opened once here and reused by truncarTablaOperarios.
        db = mySqliteOpenHelper.getWritableDatabase();

        // Read once at construction and used by obtenerFechasIniciales and
        // generarPartesPorcentajes; esJefeBrigada rereads global.sp when sending.
        recurso =  global.sp.getString("cod_recurso", "-");
        empresa = global.sp.getString("empresa", "-");
    }

    public void obtenerFechasIniciales() {

        final AlertDialog loader = presenter.muestraLoader("Cargando datos...");

        // Each call gets a fresh queue, which the callbacks stop after one response.
        final RequestQueue requestQueue = Volley.newRequestQueue(context);
        StringRequest stringRequest = null;

        final String URL = "https://api.example/" + "api/codeunits/wspartes/ObtenerFechasIniciales";
        stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                requestQueue.stop();
                Log.d("RESPONSE", response);

                JSONObject responseJson;

                try {
                    responseJson = new JSONObject(response);

                    // The field order is: 0 period start, 1 period end, 2 last sent, 3 last
                    // validated, 4 list of days, 5 permission, 6 report type, 7 percentages
                    // button, 8 menu button. For example, "a-b-c-d-e-NO-t-SI-NO" turns the
                    // percentages button on, turns the menu off and sets permitido to false.
                    String respuesta = responseJson.getString("content");

                    // String.split drops trailing empty strings, so empty last fields disappear
                    // and trigger the index catches below.
                    String[] fechas = respuesta.split("-");
                    String inicioPeriodo = "-";
                    String finPeriodo = "-";
                    String ultimoValidado = "-";
                    String ultimoEnviado = "-";
                    String tipoParte = "-";
                    boolean permitido = false;

                    // Any missing field clears this flag, which skips the period setters and
                    // mostrarBotonMas. Fields 4, 6, 7 and 8 are still applied as soon as they are
                    // read.
                    boolean parteCorrectamenteGenerado = true;

                    try {
                        inicioPeriodo = fechas[0];
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        parteCorrectamenteGenerado = false;
                    }
                    try {
                        finPeriodo = fechas[1];
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        parteCorrectamenteGenerado = false;
                    }
                    try {
                        // Index 3 holds the last validated date and index 2 the last sent one.
                        ultimoValidado = fechas[3];
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        parteCorrectamenteGenerado = false;
                    }
                    try {
                        ultimoEnviado = fechas[2];
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        parteCorrectamenteGenerado = false;
                    }
                    try {
                        String listaDeDias = fechas[4];
                        presenter.pintarListaDias(listaDeDias);
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        parteCorrectamenteGenerado = false;
                    }
                    try {
                        // Anything other than exactly "NO" allows adding, including an empty
                        // field.
                        permitido = !fechas[5].equals("NO");
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        permitido = false;
                        parteCorrectamenteGenerado = false;
                    }

                    Log.d("PERMITIDO", "" + permitido);

                    try {
                        tipoParte = fechas[6];
                        presenter.tipoPartes = tipoParte;
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        // A missing field 0 to 5 is only logged; from field 6 on, each gap shows
                        // the raw content. For example, a 5-field reply raises three alerts, from
                        // fields 6, 7 and 8.
                        presenter.muestraAlert("El servidor dice...", respuesta);
                        parteCorrectamenteGenerado = false;
                    } catch (NullPointerException e) {
                        presenter.muestraAlert("El servidor dice...", respuesta);
                        parteCorrectamenteGenerado = false;
                    }


                    try {
                        // Only an exact "SI" shows the button; any other value hides it.
                        if (fechas[7].equals("SI")) {
                            presenter.mostrarBotonPorcentajes(true);
                        } else {
                            presenter.mostrarBotonPorcentajes(false);
                        }
                    } catch (IndexOutOfBoundsException e) {
                        presenter.muestraAlert("El servidor dice...", respuesta);
                        parteCorrectamenteGenerado = false;
                    }
                    try {
                        if (fechas[8].equals("SI")) {
                            presenter.mostrarHamburguesa(true);
                        } else {
                            presenter.mostrarHamburguesa(false);
                        }
                    } catch (IndexOutOfBoundsException e) {
                        presenter.muestraAlert("El servidor dice...", respuesta);
                        parteCorrectamenteGenerado = false;
                    }
                    if (parteCorrectamenteGenerado) {
                        presenter.mostrarBotonMas(permitido);
                        presenter.setInicioPeriodo(inicioPeriodo);
                        presenter.setFinPeriodo(finPeriodo);
                        presenter.setUltimoValidado(ultimoValidado);
                        presenter.setUltimoEnviado(ultimoEnviado);
                    }
                    loader.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    loader.dismiss();
                    presenter.muestraAlert("El servidor dice...", response);
                } catch (Exception e) {
                    loader.dismiss();
                    presenter.muestraAlert("El servidor dice...", response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                Log.d(" ERROR RESPONSE", error.toString());

                loader.dismiss();

                // Reached on network errors or HTTP error codes.
                presenter.muestraAlert("No se puede obtener la información de tus partes", "Necesitas conexión a internet para poder consultarlo.");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return new HashMap<>();
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                // This endpoint takes the resource code as "codRecurso", while the other two calls
                // send "recurso".
                Map<String, String> params = new HashMap<>();

                params.put("usuarioApp", apiHelper.usuarioApp);
                params.put("passwordApp", apiHelper.passwordApp);
                params.put("empresa", empresa);
                params.put("codRecurso", recurso);

                return params;
            }
        };

        requestQueue.add(stringRequest);
    }

    /**
     * Runs without a loader and shows no alert on failure. The button and flag are updated only
     * when a response arrives.
     */
    public void esJefeBrigada() {
        final RequestQueue requestQueue = Volley.newRequestQueue(context);
        StringRequest stringRequest = null;

        final String URL = "https://api.example/" + "api/codeunits/wspartes/EsJefeBrigada";
        stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                requestQueue.stop();
                Log.d("Es jefe brigada", response);

                // A substring test: any body containing "SI" anywhere counts as yes.
                if (response.contains("SI")) {
                    presenter.mostrarBotonBrigada(true);
                    esJefeBrigada = true;
                } else {
                    presenter.mostrarBotonBrigada(false);
                    esJefeBrigada = false;
                    // Clears locally stored operators when the user is not a brigade leader.
                    truncarTablaOperarios();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                Log.d("Error es jefe brigada", error.toString());

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return new HashMap<>();
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                params.put("usuarioApp", apiHelper.usuarioApp);
                params.put("passwordApp", apiHelper.passwordApp);
                params.put("empresa", global.sp.getString("empresa", "-"));
                params.put("recurso", global.sp.getString("cod_recurso", "-"));

                return params;
            }
        };

        requestQueue.add(stringRequest);
    };

    /**
     * v is only used to anchor the success snackbar.
     */
    public void generarPartesPorcentajes(final View v) {
        final AlertDialog loader = presenter.muestraLoader("Cargando datos...");

        final RequestQueue requestQueue = Volley.newRequestQueue(context);
        StringRequest stringRequest = null;

        final String URL = "https://api.example/" + "api/codeunits/wspartes/GenerarPartesPorcentajes";
        stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                requestQueue.stop();
                Log.d("RESPONSE", response);

                loader.dismiss();
                // The snackbar appears only if the body contains "OK". The refresh below runs
                // after any successful HTTP response and shows its own loader.
                if (response.contains("OK")) {
                    global.verSnackbar(v, "Partes generados correctamente").show();
                }
                obtenerFechasIniciales();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                Log.d(" ERROR RESPONSE", error.toString());

                loader.dismiss();

                presenter.muestraAlert("No se pueden generar tus partes", "Necesitas conexión a internet para realizar esta acción.");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return new HashMap<>();
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                params.put("usuarioApp", apiHelper.usuarioApp);
                params.put("passwordApp", apiHelper.passwordApp);
                params.put("empresa", empresa);
                params.put("recurso", recurso);

                return params;
            }
        };

        requestQueue.add(stringRequest);

    };

    /**
     * Returns the value under "metodo_reparto_coste" in global.sp, or "-" if it is unset.
     */
    public String getMetodoRepartoCoste() {
        return global.sp.getString("metodo_reparto_coste", "-");
    }

    /**
     * Delegates to MySqliteOpenHelper.truncarOperarios using the database opened in the
     * constructor.
     */
    public void truncarTablaOperarios() {
        mySqliteOpenHelper.truncarOperarios(db);
    }
}
