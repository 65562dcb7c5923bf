package com.valbenor.gestion.Objetos;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valbenor.gestion.Global.APIHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports incidents to the incident service (GEMA). Fire and forget: nothing is shown to the user
 * and errors are only logged.
 */
public class GEMA {

    private static final String URL_REGISTRAR_INCIDENCIA = "https://api.gestion.example/api/RegistrarIncidencia";

    private Context context;

    public GEMA(Context context) {
        this.context = context;
    }

    /**
     * @param usuario     e-mail of the user, or "-"
     * @param recurso     resource code of the user
     * @param categoria   category of the incident, e.g. "3" or "4"
     * @param tipoCaptura "app:...|modulo:...|captura:..." text saying where it happened
     * @param detalle     raw server response or error text
     * @param accion      what support should do, or "-"
     * @param gravedad    severity, e.g. "1", "3" or "4"
     * @param origen      where it is reported from, "APP"
     */
    public void registrarIncidencia(final String usuario, final String recurso, final String categoria,
                                    final String tipoCaptura, final String detalle, final String accion,
                                    final String gravedad, final String origen) {
        final APIHelper apiHelper = new APIHelper(context);

        RequestQueue queue = Volley.newRequestQueue(context);
        StringRequest postRequest = new StringRequest(Request.Method.POST, URL_REGISTRAR_INCIDENCIA,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("RESPONSE GEMA", response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("ERROR GEMA", error.toString());
                    }
                }
        ) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return new HashMap<>();
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("usuarioApp", apiHelper.usuarioApp);
                params.put("passwordApp", apiHelper.passwordApp);
                params.put("usuario", usuario);
                params.put("recurso", recurso);
                params.put("categoria", categoria);
                params.put("tipoCaptura", tipoCaptura);
                params.put("detalle", detalle);
                params.put("accion", accion);
                params.put("gravedad", gravedad);
                params.put("origen", origen);
                return params;
            }
        };

        // No retries, so one incident is never registered twice.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(postRequest);
    }
}
