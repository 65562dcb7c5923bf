package com.valbenor.gestion.Activities.ModulosPrincipales;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.valbenor.gestion.Global.APIHelper;
import com.valbenor.gestion.Global.Global;
import com.valbenor.gestion.R;
import com.valbenor.gestion.databinding.ActivityPerfilBinding;
import com.valbenor.gestion.databinding.ContentPerfilBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile of the logged-in user (from myPrefs) and the choice of the work warehouse, stored as
 * myPrefs "almacen" (its code, "-" for none), which AlmacenesFragment and SalidaMaterial read.
 */
public class Perfil extends AppCompatActivity {
    private static final String URL_LISTA_ALMACENES = "https://api.gestion.example/api/ObtenerListaAlmacenes";

    ContentPerfilBinding contenido;
    Global global;
    // Parallel to the spinner's entries; position 0 is "no warehouse".
    ArrayList<String> codigosAlmacen;

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPerfilBinding binding = ActivityPerfilBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        contenido = ContentPerfilBinding.bind(findViewById(R.id.contentPerfil));

        binding.toolbarLayout.setTitle("Mi perfil");
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        global = new Global(this);
        SharedPreferences sp = global.sp;
        contenido.txtNombre.setText(sp.getString("nombre", "-"));
        contenido.txtRecurso.setText(sp.getString("cod_recurso", "-"));
        contenido.txtUsuario.setText(sp.getString("usuario", "-"));
        contenido.txtEmail.setText(sp.getString("email", "-"));
        contenido.txtEmpresa.setText(sp.getString("empresa", "-"));
        contenido.txtDelegacion.setText(sp.getString("delegacion", "-") + " (" + sp.getString("cod_delegacion", "-") + ")");
        contenido.txtDepartamento.setText(sp.getString("departamento", "-"));
        contenido.txtMetodoRepartoCoste.setText(sp.getString("metodo_reparto_coste", "-"));
        contenido.textView45.setText("Almacén de trabajo");

        cargarAlmacenes();
    }

    /**
     * Fills spinnerAlmacenes with the company's warehouses, preselecting the stored one; picking
     * an entry stores its code.
     */
    public void cargarAlmacenes() {
        final AlertDialog loader = global.muestraLoader("Cargando almacenes...");

        StringRequest postRequest = new StringRequest(Request.Method.POST, URL_LISTA_ALMACENES,
                response -> {
                    Log.d("RESPONSE ALMACENES", response);
                    loader.dismiss();
                    try {
                        JSONArray almacenes = new JSONObject(response).getJSONArray("content");

                        codigosAlmacen = new ArrayList<>();
                        ArrayList<String> nombres = new ArrayList<>();
                        codigosAlmacen.add("-");
                        nombres.add("Sin almacén");
                        for (int i = 0; i < almacenes.length(); i++) {
                            codigosAlmacen.add(almacenes.getJSONObject(i).getString("Codigo"));
                            nombres.add(almacenes.getJSONObject(i).getString("Codigo") + ". " + almacenes.getJSONObject(i).getString("Nombre"));
                        }

                        ArrayAdapter<String> adapter = new ArrayAdapter<>(Perfil.this, android.R.layout.simple_spinner_item, nombres);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        contenido.spinnerAlmacenes.setAdapter(adapter);
                        // An unknown stored code leaves "Sin almacén" selected.
                        contenido.spinnerAlmacenes.setSelection(Math.max(0, codigosAlmacen.indexOf(global.sp.getString("almacen", "-"))));
                        contenido.spinnerAlmacenes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                global.sp.edit().putString("almacen", codigosAlmacen.get(position)).apply();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                        global.muestraAlert("El servidor dice...", response).show();
                    }
                },
                error -> {
                    Log.d(" ERROR ALMACENES", error.toString());
                    loader.dismiss();
                    global.muestraAlert("No se pueden cargar los almacenes", "Necesitas conexión a internet para elegir tu almacén.").show();
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web));
                params.put("empresa", global.sp.getString("empresa", "-"));
                return params;
            }
        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        APIHelper.obtenerCola(this).add(postRequest);
    }
}
