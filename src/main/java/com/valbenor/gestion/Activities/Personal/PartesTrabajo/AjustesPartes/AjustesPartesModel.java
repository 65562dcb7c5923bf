/*
 * Drives the crew (brigada) section of the work-report settings screen by combining Volley POST
 * calls to a remote service with a local SQLite table of workers, and reports every result back
 * through the presenter. esJefeBrigada asks the service whether the current resource is a crew
 * chief. A yes leads to verBrigada, which shows the section, opens the database, shows the locally
 * stored workers, and then fetches the service's worker list. The helper and db fields are set
 * only by initDB, so guardarOperario and intentarBorrar depend on that path having run first.
 * Every request sends the app credentials and the company code read from shared preferences.
 */
package com.valbenor.gestion.Activities.Personal.PartesTrabajo.AjustesPartes;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.valbenor.gestion.DTO.operarioBrigadaDTO;
import com.valbenor.gestion.Global.APIHelper;
import com.valbenor.gestion.Global.Global;
import com.valbenor.gestion.Objetos.MySqliteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AjustesPartesModel {

    /*
        Variables importantes
            presenter --> El PRESENTER de este MODEL, para comunicarse con él.
            apiHelper --> el APIHELPER con las credenciales para las comunicaciones con el servicio.
            global --> variable general
            context --> la fuente del contexto.
    */
    private AjustesPartesPresenter presenter;
    private APIHelper apiHelper;
    private Context context;
    private Global global;

    // Base de datos interna
    SQLiteDatabase db;
    // Operarios en la base de datos local
    ArrayList<operarioBrigadaDTO> operariosLocales;
    // Operarios traídos del servicio
    ArrayList<operarioBrigadaDTO> operarios;

    /*
        El adaptador de la base de datos.
    */
    MySqliteOpenHelper mySqliteOpenHelper;


    /*
        Constructor del MODEL

        @param context --> contexto para mostrar cuestiones con él
        @param presenter --> para interactuar con él.
     */
    public AjustesPartesModel(Context context, AjustesPartesPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
        this.apiHelper = new APIHelper(context);
        this.global = new Global(context);
    }

    /**
     * The answer arrives later on the Volley main-thread callback, not when this method returns.
     * The body is tested with contains("SI"), so any response containing that substring counts as
     * yes and anything else hides the section. On a network error the failure is only logged, so
     * neither verBrigada nor ocultarBrigada runs.
     */
    public void esJefeBrigada() {
        RequestQueue queue = APIHelper.obtenerCola(context);
        final String urlConexionBBDD = "https://servicio.example/" + "api/codeunits/wspartes/EsJefeBrigada";
        final StringRequest postRequest = new StringRequest(Request.Method.POST, urlConexionBBDD,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Es jefe brigada", response);
                        /*
                            Es sí o no.
                            Según sea una opción u otra.
                        */
                        if (response.contains("SI")) {
                            verBrigada();
                        } else {
                            presenter.ocultarBrigada();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Error es jefe brigada", error.toString());
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                return headers;
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parametros = new HashMap<String, String>();
                // The credentials come from the APIHelper built in the constructor, and the same
                // four-key pattern is repeated in every request of this class.
                parametros.put("usuarioApp", apiHelper.usuarioApp);
                parametros.put("passwordApp", apiHelper.passwordApp);
                // Missing preferences are sent as "-" rather than left out, so the service always
                // receives both keys.
                parametros.put("empresa", global.sp.getString("empresa", "-"));
                parametros.put("recurso", global.sp.getString("cod_recurso", "-"));
                return parametros;
            }
        };
        // Nothing is sent until the request is queued, and getParams runs when Volley builds the
        // body, so preference values are read at send time.
        queue.add(postRequest);
    }

    /*
        El usuario es JEFE DE BRIGADA, mostrar toda esta configuración y cargar sus componentes.
     */
    public void verBrigada() {
        presenter.verBrigada();

        // A fresh list is created on each call so that a repeated fetch does not append to the
        // previous result and duplicate workers.
        operarios = new ArrayList<>();
        // initDB must run before cargarOperariosExistentes, because that method reads through
        // mySqliteOpenHelper and db, which stay null until initDB sets them.
        this.initDB();
        cargarOperariosExistentes();

        // The local list is shown before this network call, so stored workers appear even when the
        // fetch fails for lack of connection.
        traerOperarios();
    }

    /*
        Método para iniciar la base de datos y realizar operaciones con ella
     */
    public void initDB() {
        // CREAMOS LA BASE DE DATOS --> puede ser que no exista antes.
        if (mySqliteOpenHelper == null) {
            // The helper is created only once and then reused, but getWritableDatabase is
            // requested again on every initDB call.
            mySqliteOpenHelper = new MySqliteOpenHelper(context);
        }
        // Obtenemos una base de datos modificable para modificar el crud CREATE,READ, UPDATE Y DELETE
        db = mySqliteOpenHelper.getWritableDatabase();
    }

    /*
        Cargar los operarios existentes
     */
    public void cargarOperariosExistentes() {
        // The list is replaced on each call, and intentarBorrar indexes into it by adapter
        // position, so it must stay in step with what the adapter shows.
        operariosLocales = mySqliteOpenHelper.getOperarios(db);
        Log.d("Op locales", "" + operariosLocales.size());
        presenter.setAdapter(operariosLocales);
    }


    /*
        Este método es para traer la lista de operarios de tu brigada desde el SERVICIO
     */
    public void traerOperarios() {
        // The loader is shown before the request is queued, and it is dismissed on the success,
        // parse-failure and error paths alike.
        final AlertDialog dialog = presenter.muestraLoader("Cargando operarios");

        RequestQueue queue = APIHelper.obtenerCola(context);
        final String urlConexionBBDD = "https://servicio.example/" + "api/pages/OperariosBrigadas/ObtenerListaOperariosBrigadas";
        final StringRequest postRequest = new StringRequest(Request.Method.POST, urlConexionBBDD,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("OperariosBrigadas", response);

                        dialog.dismiss();

                        try {
                            // The response must be an object with a "content" array whose elements
                            // each carry Operario, NombreOperario and Territorio. A missing key
                            // throws JSONException and jumps to the catch block.
                            JSONObject json = new JSONObject(response);
                            JSONArray array = json.getJSONArray("content");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonOperario = array.getJSONObject(i);
                                operarioBrigadaDTO operarioBrigada = new operarioBrigadaDTO(jsonOperario.getString("Operario"), jsonOperario.getString("NombreOperario"), jsonOperario.getString("Territorio"));
                                // If element 3 of 5 fails to parse, elements 0 to 2 remain in
                                // operarios, but the presenter never receives the list.
                                operarios.add(operarioBrigada);
                            }
                            // The presenter gets the same list object, not a copy, and only after
                            // every element has parsed.
                            presenter.operarios = operarios;

                            dialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dialog.dismiss();
                            // On a parse failure the raw response body becomes the alert text,
                            // which shows whatever message the server sent.
                            presenter.muestraAlert("El servidor dice...", response);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(" ERROR RESPONSE", error.toString());
                        dialog.dismiss();
                        // Every Volley error, including server error codes, is reported to the
                        // user as a lack of internet connection.
                        presenter.muestraAlert("No se puede cargar el listado de operarios", "Necesitas conexión a internet para elegir un/a trabajador/a.");
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parametros = new HashMap<String, String>();
                parametros.put("usuarioApp", apiHelper.usuarioApp);
                parametros.put("passwordApp", apiHelper.passwordApp);
                parametros.put("empresa", global.sp.getString("empresa", "-"));
                return parametros;
            }
        };
        queue.add(postRequest);
    }

    /*
        Al pulsar el botón de + --> Guardamos el operario en la BBDD
    */
    public void guardarOperario(String recursoTrabajador, String nombreTrabajador, String territorio) {
        // This needs initDB to have run, since it uses the helper and db. It neither reloads
        // operariosLocales nor refreshes the adapter.
        mySqliteOpenHelper.guardarOperario(db, recursoTrabajador, nombreTrabajador, territorio);
    }

    /*
        Al pulsar sobre un item para borrarlo el operario se borra de la base de datos local y se avisa al servicio
    */
    public void intentarBorrar(int position) {
        // The resource code is read before the local delete and reload, because
        // cargarOperariosExistentes replaces the list afterwards. The position must lie between 0
        // and size - 1.
        final String recursoTrabajador = operariosLocales.get(position).recurso;

        // Borramos de la base de datos local
        mySqliteOpenHelper.eliminarOperario(db, recursoTrabajador);

        // REFRESCAR EL RECYCLER VIEW adaptador
        presenter.refrescarAdapter();

        // REFRESCAR LOS OPERARIOS INTRODUCIDOS
        cargarOperariosExistentes();

        // Avisar al servicio (por si hay un cambio de brigada)
        informarMovimientoBrigada(recursoTrabajador, "S");
    }

    /*
        El usuario solicita cargar todas las delegaciones.
    */
    public void cargarDelegaciones() {
        // The loader and error alert come from Global rather than from the presenter, unlike the
        // worker fetch.
        final AlertDialog dialog = global.muestraLoader("Cargando delegaciones...");

        RequestQueue queue = APIHelper.obtenerCola(context);
        final String urlConexionBBDD = "https://servicio.example/" + "api/pages/Delegaciones/ObtenerListaDelegaciones";
        final StringRequest postRequest = new StringRequest(Request.Method.POST, urlConexionBBDD,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("DELEGACIONES", response);

                        // The dialog is dismissed first and then handed to the presenter with the
                        // raw body, so all parsing of delegations happens there.
                        dialog.dismiss();

                        presenter.cargarDelegaciones(dialog, response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(" ERROR RESPONSE", error.toString());
                        dialog.dismiss();
                        // Global only builds the alert, so show() must be called here for it to
                        // appear.
                        global.muestraAlert("No se puede cargar el listado de delegaciones", "Necesitas conexión a internet para realizar esta acción.").show();
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                return headers;
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parametros = new HashMap<String, String>();
                parametros.put("usuarioApp", apiHelper.usuarioApp);
                parametros.put("passwordApp", apiHelper.passwordApp);
                parametros.put("empresa", global.sp.getString("empresa", "-"));
                return parametros;
            }
        };
        queue.add(postRequest);
    }

    /*
        Este método se encarga de informar al servicio el cambio de brigada
     */
    public void informarMovimientoBrigada(final String recursoTrabajador, final String tipoMovimiento) {
        // The outcome is only logged, so local data stays as it is whether the service accepts or
        // rejects the movement.
        RequestQueue queue = APIHelper.obtenerCola(context);
        final String urlConexionBBDD = "https://servicio.example/" + "api/codeunits/wspartes/InformarMovimientoBrigada";
        final StringRequest postRequest = new StringRequest(Request.Method.POST, urlConexionBBDD,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Movimiento brigada", response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(" ERROR mov. brigada", error.toString());
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                return headers;
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parametros = new HashMap<String, String>();
                parametros.put("usuarioApp", apiHelper.usuarioApp);
                parametros.put("passwordApp", apiHelper.passwordApp);
                parametros.put("empresa", global.sp.getString("empresa", "-"));
                // The crew chief is the current user's resource code, the same preference sent as
                // "recurso" in esJefeBrigada.
                parametros.put("jefeBrigada", global.sp.getString("cod_recurso", "-"));
                parametros.put("recursoTrabajador", recursoTrabajador);
                // The movement type is passed through unchanged, and intentarBorrar sends "S" for
                // it.
                parametros.put("tipoMovimiento", tipoMovimiento);
                return parametros;
            }
        };
        queue.add(postRequest);
    }
}
