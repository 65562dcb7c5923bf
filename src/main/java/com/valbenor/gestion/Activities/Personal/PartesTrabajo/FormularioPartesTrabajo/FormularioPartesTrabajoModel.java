/*
 * Sends every server request of the new parte form through one shared Volley queue and hands each
 * raw reply to the presenter, which parses it and updates the view. Only three replies are read
 * here: the configuration, the day's hours and the insert result. Startup is a chain in which each
 * step is queued only from the previous step's success callback: configuration, then delegaciones,
 * then incidencias, the last requested by the presenter. Requests that open a list show a loader
 * that the presenter dismisses. The lookups fired while the user types show no loader and only log
 * a failure. The stored empresa and cod_recurso are read from Global's preferences when each
 * request is built, and one writable SQLite handle serves the local brigade-parte methods.
 */
package com.valbenor.gestion.Activities.Personal.PartesTrabajo.FormularioPartesTrabajo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.valbenor.gestion.DTO.configParteDTO;
import com.valbenor.gestion.Global.APIHelper;
import com.valbenor.gestion.Global.Global;
import com.valbenor.gestion.Objetos.MySqliteOpenHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model of the new parte form. It makes every request of the form and hands the raw reply to the
 * presenter, which parses it; the brigade partes are only stored in the local ParteH3 table, and
 * the summary screen uploads them.
 *
 * Every request carries usuarioApp, passwordApp and the stored empresa ("-" when none); most also
 * carry the stored cod_recurso as recurso.
 */
public class FormularioPartesTrabajoModel {

    /**
     * Each endpoint is used by exactly one method below, and each is called with POST and form
     * parameters built in that request's getParams.
     */
    private static final String URL_CONFIGURACION_PARTE = "https://api.example/api/codeunits/wspartes/ObtenerConfiguracionParte";
    private static final String URL_DELEGACIONES = "https://servicio.example/api/pages/Delegaciones/ObtenerListaDelegaciones";
    private static final String URL_INCIDENCIAS = "https://servicio.example/api/pages/Incidencias/ObtenerListaIncidencias";
    private static final String URL_OBRA_TIENE_FASES = "https://api.example/api/codeunits/wspartes/ObraTieneFases";
    private static final String URL_FASE_TIENE_OBRAS = "https://api.example/api/codeunits/wspartes/FaseTieneObras";
    private static final String URL_FAMILIAS = "https://servicio.example/api/pages/Familias/ObtenerListaFamilias";
    private static final String URL_UNIDADES_OBRA = "https://servicio.example/api/pages/UnidadesObra/ObtenerListaUnidadesObra";
    private static final String URL_FASES_OBRA = "https://servicio.example/api/pages/Fases/ObtenerListaFasesObra";
    private static final String URL_AVISOS_SAT = "https://servicio.example/api/pages/AvisosSAT/ObtenerListaAvisosSAT";
    private static final String URL_MATRICULA = "https://api.example/api/codeunits/wspartes/ObtenerMatricula";
    private static final String URL_VEHICULO = "https://servicio.example/api/pages/Vehiculos/ObtenerVehiculo";
    private static final String URL_TOTAL_HORAS_DIA = "https://api.example/api/codeunits/wspartes/ObtenerTotalHorasDia";
    private static final String URL_INSERTAR_PARTE = "https://api.example/api/codeunits/wspartes/InsertarParte";

    private Context context;
    /**
     * Target of every reply callback. insertarParte also reads its partesValidation and view, and
     * getVehiculo asks it for the formatted plate.
     */
    private FormularioPartesTrabajoPresenter presenter;
    /**
     * Supplies the usuarioApp and passwordApp values that every request puts in its body.
     */
    private APIHelper apiHelper;
    /**
     * Shows the loaders and alerts, holds the preferences (sp) that empresa and cod_recurso are
     * read from, and handles the camera permission.
     */
    private Global global;
    // One queue for every request: the obra and fase lookups run on each keystroke.
    private RequestQueue queue;

    // Base de datos interna (partes de la brigada)
    private MySqliteOpenHelper mySqliteOpenHelper;
    /**
     * Writable database opened once in the constructor and shared by truncarPartes and
     * generarPartes, so both work on the same connection.
     */
    private SQLiteDatabase db;

