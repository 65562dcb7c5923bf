package com.valbenor.gestion.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valbenor.gestion.Activities.ModulosPrincipales.MenuPrincipal;
import com.valbenor.gestion.Activities.Welcome.Welcome_1;
import com.valbenor.gestion.Global.Global;
import com.valbenor.gestion.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launcher: logs the user in, stores the session keys the other screens read from myPrefs and
 * opens AcuerdoLegal, or, once this user has accepted the terms, what AcuerdoLegal opens then.
 */
public class Login extends AppCompatActivity {
    private static final String URL_LOGIN = "https://api.gestion.example/api/Login";

    // Session keys copied as they come from the reply (nombre, departamento and delegacion are
    // shown by Perfil).
    private static final String[] CLAVES_SESION = {"cod_recurso", "empresa", "usuario", "email", "cod_delegacion",
            "metodo_reparto_coste", "token", "nombre", "departamento", "delegacion"};

    EditText usuario, password;
    Global global;
    RequestQueue cola;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        global = new Global(this);
        usuario = findViewById(R.id.txtUsuarioLogin);
        password = findViewById(R.id.txtPasswordLogin);
    }

    /**
     * Button handler bound by the layout (btnLogin).
     */
    public void entrar(View view) {
        final AlertDialog loader = global.muestraLoader("Iniciando sesión...");

        StringRequest postRequest = new StringRequest(Request.Method.POST, URL_LOGIN,
                response -> {
                    Log.d("RESPONSE LOGIN", response);
                    loader.dismiss();
                    try {
                        JSONObject json = new JSONObject(response);
                        // Refused: content holds the server's message.
                        if (json.getBoolean("error")) {
                            global.muestraAlert("No se ha podido iniciar sesión", json.getString("content")).show();
                            return;
                        }

                        JSONObject sesion = json.getJSONObject("content");
                        SharedPreferences.Editor editor = global.sp.edit();
                        for (String clave : CLAVES_SESION) {
                            editor.putString(clave, sesion.getString(clave));
                        }
                        // The server's work warehouse ("-" for none), unless this same user picked
                        // one in Perfil before: that one stays, and another user's never carries over.
                        boolean mismoUsuario = sesion.getString("usuario").equals(global.sp.getString("usuario", ""));
                        if (!mismoUsuario || global.sp.getString("almacen", "-").equals("-")) {
                            editor.putString("almacen", sesion.optString("almacen").isEmpty() ? "-" : sesion.getString("almacen"));
                        }
                        editor.apply();

                        // Terms already accepted (SetLegal): on where AcuerdoLegal goes after an
                        // acceptance.
                        if (!sesion.optBoolean("legal")) {
                            startActivity(new Intent(Login.this, AcuerdoLegal.class));
                        } else if (global.sp.getBoolean("primerAcceso", true)) {
                            startActivity(new Intent(Login.this, Welcome_1.class));
                        } else {
                            startActivity(new Intent(Login.this, MenuPrincipal.class));
                        }
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        global.muestraAlert("El servidor dice...", response).show();
                    }
                },
                error -> {
                    Log.d(" ERROR LOGIN", error.toString());
                    loader.dismiss();
                    global.muestraAlert("No se ha podido iniciar sesión", "Necesitas conexión a internet para acceder a la aplicación.").show();
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web));
                params.put("usuario", usuario.getText().toString().trim());
                params.put("password", password.getText().toString());
                return params;
            }
        };

        if (cola == null) cola = Volley.newRequestQueue(this);
        cola.add(postRequest);
    }

    @Override
    protected void onDestroy() {
        if (cola != null) cola.stop();
        super.onDestroy();
    }
}
