package com.valbenor.gestion.Global;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valbenor.gestion.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the web-service credentials sent in every request body, and records screen accesses.
 */
public class APIHelper {

    private static final String URL_INSERTAR_METRICA = "https://api.gestion.example/api/InsertarMetrica";

    private Context context;

    // Same values the screens read from the string resources for usuarioApp/passwordApp.
    public String usuarioApp;
    public String passwordApp;

    public APIHelper(Context context) {
        this.context = context;
        this.usuarioApp = context.getString(R.string.usuario_servicio_web);
        this.passwordApp = context.getString(R.string.password_servicio_web);
    }

    /**
     * Records a metric such as ("Acceso", "Gastos") for the logged-in user. Fire and forget: the
     * reply is ignored and errors are only logged.
     */
    public void insertarMetrica(final String tipo, final String modulo) {
        final SharedPreferences prefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);

        RequestQueue queue = Volley.newRequestQueue(context);
        StringRequest postRequest = new StringRequest(Request.Method.POST, URL_INSERTAR_METRICA,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("RESPONSE Metrica", response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("ERROR Metrica", error.toString());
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
                params.put("usuarioApp", usuarioApp);
                params.put("passwordApp", passwordApp);
                params.put("empresa", prefs.getString("empresa", "-"));
                params.put("recurso", prefs.getString("cod_recurso", "-"));
                params.put("usuario", prefs.getString("usuario", "-"));
                params.put("tipo", tipo);
                params.put("modulo", modulo);
                return params;
            }
        };

        // No retries, so one access is never recorded twice.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(postRequest);
    }
}
