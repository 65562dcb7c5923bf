/*
 * Lists the user's vacation and leave requests from a web service and lets the user delete one.
 * recuperarHistorial downloads the history into vacaciones, builds an AdapterVacaciones over it
 * and attaches an ItemTouchHelper made from BorrarVacacionesDeslizando and that adapter.
 * borrarSolicitud takes a position in vacaciones, posts that request's start and end dates, and
 * removes the row only when the server's reply confirms it. Both requests go through the single
 * queue returned by obtenerCola. Failed deletions are also reported through GEMA with the user's
 * email and resource code.
 */
package com.valbenor.gestion.Activities.Personal;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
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
import com.valbenor.gestion.Activities.ActivitiesApoyo.Ayudas.AyudasVacaciones;
import com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.VacacionesEquipo.VacacionesEquipoView;
import com.valbenor.gestion.Adapters.AdapterVacaciones;
import com.valbenor.gestion.Fragments.FormularioSolicitudVacaciones;
import com.valbenor.gestion.Global.APIHelper;
import com.valbenor.gestion.Objetos.Deslizando.BorrarVacacionesDeslizando;
import com.valbenor.gestion.Objetos.GEMA;
import com.valbenor.gestion.Objetos.SolicitudVacaciones;
import com.valbenor.gestion.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Vacaciones extends AppCompatActivity {
    Toolbar toolbar;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;
    Button btnInicio, btnFin;
    String token, empresa, cod_recurso, email;
    FloatingActionButton equipo;
    /**
     * Backing list shared with the current adapter. borrarSolicitud reads and removes entries by
     * index, so positions must match the rows on screen.
     */
    ArrayList<SolicitudVacaciones> vacaciones;
    /**
     * Created in onCreate and used only to file incidents when a deletion fails.
     */
    GEMA gema;
    //Al usar el objeto desplazable por vacaciones se pueden borrar ciertas vacaciones
    ItemTouchHelper itemTouchHelper;

    private static final String URL_HISTORIAL_VACACIONES = "https://rrhh-api.example/api/ObtenerListaVacaciones";
    private static final String URL_BORRAR_VACACIONES = "https://rrhh-api.example/api/BorrarSolicitud";
    /**
     * Created on first use by obtenerCola and shared by the history and deletion requests.
     */
    private RequestQueue colaPeticiones;

    /**
     * Kept per activity instance, so the local-holiday warning appears once per instance and again
     * after the activity is recreated.
     */
    boolean vistoAvisoFestivosLocales = false;

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This menu is expected to hold only the help entry handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_ayuda, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.ayuda) {
            Intent nuevoIntent = new Intent(this, AyudasVacaciones.class);
            startActivity(nuevoIntent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vacaciones_material);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Vacaciones y licencias");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //damos color blanco al icono del FAB
        FloatingActionButton fab = findViewById(R.id.nuevasVacaciones);
        fab.setColorFilter(Color.WHITE);

        FloatingActionButton fabEquipo = findViewById(R.id.vacacionesEquipo);
        fabEquipo.setColorFilter(Color.WHITE);

        //Necesitamos recuperar el token y código de recurso
        SharedPreferences sharedPref = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        // Defaults are used if login never stored these keys. empresa and codRecurso go into every
        // request, while email is used only in incident reports.
        token = sharedPref.getString("token", "Sin valor");
        cod_recurso = sharedPref.getString("cod_recurso", "-");
        email = sharedPref.getString("email", "-");
        empresa = sharedPref .getString("empresa", "-");

        // The team button appears only when the launching intent sets llevaEquipo to true; a
        // missing extra counts as false.
        if (!getIntent().getBooleanExtra("llevaEquipo", false)) fabEquipo.setVisibility(View.GONE);

        //Inicializador de la tracaza de incidencias
        gema = new GEMA(this);

        //Inicializador del RecyclerView
        recuperarHistorial();
        enviarMetricaAcceso();
    }

    /**
     * Reloads the whole history: it resets vacaciones, applies a one-column layout, detaches any
     * existing swipe helper, then posts the query. Until the response arrives, the screen keeps
     * the old adapter while vacaciones already refers to the new, empty list.
     */
    public void recuperarHistorial(){
        vacaciones = new ArrayList<SolicitudVacaciones>();
        //Inicializador del recyclerView
        recyclerView = (RecyclerView) findViewById(R.id.historialVacaciones);

        layoutManager = new GridLayoutManager(this,1);
        recyclerView.setLayoutManager(layoutManager);
        // On the first call itemTouchHelper is still null, so the detach throws
        // NullPointerException, which is caught and ignored.
        try {
            //Para no tener la mezcla de componentes en un mismo vacaciones
            itemTouchHelper.attachToRecyclerView(null);
        } catch (NullPointerException e) {}

        //Necesario para que se muestre el Loader-
        final AlertDialog loader = muestraLoader("Cargando historial de vacaciones...");
        //La comunicación será por POST và VOLLEY
        RequestQueue queue = obtenerCola();
        //Una request diferente por cada api
        StringRequest sr = new StringRequest(Request.Method.POST, URL_HISTORIAL_VACACIONES, new Response.Listener<String>() {
            public void onResponse(String response) {
                Log.d("RESPONSE", response);

                //Parse del json
                try {

                    // A missing content key or any missing field throws JSONException and ends the
                    // whole parse. No adapter is set, and the raw body becomes the alert text.
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jArray = jsonObject.getJSONArray("content");

                    for ( int i = 0; i < jArray.length(); i++){
                        JSONObject jRespuestas = jArray.getJSONObject(i);
                        jRespuestas.keys();

                        String inicio = jRespuestas.getString("inicio");
                        String fin = jRespuestas.getString("fin");
                        String dias = jRespuestas.getString("dias");
                        String tipo = jRespuestas.getString("tipo");
                        String estado = jRespuestas.getString("estado");
                        // Every field is read as text and stored on the request object. Deletion
                        // later identifies a request by its start and end dates, not by this
                        // number.
                        String num = jRespuestas.getString("NumSolicitud");
                        String vRuta = jRespuestas.getString("vRuta");
                        String existeFich = jRespuestas.getString("existeFichero");
                        String autorizador = jRespuestas.getString("UsuarioAutorizador");
                        String observaciones = jRespuestas.getString("Observaciones");
                        String fechaSol = jRespuestas.getString("FechaSolicitud");
                        SolicitudVacaciones sol = new SolicitudVacaciones(inicio, fin, dias,tipo,estado,num,vRuta,existeFich,autorizador,observaciones,fechaSol);
                        vacaciones.add(sol);

                    }

                    //Nuevo adaptador
                    mAdapter = new AdapterVacaciones(Vacaciones.this, vacaciones, Vacaciones.this);
                    //Indicarle al recyclerview que use nuestro adaptador
                    recyclerView.setAdapter(mAdapter);

                    //Para el desplazable
                    recyclerView.clearOnChildAttachStateChangeListeners();
                    // The cast holds because mAdapter was assigned an AdapterVacaciones just
                    // above. The listener clear before it removes the child-attach listener that a
                    // previous ItemTouchHelper registered when it was attached.
                    itemTouchHelper = new ItemTouchHelper(new BorrarVacacionesDeslizando((AdapterVacaciones) mAdapter));
                    //Eliminar el previo y añadir el nuevo
                    itemTouchHelper.attachToRecyclerView(null);
                    // Passing null first detaches the helper from any list; only then is it bound
                    // to this one.
                    itemTouchHelper.attachToRecyclerView(recyclerView);

                    // Dismissed only after the adapter and swipe helper are in place.
                    loader.dismiss();

                } catch (JSONException e) {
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
                // This screen's muestraAlert does not close the activity, so the user stays on the
                // screen with whatever list was shown before.
                muestraAlert("No se puede cargar el historial de vacaciones", "Necesitas conexión a internet para poder consultarlo.");
            }

        }) {
            //Todos los param del POST
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parameters = new HashMap<>();
                String usuario = getResources().getString(R.string.usuario_servicio_web);
                String password = getResources().getString(R.string.password_servicio_web);

                parameters.put("usuarioApp", usuario);
                parameters.put("passwordApp", password);
                parameters.put("empresa", empresa);
                parameters.put("codRecurso", cod_recurso);

                // esProduccion is sent only when the preferences hold 0. With the default 1, or
                // any other value, the field is left out.
                if (getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getString("esProduccion", "1").equals("0"))
                    parameters.put("esProduccion", "0");

                return parameters;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // No extra headers beyond Volley's defaults.
                Map<String, String> parameters = new HashMap<String, String>();
                return parameters;
            }


        };

        //Tiempo máximo (en ms) y número de reintentos
        int timeout = 10000;
        int retries = 0;
        // A single attempt with a 10000 ms timeout, then the error listener.
        sr.setRetryPolicy(new DefaultRetryPolicy(timeout, retries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(sr);
    }

    /**
     * Asks the server to delete the request at position i of vacaciones. The request object is
     * captured here, so the dates sent are those of that row even though Volley builds the body
     * later. pos is used afterwards to remove the row. An index outside vacaciones throws before
     * any request is made.
     */
    public void borrarSolicitud(int i){
        //Para el uso dentro del response
        final int pos = i;
        // Example: when borrarSolicitud(2) is called, choose is vacaciones.get(2), and on success
        // vacaciones.remove(2) drops that same entry.
        SolicitudVacaciones choose = vacaciones.get(i);

        //Mostrar el loader
        final AlertDialog loader = muestraLoader("Eliminando solicitud de vacaciones...");
        //La comunicación será por POST và VOLLEY
        RequestQueue queue = obtenerCola();
        //Una request diferente por cada api
        StringRequest sr = new StringRequest(Request.Method.POST, URL_BORRAR_VACACIONES, new Response.Listener<String>() {
            public void onResponse(String response) {
                Log.d("RESPONSE", response);
                // The loader is closed first, so each branch below only has to deal with the
                // result.
                loader.dismiss();
                //Parse del json
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String todo = jsonObject.getString("content");
                    // Success is recognised by this phrase appearing anywhere in the content
                    // string. Any other text counts as a failed deletion.
                    if (todo.contains("Vacaciones eliminadas")){
                        //Hay que borrar a nivel visual
                        vacaciones.remove(pos);
                        // Rebinds every row after the entry is removed, so the list closes the
                        // gap.
                        mAdapter.notifyDataSetChanged();
                        muestraAlert("Solicitud cancelada", "Tu solicitud de vacaciones se ha eliminado correctamente.");
                    } else {
                        // Rebinding every row redraws the swiped row in place, because the request
                        // still exists.
                        mAdapter.notifyDataSetChanged();
                        muestraAlert("Fallo al cancelar solicitud", "Tu solicitud no ha podido cancelarse.\nSe ha registrado una incidencia en el sistema y nos pondremos en contacto contigo lo antes posible.");
                        //Registrar incicencia con qué pasó, quién, código de recurso
                        String tipoCaptura = "app:Portal Personal|modulo:Vacaciones|captura:Error borrando solicitud";
                        String error = response;
                        String accion = "Comprobar que el servicio web esté reiniciado.";
                        String gravedad = "3";
                        // The incident carries the user's email and resource code, the capture
                        // description, the raw server reply as the error text, a suggested action
                        // and severity 3.
                        gema.registrarIncidencia(email, cod_recurso, "4", tipoCaptura, error,accion,gravedad, "APP");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not the expected JSON is treated exactly like a refused
                    // deletion: the row is redrawn, the user is told and an incident is filed.
                    mAdapter.notifyDataSetChanged();
                    muestraAlert("Fallo al cancelar solicitud", "Tu solicitud no ha podido cancelarse.\nSe ha registrado una incidencia en el sistema y nos pondremos en contacto contigo lo antes posible.");
                    //Registrar incicencia con qué pasó, quién, código de recurso
                    String tipoCaptura = "app:Portal Personal|modulo:Vacaciones|captura:Error borrando solicitud";
                    String error = response;
                    String accion = "Comprobar que el servicio web esté reiniciado.";
                    String gravedad = "3";
                    gema.registrarIncidencia(email, cod_recurso, "4", tipoCaptura, error,accion,gravedad, "APP");
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                Log.d(" ERROR RESPONSE", error.toString());
                loader.dismiss();
                // Network or HTTP failure: the row is redrawn, an incident is filed with the
                // Volley error text, and then the alert is shown.
                mAdapter.notifyDataSetChanged();
                //Registrar incicencia con qué pasó, quién, código de recurso
                String tipoCaptura = "app:Portal Personal|modulo:Vacaciones|captura:Error borrando solicitud|Fallo HTTP y no es por problemas de red";
                String accion = "Comprobar que el servicio web esté reiniciado.";
                String gravedad = "3";
                gema.registrarIncidencia(email, cod_recurso, "4", tipoCaptura, error.toString(),accion,gravedad, "APP");
                muestraAlert("No se ha podido cancelar la solicitud", "Se ha registrado una incidencia en el sistema y nos pondremos en contacto contigo lo antes posible.");
            }

        }) {
            //Todos los param del POST
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The request is identified by empresa, codRecurso and its start and end dates.
                // The logged copy leaves out the password.
                Map<String, String> parameters = new HashMap<>();
                String usuario = getResources().getString(R.string.usuario_servicio_web);
                String password = getResources().getString(R.string.password_servicio_web);

                parameters.put("usuarioApp", usuario);
                parameters.put("passwordApp", password);
                parameters.put("codRecurso", cod_recurso);

                parameters.put("empresa", empresa);
                parameters.put("inicio", choose.getInicio());
                parameters.put("fin", choose.getFin());

                SharedPreferences sharedPref = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                String esPro = sharedPref.getString("esProduccion", "1");
                // Same rule as the history query: the field is sent only when the stored value is
                // 0.
                if (esPro.equals("0"))
                    parameters.put("esProduccion", "0");

                //Se registran los parámetros sin la contraseña
                Map<String, String> parametrosLog = new HashMap<>(parameters);
                parametrosLog.remove("passwordApp");
                Log.d("Params borrar", parametrosLog.toString());
                return parameters;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> parameters = new HashMap<String, String>();
                return parameters;
            }


        };

        //Tiempo máximo (en ms) y número de reintentos
        int timeout = 10000;
        int retries = 0;
        // One attempt with a 10000 ms timeout.
        sr.setRetryPolicy(new DefaultRetryPolicy(timeout, retries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(sr);
    }

    public void abrirVacacionesEquipo(View v) {
        //En los parámetros va el código de recurso
        Intent nuevoIntent = new Intent(this, VacacionesEquipoView.class);
        // The team screen receives this user's resource code as recursoResponsable.
        nuevoIntent.putExtra("recursoResponsable", cod_recurso);
        startActivity(nuevoIntent);
    }

    /**
     * A cancelable alert whose OK only closes the dialog, so the user stays on this screen after
     * any message.
     */
    public void muestraAlert(String titulo, String contenido){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(titulo)
                .setMessage(contenido)
                .setCancelable(true)
                .setPositiveButton("OK" , new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog , int id) {
                        dialog.cancel();
                    }
                }).create();
        builder.show();
    }

    /**
     * Builds the same looping animation dialog as the expense screen, but this one is cancelable.
     * Back can close it while the request goes on, and the later dismiss from the callback has
     * nothing left to close.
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
                .setCancelable(true)
                .create();
        AlertDialog dialog = loader.create();
        dialog.show();
        return dialog;
    }

    /**
     * The first tap only shows the local-holiday warning, and the form opens from the warning's OK
     * button; later taps open the form directly. The flag is set before the warning appears, so
     * dismissing the warning with back skips the form for that tap but not for the next.
     */
    public void nuevaSolicitud(View view) {
        if (vistoAvisoFestivosLocales){
            FormularioSolicitudVacaciones dialog = new FormularioSolicitudVacaciones();
            dialog.show(getSupportFragmentManager(),"formularioSolicitudVacaciones");
        } else {
            vistoAvisoFestivosLocales = true;
            //No solicitar festivo locales
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("AVISO IMPORTANTE")
                    .setMessage("No solicites vacaciones en festivos LOCALES, el sistema sólo tiene en cuenta los festivos nacionales y regionales.\n\nSi solicitas un festivo local te contabilizará como vacaciones.")
                    .setCancelable(true)
                    .setPositiveButton("OK" , new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog , int id) {
                            dialog.cancel();
                            FormularioSolicitudVacaciones formulario = new FormularioSolicitudVacaciones();
                            // Uses the same fragment tag as the direct path in the if branch
                            // above.
                            formulario.show(getSupportFragmentManager(),"formularioSolicitudVacaciones");

                        }
                    }).create();
            builder.show();
        }
    }

    private RequestQueue obtenerCola() {
        // Uses the application context so the queue holds no reference to this activity, and is
        // created only once.
        if (colaPeticiones == null) colaPeticiones = Volley.newRequestQueue(getApplicationContext());
        return colaPeticiones;
    }

    @Override
    protected void onDestroy() {
        // Stopped only if a request was ever queued, which happens in onCreate through
        // recuperarHistorial.
        if (colaPeticiones != null) colaPeticiones.stop();
        super.onDestroy();
    }

    public void enviarMetricaAcceso(){
        // Hands APIHelper an access event tagged with this screen's name, once per onCreate.
        APIHelper enviar = new APIHelper(this);
        enviar.insertarMetrica("Acceso", "Vacaciones");
    }
}
