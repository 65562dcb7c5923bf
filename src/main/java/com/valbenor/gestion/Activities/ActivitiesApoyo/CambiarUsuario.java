/*
 * Lets the user pick an operator from a list downloaded from the web service. onCreate reads saved
 * preferences, sets up the list view and calls traerContactos, which shows a blocking loader and
 * posts the service credentials and company code. On success it turns each entry of the response's
 * "content" array into an Operario and shows them through AdapterOperarios. A text field then
 * narrows the loaded list through filtrar. Every failure is reported through muestraAlert, whose
 * OK button closes the screen.
 */
package com.valbenor.gestion.Activities.ActivitiesApoyo;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.valbenor.gestion.Adapters.AdapterOperarios;
import com.valbenor.gestion.Global.APIHelper;
import com.valbenor.gestion.Objetos.Operario;
import com.valbenor.gestion.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CambiarUsuario extends AppCompatActivity {

    /**
     * Endpoint posted to by traerContactos; its reply is parsed as a JSON object holding a
     * "content" array of operators.
     */
    private static final String URL_LISTA_OPERARIOS = "https://servicios.obras.example/api/pages/Obras/ObtenerListaOperarios";

    EditText filtroOperario;

    private RecyclerView recyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;

    String token;

    /**
     * Master list filled only by the network response; filtrar reads it but never changes it, and
     * it starts empty, so filtering before the response arrives shows nothing.
     */
    ArrayList<Operario> operarios;

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cambiar_usuario);

        SharedPreferences prefs = getSharedPreferences("myPrefs", 0);
        token = prefs.getString("token", "Sin valor");

        filtroOperario = findViewById(R.id.filtroCabecerasGastos);
        operarios = new ArrayList<>();

        recyclerView = findViewById(R.id.listaOperarios);
        layoutManager = new GridLayoutManager(CambiarUsuario.this, 1);
        recyclerView.setLayoutManager(layoutManager);

        traerContactos();

        filtroOperario.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable obra) {
                filtrar(obra.toString());
            }
        });
    }

    public void traerContactos() {
        // The loader cannot be cancelled by the user, so each path below (success, parse failure,
        // network error) dismisses it itself.
        final AlertDialog dialog = muestraLoader();

        RequestQueue queue = APIHelper.obtenerCola(this);
        StringRequest postRequest = new StringRequest(Request.Method.POST, URL_LISTA_OPERARIOS,
            new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("RESPONSE", response);

                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        JSONArray objetos = jsonObject.getJSONArray("content");

                        // Each array entry must have the "Operario" and "NombreOperario" keys; a
                        // missing key throws JSONException, which sends the whole response to the
                        // catch block and leaves the list unshown.
                        for(int i = 0; i < objetos.length(); i++) {
                            JSONObject objetoaux = objetos.getJSONObject(i);

                            Operario operario = new Operario(objetoaux.getString("Operario"), objetoaux.getString("NombreOperario"));

                            operarios.add(operario);
                        }

                        Log.d("OPERARIOS TOTALES", "" + objetos.length());

                        // The adapter is set only after every entry has parsed, so a partly parsed
                        // list is never shown.
                        mAdapter = new AdapterOperarios(CambiarUsuario.this, operarios, CambiarUsuario.this);
                        recyclerView.setAdapter(mAdapter);

                        dialog.dismiss();

                    } catch(JSONException e) {
                        e.printStackTrace();

                        dialog.dismiss();

                        // When the reply is not the expected JSON, its raw text becomes the alert
                        // message, and pressing OK closes the screen.
                        muestraAlert("El servidor dice...", response);
                    }
                }
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d(" ERROR RESPONSE", error.toString());

                    dialog.dismiss();

                    // Covers timeouts and connection failures; with the retry policy set below
                    // there is a single attempt of up to 60000 ms before this runs.
                    muestraAlert("No se puede cargar el listado de operarios/as", "Necesitas conexión a internet para elegir un/a operario/a.");
                }
            }
        ) {
        // Volley sends these as form fields in the POST body; the company falls back to "-" when
        // none is saved in preferences.
        @Override
        public Map<String, String> getParams() throws AuthFailureError {
            Map<String, String> params = new HashMap<>();
            params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
            params.put("passwordApp", getResources().getString(R.string.password_servicio_web));
            params.put("empresa", getSharedPreferences("myPrefs", 0).getString("empresa", "-"));
            return params;
        }
    };

        // Un minuto de espera y sin reintentos.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(postRequest);
    }

    /**
     * An operator is kept when its name or its resource code contains the search text, ignoring
     * case; "gar" keeps a name such as "García" and an empty string keeps everyone.
     */
    private void filtrar(String strbusca) {
        //Creamos una lista temportal para almacenar las coincidencias...
        ArrayList<Operario> listafiltrada = new ArrayList<>();

        for (int t = 0; t < operarios.size(); t++) {
            //Si encontramos que o bien el nombre o el recurso contiene el texto introducido, lo añadimos...
            if (operarios.get(t).getNombre().toLowerCase().contains(strbusca.toLowerCase()) || operarios.get(t).getRecurso().toLowerCase().contains(strbusca.toLowerCase())) {
                //Añado el objeto...
                listafiltrada.add(operarios.get(t));
            }
        }

        mAdapter = new AdapterOperarios(CambiarUsuario.this, listafiltrada, CambiarUsuario.this);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Builds a non-cancelable dialog whose only content is a looping Lottie loading animation
     * scaled to 0.3, shows it and returns it so the caller can dismiss it when the request ends.
     */
    public AlertDialog muestraLoader() {
        LottieAnimationView lot = new LottieAnimationView(this);
        lot.setAnimation(R.raw.loading);
        lot.setScale((float) 0.3);
        lot.loop(true);
        lot.playAnimation();

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.MyDialogTheme);
        builder.setView(lot)
                .setTitle("Cargando operarios/as...")
                .setCancelable(false)
                .create();
        final androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();

        return dialog;
    }

    /**
     * Shows a cancelable message; pressing OK both closes the dialog and finishes the activity,
     * returning the user to the previous screen.
     */
    public void muestraAlert(String titulo, String mensaje) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(CambiarUsuario.this, R.style.MyDialogTheme);
        builder1.setTitle(titulo)
                .setMessage(mensaje)
                .setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        finish();
                    }
                })
                .create();
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }
}
