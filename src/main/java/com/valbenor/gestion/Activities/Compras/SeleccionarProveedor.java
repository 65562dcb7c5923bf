/*
 * Lets the user search suppliers by name or by tax code and shows the matches in a list. The
 * search button calls buscar, which first runs validarBusqueda and then posts a form request
 * through a Volley queue that is created once and reused. The response handler turns the "content"
 * array into Proveedor objects and swaps in a new AdapterProveedores. Empty results, unparseable
 * replies and network errors each show a Snackbar. onDestroy stops the shared queue, and
 * getTipoSolicitud exposes the purchase type read from the launching intent.
 */
package com.valbenor.gestion.Activities.Compras;

import android.app.Service;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valbenor.gestion.Adapters.AdapterProveedores;
import com.valbenor.gestion.Objetos.Proveedor;
import com.valbenor.gestion.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeleccionarProveedor extends AppCompatActivity {

    private Toolbar toolbar;
    private EditText inputFiltro;
    private RadioGroup radioGroup;
    private RadioButton radioNombre;
    private RadioButton radioCif;
    /**
     * Replaced by a new adapter on every response that parses. A failed parse leaves the previous
     * one in place.
     */
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;
    /**
     * Reassigned on every response, so it only holds the latest search's suppliers.
     */
    private ArrayList<Proveedor> proveedores;
    private static final String URL_OBTENER_PROVEEDORES = "https://servicio.example/api/wsPageListaProv/GetListaProveedores";

    private String tipoCompra;

    /**
     * Created on the first search and reused by later ones. It stays null until then, so onDestroy
     * checks it first.
     */
    private RequestQueue queue;

    @Override
    public boolean onSupportNavigateUp() {
        // Closes the screen when the toolbar's up arrow is pressed. Returning true marks the
        // navigation as handled.
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        if (queue != null)
        {
            // Stopping the queue halts its dispatchers so no queued request is sent after the
            // activity is gone.
            queue.stop();
            queue = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seleccionar_proveedor);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Selección de proveedor");
        getWindow().setStatusBarColor(getResources().getColor(R.color.azulValbenor));

        radioGroup = findViewById(R.id.groupTipoCompra);
        radioNombre = findViewById(R.id.radioNombre);
        radioCif = findViewById(R.id.radioCIF);

        inputFiltro = findViewById(R.id.inputFiltro);

        // Null if the launching intent carried no "tipoCompra" extra. That null is then what
        // getTipoSolicitud returns.
        tipoCompra = getIntent().getStringExtra("tipoCompra");

        recyclerView = findViewById(R.id.listaProveedores);
        // A span count of 1 lays the grid out as a single-column list.
        layoutManager = new GridLayoutManager(SeleccionarProveedor.this, 1);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Takes a View so it can act as a click handler. The argument is not used. Nothing is sent if
     * validation fails.
     */
    public void buscar(View view)
    {
        if (validarBusqueda())
        {
            if (queue == null)
            {
                queue = Volley.newRequestQueue(SeleccionarProveedor.this);
            }
            StringRequest obtenerContratistas = new StringRequest(Request.Method.POST, URL_OBTENER_PROVEEDORES,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("Resp PROVEEDORES", response);
                            try
                            {
                                JSONObject proveedoresResponse = new JSONObject(response);
                                // getJSONArray throws if "content" is missing or not an array,
                                // which sends control to the catch branch.
                                JSONArray proveedoresArray = proveedoresResponse.getJSONArray("content");

                                if (proveedoresArray.length() == 0)
                                {
                                    // Se vacía la lista y se muestra un Snackbar indicando que no se encontraron proveedores
                                    proveedores = new ArrayList<>();
                                    mAdapter = new AdapterProveedores(SeleccionarProveedor.this, proveedores, SeleccionarProveedor.this);
                                    recyclerView.setAdapter(mAdapter);

                                    Snackbar snackbar = Snackbar.make(inputFiltro, "No se han encontrado proveedores que coincidan con la búsqueda.", Snackbar.LENGTH_LONG);
                                    snackbar.setAction("OK", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v)
                                        {
                                            // The Snackbar is captured by the listener so its OK
                                            // action can dismiss it before LENGTH_LONG runs out.
                                            snackbar.dismiss();
                                        }

                                    }).show();
                                }
                                else
                                {
                                    Log.d("Nº proveedores", "" + proveedoresArray.length());

                                    proveedores = new ArrayList<>();

                                    // Each entry must have all four keys with the right types. If,
                                    // for example, the third entry lacks "CIF", getString throws.
                                    // The loop stops, and the screen keeps the previous adapter
                                    // even though proveedores already holds a partial list.
                                    for (int i = 0; i < proveedoresArray.length(); i++)
                                    {
                                        JSONObject proveedorJson = proveedoresArray.getJSONObject(i);
                                        String cif = proveedorJson.getString("CIF");
                                        String nombre = proveedorJson.getString("Nombre");
                                        boolean admiteCU = proveedorJson.getBoolean("AdmiteCU");
                                        boolean subcontratista = proveedorJson.getBoolean("Subcontratista");

                                        Proveedor proveedor = new Proveedor(cif, nombre, admiteCU, subcontratista);
                                        proveedores.add(proveedor);
                                    }

                                    // The adapter is set only after the whole array has parsed, so
                                    // a failure partway never shows partial results.
                                    mAdapter = new AdapterProveedores(SeleccionarProveedor.this, proveedores, SeleccionarProveedor.this);
                                    recyclerView.setAdapter(mAdapter);
                                }
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();

                                Snackbar snackbar = Snackbar.make(inputFiltro, "No se ha podido realizar la búsqueda de proveedores", Snackbar.LENGTH_LONG);
                                snackbar.setAction("OK", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        snackbar.dismiss();
                                    }

                                }).show();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d("Error PROVEEDORES", error.toString());

                            Snackbar snackbar = Snackbar.make(inputFiltro, "Ha ocurrido un error al buscar proveedores.", Snackbar.LENGTH_LONG);
                            snackbar.setAction("OK", new View.OnClickListener() {
                                @Override
                                public void onClick(View v)
                                {
                                    snackbar.dismiss();
                                }

                            }).show();
                        }
                    })
            {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError
                {
                    // Returns an empty map, so this request sends no extra headers beyond what
                    // Volley adds itself.
                    HashMap<String, String> parametros =  new HashMap<String, String>();
                    return parametros;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError
                {
                    // Volley calls this when it builds the request body. The radio buttons and
                    // filter text are read at that point, not when buscar runs.
                    Map<String, String> params = new HashMap<>();
                    // The service user and password come from string resources. The company values
                    // come from the launching intent and may be null if those extras are absent.
                    params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                    params.put("passwordApp", getResources().getString(R.string.password_servicio_web));
                    params.put("empresa", getIntent().getStringExtra("empresa"));
                    params.put("urlEmpresa", getIntent().getStringExtra("urlEmpresa"));

                    // The CIF check comes first. Validation guarantees that one of the two buttons
                    // is checked, so nombreFiltro is always set.
                    if (radioCif.isChecked())
                    {
                        params.put("nombreFiltro", "CIF");
                    }
                    else if (radioNombre.isChecked())
                    {
                        params.put("nombreFiltro", "Nombre");
                    }

                    // The filter is wrapped in asterisks, so "abc" is sent as "*abc*".
                    params.put("criterio", "*" + inputFiltro.getText().toString() + "*");

                    return params;
                }
            };

            // Uses a 10000 ms timeout with zero retries, so each search makes one attempt before
            // onErrorResponse runs.
            obtenerContratistas.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(obtenerContratistas);
        }
    }

    public boolean validarBusqueda()
    {
        // All checks run even after one fails, so every problem is flagged in one pass. The method
        // returns true only when none failed.
        boolean errores = false;
        // Hides the keyboard first so the user can see any error markers that get set.
        ocultarTeclado(inputFiltro);

        // Requires at least 3 characters. For example, "ab" is rejected before any length limit is
        // checked.
        if (inputFiltro.getText().toString().length() < 3)
        {
            inputFiltro.setError("Mínimo 3 caracteres");
            errores = true;
        }

        if (!radioNombre.isChecked() && !radioCif.isChecked())
        {
            radioNombre.setError("Elige una opción");
            errores = true;
        }
        else
        {
            // Clears an earlier "choose an option" marker once a type is selected. The filter
            // field's own error is not cleared here.
            radioNombre.setError(null);
        }

        // The check uses >= 50, so a name filter of exactly 50 characters is rejected. The longest
        // accepted name filter is 49 characters.
        if (radioNombre.isChecked() && inputFiltro.length() >= 50)
        {
            inputFiltro.setError("Máximo 50 caracteres");
            errores = true;
        }

        // The tax-code limit works the same way: 20 characters is rejected and 19 is the most
        // accepted.
        if (radioCif.isChecked() && inputFiltro.length() >= 20)
        {
            inputFiltro.setError("Máximo 20 caracteres");
            errores = true;
        }

        return !errores;
    }

    public void ocultarTeclado(View view)
    {
        InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Service.INPUT_METHOD_SERVICE);
        // Flag 0 requests no special hide behavior. The window token comes from the given view,
        // which must be attached for the keyboard to close.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public String getTipoSolicitud()
    {
        // Returns the "tipoCompra" extra captured in onCreate, so it is only meaningful after
        // onCreate has run.
        return tipoCompra;
    }
}
