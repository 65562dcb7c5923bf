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
 * Holds the web-service credentials sent in every request body, records screen accesses and
 * sends fire-and-forget requests.
 */
public class APIHelper {

    private static final String URL_INSERTAR_METRICA = "https://api.gestion.example/api/InsertarMetrica";

    private static RequestQueue colaPeticiones;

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
        SharedPreferences prefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        Map<String, String> params = new HashMap<>();
        params.put("empresa", prefs.getString("empresa", "-"));
        params.put("recurso", prefs.getString("cod_recurso", "-"));
        params.put("usuario", prefs.getString("usuario", "-"));
        params.put("tipo", tipo);
        params.put("modulo", modulo);
        enviar(URL_INSERTAR_METRICA, params, "Metrica");
    }

    /**
     * POSTs the params with the credentials, fire and forget: the reply is only logged (under
     * "RESPONSE " + etiqueta), and there are no retries, so nothing is recorded twice.
     */
    public void enviar(String url, final Map<String, String> params, final String etiqueta) {
        params.put("usuarioApp", usuarioApp);
        params.put("passwordApp", passwordApp);
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("RESPONSE " + etiqueta, response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("ERROR " + etiqueta, error.toString());
                    }
                }
        ) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return new HashMap<>();
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };

        postRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        obtenerCola(context).add(postRequest);
    }

    public static synchronized RequestQueue obtenerCola(Context context) {
        if (colaPeticiones == null) {
            colaPeticiones = Volley.newRequestQueue(context.getApplicationContext());
        }
        return colaPeticiones;
    }
}
