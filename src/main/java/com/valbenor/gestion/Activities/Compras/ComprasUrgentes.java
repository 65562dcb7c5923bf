/*
 * Android screen for entering an urgent purchase: the user picks a company, a work (obra), a phase
 * when the work needs one, a purchase type, an amount and a provider, and the form is posted to a
 * remote web service. Each step is loaded by a Volley POST that fills a spinner, and that
 * spinner's selection listener starts the next load. Companies load on create, works and the
 * amount ceiling load when a company is chosen, and phases load when a work whose EsServicio is
 * "SI" is chosen. Parallel arrays share indexes with the spinners, so each request reads a code by
 * the selected position. A provider comes back from SeleccionarProveedor through onActivityResult,
 * which loads its addresses for the email picker, or a new provider is typed in; the floating
 * button then sends everything in one request.
 */
package com.valbenor.gestion.Activities.Compras;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valbenor.gestion.Global.Global;
import com.valbenor.gestion.Objetos.DireccionProveedor;
import com.valbenor.gestion.Objetos.GEMA;
import com.valbenor.gestion.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the form's state between asynchronous responses; Volley delivers every callback on the
 * main thread, so these fields are read and written without locking.
 */
public class ComprasUrgentes extends AppCompatActivity {

    /** Json */
    private static final String URL_OBTENER_OBRAS = "https://servicio-gestion.example/api/wsPageObrasUsuario/getObrasUsuario";
    /**
     * Every endpoint here is called with POST and form parameters, each request starting with the
     * service user and password taken from string resources.
     */
    private static final String URL_OBTENER_EMPRESAS = "https://servicio-gestion.example/api/wsPageEmpresasFiltros/getEmpresasFiltros";
    private static final String URL_OBTENER_IMPORTE_MAXIMO = "https://servicio-gestion.example/api/wsCodeunitCompras/GetImporteMaximo";
    private static final String URL_ENVIAR_COMPRA_URGENTE = "https://servicio-gestion.example/api/wsCodeunitCompras/InsertarCompraUrgente";
    private static final String URL_OBTENER_FASES = "https://servicio-gestion.example/api/wsPageFases/getFasesObra";
    private static final String URL_OBTENER_EMAILS_PROV = "https://servicio-gestion.example/api/wsPageDireccionesP/GetEmailsProveedor";

    /** LocalStorage */
    private SharedPreferences sp;

    /**
     * Single queue created in onCreate and stopped in onDestroy; every request of the screen is
     * added to it.
     */
    private RequestQueue queue;

    /** Controles */
    private Spinner listadoEmpresas;
    private Spinner listadoObras;
    private TextView sinObras;
    private TextView labelObras;
    private TextView labelFases;
    private Spinner listadoFases;
    private TextView sinFases;
    private RadioButton tipoMaterial;
    private RadioButton tipoSubcontrata;
    private RadioButton tipoServicio;
    private TextView nombreProveedor;
    private TextView cifProveedor;
    private EditText emailNuevoProveedor;
    private LinearLayout linearNuevoProveedor;
    private LinearLayout linearProveedorExistente;
    private EditText campoEmailExistente;
    FloatingActionButton elegirEmail;
    private LinearLayout linearDatosAdicionales;
    private TextView txtContactoProv;
    private TextView txtTelefonoProv;
    private TextView txtPoblacionProv;
    private EditText valorImporte;
    private EditText nombreNuevoProveedor;
    private EditText cifNuevoProveedor;

