/*
 * Asks the logged-in user to accept the legal agreement before entering the app. continuar checks
 * the checkbox and calls aceptaAcuerdo, which shows a blocking loader and posts the user's
 * resource code with the service credentials. When the reply contains "OK", the user goes to the
 * welcome screens on first access or to the main menu otherwise, and this screen finishes. The
 * request queue is created on first use and stopped in onDestroy.
 */
package com.valbenor.gestion.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valbenor.gestion.Activities.ModulosPrincipales.MenuPrincipal;
import com.valbenor.gestion.Activities.Welcome.Welcome_1;
import com.valbenor.gestion.R;

import java.util.HashMap;
import java.util.Map;

public class AcuerdoLegal extends AppCompatActivity {
    private static final String URL_ACEPTAR_ACUERDO = "https://servicios.obras.example/api/SetLegal";

    CheckBox aceptado;
    String recurso;
    /**
     * Created lazily by aceptaAcuerdo and reused for later attempts; null until then and again
     * after onDestroy.
     */
    RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acuerdo_legal);

        // Recuperamos el checkbox del acuerdo legal.
        aceptado = findViewById(R.id.checkAceptaAcuerdoLegal);

        // Obtenemos el código del recurso logeado para saber exactamente qué persona está aceptando el acuerdo.
        recurso = getSharedPreferences("myPrefs", 0).getString("cod_recurso", "-");
    }

    @Override
    protected void onDestroy() {
        // Stops the queue when the screen is destroyed; the null check covers the case where no
        // request was ever sent.
        if (queue != null) {
            queue.stop();
            queue = null;
        }
        super.onDestroy();
    }

    /**
     * Has the View parameter Android expects of a click handler named in a layout; nothing is sent
     * until the box is ticked.
     */
    public void continuar(View view) {
        if (!aceptado.isChecked()) {
            muestraAlert("Acepta los términos y condiciones", "Es un requisito obligatorio para acceder al contenido de la aplicación.");
        } else {
            aceptaAcuerdo();
        }
    }

    public void aceptaAcuerdo() {
        final AlertDialog dialog = muestraLoader("Aceptando el acuerdo...");

        // Repeated taps reuse the same queue instead of building one per attempt.
        if (queue == null) {
            queue = Volley.newRequestQueue(getApplicationContext());
        }
        StringRequest postRequest = new StringRequest(Request.Method.POST, URL_ACEPTAR_ACUERDO,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("RESPONSE", response);

                        // The loader is dismissed before the reply is checked; a reply without
                        // "OK" does nothing more, so the user stays on this screen and can tap
                        // again.
                        dialog.dismiss();

                        // Todo OK.
                        if (response.contains("OK")) {
                            // ¿Es el primer acceso a la app? En caso positivo, lo mostramos la pantalla de Welcome.
                            // En caso negativo continua a MenuPrincipal.
                            if(getSharedPreferences("myPrefs", 0).getBoolean("primerAcceso", true)) {
                                // primerAcceso defaults to true, so a user with no saved value is
                                // sent to the welcome flow.
                                Intent intent = new Intent(AcuerdoLegal.this, Welcome_1.class);
                                startActivity(intent);
                                // finish() removes this screen so Back does not return to the
                                // agreement.
                                finish();
                            } else {
                                Intent intent = new Intent(AcuerdoLegal.this, MenuPrincipal.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(" ERROR ACEPTANDO", error.toString());

                        dialog.dismiss();

                        // Network and server errors keep the user here; this alert's OK only
                        // closes the dialog, so the user can retry.
                        muestraAlert("No se ha podido aceptar el acuerdo", "Necesitas conexión a internet para completar esta acción.");
                    }
                }
        ) {

            // Returns an empty header map, so the request carries no extra headers.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                return headers;
            }

            // Form fields of the POST; codRecurso is "-" when no resource code was saved.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web));
                params.put("codRecurso", recurso);
                return params;
            }
        };

        queue.add(postRequest);
    }

    /**
     * Builds a non-cancelable dialog holding a looping Lottie animation at 0.3 scale, titled with
     * mensaje, shows it and returns it for the caller to dismiss.
     */
    public AlertDialog muestraLoader(String mensaje) {
        LottieAnimationView lot = new LottieAnimationView(this);
        lot.setAnimation(R.raw.loading);
        lot.setScale((float) 0.3);
        lot.loop(true);
        lot.playAnimation();

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setView(lot)
                .setTitle(mensaje)
                .setCancelable(false)
                .create();
        final androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();

        return dialog;
    }

    /**
     * Shows a cancelable message whose OK button only closes the dialog.
     */
    public void muestraAlert(String titulo, String mensaje) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(AcuerdoLegal.this);
        builder1.setTitle(titulo)
                .setMessage(mensaje)
                .setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create();
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }
}