    /**
     * Must be built with the presenter that will receive the replies. Opening the writable
     * database here does disk work on the calling thread and may create or upgrade the database on
     * first use.
     */
    public FormularioPartesTrabajoModel(Context context, FormularioPartesTrabajoPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
        this.apiHelper = new APIHelper(context);
        this.global = new Global(context);
        // The queue comes from APIHelper's static obtenerCola rather than being created here, so
        // this model does not own its lifetime.
        this.queue = APIHelper.obtenerCola(context);

        mySqliteOpenHelper = new MySqliteOpenHelper(context);
        db = mySqliteOpenHelper.getWritableDatabase();
    }

    /*------------------------------
    CONFIGURACIÓN INICIAL
     ------------------------------*/

    /**
     * Loads the parte configuration; content is an object whose keys are the configParteDTO
     * fields (a missing key keeps the field's default). Then the delegaciones are loaded, and
     * after them the incidencias (through the presenter).
     */
    public void obtenerConfiguracionInicial() {
        // Shown before the request is queued. Both the success and the error callback dismiss it,
        // so it cannot stay open whichever way the request ends.
        final AlertDialog loader = global.muestraLoader("Cargando configuración...");

        StringRequest postRequest = new StringRequest(Request.Method.POST, URL_CONFIGURACION_PARTE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("CONFIGURACION PARTE", response);
                        loader.dismiss();

                        try {
                            // The reply must be a JSON object whose "content" is itself an object.
                            // If content is plain text, for example a server message,
                            // getJSONObject throws JSONException and the catch below shows that
                            // raw text.
                            JSONObject content = new JSONObject(response).getJSONObject("content");
                            configParteDTO configParte = new Gson().fromJson(content.toString(), configParteDTO.class);

                            // The configuration is applied to the form before delegaciones are
                            // requested, so later steps of the chain can rely on it.
                            presenter.cargarDatosIniciales(configParte);

                            //Cargamos las delegaciones (y después las incidencias)
                            cargarDelegaciones();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // On a parse failure the whole raw body is shown as the alert message
                            // and cargarDelegaciones is never called, so the startup chain stops
                            // here.
                            muestraAlert("El servidor dice...", response);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(" ERROR RESPONSE", error.toString());
                        loader.dismiss();
                        // A network failure also ends the chain: neither delegaciones nor
                        // incidencias are requested.
                        muestraAlert("No se puede cargar la configuración del parte", "Necesitas conexión a internet para registrar un parte.");
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // No extra headers are sent. The credentials travel in the form body built by
                // getParams.
                return new HashMap<>();
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams when it builds the body, so empresa and cod_recurso are
                // read from preferences at send time, not when obtenerConfiguracionInicial was
                // called.
                Map<String, String> params = new HashMap<>();
                params.put("usuarioApp", apiHelper.usuarioApp);
                params.put("passwordApp", apiHelper.passwordApp);
                // Sent as "-" when no empresa is stored. cod_recurso below falls back the same
                // way.
                params.put("empresa", global.sp.getString("empresa", "-"));
                params.put("recurso", global.sp.getString("cod_recurso", "-"));
                return params;
            }
        };
        queue.add(postRequest);
    }

