/*
 * Sends form-encoded requests to the server to list the pending work parts of one date and part
 * type ("H2" or "H3"), or to delete one part by its line number. Each request carries the app
 * credentials from APIHelper and the company read from the preferences in Global. A listing also
 * sends the resource code and date. Replies and failures go back through the presenter, which
 * parses the body, redraws the list or shows a message. A successful delete makes the presenter
 * request the listing again.
 */
package com.valbenor.gestion.Activities.Personal.PartesTrabajo.DetalleParte;

import android.content.Context;
import android.util.Log;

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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Server calls for one presenter. The listing builds its own request queue, stopped after its
 * reply, and the delete uses the shared one; both hand the result back through the presenter. The loader dialog is shown first and dismissed on both the success and
 * the error path.
 */
public class DetalleParteModel {
    /**
     * Only used to build the request queues and the helpers below.
     */
    private Context context;
    private DetallePartePresenter presenter;
    /**
     * Supplies usuarioApp and passwordApp, which every request posts.
     */
    private APIHelper apiHelper;
    /**
     * Its sp preferences give "empresa" and "cod_recurso", and "-" is sent when either is missing.
     */
    private Global global;

    public DetalleParteModel(Context context, DetallePartePresenter presenter) {
        this.context = context;
        this.presenter = presenter;
        apiHelper = new APIHelper(context);
        global = new Global(context);
    }

    /**
     * fecha is sent as given, so it should already be in the server's format; DetalleParteView
     * passes the result of formatearFecha, which is "yyyy-MM-dd" or null.
     */
    public void getPartes(String fecha, String tipoParte) {
        final AlertDialog loaderDialog = presenter.muestraLoader("Cargando partes...");

        final RequestQueue queue = Volley.newRequestQueue(context);
        String url = "";
        // The type picks the endpoint here and, through cargarPartes, which fields are parsed from
        // the reply.
        boolean esH2 = tipoParte.equals("H2");
        url = "https://servicio.example/";
        if (esH2 == true) {
            url += "api/pages/PartesPendientesH2/ObtenerPartesPendientesH2";
        } else if (tipoParte.equals("H3")) {
            url += "api/pages/PartesPendientesH3/ObtenerPartesPendientesH3";
        }

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("RESPONSE", response);
                queue.stop();
                loaderDialog.dismiss();
                // The raw body is passed on with the type, so the presenter parses the matching
                // field set.
                presenter.cargarPartes(tipoParte,response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(" ERROR RESPONSE", error.toString());
                queue.stop();
                loaderDialog.dismiss();
                presenter.muestraAlert("No se puede obtener la información de tus partes", "Necesitas conexión a internet para poder consultarlo.");
            }
        }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("usuarioApp", apiHelper.usuarioApp  );
                params.put( "passwordApp", apiHelper.passwordApp);
                params.put("empresa", global.sp.getString("empresa","-"));
                params.put( "recurso", global.sp.getString("cod_recurso","-"));
                params.put( "fecha", fecha);
                // The password is left out of the log
                Map<String, String> paramsLog = new HashMap<String, String>(params);
                paramsLog.remove("passwordApp");
                Log.d("Params", paramsLog.toString());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();

                return headers;
            }
        };
        queue.add(stringRequest);
    }

    /**
     * posicion indexes presenter.partes, the list last loaded and shown; a position outside it
     * throws before any dialog or request.
     */
    public void intentarBorrar(final String tipoParte, int posicion) {
        // The line number is read before the asynchronous call, so a reload that replaces partes
        // does not change which part is deleted.
        final String linea = presenter.partes.get(posicion).numLinea;
        final AlertDialog loaderDialog = presenter.muestraLoader("Eliminando parte...");

        RequestQueue queue = APIHelper.obtenerCola(context);
        String url = "";
        if (tipoParte.equals("H2")) {
            url = "https://servicio.example/" + "api/codeunits/wspartes/BorrarParteH2";
        } else if (tipoParte.equals("H3")) {
            url = "https://servicio.example/" + "api/codeunits/wspartes/BorrarParteH3";
        }

        Log.d("URL", url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("BORRAR PARTE", response);
                loaderDialog.dismiss();
                String content = "";
                // Success is judged by "OK" appearing anywhere in the body; the list is then
                // fetched again for the same date and type, through the view.
                if (response.contains("OK")) {
                    presenter.verSnackbar("Parte eliminado");
                    presenter.getPartes();
                } else {
                    try {
                        // A refusal is expected as JSON with a "content" text, which is shown as
                        // the server's message; a body that is not JSON or lacks that key falls to
                        // the generic alert.
                        content = new JSONObject(response).getString("content");
                        presenter.muestraAlert("El servidor dice",content);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        presenter.muestraAlert("No se puede eliminar el parte", "El servidor ha devuelto una respuesta no válida.");
                    }
                    // Nothing was removed on the server, so the unchanged list is redrawn on both
                    // the refusal and the network-error path.
                    presenter.refrescarAdapter();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(" ERROR RESPONSE", error.toString());
                loaderDialog.dismiss();
                presenter.muestraAlert("No se puede eliminar el parte", "Necesitas conexión a internet para poder realizar esta acción.");
                presenter.refrescarAdapter();
            }
        }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                // Only the company and line number identify the part; the date and resource are
                // not sent here.
                Map<String, String> params = new HashMap<String, String>();
                params.put("usuarioApp", apiHelper.usuarioApp  );
                params.put( "passwordApp", apiHelper.passwordApp);
                params.put("empresa", global.sp.getString("empresa","-"));
                params.put("linea", linea);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();

                return headers;
            }
        };
        queue.add(stringRequest);
    }
}
