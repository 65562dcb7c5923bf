/*
 * Fetches the phone directory: each time the view is created, the fragment POSTs two values from
 * string resources to the contacts endpoint. The JSON reply is read entry by entry from its
 * "content" array. A failed request shows an alert dialog, while malformed JSON is only logged.
 * The Volley queue is created the first time it is needed, reused after that, and stopped in
 * onDestroy.
 */
package com.valbenor.gestion.Fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*****
 *
 *  Clase para el listin telefónico
 *
 ****/
public class ListinFragment extends Fragment {

    /**
     * Target of the contacts POST in getContactos.
     */
    private static final String URL_CONTACTOS = "https://servicio.example/api/pages/Listin/ObtenerContactos";

    /**
     * Created on first use in getContactos and nulled in onDestroy, so any later call builds a
     * fresh queue.
     */
    private RequestQueue queue;

    public ListinFragment() {
        // Required empty public constructor
    }

    /**
     * Ignores both arguments, just like the empty constructor.
     */
    public static ListinFragment newInstance(String param1, String param2) {
        ListinFragment fragment = new ListinFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (queue != null) {
            // Stopping the queue halts its dispatch threads, so requests still pending are no
            // longer delivered.
            queue.stop();
            queue = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_listin, container, false);

        // Recuperar listado de contactos del servicio web
        getContactos();

        return v;
    }


    /**
     * Posts the app credentials to the contacts service and parses the reply. The RequestQueue
     * is created once per fragment, and Volley delivers both callbacks on the main thread.
     */
    public void getContactos() {
        // Instanciamos la libreria volley
        if (queue == null) {
            // getContext is non-null here because this runs from onCreateView, while the fragment
            // is attached.
            queue = Volley.newRequestQueue(getContext());
        }

        // Instanciamos la petición
        StringRequest postRequest = new StringRequest(Request.Method.POST, URL_CONTACTOS,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        Log.d("CONTACTOS",response);
                        try {
                            /* Recuperamos el JSON */
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("content");

                            /* Recuperamos todos los contactos */
                            for(int i = 0;i<jsonArray.length();i++) {
                                JSONObject jsonObjectTemp = jsonArray.getJSONObject(i);
                                String empresa = jsonObjectTemp.getString("Empresa");
                                String territorial = jsonObjectTemp.getString("Territorial");
                                String delegacion = jsonObjectTemp.getString("Delegacion");
                                String departamento = jsonObjectTemp.getString("Departamento");
                                String nombreApellidos = jsonObjectTemp.getString("Nombre_y_apellidos");
                                String email = jsonObjectTemp.getString("E_mail");
                                String telefonoPrincipal = jsonObjectTemp.getString("Telefono_Principal");
                                // These keys contain accented characters and must match the
                                // server's field names exactly.
                                String movil = jsonObjectTemp.getString("Móvil");
                                String extensionFija = jsonObjectTemp.getString("Extensión_fija");
                                String codRecurso = jsonObjectTemp.getString("Cod_Recurso");
                                String codUsuario = jsonObjectTemp.getString("Cod_Usuario");
                                String nombreTrab = jsonObjectTemp.getString("NomTrab");
                            }
                        } catch (JSONException e) {
                            // Parse errors are only printed, so the user gets no dialog for them.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(" ERROR RESPONSE",error.toString());
                        // Matches on the class name that appears in VolleyError.toString() to tell
                        // a missing connection from any other failure.
                        if (error.toString().contains("NoConnectionError")) {
                            muestraAlert("Error en el envío de la solicitud","Necesitas conexión a internet para realizar una nueva solicitud de vacaciones.");
                        } else {
                            muestraAlert("Error en el envío de la solicitud","No ha sido posible enviar tu solicitud de vacaciones.");
                        }

                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String>  params = new HashMap<String, String>();
                return params;
            }
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Añadimos los datos que enviaremos al webservice
                Map<String, String>  params = new HashMap<String, String>();
                // Volley form-encodes this map into the POST body.
                params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web));
                return params;
            }
        };
        // Sets a 10-second timeout with zero retries, so only one attempt is made and the backoff
        // multiplier has no effect.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(10000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Añadimos la petición a la cola
        queue.add(postRequest);
    }
    /**
     * Returns without showing anything when the fragment has no context, as can happen when the
     * error callback arrives after the fragment has left its host.
     */
    public void muestraAlert(final String titulo, final String mensaje) {

        if (getContext() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(titulo)
                .setMessage(mensaje)
                .setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Builds a dialog that cannot be cancelled and shows a looping Lottie animation at 0.3 scale.
     * It returns the dialog already shown, so the caller is responsible for dismissing it.
     */
    public AlertDialog muestraLoader(final String titulo) {
        final LottieAnimationView lav = new LottieAnimationView(getContext());
        lav.setAnimation(R.raw.loading);
        lav.setScale(0.3f);
        lav.loop(true);
        lav.playAnimation();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(lav).
                setTitle(titulo)
                .setCancelable(false);
        AlertDialog alert = builder.create();

        alert.show();

        return alert;
    }
}