    /**
     * The presenter fills the spinner, dismisses the loader and asks for the incidencias. Then the
     * values carried over by "Registrar otro parte" (fecha, hora de inicio, obra) are applied: the
     * delegación spinner must exist by then.
     */
    private void cargarDelegaciones() {
        // The presenter takes over this loader and dismisses it once the list is loaded. This
        // method dismisses it only on a network error.
        final AlertDialog loader = global.muestraLoader("Cargando delegaciones...");

        StringRequest postRequest = new StringRequest(Request.Method.POST, URL_DELEGACIONES,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("DELEGACIONES", response);

                        // Ownership of the loader passes to the presenter here. The presenter also
                        // requests the incidencias, the next link of the startup chain.
                        presenter.cargarDelegaciones(loader, response);

                        presenter.seHaReseteado();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(" ERROR RESPONSE", error.toString());
                        loader.dismiss();
                        // Because incidencias are requested by the presenter after a successful
                        // delegaciones load, a failure here leaves the form without either list.
                        muestraAlert("No se puede cargar el listado de delegaciones", "Necesitas conexión a internet para realizar esta acción.");
                    }
                }
        ) {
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
                return params;
            }
        };
        queue.add(postRequest);
    }

    /**
     * Last step of the startup chain, requested by the presenter after delegaciones are loaded.
     * Only empresa is sent with the credentials, no recurso.
     */
    public void cargarIncidencias() {
        final AlertDialog loader = global.muestraLoader("Cargando incidencias...");

        StringRequest postRequest = new StringRequest(Request.Method.POST, URL_INCIDENCIAS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("INCIDENCIAS", response);
                        // The presenter fills the incidencias list and dismisses the loader passed
                        // with the reply.
                        presenter.cargarIncidencias(loader, response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(" ERROR RESPONSE", error.toString());
                        loader.dismiss();
                        muestraAlert("No se puede cargar el listado de incidencias", "Necesitas conexión a internet para realizar esta acción.");
                    }
                }
        ) {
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
                return params;
            }
        };
        queue.add(postRequest);
    }

    /*------------------------------
    OBRA / FASE
     ------------------------------*/

    /**
     * Runs on every change of the obra field, so there is no loader and a failure is only logged.
     * Reply content: "SI|NO#familia#recursoResponsable#nombreResponsable" or "ERROR#mensaje".
     */
    public void obraTieneFases(final String obra) {
        // No retry policy is set, so Volley's default applies. Typing several characters queues
        // one request per change, and each reply reaches the presenter on its own.
        StringRequest postRequest = new StringRequest(Request.Method.POST, URL_OBRA_TIENE_FASES,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("OBRA TIENE FASES", response);
                        presenter.obraTieneFases(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failure is only logged: the presenter is not called, so nothing on the
                        // form changes from this request.
                        Log.d(" ERROR OBRA FASES", error.toString());
                    }
                }
        ) {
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
                // The obra is sent exactly as the field held it when the method was called,
                // captured by the final parameter.
                params.put("obra", obra);
                return params;
            }
        };
        queue.add(postRequest);
    }

    /**
     * Runs on every change of the fase field, also when it is emptied. Reply content:
     * "UNO#fase#obra#descObra#familia#recursoResponsable#nombreResponsable#codDelegacion" when the
     * fase belongs to a single obra; anything else is ignored by the presenter.
     */
    public void faseTieneObras(final String fase) {
        // Same pattern as obraTieneFases: no loader, default retry policy, and one request per
        // change of the field.
        StringRequest postRequest = new StringRequest(Request.Method.POST, URL_FASE_TIENE_OBRAS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("FASE TIENE OBRAS", response);
                        presenter.faseTieneObra(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only logged; the form keeps whatever obra data an earlier reply set.
                        Log.d(" ERROR FASE OBRAS", error.toString());
                    }
                }
        ) {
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
                // May be an empty string when the field has been cleared; it is sent as is.
                params.put("fase", fase);
                return params;
            }
        };
        queue.add(postRequest);
    }

    /**
     * The families of the family code an obra has.
     */
    public void cargarFamilias(final String codFamilia) {
        // Fired without a loader. A failure is only logged, so the familias list keeps its
        // previous contents.
        StringRequest postRequest = new StringRequest(Request.Method.POST, URL_FAMILIAS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("FAMILIAS", response);
                        presenter.cargarFamilias(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(" ERROR FAMILIAS", error.toString());
                    }
                }
        ) {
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
                // Sent under the key codFamilia, the name this endpoint expects.
                params.put("codFamilia", codFamilia);
                return params;
            }
        };
        queue.add(postRequest);
    }

    /**
     * The unidades de obra of an obra.
     */
    public void cargarUnidadesObra(final String obra) {
        // Like cargarFamilias, no loader and failures only logged. The obra is sent as codObra,
        // unlike the obra key used by obraTieneFases.
        StringRequest postRequest = new StringRequest(Request.Method.POST, URL_UNIDADES_OBRA,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("UNIDADES OBRA", response);
                        presenter.cargarUnidadesObra(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(" ERROR UNIDADES OBRA", error.toString());
                    }
                }
        ) {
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
                params.put("codObra", obra);
                return params;
            }
        };
        queue.add(postRequest);
    }

    /**
     * The fases of an obra, for the Fases picker the presenter opens.
     */
    public void cargarFasesObra(final String obra) {
        // A loader is shown because the user is waiting for a picker. The presenter dismisses it
        // on success, and this method dismisses it only on error.
        final AlertDialog loader = global.muestraLoader("Cargando fases...");

        StringRequest postRequest = new StringRequest(Request.Method.POST, URL_FASES_OBRA,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("FASES OBRA", response);
                        // The presenter parses the list, dismisses the loader and opens the Fases
                        // picker.
                        presenter.cargarFasesObra(loader, response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(" ERROR RESPONSE", error.toString());
                        loader.dismiss();
                        muestraAlert("No se puede cargar el listado de fases", "Necesitas conexión a internet para elegir una fase.");
                    }
                }
        ) {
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
                params.put("codObra", obra);
                return params;
            }
        };
        // The obra again goes as codObra, as in cargarUnidadesObra.
        queue.add(postRequest);
    }

    /**
     * The avisos SAT the user can attend, for the AvisosSAT picker the presenter opens.
     */
    public void cargarAvisosSAT() {
        // Sends the stored recurso so that only the avisos for this user are returned. The loader
        // is handled as in cargarFasesObra.
        final AlertDialog loader = global.muestraLoader("Cargando avisos SAT...");

        StringRequest postRequest = new StringRequest(Request.Method.POST, URL_AVISOS_SAT,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("AVISOS SAT", response);
                        presenter.cargarAvisosSAT(loader, response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(" ERROR RESPONSE", error.toString());
                        loader.dismiss();
                        muestraAlert("No se puede cargar el listado de avisos SAT", "Necesitas conexión a internet para elegir un aviso.");
                    }
                }
        ) {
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
        queue.add(postRequest);
    }

    /*------------------------------
    VEHÍCULOS
     ------------------------------*/

    /**
     * The user's company vehicle. Reply content: "NO" or "OK#matricula#descripcion".
     */
    public void getMatricula() {
        // No loader and no alert. If the request fails, the vehicle fields are left as they are
        // and the user can still type a plate for getVehiculo.
        StringRequest postRequest = new StringRequest(Request.Method.POST, URL_MATRICULA,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("MATRICULA", response);
                        // The presenter receives the raw reply and handles both the NO case and
                        // the OK case.
                        presenter.cargarMatricula(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(" ERROR MATRICULA", error.toString());
                    }
                }
        ) {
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
        queue.add(postRequest);
    }

    /**
     * Looks up the plate typed in the H2 field (hour mode 2) or the H3 field (otherwise), with
     * its dashes put by the presenter. Reply content: [{"NumObra":matricula,"DesObra":desc}].
     */
    public void getVehiculo() {
        // The plate is read and formatted once, on the calling thread, before the request is
        // queued. Edits made to the field afterwards do not change what this request sends.
        final String matricula = presenter.formatearMatricula();

        StringRequest postRequest = new StringRequest(Request.Method.POST, URL_VEHICULO,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("VEHICULO", response);
                        presenter.setVehiculo(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(" ERROR VEHICULO", error.toString());
                    }
                }
        ) {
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
                // Only empresa is sent with the plate, not recurso, so the lookup is not tied to
                // the user.
                params.put("matricula", matricula);
                return params;
            }
        };
        queue.add(postRequest);
    }

    /*------------------------------
    HORAS DEL DÍA
     ------------------------------*/

    /**
     * The hours the user already logged on fecha (dd/MM/yyyy). Reply content: the hours as text.
     */
    public void obtenerTotalHorasDia(final String fecha) {
        // fecha is sent as given. The caller must pass it as dd/MM/yyyy.
        StringRequest postRequest = new StringRequest(Request.Method.POST, URL_TOTAL_HORAS_DIA,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("TOTAL HORAS DIA", response);
                        try {
                            // Only the string under content is passed to the presenter. A body
                            // that is not JSON or has no content is only printed, and the hours
                            // are not shown.
                            presenter.mostrarHoras(new JSONObject(response).getString("content"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(" ERROR HORAS DIA", error.toString());
                    }
                }
        ) {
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
                params.put("fecha", fecha);
                return params;
            }
        };
        queue.add(postRequest);
    }

    /*------------------------------
    ENVÍO DEL PARTE
     ------------------------------*/

    /**
     * Sends the user's own parte (no brigade). The params are read from the form here, on the main
     * thread; a null value (responsable when no obra or fase lookup succeeded) is sent as "-",
     * since Volley cannot encode it. A reply containing ERROR is shown; any other reply means the
     * parte was registered.
     */
    public void insertarParte() {
        // The form is read once here, and getParams returns this same map, so the body is a
        // snapshot of the form at the moment of sending.
        final Map<String, String> parametros = presenter.partesValidation.getParams();
        // Each null value is replaced in place through the entry. For example, a responsable of
        // null is sent as "-", while non-null values are left untouched.
        for (Map.Entry<String, String> parametro : parametros.entrySet()) {
            if (parametro.getValue() == null) {
                parametro.setValue("-");
            }
        }

        // The send button is disabled before the request is queued so that a second tap cannot
        // queue a duplicate. Both callbacks re-enable it.
        presenter.view.deshabilitarBotonEnvio();
        final AlertDialog loader = global.muestraLoader("Enviando parte...");

        StringRequest postRequest = new StringRequest(Request.Method.POST, URL_INSERTAR_PARTE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("INSERTAR PARTE", response);
                        loader.dismiss();
                        presenter.view.habilitarBotonEnvio();

                        // The whole raw body is searched, so ERROR anywhere, including inside the
                        // content text, counts as a rejection. The content string is shown when
                        // the body parses as JSON, and the raw body otherwise.
                        if (response.contains("ERROR")) {
                            try {
                                muestraAlert("El servidor dice...", new JSONObject(response).getString("content"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                muestraAlert("El servidor dice...", response);
                            }
                        } else {
                            // Any reply without ERROR is taken as success, and the presenter
                            // continues with its after-insert flow.
                            presenter.parteInsertado();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(" ERROR INSERTAR", error.toString());
                        loader.dismiss();
                        presenter.view.habilitarBotonEnvio();
                        // The button is re-enabled above, so the user can resend after a network
                        // error. The parte may still have reached the server if only the reply was
                        // lost.
                        muestraAlert("No se puede enviar el parte", "Necesitas conexión a internet para registrar el parte.");
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return new HashMap<>();
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                // Returns the prepared snapshot instead of rereading the form.
                return parametros;
            }
        };

        //30 segundos de espera y sin reintentos (un reintento registraría el parte dos veces)
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Queued only after the retry policy is set, so the request never goes out under Volley's
        // default policy, which retries once.
        queue.add(postRequest);
    }

    /*------------------------------
    PARTES DE LA BRIGADA (LOCALES)
     ------------------------------*/

    /**
     * Empties the local ParteH3 table before a new brigade parte is generated.
     */
    public void truncarPartes() {
        // Must run before generarPartes for a new brigade parte, or rows from an earlier parte
        // would remain in the table with the new ones.
        mySqliteOpenHelper.truncarPartes(db);
    }

    /**
     * Stores one ParteH3 row per chosen worker, all with the same form params, then opens the
     * summary. recursos is "R1#R2#" ("-" when nobody was chosen) and nombres "TU PARTE#Nombre#"
     * in the same order. The jefe de brigada is the user; the revisor is the obra's responsable.
     */
    public void generarPartes(Map<String, String> params, String recursos, String nombres, String recursoResponsable) {
        // The user becomes the jefe de brigada on every row. "-" is used when no cod_recurso is
        // stored.
        String recursoJefeBrigada = global.sp.getString("cod_recurso", "-");

        // With "-" the loop is skipped: no row is stored, but the summary still opens.
        if (!recursos.equals("-")) {
            // split drops trailing empty strings, so "R1#R2#" gives [R1, R2] and "TU PARTE#N2#"
            // gives [TU PARTE, N2], pairing R1 with TU PARTE and R2 with N2.
            String[] listaRecursos = recursos.split("#");
            String[] listaNombres = nombres.split("#");

            // The loop runs over the recursos, so nombres must have at least as many entries. A
            // shorter nombres would throw ArrayIndexOutOfBoundsException partway, after some rows
            // were already stored.
            for (int i = 0; i < listaRecursos.length; i++) {
                Log.d("Parte brigada", listaRecursos[i] + " | " + listaNombres[i]);
                // The same params map is used for every worker, so only the recurso and the name
                // differ between rows.
                mySqliteOpenHelper.insertarParteH3(db, params, listaRecursos[i], listaNombres[i], recursoJefeBrigada, recursoResponsable);
            }
        }

        // The value under tet is passed on, or null if params has no such key.
        presenter.abrirResumenParte(params.get("tet"));
    }

    /*------------------------------
    OTRAS FUNCIONES
     ------------------------------*/

    public void muestraAlert(String titulo, String mensaje) {
        // Builds the dialog through Global and shows it at once. Every error path of this model
        // reports through here.
        global.muestraAlert(titulo, mensaje).show();
    }

    /**
     * True when the camera may be used; otherwise the permission is requested from the form and
     * the answer arrives in onRequestPermissionResult.
     */
    public boolean comprobarPermisoCamara(View view) {
        // The check itself is done by Global. The view argument is not passed on here.
        return global.comprobarPermisoCamara();
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults, View view) {
        // Forwards the permission answer to Global together with the view, which Global receives
        // for its own handling of the result.
        global.onRequestPermissionResult(requestCode, permissions, grantResults, view);
    }
}