    /** Datos */
    private String empresa;
    /**
     * Company names shown in listadoEmpresas and their service URLs, filled by getEmpresas at the
     * same index, so urlEmpresas at the selected position is the URL of the selected company. A
     * URL of "-" makes the company listener clear the works instead of loading them.
     */
    private String[] empresas;
    private String[] urlEmpresas;
    /**
     * Work labels built as "NumeroObra. DescripcionObra" with a blank entry at index 0; esServicio
     * holds the EsServicio value for the same index, and "SI" there triggers getFases when that
     * work is selected.
     */
    private String[] obras;
    /**
     * Phase codes and descriptions from getFases, aligned by index with listadoFases, whose
     * adapter shows descFases; enviarCompra sends the code at the selected position.
     */
    private String[] codigosFases;
    private String[] descFases;
    private String[] esServicio;
    /**
     * Sent as avisarCompras; starts true, is set to true again when sending with the new-provider
     * panel visible, and is replaced by the picker's value in onActivityResult.
     */
    private boolean avisarCompras = true;
    /**
     * Amount ceiling from getImporteMaximo; while it is still 0, any positive amount typed shows
     * the error hint.
     */
    int importeMaximo = 0;
    /**
     * Addresses of the chosen provider, replaced by a new empty list at the start of
     * getEmailsProveedor and filled when its response arrives, so seleccionarEmail and
     * datosAdicionales see an empty list until then.
     */
    private ArrayList<DireccionProveedor> direcciones;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compras_urgentes);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Valid only after setSupportActionBar; the up arrow is handled by onSupportNavigateUp,
        // which finishes the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Window window = getWindow();
        window.setStatusBarColor(getResources().getColor(R.color.azulValbenor));
        // Keeps the soft keyboard hidden when the screen gains focus, so the first field is not
        // edited until tapped.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN );

        // empresa is the company name saved under "empresa"; getEmpresas preselects the company
        // whose Name equals it, and when the key is missing the default "-" is compared instead.
        sp = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        empresa = sp.getString("empresa", "-");
        // One queue for all requests of this screen; onDestroy stops it.
        queue = Volley.newRequestQueue(this);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        // The listener reads linearNuevoProveedor only when clicked, by which time findviews has
        // assigned it, so it may be attached before the views are looked up.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // AQUI LA LOGICA PARA ENVIAR LA COMPRA
                if (linearNuevoProveedor.getVisibility() == View.VISIBLE){
                    // A provider typed in by hand always sends avisarCompras as true, overriding
                    // whatever a previous pick from SeleccionarProveedor left in the field.
                    avisarCompras = true;
                }
                enviarCompra();
            }
        });

        // Must run before any view field is used; every later line of onCreate relies on the
        // references it assigns.
        findviews();

        fab.setColorFilter(Color.WHITE);
        elegirEmail.setColorFilter(Color.WHITE);

        // Both provider panels and the contact data start hidden; nuevoProveedor or a pick in
        // onActivityResult shows one panel, and reiniciarCampos hides them again.
        linearNuevoProveedor.setVisibility(View.GONE);
        linearProveedorExistente.setVisibility(View.GONE);
        linearDatosAdicionales.setVisibility(View.GONE);

        // Fires once the adapter set in getEmpresas lays out its selection and again on each later
        // change, so it is what starts the first load of works.
        listadoEmpresas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                // Phases belong to the previous work, so they are hidden on every company change
                // before anything else.
                ocultaFases();
                // A company whose URL is "-" has no service to query: the works area is hidden
                // with a message and an empty adapter is set, so getSelectedItem returns null and
                // enviarCompra refuses to send.
                if (urlEmpresas[listadoEmpresas.getSelectedItemPosition()].equals("-")){
                    ocultaObras();
                    Log.d("UrlEmpresa", urlEmpresas[listadoEmpresas.getSelectedItemPosition()]);
                    ArrayAdapter<String> adaptador = new ArrayAdapter<>(ComprasUrgentes.this, android.R.layout.simple_list_item_1, new ArrayList<String>());
                    adaptador.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    listadoObras.setAdapter(adaptador);
                } else {
                    // Otherwise the form is cleared, since type, amount and provider depend on the
                    // company, and the works and amount ceiling are requested for the new
                    // selection.
                    reiniciarCampos();
                    getObras();
                    getImporteMaximo();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        listadoObras.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                ocultaFases();
                // position indexes esServicio because obrasFinal, the adapter's list, keeps the
                // order of obras; position 0 is the blank entry whose esServicio is "", so
                // selecting it loads no phases.
                if (esServicio[position].equals("SI") ) {
                    getFases();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Any edit of the existing-provider email, typed or set by code, hides and clears the
        // contact data, because those fields describe the address whose email was picked.
        campoEmailExistente.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                linearDatosAdicionales.setVisibility(View.GONE);
                txtContactoProv.setText("");
                txtTelefonoProv.setText("");
                txtPoblacionProv.setText("");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        valorImporte.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text that is not a number, including the empty text left by reiniciarCampos,
                // makes parseDouble throw and is only logged. The check only sets a visual error;
                // enviarCompra sends the text as typed. Example: with importeMaximo 3000, typing
                // 3500 shows "El importe máximo es 3000", while 3000 itself passes because the
                // comparison is strict.
                try{
                    if (Double.parseDouble(editable.toString()) > importeMaximo){
                        valorImporte.setError("El importe máximo es " + importeMaximo);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // Starts the chain: its response fills the company spinner, whose listener then loads
        // works and the amount ceiling.
        getEmpresas();

        /** Clase GEMA para reportar incidencia */
        GEMA gema = new GEMA(this);
        gema.registrarIncidencia("USUARIO_PRUEBA", "1234", "4", "app:Valbenor Energia Gestion|modulo:Prueba", "Estaba comiéndome una napolitana, y me he mordido un dedo. \nAyuda.", "Vendaje", "1", "APP");
    }

    /*************************************************************************************************
     * findviews
     *************************************************************************************************/
    private void findviews(){
        // Binds every view field from activity_compras_urgentes; all other methods assume these
        // references are set.
        listadoEmpresas = (Spinner) findViewById(R.id.spinnerEmpresas);
        listadoObras = (Spinner) findViewById(R.id.spinnerObras);
        sinObras = (TextView) findViewById(R.id.txtSinObras);
        labelObras = (TextView) findViewById(R.id.labelObras);
        labelFases = (TextView) findViewById(R.id.labelFases);
        listadoFases = (Spinner) findViewById(R.id.spinnerFases);
        sinFases = (TextView) findViewById(R.id.txtSinFases);
        tipoMaterial = (RadioButton) findViewById(R.id.radioMateriales);
        tipoSubcontrata = (RadioButton) findViewById(R.id.radioSubcontratas);
        tipoServicio = (RadioButton) findViewById(R.id.radioServicios);
        nombreProveedor = (TextView) findViewById(R.id.txtNombreProveedor);
        cifProveedor = (TextView) findViewById(R.id.txtCifProveedor);
        linearNuevoProveedor = (LinearLayout) findViewById(R.id.linearNuevoProveedor);
        linearProveedorExistente = (LinearLayout) findViewById(R.id.linearProveedorExistente);
        campoEmailExistente = (EditText) findViewById(R.id.campoEmailExistente);
        elegirEmail = (FloatingActionButton) findViewById(R.id.elegirEmail);
        linearDatosAdicionales = (LinearLayout) findViewById(R.id.linearDatosAdicionales);
        txtContactoProv = (TextView) findViewById(R.id.txtContactoProv);
        txtTelefonoProv = (TextView) findViewById(R.id.txtTelefonoProv);
        txtPoblacionProv = (TextView) findViewById(R.id.txtPoblacionProv);
        valorImporte = (EditText) findViewById(R.id.valorImporte);
        nombreNuevoProveedor = (EditText) findViewById(R.id.nombreNuevoProveedor);
        cifNuevoProveedor = (EditText) findViewById(R.id.cifNuevoProveedor);
        emailNuevoProveedor = (EditText) findViewById(R.id.emailNuevoProveedor);
    }

    /*************************************************************************************************
     * Obtener importe máximo
     *************************************************************************************************/
    private void getImporteMaximo(){

        // Posts the user and the selected company and reads "content" as an integer ceiling, which
        // is also shown in the amount hint. Called from the company listener and again at the end
        // of getEmpresas.
        StringRequest importeReq = new StringRequest(Request.Method.POST, URL_OBTENER_IMPORTE_MAXIMO, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Resp IMPORTE", response);
                try {
                    JSONObject jObj = new JSONObject(response);
                    try {
                        // Content that is not an integer, such as "1500.50", makes parseInt throw;
                        // the exception is logged and the previous ceiling stays in force.
                        importeMaximo = Integer.parseInt(jObj.getString("content"));
                        valorImporte.setHint("Importe (Máx. "+importeMaximo+")");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    // A body that is not a JSON object is only logged; the ceiling and hint keep
                    // their previous values.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure the ceiling keeps its previous value, which is 0 on the
                // first load.
                Log.d("Error IMPORTE", error.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // No extra headers are added; the credentials travel in the form body built by
                // getParams.
                HashMap<String, String> headers = new HashMap<>();

                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // usuarioApp and passwordApp come from string resources, and codUsuario comes from
                // the saved "usuario" preference, "-" when absent.
                params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web));
                params.put("codUsuario", getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getString("usuario", "-"));
                // Read from the spinners when Volley builds the request body, so they reflect the
                // selection at that moment.
                params.put("empresa", listadoEmpresas.getSelectedItem().toString());
                params.put("urlEmpresa", urlEmpresas[listadoEmpresas.getSelectedItemPosition()]);
                Log.d("Url empresa importe", urlEmpresas[listadoEmpresas.getSelectedItemPosition()]);
                return params;
            }
        };
        // 10 000 ms timeout, no retries and backoff multiplier 1: a failure goes straight to the
        // error listener.
        importeReq.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f)); // SET TIMEOUT FOR REQUEST
        queue.add(importeReq);

    }

    /*************************************************************************************************
     * Enviar compra urgente
     *************************************************************************************************/
    private void enviarCompra(){

        final Global global = new Global(this);
        // Null when the works spinner has no items, as after an empty works response or for a
        // company whose URL is "-"; no request is sent then.
        if (listadoObras.getSelectedItem() == null){
            global.muestraAlert("No se ha podido enviar la compra urgente", "No hay ninguna obra seleccionada.").show();
            return;
        }
        // The loader stays up until a callback answers; both the success and the error path
        // dismiss it before showing their alert.
        final androidx.appcompat.app.AlertDialog loader = global.muestraLoader("Enviando compra urgente...");

        StringRequest compraReq = new StringRequest(Request.Method.POST, URL_ENVIAR_COMPRA_URGENTE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Resp COMPRA", response);
                loader.dismiss();
                try {
                    // content is the number given to the purchase, or, with error true, what is
                    // wrong with it.
                    JSONObject jObj = new JSONObject(response);
                    if (jObj.getBoolean("error")){
                        global.muestraAlert("El servidor dice...", jObj.getString("content")).show();
                    } else {
                        global.muestraAlert("Compra urgente enviada", "El nº de la compra urgente es:\n\n" + jObj.getString("content")).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not a JSON object, or that lacks error or content, is shown
                    // to the user as raw text.
                    global.muestraAlert("El servidor dice...", response).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error COMPRA", error.toString());
                loader.dismiss();
                // Any Volley error, including a server error status or the 10 s timeout, gets the
                // same connection message.
                global.muestraAlert("No se ha podido enviar la compra urgente", "Necesitas conexión a internet para enviar la compra urgente.").show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();

                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web));
                params.put("codUsuario", getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getString("usuario", "-"));
                params.put("empresa", listadoEmpresas.getSelectedItem().toString());
                params.put("urlEmpresa", urlEmpresas[listadoEmpresas.getSelectedItemPosition()]);
                // The obra and fase codes are taken as getFases takes them; the fase only while
                // its spinner is shown, as codigosFases keeps the previous obra's fases.
                params.put("codObra", listadoObras.getSelectedItem().toString().split("\\. ")[0]);
                if (listadoFases.getVisibility() == View.VISIBLE){
                    params.put("codFase", codigosFases[listadoFases.getSelectedItemPosition()]);
                }
                // The radio buttons are checked in the order materials, subcontract, service; with
                // none checked, tipoCompra is left out of the request.
                if(tipoMaterial.isChecked()){
                    params.put("tipoCompra", "MA");
                }else if(tipoSubcontrata.isChecked()){
                    params.put("tipoCompra", "SU");
                }else if(tipoServicio.isChecked()){
                    params.put("tipoCompra", "SE");
                }
                // Sent as typed, even when it is empty or above importeMaximo.
                params.put("importe", valorImporte.getText().toString());
                // An existing provider as SeleccionarProveedor returned it, or the new one typed in.
                params.put("cifProveedor", cifProveedor.getText().toString());
                params.put("nombreProveedor", nombreProveedor.getText().toString());
                params.put("emailProveedor", campoEmailExistente.getText().toString());
                // Both provider groups are sent each time; nuevoProveedor empties the
                // existing-provider fields, while picking a provider hides the new-provider panel
                // without emptying its fields.
                params.put("nombreNuevoProveedor", nombreNuevoProveedor.getText().toString());
                params.put("cifNuevoProveedor", cifNuevoProveedor.getText().toString());
                params.put("emailNuevoProveedor", emailNuevoProveedor.getText().toString());
                // Sent as the text "true" or "false".
                params.put("avisarCompras", String.valueOf(avisarCompras));
                return params;
            }
        };
        // Same single-attempt policy, so Volley does not resend the purchase after a timeout.
        compraReq.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f)); // SET TIMEOUT FOR REQUEST
        queue.add(compraReq);
    }

    /*************************************************************************************************
     * Obtener empresas
     *************************************************************************************************/
    private void getEmpresas(){

        // Loads the companies, fills the two parallel arrays, sets the spinner adapter and
        // preselects the saved company; on a parse error nothing is set and the spinner stays
        // empty.
        StringRequest empresasReq = new StringRequest(Request.Method.POST, URL_OBTENER_EMPRESAS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Resp EMPRESAS", response);
                try {
                    JSONObject jObj = new JSONObject(response);
                    JSONArray jObjEmpresas = jObj.getJSONArray("content");
                    empresas = new String[jObjEmpresas.length()];
                    urlEmpresas = new String[jObjEmpresas.length()];

                    // -1 means the saved name was not found; because the loop keeps the last
                    // match, a later duplicate name wins. Example: names A, B, C with saved B give
                    // index 1, and saved D selects index 0.
                    int indexEmpresaGlobal = -1;
                    for (int i = 0; i < jObjEmpresas.length(); i++) {
                        JSONObject empresa = jObjEmpresas.getJSONObject(i);
                        Log.d("Empresa " + i, empresa.getString("Name"));
                        empresas[i] = empresa.getString("Name");
                        urlEmpresas[i] = empresa.getString("URL");

                        // The qualified field is needed because the loop's local JSONObject named
                        // empresa shadows the saved company name.
                        if (empresa.getString("Name").equals(ComprasUrgentes.this.empresa)){
                            indexEmpresaGlobal = i;
                        }
                    }

                    ArrayAdapter<String> adaptador = new ArrayAdapter<String>(ComprasUrgentes.this,
                            android.R.layout.simple_list_item_1, empresas);
                    adaptador.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    listadoEmpresas.setAdapter(adaptador);

                    if (indexEmpresaGlobal != -1){
                        listadoEmpresas.setSelection(indexEmpresaGlobal);
                    } else {
                        listadoEmpresas.setSelection(0);
                    }

                    // Requests the ceiling for the preselected company; the spinner listener also
                    // requests it when the selection is laid out, so the ceiling can be fetched
                    // twice and the later response is the one kept.
                    getImporteMaximo();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the spinner gets no adapter, so no works or ceiling are loaded.
                Log.d("Error EMPRESAS", error.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();

                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web));
                params.put("tipoEstado", "VIVA|FISCAL");
                return params;
            }
        };
        empresasReq.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f)); // SET TIMEOUT FOR REQUEST
        queue.add(empresasReq);
    }

    /*************************************************************************************************
     * Obtener obras
     *************************************************************************************************/
    private void getObras(){

        // Loads the works of the selected company and builds a list without duplicates and with a
        // blank first entry; the work listener then decides from esServicio whether phases are
        // needed.
        StringRequest obrasReq = new StringRequest(Request.Method.POST, URL_OBTENER_OBRAS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Resp OBRAS", response);
                try {
                    JSONObject jObj = new JSONObject(response);
                    JSONArray jObjObras = jObj.getJSONArray("content");
                    // Sized for every response entry plus the blank slot; slots left unused
                    // because duplicates were skipped stay null.
                    obras = new String[jObjObras.length() + 1];
                    obras[0] = "";
                    esServicio = new String[jObjObras.length() + 1];
                    esServicio[0] = "";

                    if (jObjObras.length() > 0){
                        // At least one work exists, so the label and spinner replace the no-works
                        // text.
                        muestraObras(true);
                        int p = 0;
                        for (int i = 0; i < jObjObras.length(); i++) {
                            JSONObject obra = jObjObras.getJSONObject(i);
                            String text = obra.getString("NumeroObra") + ". " + obra.getString("DescripcionObra");

                            // Entries are compared on the full label, so rows with the same number
                            // and description count once and the first row's EsServicio is kept;
                            // contains tolerates the null tail slots. Example: rows 10 Reforma, 10
                            // Reforma, 11 Pintura give p = 2 and obrasFinal "", "10. Reforma",
                            // "11. Pintura".
                            if (!Arrays.asList(obras).contains(text)){
                                p++;
                                obras[p] = text;
                                esServicio[p] = obra.getString("EsServicio");
                            }
                        }

                        // Copies only the p filled labels so the spinner shows no null rows, while
                        // positions 0 to p still line up with esServicio.
                        String[] obrasFinal = new String[p+1];
                        obrasFinal[0] = "";
                        for (int j = 1; j <= p; j++){
                            obrasFinal[j] = obras[j];
                        }
                        Log.d("LONG OBRAS", ""+p);
                        ArrayAdapter<String> adaptador = new ArrayAdapter<String>(ComprasUrgentes.this,
                                android.R.layout.simple_list_item_1, obrasFinal);
                        adaptador.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        listadoObras.setAdapter(adaptador);
                        // Selects the blank entry, so no phases are requested until the user picks
                        // a work.
                        listadoObras.setSelection(0);
                    } else {
                        muestraObras(false);
                        // With no works the adapter is removed, which makes getSelectedItem null
                        // and blocks enviarCompra.
                        listadoObras.setAdapter(null);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed body shows the no-works text, not the load-failure snackbar used
                    // for network errors.
                    muestraObras(false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error OBRAS", error.toString());
                // A network error hides the works area and shows the load-failure snackbar; the
                // spinner's adapter is left as it was.
                ocultaObras();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();

                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web));
                params.put("codUsuario", getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getString("usuario", "-"));
                params.put("empresa", listadoEmpresas.getSelectedItem().toString());
                params.put("urlEmpresa", urlEmpresas[listadoEmpresas.getSelectedItemPosition()]);
                Log.d("Empresa", listadoEmpresas.getSelectedItem().toString());
                Log.d("UrlEmpresa", urlEmpresas[listadoEmpresas.getSelectedItemPosition()]);
                return params;
            }
        };
        obrasReq.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f)); // SET TIMEOUT FOR REQUEST
        queue.add(obrasReq);
    }

    /*************************************************************************************************
     * Obtener fases
     *************************************************************************************************/
    public void getFases(){

        // Loads the phases of the selected work; it runs only for works whose EsServicio is "SI".
        StringRequest fasesReq = new StringRequest(Request.Method.POST, URL_OBTENER_FASES, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Resp FASES", response);
                try {
                    JSONObject jObj = new JSONObject(response);
                    JSONArray jObjFases = jObj.getJSONArray("content");

                    if (jObjFases.length() == 0){
                        // A work without phases shows the no-phases text and a snackbar; the
                        // spinner stays hidden, so enviarCompra sends no codFase.
                        muestraFases(false);
                        final Snackbar snackbar = Snackbar.make(listadoFases, "Esta obra no tiene fases, no puedes realizar una compra urgente para esta obra.", Snackbar.LENGTH_LONG);
                        snackbar.setAction("OK", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                snackbar.dismiss();
                            }
                        }).show();
                    }
                    else {

                        muestraFases(true);

                        // Codes and descriptions are filled at the same index, and the spinner
                        // shows descFases, so the selected position maps straight to a code.
                        codigosFases = new String[jObjFases.length()];
                        descFases = new String[jObjFases.length()];
                        for (int i = 0; i < jObjFases.length(); i++) {
                            JSONObject fase = jObjFases.getJSONObject(i);
                            codigosFases[i] = fase.getString("CodFase");
                            descFases[i] = fase.getString("vDescripcion");
                        }
                        ArrayAdapter<String> adaptador = new ArrayAdapter<String>(ComprasUrgentes.this,
                                android.R.layout.simple_list_item_1, descFases);
                        adaptador.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        listadoFases.setAdapter(adaptador);
                        // The first phase is preselected, so a visible spinner always has a
                        // position for enviarCompra to read.
                        listadoFases.setSelection(0);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    muestraFases(false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error FASES", error.toString());
                // A network error hides the whole phase area, whereas a parse error shows the
                // no-phases text.
                ocultaFases();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();

                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web));
                params.put("empresa", listadoEmpresas.getSelectedItem().toString());
                params.put("urlEmpresa", urlEmpresas[listadoEmpresas.getSelectedItemPosition()]);
                // The work code is the label text before the first ". " separator. Example: "10.
                // Reforma" gives "10", and the blank entry gives "".
                params.put("codObra", listadoObras.getSelectedItem().toString().split("\\. ")[0]);
                Log.d("Obra con fases", listadoObras.getSelectedItem().toString().split("\\. ")[0]);
                Log.d("Empresa", listadoEmpresas.getSelectedItem().toString());
                Log.d("UrlEmpresa", urlEmpresas[listadoEmpresas.getSelectedItemPosition()]);
                return params;
            }
        };
        fasesReq.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f)); // SET TIMEOUT FOR REQUEST
        queue.add(fasesReq);
    }

    /*************************************************************************************************
     * Obtener emails proveedor
     *************************************************************************************************/
    public void getEmailsProveedor(final String cifRecibido){

        // direcciones points at this list at once and the response fills it in place, so the field
        // gains its entries only when the request completes; each call starts from a fresh empty
        // list.
        final ArrayList<DireccionProveedor> listaDirecciones = new ArrayList<>();
        direcciones = listaDirecciones;

        StringRequest emailsReq = new StringRequest(Request.Method.POST, URL_OBTENER_EMAILS_PROV, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Resp EMAILS", response);
                try {
                    JSONObject jObj = new JSONObject(response);
                    JSONArray jObjDirecciones = jObj.getJSONArray("content");

                    if (jObjDirecciones.length() == 0){
                        // No addresses: only a snackbar is shown, and the list stays empty, which
                        // seleccionarEmail answers with the same message.
                        final Snackbar snackbar = Snackbar.make(listadoFases, "Este proveedor no tiene emails asociados, indica uno manualmente.", Snackbar.LENGTH_LONG);
                        snackbar.setAction("OK", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                snackbar.dismiss();
                            }
                        }).show();
                    }
                    else {

                        for (int i = 0; i < jObjDirecciones.length(); i++) {
                            JSONObject textoDireccion = jObjDirecciones.getJSONObject(i);
                            // Every field is read with getString, so an entry missing any of the
                            // five keys throws and ends the loop; addresses already added stay in
                            // the list.
                            String direcc = textoDireccion.getString("Direccion");
                            String pobl = textoDireccion.getString("Poblacion");
                            String tel = textoDireccion.getString("Telefono");
                            String cont = textoDireccion.getString("Contacto");
                            String mail = textoDireccion.getString("Email");

                            DireccionProveedor direccion = new DireccionProveedor(direcc, pobl, tel, cont, mail);
                            listaDirecciones.add(direccion);

                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error EMAILS", error.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();

                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web));
                params.put("empresa", listadoEmpresas.getSelectedItem().toString());
                params.put("urlEmpresa", urlEmpresas[listadoEmpresas.getSelectedItemPosition()]);
                // cifRecibido is the cif returned by SeleccionarProveedor through
                // onActivityResult.
                params.put("cifProveedor", cifRecibido);
                return params;
            }
        };
        emailsReq.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f)); // SET TIMEOUT FOR REQUEST
        queue.add(emailsReq);
    }

    /*************************************************************************************************
     * muestraObras
     *************************************************************************************************/
    private void muestraObras(boolean val){
        // true shows the label and spinner and hides the no-works text; false does the reverse.
        if (val){
            sinObras.setVisibility(View.GONE);
            labelObras.setVisibility(View.VISIBLE);
            listadoObras.setVisibility(View.VISIBLE);
        } else {
            sinObras.setVisibility(View.VISIBLE);
            labelObras.setVisibility(View.GONE);
            listadoObras.setVisibility(View.GONE);
        }
    }

    /*************************************************************************************************
     * ocultaObras
     *************************************************************************************************/
    private void ocultaObras() {
        // Hides all three views, the no-works text included, and reports a load failure instead;
        // used for a company URL of "-" and for network errors.
        listadoObras.setVisibility(View.GONE);
        labelObras.setVisibility(View.GONE);
        sinObras.setVisibility(View.GONE);
        final Snackbar snackbar = Snackbar.make(listadoObras, "No se pueden cargar las obras de esta empresa", Snackbar.LENGTH_LONG);
        snackbar.setAction("OK", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        }).show();
    }

    /*************************************************************************************************
     * muestraFases
     *************************************************************************************************/
    private void muestraFases(boolean val){
        // true shows the label and spinner and hides the no-phases text; false does the reverse.
        if (val){
            sinFases.setVisibility(View.GONE);
            labelFases.setVisibility(View.VISIBLE);
            listadoFases.setVisibility(View.VISIBLE);
        } else {
            sinFases.setVisibility(View.VISIBLE);
            labelFases.setVisibility(View.GONE);
            listadoFases.setVisibility(View.GONE);
        }
    }

    /*************************************************************************************************
     * ocultaFases
     *************************************************************************************************/
    private void ocultaFases() {
        // Hides the phase area without a message; called before each company or work change is
        // handled and on a phase network error.
        listadoFases.setVisibility(View.GONE);
        labelFases.setVisibility(View.GONE);
        sinFases.setVisibility(View.GONE);
    }

    /*************************************************************************************************
     * seleccionarProveedor
     *************************************************************************************************/
    public void seleccionarProveedor(View view) {
        // Nothing happens while no company is selected, as before getEmpresas has answered.
        if (listadoEmpresas.getSelectedItem() == null) return;
        Intent i = new Intent(this, SeleccionarProveedor.class);
        i.putExtra("empresa", listadoEmpresas.getSelectedItem().toString());
        // The picker receives the company and its URL; the purchase type is also required and is
        // checked below in the order materials, subcontract, service.
        i.putExtra("urlEmpresa", urlEmpresas[listadoEmpresas.getSelectedItemPosition()]);

        //comprobar que se ha rellenado un tipo de compra
        if(tipoMaterial.isChecked()){
            i.putExtra("tipoCompra", "MA");
        }else if(tipoSubcontrata.isChecked()){
            i.putExtra("tipoCompra", "SU");
        }else if(tipoServicio.isChecked()){
            i.putExtra("tipoCompra", "SE");
        }else{
            final Snackbar snackbar = Snackbar.make(view, "Debes seleccionar un tipo de compra antes de seleccionar un proveedor.", Snackbar.LENGTH_LONG);
            snackbar.setAction("OK", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.dismiss();
                }
            }).show();
            // Returns before starting the picker, so a provider is never chosen without a type.
            return;
        }

        // Request code 1 is the one onActivityResult checks for the provider result.
        startActivityForResult(i, 1); // 1 porque sólo vamos a recibir datos del proveedor
    }

    /*************************************************************************************************
     * seleccionarEmail
     *************************************************************************************************/
    public void seleccionarEmail(final View view) {

        // direcciones is the list from the last getEmailsProveedor call and is empty until that
        // response has been parsed.
        if (direcciones.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Selecciona un email de contacto");

            ArrayList<String> emails = new ArrayList<>();
            for (int i = 0; i < direcciones.size(); i++) {
                // Skips null, empty and "-" emails; if every address is skipped, the same
                // no-emails snackbar as for an empty list is shown.
                if (direcciones.get(i).getEmail() != null && !direcciones.get(i).getEmail().equals("") && !direcciones.get(i).getEmail().equals("-")) {
                    emails.add(direcciones.get(i).getEmail());
                }
            }

            if (emails.size() > 0) {
                final String[] listaEmails = new String[emails.size()];
                for (int j = 0; j < emails.size(); j++) {
                    listaEmails[j] = emails.get(j);
                }

                builder.setItems(listaEmails, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // setText must come first: the email watcher then clears and hides the
                        // contact data, and datosAdicionales fills it again for the chosen email,
                        // whereas the reverse order would leave the panel empty.
                        campoEmailExistente.setText(listaEmails[i]);
                        datosAdicionales(listaEmails[i]);
                    }
                });

                builder.show();
            } else {
                //TODO: hacer aviso para crear email al proveedor
                final Snackbar snackbar = Snackbar.make(listadoFases, "Este proveedor no tiene emails asociados, indíca uno manualmente.", Snackbar.LENGTH_LONG);
                snackbar.setAction("OK", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        snackbar.dismiss();
                    }
                }).show();

            }
        } else {
            final Snackbar snackbar = Snackbar.make(listadoFases, "Este proveedor no tiene emails asociados, indíca uno manualmente.", Snackbar.LENGTH_LONG);
            snackbar.setAction("OK", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.dismiss();
                }
            }).show();
        }
    }

    /*************************************************************************************************
     * nuevoProveedor
     *************************************************************************************************/
    public void nuevoProveedor(View view){
        // Switches to a new provider and clears the picked provider's name, cif and email, so
        // enviarCompra sends those as empty; clearing the email also fires the watcher, which
        // hides the contact data.
        linearProveedorExistente.setVisibility(View.GONE);
        linearNuevoProveedor.setVisibility(View.VISIBLE);

        nombreProveedor.setText("");
        cifProveedor.setText("");
        campoEmailExistente.setText("");
    }

    /*************************************************************************************************
     * datosAdicionales
     *************************************************************************************************/
    public void datosAdicionales (String email){
        // Linear search for the first address with this email; when emails repeat, the first
        // address's contact, phone and town are shown.
        for (int i = 0; i < direcciones.size(); i++){
            if (direcciones.get(i).getEmail().equals(email)) {
                txtContactoProv.setText(direcciones.get(i).getContacto());
                txtTelefonoProv.setText(direcciones.get(i).getTelefono());
                txtPoblacionProv.setText(direcciones.get(i).getPoblacion());
                linearDatosAdicionales.setVisibility(View.VISIBLE);
                // Setting i to the size ends the loop right after the first match.
                i = direcciones.size();
            }
        }
    }

    /*************************************************************************************************
     * onActivityResult
     *************************************************************************************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1, from seleccionarProveedor, is handled; other codes are ignored.
        if(requestCode == 1) {

            if (resultCode == Activity.RESULT_OK) {
                String cif = data.getStringExtra("cif");
                String nombre = data.getStringExtra("nombre");
                avisarCompras = data.getBooleanExtra("avisarCompras", false); // false por defecto, por si acaso

                nombreProveedor.setText(nombre);
                cifProveedor.setText(cif);

                linearNuevoProveedor.setVisibility(View.GONE);
                linearProveedorExistente.setVisibility(View.VISIBLE);
                // Clears the email and contact data of any previous provider before the new
                // provider's addresses are fetched.
                campoEmailExistente.setText("");
                linearDatosAdicionales.setVisibility(View.GONE);
                txtPoblacionProv.setText("");
                txtContactoProv.setText("");
                txtTelefonoProv.setText("");

                // Starts the address load; the email picker lists these addresses once the
                // response is parsed.
                getEmailsProveedor(cif);
            } else {
                // Cancelling the picker leaves the provider shown before unchanged.
                Toast.makeText(ComprasUrgentes.this, "No se ha seleccionado ningún proveedor", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /*************************************************************************************************
     * reiniciarCampos
     *************************************************************************************************/
    public void reiniciarCampos (){
        // Clears everything that depends on the company: type, amount, both provider panels and
        // their fields; avisarCompras and direcciones keep their values.
        tipoServicio.setChecked(false);
        tipoSubcontrata.setChecked(false);
        tipoMaterial.setChecked(false);
        valorImporte.setText("");
        linearNuevoProveedor.setVisibility(View.GONE);
        linearProveedorExistente.setVisibility(View.GONE);
        linearDatosAdicionales.setVisibility(View.GONE);

        nombreProveedor.setText("");
        cifProveedor.setText("");
        campoEmailExistente.setText("");
        txtContactoProv.setText("");
        txtTelefonoProv.setText("");
        txtPoblacionProv.setText("");

        nombreNuevoProveedor.setText("");
        cifNuevoProveedor.setText("");
        emailNuevoProveedor.setText("");
    }

    /*************************************************************************************************
     * ocultarTeclado
     *************************************************************************************************/
    public void ocultarTeclado(View v){
        // Hides the soft keyboard of the window that holds the given view.
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /*************************************************************************************************
     * onSupportNavigateUp
     *************************************************************************************************/
    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers before the activity goes away, so requests still waiting
        // in the queue are not started.
        queue.stop();
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation closes this screen and returns to the one that opened it.
        finish();
        return true;
    }

}
