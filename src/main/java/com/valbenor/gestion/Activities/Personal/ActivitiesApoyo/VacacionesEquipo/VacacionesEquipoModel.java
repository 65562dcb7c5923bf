/*
 * Fetches the team that reports to a given resource code and passes it to the presenter.
 * obtenerEquipo posts the app credentials and that code, parses the "content" array of the
 * response into personaEquipoDTO objects, stores them in personasEquipo and hands the list to
 * presenter.setAdapter. If parsing fails or the request fails, it closes the loading dialog and
 * shows an alert. getRecurso supplies the user's own code from global.sp, so the presenter can
 * return to that team later.
 */
package com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.VacacionesEquipo;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.valbenor.gestion.DTO.personaEquipoDTO;
import com.valbenor.gestion.Global.APIHelper;
import com.valbenor.gestion.Global.Global;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VacacionesEquipoModel {

    private Context context;
    private VacacionesEquipoPresenter presenter;
    private Global global;
    private APIHelper apiHelper;
    private ArrayList<personaEquipoDTO> personasEquipo;

    public VacacionesEquipoModel(Context context, VacacionesEquipoPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
        this.global = new Global(context);
        this.apiHelper = new APIHelper(context);
    }

    /**
     * Returns the value stored under "cod_recurso" in global.sp, or "-" when that key is absent.
     */
    public String getRecurso() {
        return global.sp.getString("cod_recurso", "-");
    }

    /**
     * Every path through both callbacks dismisses the loader returned by global.muestraLoader, so
     * no path leaves the dialog open.
     */
    public void obtenerEquipo(final String codRecurso) {
        AlertDialog loader = global.muestraLoader("Cargando equipo...");

        // For a POST StringRequest, Volley sends the map from getParams as a form-encoded body.
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/api/pages/RelacionResponsables/ObtenerListaRelacionResponsables", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d("RESPONSE",response);


                JSONObject responseJson;
                try {
                    responseJson = new JSONObject(response);

                    JSONArray jsonArray = responseJson.getJSONArray("content");


                    // A new list is built on each successful response, so reloading another team
                    // replaces the previous people instead of appending to them.
                    personasEquipo = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject elem = jsonArray.getJSONObject(i);
                        personaEquipoDTO persona = new personaEquipoDTO();
                        // Any missing key, or a non-boolean "SubordinadoEsResponsable", throws
                        // JSONException. The rest of the list is then dropped and the catch block
                        // shows the raw response.
                        persona.nombre = elem.getString("NombreSubordinado");
                        persona.recurso = elem.getString("CodRecursoSubordinado");
                        persona.esResponsable = elem.getBoolean("SubordinadoEsResponsable");
                        persona.nombreResponsable = elem.getString("NombreResponsable");
                        persona.usuarioResponsable = elem.getString("CodUsuarioResponsable");
                        persona.empresa = elem.getString("EmpresaSubordinado");
                        persona.recursoResponsable = elem.getString("CodRecursoResponsable");

                        // The day counts are kept as the strings the server returns, with no
                        // numeric parsing.
                        persona.diasAprobados = elem.getString("DiasAprobados");
                        persona.diasSolicitados = elem.getString("DiasSolicitados");
                        persona.diasTotales = elem.getString("DiasVacReales");
                        persona.diasAñoAnterior = elem.getString("DiasRestantesAnt");

                        personasEquipo.add(persona);
                    }
                    Log.d("Equipo", "El equipo se compone de " + personasEquipo.size() + " personas");


                    // The list reaches the view only through the presenter, which keeps its own
                    // reference for later navigation.
                    presenter.setAdapter(personasEquipo);


                    loader.dismiss();

                } catch (JSONException e) {
                    e.printStackTrace();
                    loader.dismiss();
                    // The alert shows the server's raw response so the user can see what came
                    // back.
                    global.muestraAlert("Fallo al cargar el equipo", "El servidor dice:\n\n" + response).show();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(" ERROR Equipo", error.toString());

                loader.dismiss();
                // Reached on network errors, HTTP errors and the 10-second timeout set below.
                global.muestraAlert("No se ha podido cargar el equipo", "Comprueba tu conexión a internet, y si te sigue " +
                        "fallando ponte en contacto con el servicio de soporte en soporte@api.example").show();

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return new HashMap<>();
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Sent as form fields: the app credentials plus the code of the person whose
                // subordinates are wanted.
                Map<String, String> params = new HashMap<>();

                params.put("usuarioApp", apiHelper.usuarioApp);
                params.put("passwordApp", apiHelper.passwordApp);
                params.put("codResponsable", codRecurso);

                return params;
            }
        };

        // Allows a 10-second timeout and zero retries, so a single attempt is made. A slow server
        // leads to the error alert after 10000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(10), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        APIHelper.obtenerCola(context).add(request);


    }
}
