/*
 * Talks to the remote parts service for a crew detail screen: it fetches pending parts, deletes a
 * single part or deletes many in one call, and reports back only through the presenter. Each call
 * shows a loader from the presenter, queues a Volley POST on the queue from APIHelper.obtenerCola,
 * and dismisses the loader in both the success and the error listener before handing the result
 * on. Every request sends the app user and password from APIHelper plus the company stored in the
 * shared preferences of Global. A successful delete asks for a fresh list, and a rejected or
 * failed one asks the presenter to redraw the adapter.
 */
package com.valbenor.gestion.Activities.Personal.PartesTrabajo.DetalleParteBrigada;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.valbenor.gestion.Global.APIHelper;
import com.valbenor.gestion.Global.Global;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DetalleParteBrigadaModel {

    /**
     * Holds usuarioApp and passwordApp, which go into the form body of every request.
     */
    APIHelper apiHelper;
    /**
     * Its sp preferences supply empresa and cod_recurso, and each falls back to "-" when the key
     * is missing.
     */
    Global global;
    /**
     * Gives this model its loaders and alerts, and receives every result.
     */
    private DetalleParteBrigadaPresenter presenter;
    private Context context;

    public DetalleParteBrigadaModel(Context context, DetalleParteBrigadaPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
        apiHelper = new APIHelper(context);
        global = new Global(context);

    }

    /**
     * Asks for the pending crew parts and hands the raw response text to presenter.cargarPartes,
     * which parses it. tipoParte is only passed through to that call.
     */
    public void getPartes(String fecha, final String tipoParte) {

        //Mostramos un loader mientras se cargan los partes
        final AlertDialog dialog = presenter.muestraLoader("Cargando partes...");

        RequestQueue requestQueue = APIHelper.obtenerCola(context);
        String url = "https://servicio.example/" + "api/pages/PartesPendientesH3/ObtenerPartesPendientesBrigada";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() { // Listener
            @Override
            public void onResponse(String response) {
                Log.d("RESPONSE", response);
                // The loader is dismissed before the presenter reacts, so an alert or a redraw is
                // not hidden behind it.
                dialog.dismiss();

                presenter.cargarPartes(tipoParte, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(" ERROR RESPONSE", error.toString());
                dialog.dismiss();
                presenter.muestraAlert("No se puede obtener la información de tus partes","Necesitas conexión a internet para poder consultarlo.");
            }
        }) {
            // Returns an empty map, so the request carries no extra headers.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                return headers;
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("usuarioApp", apiHelper.usuarioApp);
                params.put("passwordApp", apiHelper.passwordApp);
                params.put("empresa", global.sp.getString("empresa", "-"));
                params.put("recurso", global.sp.getString("cod_recurso", "-"));
                Log.d("Params", "empresa=" + params.get("empresa") + ", recurso=" + params.get("recurso"));
                return params;
            }
        };

        requestQueue.add(stringRequest);


    }


    /**
     * Deletes the part shown at indice in presenter.partesFiltrados, then reloads the list with
     * the same fecha and tipoParte.
     */
    public void intentarBorrar(final String fecha, final String tipoParte, int indice) {
        String url = "";
        // The line number is read now, before the request is queued, and captured for getParams.
        // indice must be a valid position in partesFiltrados, or get throws.
        final String linea = presenter.partesFiltrados.get(indice).numLinea;

        final AlertDialog dialog = presenter.muestraLoader("Eliminando parte...");
        RequestQueue requestQueue = APIHelper.obtenerCola(context);


        // H2 and H3 parts are deleted through different endpoints. tipoParte must not be null, or
        // equals throws.
        if(tipoParte.equals("H2")) {
             url = "https://servicio.example/" + "api/codeunits/wspartes/BorrarParteH2";
        }else if(tipoParte.equals("H3")) {
             url = "https://servicio.example/" + "api/codeunits/wspartes/BorrarParteH3";
        }
        Log.d("URL",url);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() { // Listener
            @Override
            public void onResponse(String response) {
                Log.d("BORRAR PARTE", response);
                dialog.dismiss();
                // Any body that contains "OK" counts as success. Every other body goes to the JSON
                // branch.
                if(response.contains("OK")) {
                    presenter.verSnackbar("Parte eliminado");
                    // On success the whole list is fetched again, and that goes back through this
                    // model's getPartes.
                    presenter.getPartes(fecha, tipoParte);
                }
                else{
                        try {
                            // A rejection is expected as a JSON object whose "content" string is
                            // shown to the user as the server's message.
                            JSONObject respuesta = new JSONObject(response);
                            String mensaje = respuesta.getString("content");
                            presenter.muestraAlert("El servidor dice", mensaje);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            presenter.muestraAlert("No se puede eliminar el parte", "El servidor ha devuelto una respuesta no válida.");
                        }
                    // Runs even when the body is not JSON, so the list is
                    // always redrawn after a rejected delete.
                    presenter.refrescarAdapter();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(" ERROR RESPONSE", error.toString());
                dialog.dismiss();
                presenter.muestraAlert("No se puede eliminar el parte","Necesitas conexión a internet para poder realizar esta acción.");
                // The list is redrawn here too, so the screen shows the current data again after a
                // network failure.
                presenter.refrescarAdapter();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                return headers;
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("usuarioApp", apiHelper.usuarioApp);
                params.put("passwordApp", apiHelper.passwordApp);
                params.put("empresa", global.sp.getString("empresa", "-"));
                params.put("linea", linea);

                return params;
            }
        };

        requestQueue.add(stringRequest);
    }

    /**
     * Sends a single request to delete every part whose line number is in lineasPartes, a
     * '#'-separated string built by presenter.borradoMasivo.
     */
    public void borradoMasivo(final String lineasPartes) {
        final AlertDialog dialog = presenter.muestraLoader("Eliminando partes...");
        RequestQueue requestQueue = APIHelper.obtenerCola(context);
        String url = "";


        url = "https://servicio.example/" + "api/codeunits/wspartes/BorrarPartesBrigada";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() { // Listener
            @Override
            public void onResponse(String response) {
                Log.d("BORRAR PARTES", response);
                dialog.dismiss();
                if(response.contains("OK")) {
                    presenter.verSnackbar("Partes eliminados correctamente");
                    // After a bulk delete the reload goes through presenter.getPartes(), which
                    // asks the view to start it, instead of calling this model directly.
                    presenter.getPartes();
                }
                else{
                    try {
                        JSONObject respuesta = new JSONObject(response);
                        String mensaje = respuesta.getString("content");
                        presenter.muestraAlert("El servidor dice", mensaje);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        presenter.muestraAlert("No se pueden eliminar los partes", "El servidor ha devuelto una respuesta no válida.");
                    }
                    presenter.refrescarAdapter();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(" ERROR RESPONSE", error.toString());
                dialog.dismiss();
                presenter.muestraAlert("No se pueden eliminar los partes","Necesitas conexión a internet para poder realizar esta acción.");
                presenter.refrescarAdapter();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                return headers;
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("usuarioApp", apiHelper.usuarioApp);
                params.put("passwordApp", apiHelper.passwordApp);
                params.put("empresa", global.sp.getString("empresa", "-"));
                // Sent exactly as received, so with an empty filtered list the server gets an
                // empty "lineas" value.
                params.put("lineas", lineasPartes);

                return params;
            }
        };

        requestQueue.add(stringRequest);

    }

}
