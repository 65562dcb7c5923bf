/*
 * Fetches the list of delegations from the web service for the expense-settings screen and hands
 * the raw JSON reply to the presenter. cargarDelegaciones shows a loader dialog and sends a POST
 * with the app credentials and the stored company code. On success it passes the response to
 * AjustesGastosPresenter.cargarDelegaciones, and on failure it shows a connectivity alert instead.
 * A new RequestQueue is created on every call and stopped in whichever callback runs, so each
 * queue serves exactly one request.
 */
package com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.AjustesGastos;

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

public class AjustesGastosModel {
    private Context context;
    private AjustesGastosPresenter presenter;
    private APIHelper apiHelper;
    private Global global;

    public AjustesGastosModel(Context context, AjustesGastosPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
        apiHelper = new APIHelper(context);
        global = new Global(context);
    }

    public void cargarDelegaciones() {
        final AlertDialog dialog = global.muestraLoader("Cargando delegaciones...");
        final RequestQueue requestQueue = Volley.newRequestQueue(context);
        // Fixed endpoint; the request is always a POST with form parameters from getParams below.
        String url = "https://servicio.example/" + "api/pages/Delegaciones/ObtenerListaDelegaciones";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("DELEGACIONES", response);
                // Stopping the queue here is possible because the queue was created only for this
                // request.
                requestQueue.stop();
                dialog.dismiss();
                // The same dialog is passed on so the presenter can also dismiss it once parsing
                // finishes or fails.
                presenter.cargarDelegaciones(dialog,response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(" ERROR RESPONSE", error.toString());
                requestQueue.stop();
                dialog.dismiss();
                global.muestraAlert("No se puede cargar el listado de delegaciones",
                        "Necesitas conexión a internet para realizar esta acción.").show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // No extra headers are added to the request.
                HashMap<String, String> headers = new HashMap<String, String>();
                return headers;
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("usuarioApp", apiHelper.usuarioApp);
                params.put("passwordApp", apiHelper.passwordApp);
                // "-" is sent as the company when no "empresa" value is stored in the preferences.
                params.put("empresa", global.sp.getString("empresa", "-"));
                return params;
            }

        };
        requestQueue.add(stringRequest);
    }
}
