/*
 * Shows the signed-in user's expense ticket headers in a one-column list, downloaded from a web
 * service and narrowed by a text filter on the ticket number. onCreate reads the session values
 * from the myPrefs preferences, sets up the list and starts traerListadoCabeceras. The POST
 * response replaces cabeceras and passes the current filter text to filtrar, which builds a fresh
 * adapter from the matching subset. Typing in the filter box calls filtrar again over the same
 * cabeceras, so the download and the filter share that one list. onRestart reloads the list, and
 * the OK button of the alert shown after a failed load closes the screen.
 */
package com.valbenor.gestion.Activities.Personal;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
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
import com.android.volley.toolbox.Volley;
import com.valbenor.gestion.Activities.ActivitiesApoyo.Ayudas.AyudasGastos;
import com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.AjustesGastos.AjustesGastosView;
import com.valbenor.gestion.Adapters.AdapterCabecerasGastos;
import com.valbenor.gestion.Fragments.FormularioNuevoTicket;
import com.valbenor.gestion.Global.APIHelper;
import com.valbenor.gestion.Objetos.CabeceraGastos;
import com.valbenor.gestion.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Gastos extends AppCompatActivity {
    private String token;
    private String empresa;
    private String cod_recurso;
    private String email;
    Toolbar toolbar;
    EditText filtro;
    /**
     * Full, unfiltered list from the last download. filtrar reads from it and never changes it, so
     * clearing the filter brings back every header.
     */
    ArrayList<CabeceraGastos> cabeceras;
    FloatingActionButton abrirFragment;

    private RecyclerView recyclerView;
    /**
     * Replaced with a new AdapterCabecerasGastos on every filtrar call rather than updated in
     * place.
     */
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Created on first use in traerListadoCabeceras, reused by every reload, and stopped in
     * onDestroy.
     */
    private RequestQueue queue;

    /**
     * Endpoint for the form-encoded POST built in traerListadoCabeceras. Its JSON answer must hold
     * a content array of header objects.
     */
    private final String URL_CABECERAS = "https://rrhh-api.example/api/ObtenerListaCabecerasGastos";


    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_gastos, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.ayuda) {
            Intent nuevoIntent = new Intent(this, AyudasGastos.class);
            startActivity(nuevoIntent);
        } else if (id == R.id.ajustes) {
            Intent nuevoIntent = new Intent(this, AjustesGastosView.class);
            startActivity(nuevoIntent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gastos_material);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Tus tickets de gastos");
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran on the line
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        abrirFragment = findViewById(R.id.btnAbrirNuevoTicket);
        abrirFragment.setColorFilter(Color.WHITE);
        abrirFragment.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                nuevoTicket(v);
            }
        });

        //Necesitamos recuperar el token y código de recurso
        SharedPreferences sharedPref = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        // The fallbacks apply when login never stored these keys, and the request then sends the
        // dash as empresa and codRecurso. The token is read but not sent anywhere on this screen.
        token = sharedPref.getString("token", "Sin valor");
        cod_recurso = sharedPref.getString("cod_recurso", "-");
        email = sharedPref.getString("email", "-");
        empresa = sharedPref.getString("empresa", "-");

        //Inicializador del RecyclerView
        recyclerView = (RecyclerView) findViewById(R.id.historialTickets);
        cabeceras = new ArrayList<CabeceraGastos>();
        cabeceras = new ArrayList<CabeceraGastos>();
        // A grid with one column behaves as a plain vertical list, with dividers added between
        // rows.
        layoutManager = new GridLayoutManager(this,1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The download starts before filtro is looked up. This works because the response listener
        // only runs after onCreate has returned, when filtro is already assigned.
        traerListadoCabeceras();

        //Inicialización del filtro
        filtro = (EditText)findViewById(R.id.filtroCabecerasGastos);
        filtro.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including deletions, so each keystroke rebuilds the
                // visible list from the full cabeceras.
                filtrar(editable.toString());
            }
        });

        enviarMetricaAcceso();
    }

    public void nuevoTicket(View v) {
        // Shows the form as a dialog fragment tagged formularioTicketsGastos. This activity is not
        // stopped while it is open, so closing the form does not pass through onRestart.
        FormularioNuevoTicket dialog = new FormularioNuevoTicket();
        dialog.show(getSupportFragmentManager(),"formularioTicketsGastos");
    }

    private void filtrar(String texto){
        // Case-insensitive substring match on the ticket number only. Empty text keeps every
        // header because contains with an empty string is true. For example, with numbers 2023-15
        // and 2023-150, the text 15 keeps both and 150 keeps only the second.
        ArrayList<CabeceraGastos> cabecerasFiltradas = new ArrayList<>();
        //Rellenando la nueva lista tras comparar con el texto
        for( int i = 0; i<cabeceras.size(); i++ ){
            if(cabeceras.get(i).getNumero().toLowerCase().contains(texto.toLowerCase())){
                cabecerasFiltradas.add(cabeceras.get(i));
            }
        }
        //Actualizar el adaptador
        mAdapter = new AdapterCabecerasGastos(this, cabecerasFiltradas, this);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Shows a loader that cannot be cancelled, then posts empresa and codRecurso with the app
     * credentials and rebuilds cabeceras from the answer. The loader is dismissed on each of the
     * three outcomes (success, bad JSON, network error), because nothing else can close it.
     */
    public void traerListadoCabeceras(){
        //Necesario para que se muestre el Loader-
        final AlertDialog loader = muestraLoader("Cargando tickets de gastos...");
        //La comunicación será por POST và VOLLEY
        if (queue == null) {
            // Created only once, so repeated reloads from onRestart share one queue.
            queue = Volley.newRequestQueue(this);
        }
        //Una request diferente por cada api
        StringRequest sr = new StringRequest(Request.Method.POST, URL_CABECERAS, new Response.Listener<String>() {
            public void onResponse(String response) {
                Log.d("RESPONSE", response);

                // The list is replaced rather than appended to, so a reload never shows a header
                // twice.
                cabeceras = new ArrayList<CabeceraGastos>();
                //Parse del json
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jArray = jsonObject.getJSONArray("content");

                    for ( int i = 0; i < jArray.length(); i++){
                        JSONObject jCabecera = jArray.getJSONObject(i);

                        String num = jCabecera.getString("Numero");
                        // Only the exact string false maps to the pending label. Any other value,
                        // such as true or False, maps to the completed one. The same rule applies
                        // to Conformado and Pagado.
                        String procesado = jCabecera.getString("Procesado").equals("false") ? "Sin procesar" : "Procesado";
                        String conformado = jCabecera.getString("Conformado").equals("false") ? "Sin conformar" : "Conformado";
                        String pagado = jCabecera.getString("Pagado").equals("false") ? "Sin pagar" : "Pagado";
                        String total = jCabecera.getString("TotalSobre");

                        CabeceraGastos cab = new CabeceraGastos(num, procesado, conformado, pagado, total);
                        cabeceras.add(cab);

                    }

                    //Nuevo adaptador, respetando el texto del filtro
                    filtrar(filtro.getText().toString());
                    loader.dismiss();

                } catch (JSONException e) {
                    // A missing key or a body that is not JSON, such as a plain-text server
                    // message, ends up here, and that body is shown word for word as the alert
                    // text.
                    e.printStackTrace();
                    loader.dismiss();
                    //Mostrar un alert para el error
                    muestraAlert("El servidor dice...", response);
                }

            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {

                Log.d(" ERROR RESPONSE", error.toString());
                loader.dismiss();
                // Because muestraAlert finishes the activity on OK, a failed load closes this
                // screen unless the alert is dismissed with back.
                muestraAlert("No se puede cargar el listado de tickets", "Necesitas conexión a internet para poder consultarlo.");

            }

        }) {
            //Todos los param del POST
            @Override
            public Map<String, String> getParams() {
                // Sent as form fields. The service credentials come from string resources, while
                // empresa and codRecurso come from the user's stored session.
                Map<String, String> parameters = new HashMap<>();
                String usuario = getResources().getString(R.string.usuario_servicio_web);
                String password = getResources().getString(R.string.password_servicio_web);

                parameters.put("usuarioApp", usuario);
                parameters.put("passwordApp", password);
                parameters.put("empresa", empresa);
                parameters.put("codRecurso", cod_recurso);

                //Se registran los parámetros sin la contraseña
                Map<String, String> parametrosLog = new HashMap<>(parameters);
                parametrosLog.remove("passwordApp");
                Log.d("Params", parametrosLog.toString());
                return parameters;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // No extra headers are added, so the request carries only Volley's defaults.
                Map<String, String> parameters = new HashMap<String, String>();
                return parameters;
            }


        };

        //Tiempo máximo (en ms) y número de reintentos
        int timeout = 10000;
        int retries = 0;
        // Zero retries means a single attempt: if no answer arrives within 10000 ms, the error
        // listener runs.
        sr.setRetryPolicy(new DefaultRetryPolicy(timeout, retries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(sr);
    }

    /**
     * Runs whenever the activity returns from being stopped, for example after the help or
     * settings screens, so the list reflects changes made elsewhere.
     */
    @Override
    protected void onRestart() {
        //Recargar el listado de cabeceras al volver a la actividad
        traerListadoCabeceras();
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        if (queue != null) {
            // Stops the queue's dispatcher threads so they do not outlive the activity.
            queue.stop();
        }
        super.onDestroy();
    }

    /**
     * Builds a dialog whose only content is the looping loading animation at 30% scale, with the
     * message as its title. It cannot be cancelled by back or an outside touch, so each caller
     * must keep the returned dialog and dismiss it.
     */
    public AlertDialog muestraLoader(String mensaje){
        //LOADER
        LottieAnimationView animationView = new LottieAnimationView(this);
        animationView.setAnimation(R.raw.loading);
        animationView.setScale(0.3f);
        animationView.loop(true);
        animationView.playAnimation();
        AlertDialog.Builder loader = new AlertDialog.Builder(this);
        loader.setView(animationView)
                .setTitle(mensaje)
                .setCancelable(false)
                .create();
        // This dialog is the one shown and returned to the caller.
        AlertDialog dialog = loader.create();
        dialog.show();
        return dialog;
    }

    /**
     * A cancelable alert whose OK button also finishes the activity; dismissing it with back
     * leaves the screen open.
     */
    public void muestraAlert(String titulo, String contenido){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(titulo)
                .setMessage(contenido)
                .setCancelable(true)
                .setPositiveButton("OK" , new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog , int id) {
                        dialog.cancel();
                        finish();
                    }
                }).create();
        builder.show();
    }

    /**
     * Hands APIHelper an access event tagged with this screen's name, once per onCreate.
     */
    public void enviarMetricaAcceso(){
        APIHelper enviar = new APIHelper(this);
        enviar.insertarMetrica("Acceso", "Gastos");
    }

}
