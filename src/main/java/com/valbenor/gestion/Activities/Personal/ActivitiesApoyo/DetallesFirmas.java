/*
 * Shows one document's signing details and lets the user sign, reject or archive it, or open
 * attached PDFs. onCreate reads the user from shared preferences and the document identity from
 * the launching intent, then starts a chain of POST requests: prepare the document, load its
 * header fields, load the detail field list, then load the detail lines. A single loader kept in
 * the dialog field stays open across that whole chain and is closed by whichever step ends it. The
 * titles step sets campos, titulosFiltrar and titulosMostrar, and the detail step reads them, so
 * that order must hold. Signing, rejecting and archiving each ask for confirmation, post to the
 * server, and on success hand numDoc back to the caller with RESULT_OK.
 */
package com.valbenor.gestion.Activities.Personal.ActivitiesApoyo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.valbenor.gestion.Activities.ActivitiesApoyo.Ayudas.AyudasDetallesFirmas;
import com.valbenor.gestion.Adapters.AdapterInfoCabecerasFirmas;
import com.valbenor.gestion.Adapters.AdapterItemDetalleFirmas;
import com.valbenor.gestion.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that holds the document identity taken from its intent and one Volley queue that every
 * server call in this class uses.
 */
public class DetallesFirmas extends AppCompatActivity {

    Toolbar toolbar;
    CardView cardDetalles;
    RecyclerView listaInfoCabeceras;
    /**
     * Adapter for the header list. It is replaced each time a header response is parsed.
     */
    private  RecyclerView.Adapter mAdapter;
    /**
     * Single-column grid used by the header list.
     */
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Loader for the loading chain only. Each chain step dismisses it on failure, and the detail
     * step dismisses it on success. Signing, rejecting, archiving and downloading open their own
     * local loaders instead, so they never touch this one.
     */
    AlertDialog dialog;

    //RequestQueue
    RequestQueue queue;
    /**
     * Every endpoint below is called with POST, sending form parameters from getParams. Each call
     * includes the app credentials read from string resources.
     */
    private final static String URL_GENERAR_DOCUMENTO = "https://api.empresa.example/api/GenerarInfoDocumento";
    private final static String URL_INFO_CABECERA = "https://api.empresa.example/api/ObtenerInfoCabeceras";
    private final static String URL_TITULOS_DETALLE = "https://api.empresa.example/api/ObtenerTitulosDetalle";
    private final static String URL_DETALLE_DOCUMENTO = "https://api.empresa.example/api/ObtenerInfoDetalles";
    private final static String URL_FIRMAR_DOCUMENTO = "https://api.empresa.example/api/FirmarDocumento";
    private final static String URL_RECHAZAR_DOCUMENTO = "https://api.empresa.example/api/codeunits/wsgestion/RechazarDocumento";
    private final static String URL_ARCHIVAR_DOCUMENTO = "https://api.empresa.example/api/ArchivarDocumento";
    /**
     * Both download methods share this endpoint and send only the server-side path in pRuta.
     */
    private final static String URL_DESCARGAR_DOCUMENTO_ADJUNTO = "https://api.empresa.example/api/GestorDocumental/GetFile";


    //Botones
    ImageButton btnAdjuntoDocumento;

    /**
     * Header name mapped to value. Insertion order is kept, so the list shows fields in the order
     * the server sent them, and repeated names get a numeric suffix.
     */
    LinkedHashMap<String, String> infoCabecera;

    /**
     * titulosFiltrar holds the JSON keys read from each detail line, and titulosMostrar the labels
     * handed to the detail adapter. Both are filled by obtenerTitulosDetalle.
     */
    String[] titulosMostrar, titulosFiltrar;

    //Variables
    String recurso, usuario, tipoDoc, empresa, numDoc, firmarComo, campos, ruta;
    /**
     * Comes from the intent extra and decides whether the reject button and its caption are shown.
     */
    boolean rechazable;

    /**
     * The up arrow only closes the screen. No result is set here, so the caller receives no
     * document number.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Inflates the help menu. Returning true makes it visible in the toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_ayuda, menu);
        return true;
    }

    /**
     * Only the help item is handled here, by opening the help screen. The call to super still runs
     * for every item, including help.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.ayuda){
            Intent ayuda = new Intent(this, AyudasDetallesFirmas.class);
            startActivity(ayuda);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads identity and flags, configures the buttons and lists, and starts the loading chain.
     * Nothing is shown in the detail card until that chain has finished.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalles_firmas);

        // This queue belongs to this activity and carries every request below.
        queue = Volley.newRequestQueue(this);

        ImageButton btnRechazar = (ImageButton) findViewById(R.id.btnRechazar);
        ImageButton btnFirmar = (ImageButton) findViewById(R.id.btnFirmar);
        ImageButton btnMarcarLeido = (ImageButton) findViewById(R.id.btnMarcarLeido);

        // Missing preferences fall back to "-". That value is sent as-is, for example as
        // codUsuario when signing.
        SharedPreferences sharedPreferences = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        recurso = sharedPreferences.getString("cod_recurso", "-");
        usuario = sharedPreferences.getString("usuario", "-");

        // Missing string extras come back as null. A missing rechazable extra defaults to false,
        // which hides the reject button.
        Intent intent = getIntent();
        tipoDoc = intent.getStringExtra("tipoDoc");
        numDoc = intent.getStringExtra("numDoc");
        empresa = intent.getStringExtra("empresa");
        firmarComo = intent.getStringExtra("firmarComo");
        ruta = intent.getStringExtra("ruta");
        rechazable = intent.getBooleanExtra("rechazable", false);

        if(rechazable){
            btnRechazar.setVisibility(View.VISIBLE);
        } else {
            btnRechazar.setVisibility(View.GONE);
        }
        // The caption under each action button goes with it.
        findViewById(R.id.txtRechazar).setVisibility(btnRechazar.getVisibility());

        toolbar = findViewById(R.id.toolbar);
        // The toolbar title is the document number.
        toolbar.setTitle(numDoc);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Log.d("Recogido: ", tipoDoc + ", " + numDoc + ", " + empresa);

        listaInfoCabeceras = (RecyclerView) findViewById(R.id.listaInfoCabeceras);
        // A grid with a span of 1 behaves as a plain vertical list.
        layoutManager = new GridLayoutManager(this, 1);
        listaInfoCabeceras.setLayoutManager(layoutManager);

        //Cards
        cardDetalles = (CardView) findViewById(R.id.cardInfoDetalles);

        //Ocultación de cards
        cardDetalles.setVisibility(View.GONE);

        // A ruta of "-" marks a document without an attachment. In that case the download button
        // is hidden, and its caption below follows it.
        btnAdjuntoDocumento = (ImageButton)findViewById(R.id.btnAdjuntoDocumento);
        if(ruta.equals("-")){
            btnAdjuntoDocumento.setVisibility(View.GONE);
        }
        findViewById(R.id.txtAdjuntoDocumento).setVisibility(btnAdjuntoDocumento.getVisibility());
        // Starts the loading chain. Each later step is called only from the success path of the
        // step before it.
        generarInfoDocumento();
        }


    /**
     * First step of the chain: asks the server to prepare the document info. The raw response body
     * is not parsed; it is only checked for the text OK. Any body containing OK anywhere moves on
     * to the headers, and any other body is shown to the user as the error text.
     */
    public void generarInfoDocumento(){
        // The loader is stored in the field so that the later chain steps can close it.
        dialog = muestraLoader("Cargando detalles de firma...");

        StringRequest newReq = new StringRequest(Request.Method.POST, URL_GENERAR_DOCUMENTO, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
               Log.d("RESULTADO LLAMADA", response);
               // On success the loader is left open, because the chain continues in
               // obtenerInfoCabecera.
               if(response.contains("OK")){
                   obtenerInfoCabecera();
               } else {
                   dialog.dismiss();
                   muestraAlert("Ha ocurrido un error", response);
               }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("ERROR LLAMADA:\n\n\n", error.toString());
                dialog.dismiss();
                muestraAlert("Error al generar la información del documento", error.toString());
            }
        }) {
            // No extra headers are added; everything travels as form parameters.
            @NonNull
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return new HashMap<>();
            }
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web));

                params.put("tipoDocumento", tipoDoc);
                params.put("numDocumento", numDoc);
                params.put("empresa", empresa);

                SharedPreferences sharedPreferences = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                if(sharedPreferences.getString("esProduccion", "1").equals("0")){
                    params.put("esProduccion", "0");
                }

                return params;
            }
        };

        // 20000 ms timeout with 0 retries, so a slow reply fails once after 20 seconds. The POST
        // is never resent.
        newReq.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(newReq);
    }



    /**
     * Second step: reads content as an array of objects with NombreCampo and ValorCampo. It fills
     * infoCabecera, shows it in the header list, and then calls obtenerTitulosDetalle.
     */
    public void obtenerInfoCabecera(){
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_INFO_CABECERA, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("INFO LLAMADA", response);
                // A fresh map is built for every response, so earlier headers never carry over.
                infoCabecera = new LinkedHashMap<>();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("content");
                    for(int i = 0; i<jsonArray.length(); i++){
                        JSONObject cabecera = jsonArray.getJSONObject(i);
                        Log.d("Cabecera "+i, cabecera.getString("NombreCampo"));
                        // A repeated name gets the first free numeric suffix, starting at 2. For
                        // example, three fields named Total become Total, Total(2) and Total(3):
                        // the third finds both Total and Total(2) taken and is stored at x=3.
                        if(!infoCabecera.containsKey(cabecera.getString("NombreCampo"))){
                            infoCabecera.put(cabecera.getString("NombreCampo"), cabecera.getString("ValorCampo"));
                        } else {
                            int x = 2;
                            boolean insertado = false;
                            while (!insertado){
                                if(!infoCabecera.containsKey(cabecera.getString("NombreCampo") + "("+x+")")){
                                    infoCabecera.put(cabecera.getString("NombreCampo")+"(" + x + ")", cabecera.getString("ValorCampo"));
                                    insertado = true;
                                }
                                // x is incremented even after a successful insert. This does no
                                // harm, because the loop ends as soon as insertado is true.
                                x++;
                            }
                        }
                    }

                    Log.d("Hashmap", infoCabecera.toString());


                    // The header list is shown before the detail request is sent, so headers
                    // appear even if the later steps fail.
                    mAdapter = new AdapterInfoCabecerasFirmas(DetallesFirmas.this, infoCabecera, DetallesFirmas.this);
                    listaInfoCabeceras.setAdapter(mAdapter);

                    // The loader is still open at this point; the next step takes over closing it.
                    obtenerTitulosDetalle();

                } catch (JSONException e1) {
                    e1.printStackTrace();
                    // On bad JSON the loader is closed and an alert is shown.
                    dialog.dismiss();
                    muestraAlert("Error al obtener la información principal de la firma", e1.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("ERROR INFO CABECERA:\n\n\n", error.toString());
                dialog.dismiss();
                muestraAlert("Error al obtener la información principal de la firma", error.toString());
            }
        }) {
            @NonNull
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return new HashMap<>();
            }
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web));

                params.put("tipoDocumento", tipoDoc);
                params.put("numDocumento", numDoc);
                params.put("empresa", empresa);

                SharedPreferences sharedPreferences = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                if(sharedPreferences.getString("esProduccion", "1").equals("0")){
                    params.put("esProduccion", "0");
                }

                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(stringRequest);
    }


    /**
     * Third step: content is one string made of a key part and a label part separated by '#', each
     * part split on ';'. For example, "Cod;Cant#Código;Cantidad" gives campos "Cod;Cant",
     * titulosFiltrar [Cod, Cant] and titulosMostrar [Código, Cantidad].
     */
    public void obtenerTitulosDetalle(){
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_TITULOS_DETALLE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Títulos detalle", response);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    String resultado = jsonObject.getString("content");
                    // Text without '#' yields a single part, so reading cabeceras[1] throws an
                    // index exception. That exception is caught by the generic catch below, which
                    // closes the activity.
                    String[] cabeceras = resultado.split("#");
                    // The unsplit key part is kept because obtenerInfoDetalle sends it unchanged
                    // in its campos parameter.
                    campos = cabeceras[0];
                    Log.d("Cabeceras", cabeceras[0]);
                    Log.d("Títulos", cabeceras[1]);
                    titulosFiltrar = cabeceras[0].split(";");
                    titulosMostrar = cabeceras[1].split(";");
                    if(titulosFiltrar.length > 0){
                        obtenerInfoDetalle();
                    } else {
                        dialog.dismiss();
                        cardDetalles.setVisibility(View.GONE);
                        Toast.makeText(DetallesFirmas.this, "No hay detalles para mostrar.", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                    muestraAlert("Error al obtener los detalles de la firma", "No se pudo interpretar la respuesta del servidor.");
                } catch (Exception e){
                    dialog.dismiss();
                    e.printStackTrace();
                    finish();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("ERROR DETALLES:\n\n\n", error.toString());
                // The alert is created before the loader is dismissed, but both happen on every
                // network failure.
                muestraAlert("Error al obtener los detalles de la firma", error.toString());
                dialog.dismiss();
            }
        }) {
            @NonNull
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return new HashMap<>();
            }
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web));

                // Only the document type is sent, so the field list is the same for every document
                // of one type.
                params.put("tipoDocumento", tipoDoc);

                SharedPreferences sharedPreferences = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                if(sharedPreferences.getString("esProduccion", "1").equals("0")){
                    params.put("esProduccion", "0");
                }

                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(stringRequest);
    }

    /**
     * Last step of the chain: each element of content is one detail line. For every line, the
     * values of the keys in titulosFiltrar are collected in that order, and each line is shown as
     * its own framed list inside the detail card. If a line lacks any key, getString throws
     * JSONException and an alert is shown.
     */
    public void obtenerInfoDetalle(){
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_DETALLE_DOCUMENTO, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("DETALLE LLAMADA", response);

                JSONArray jsonArray;
                try {
                    jsonArray = new JSONObject(response).getJSONArray("content");
                    // One inner list per line, with values in titulosFiltrar order. For example,
                    // with keys [Cod, Cant] a line {Cod:"A1", Cant:"3"} becomes [A1, 3].
                    ArrayList<ArrayList<String>> listadoLineas = new ArrayList<>();
                    //Creo la lista de lineas con cada información
                    for(int i = 0; i< jsonArray.length(); i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        ArrayList<String> infoActual = new ArrayList<>();
                        for(int j = 0; j< titulosFiltrar.length; j++){
                            infoActual.add(jsonObject.getString(titulosFiltrar[j]));
                        }
                        listadoLineas.add(infoActual);
                    }
                    Log.d("TOTAL LINEAS", "" + jsonArray.length());
                    Log.d("ListadoLineas", listadoLineas.toString());

                    //Muestro la información de cada línea
                    if(listadoLineas.size() == 0){
                        cardDetalles.setVisibility(View.GONE);
                        Toast.makeText(DetallesFirmas.this, "No hay detalles para mostrar.", Toast.LENGTH_LONG).show();
                    } else {
                        cardDetalles.setVisibility(View.VISIBLE);
                        for(int i = 0; i< listadoLineas.size(); i++){
                            ArrayList<String> detalleActual = listadoLineas.get(i);
                            Log.d("Detalle actual", detalleActual.toString());

                            // A new RecyclerView is created for each line and appended to the same
                            // container. Three lines therefore stack three boxed lists inside the
                            // card.
                            RecyclerView lista = new RecyclerView(DetallesFirmas.this);
                            LinearLayoutManager mLayoutManager = new GridLayoutManager(DetallesFirmas.this, 1);
                            lista.setLayoutManager(mLayoutManager);
                            lista.setNestedScrollingEnabled(true);

                            // Each line's adapter gets the line's values together with the shared
                            // label array.
                            RecyclerView.Adapter mAdapter = new AdapterItemDetalleFirmas(DetallesFirmas.this, detalleActual, titulosMostrar, DetallesFirmas.this);
                            LinearLayout listaCardDetalles = (LinearLayout) findViewById(R.id.listaCardDetalles);
                            Log.d("Campos: ", "" + titulosFiltrar.length);

                            listaCardDetalles.addView(lista);
                            lista.setAdapter(mAdapter);
                            // Padding values are raw pixels, not dp.
                            lista.setPadding(40, 10, 40, 10);
                            // Returning true consumes every touch event that reaches the list
                            // itself, so the inner list does not handle scrolling on its own.
                            lista.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return true;
                                }
                            });

                            // White fill with a 2-pixel black stroke, so every line is framed as a
                            // separate box.
                            GradientDrawable gradientDrawable = new GradientDrawable();
                            gradientDrawable.setColor(Color.WHITE);
                            gradientDrawable.setStroke(2, Color.BLACK);

                            // Below API 16 only the older background setter exists, so the choice
                            // is made at runtime.
                            if(Build.VERSION.SDK_INT < 16){
                                lista.setBackgroundDrawable(gradientDrawable);
                            } else {
                                lista.setBackground(gradientDrawable);
                            }
                        }
                    }

                    // End of the chain on success: the loader opened in generarInfoDocumento is
                    // closed here.
                    dialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                    muestraAlert("Error al obtener los detalles de la firma", "No se pudo interpretar la respuesta del servidor.");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("ERROR DETALLES:\n\n\n", error.toString());
                muestraAlert("Error al obtener los detalles de la firma", error.toString());
                dialog.dismiss();
            }
        }) {
            @NonNull
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return new HashMap<>();
            }
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web));

                params.put("tipoDocumento", tipoDoc);
                params.put("numDocumento", numDoc);
                params.put("empresa", empresa);
                // campos is the semicolon-separated key list received from the titles step. That
                // step must have run first, or this value is null.
                params.put("campos", campos);

                SharedPreferences sharedPreferences = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                if(sharedPreferences.getString("esProduccion", "1").equals("0")){
                    params.put("esProduccion", "0");
                }

                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(stringRequest);
    }


    //Pregunto si quiere firmar el documento o no
    public void firmar(View v){
        // Asks before signing. Only Confirmar calls enviarFirma. The dialog is cancelable, so back
        // or an outside tap dismisses it without signing, the same as the negative button.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Firma de documento")
                .setMessage("Vas a firmar el documento.")
                .setCancelable(true)
                .setPositiveButton("Confirmar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        enviarFirma();
                    }
                })
                .setNegativeButton("En otro momento", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    //Pregunto si quiere rechazar el documento o no
    public void rechazar(View v){
        // Same confirmation pattern as signing, leading to rechazarFirma. The button that calls it
        // is visible only when rechazable was true.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Rechazo de documento")
                .setMessage("El documento será rechazado y no quedará firmado")
                .setCancelable(true)
                .setPositiveButton("Confirmar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        rechazarFirma();
                    }
                })
                .setNegativeButton("En otro momento", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
    //Pregunto si quiere archivar el documento o no
    public void archivar(View v){
        // Same confirmation pattern, leading to archivarFirma.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Archivado de documento")
                .setMessage("¿Seguro que quieres archivar el documento?")
                .setCancelable(true)
                .setPositiveButton("Confirmar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        archivarFirma();
                    }
                })
                .setNegativeButton("En otro momento", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    //Funcionalidad de firma
    public void enviarFirma(){
        Log.d("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
        Log.d("empresa", empresa);
        Log.d("tipoDocumento", tipoDoc);
        Log.d("numDocumento", numDoc);
        Log.d("codRecurso", recurso);

        // A local loader that shadows the field, so the chain's loader is left untouched. The
        // listeners below close this one.
        AlertDialog dialog = muestraLoader("Firmando documento...");
        StringRequest newReq = new StringRequest(Request.Method.POST, URL_FIRMAR_DOCUMENTO, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Firma documento", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String resultado = jsonObject.getString("content");
                    // ERROR is checked before OK, so content containing both, such as "OK pero
                    // ERROR", is reported as an error with the server's own text.
                    if(resultado.contains("ERROR")){
                        dialog.dismiss();
                        muestraAlert("Respuesta del servidor", resultado);
                    } else if(resultado.contains("OK")){
                        dialog.dismiss();
                        // The success dialog cannot be cancelled. Only its OK button closes it,
                        // which sets the result and finishes the activity.
                        AlertDialog.Builder builder = new AlertDialog.Builder(DetallesFirmas.this);
                        builder.setTitle("Documento firmado")
                                .setMessage("El documento se ha firmado correctamente.")
                                .setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        // The intent only carries numDoc back through setResult.
                                        // The class named in it plays no part in delivering the
                                        // result to the caller.
                                        Intent intent = new Intent(DetallesFirmas.this, CabecerasFirmas.class);
                                        intent.putExtra("numDoc", numDoc);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else {
                        dialog.dismiss();
                        muestraAlert("Error al firmar", "No se ha podido procesar la firma.\nPonte en contacto con Navision (soporte@empresa.example) para resolver la incidencia.");
                    }
                } catch (JSONException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                    muestraAlert("Error al firmar", "No se pudo interpretar la respuesta del servidor.");
                } catch (Exception e){
                    dialog.dismiss();
                    e.printStackTrace();
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("ERROR FIRMA:\n", error.toString());
                dialog.dismiss();
                muestraAlert("Error al firmar", error.toString());
            }
        }) {
            @NonNull
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return new HashMap<>();
            }
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web));

                params.put("empresa", empresa);
                params.put("tipoDocumento", tipoDoc);
                params.put("numDocumento", numDoc);
                // codUsuario is the user from preferences, or "-" when none is stored. firmarComo
                // comes from the intent.
                params.put("codUsuario", usuario);
                params.put("firmarComo", firmarComo);

                SharedPreferences sharedPreferences = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                if(sharedPreferences.getString("esProduccion", "1").equals("0")){
                    params.put("esProduccion", "0");
                }

                return params;
            }
        };
        newReq.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(newReq);
    }
    //Funcionalidad de rechazo
    public void rechazarFirma(){
        Log.d("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
        Log.d("empresa", empresa);
        Log.d("tipoDocumento", tipoDoc);
        Log.d("numDocumento", numDoc);
        Log.d("codRecurso", recurso);

        // A local loader that shadows the field, the same as in enviarFirma. The response is
        // handled with the same ERROR-then-OK order.
        AlertDialog dialog = muestraLoader("Rechazando documento...");
        StringRequest newReq = new StringRequest(Request.Method.POST, URL_RECHAZAR_DOCUMENTO, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Rechazo documento", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String resultado = jsonObject.getString("content");
                    if(resultado.contains("ERROR")){
                        dialog.dismiss();
                        muestraAlert("Respuesta del servidor", resultado);
                    } else if(resultado.contains("OK")){
                        dialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(DetallesFirmas.this);
                        builder.setTitle("Documento rechazado")
                                .setMessage("El documento se ha rechazado correctamente.")
                                .setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        Intent intent = new Intent(DetallesFirmas.this, CabecerasFirmas.class);
                                        intent.putExtra("numDoc", numDoc);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else {
                        dialog.dismiss();
                        muestraAlert("Error al rechazar", "No se ha podido rechazar el documento.\nPonte en contacto con Navision (soporte@empresa.example) para resolver la incidencia.");
                    }
                } catch (JSONException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                    muestraAlert("Error al rechazar", "No se pudo interpretar la respuesta del servidor.");
                } catch (Exception e){
                    dialog.dismiss();
                    e.printStackTrace();
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("ERROR FIRMA:\n", error.toString());
                dialog.dismiss();
                muestraAlert("Error al firmar", error.toString());
            }
        }) {
            @NonNull
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return new HashMap<>();
            }
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web));

                params.put("empresa", empresa);
                params.put("tipoDocumento", tipoDoc);
                params.put("numDocumento", numDoc);
                params.put("codUsuario", usuario);
                // Rejecting sends the same parameter set as signing; only the endpoint differs.
                params.put("firmarComo", firmarComo);

                SharedPreferences sharedPreferences = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                if(sharedPreferences.getString("esProduccion", "1").equals("0")){
                    params.put("esProduccion", "0");
                }

                return params;
            }
        };
        newReq.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(newReq);
    }

    //Funcionalidad de archivado
    public void archivarFirma(){
        Log.d("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
        Log.d("empresa", empresa);
        Log.d("tipoDocumento", tipoDoc);
        Log.d("numDocumento", numDoc);
        Log.d("codRecurso", recurso);

        // A local loader for the archive request, closed by every listener branch below.
        AlertDialog dialog = muestraLoader("Archivando documento...");
        StringRequest newReq = new StringRequest(Request.Method.POST, URL_ARCHIVAR_DOCUMENTO, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Firma documento", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String resultado = jsonObject.getString("content");
                    // Like signing and rejecting, content with neither ERROR nor OK gets a generic
                    // failure alert.
                    if(resultado.contains("ERROR")){
                        dialog.dismiss();
                        muestraAlert("Respuesta del servidor", resultado);
                    } else if(resultado.contains("OK")){
                        dialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(DetallesFirmas.this);
                        builder.setTitle("Documento archivado")
                                .setMessage("El documento se ha archivado correctamente.")
                                .setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        // Like signing, archiving returns numDoc with RESULT_OK,
                                        // so the caller drops the archived document.
                                        Intent intent = new Intent(DetallesFirmas.this, CabecerasFirmas.class);
                                        intent.putExtra("numDoc", numDoc);
                                        setResult(RESULT_OK, intent);
                                        finish();

                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else {
                        dialog.dismiss();
                        muestraAlert("Error al archivar", "No se ha podido archivar el documento.");
                    }
                } catch (JSONException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                    muestraAlert("Error al archivar", "No se pudo interpretar la respuesta del servidor.");
                } catch (Exception e){
                    dialog.dismiss();
                    e.printStackTrace();
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("ERROR ARCHIVADO:\n", error.toString());
                dialog.dismiss();
                muestraAlert("Error al archivar", error.toString());
            }
        }) {
            @NonNull
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return new HashMap<>();
            }
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web));

                params.put("empresa", empresa);
                params.put("tipoDocumento", tipoDoc);
                params.put("numDocumento", numDoc);
                params.put("codUsuario", usuario);
                // Same parameter set as signing and rejecting, including firmarComo.
                params.put("firmarComo", firmarComo);

                SharedPreferences sharedPreferences = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                if(sharedPreferences.getString("esProduccion", "1").equals("0")){
                    params.put("esProduccion", "0");
                }

                return params;
            }
        };
        newReq.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(newReq);
    }

    /**
     * Downloads the attachment whose server path is in the ruta field from the intent. The reply's
     * content is the file encoded in Base64, or text containing ERROR. The decoded bytes are
     * saved, copied to the app's external files directory, and opened through a chooser.
     */
    public void descargarDocumentoAdjunto(View v){
        AlertDialog dialog = muestraLoader("Descargando documento adjunto...");
        StringRequest newReq = new StringRequest(Request.Method.POST, URL_DESCARGAR_DOCUMENTO_ADJUNTO, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Firma documento", response);
                Log.d("Longitud archivo", "" + response.length());
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String resultado = jsonObject.getString("content");
                    // The loader is closed before branching, so both the ERROR path and the file
                    // path leave it closed.
                    dialog.dismiss();
                    if(resultado.contains("ERROR")){
                        muestraAlert("No hay fichero adjunto", "El adjunto está corrupto o no existe.");
                    } else {
                        // A content string that is not valid Base64 makes decode throw
                        // IllegalArgumentException. The generic catch handles it and finishes the
                        // activity.
                        byte[] adjunto = Base64.decode(resultado, Base64.DEFAULT);
                        // MODE_PRIVATE replaces the file, so each download overwrites the previous
                        // adjunto.pdf in internal storage.
                        FileOutputStream fos = openFileOutput("adjunto.pdf", Context.MODE_PRIVATE);
                        fos.write(adjunto);
                        fos.close();

                        // The external copy always has the same name, so opening a second
                        // attachment replaces the first.
                        String ruta = getExternalFilesDir(null).getAbsolutePath() + "/" + "Gestion/adjunto.pdf";

                        File origen = new File(getFilesDir() + "/" + "adjunto.pdf");
                        File destino = new File(ruta);
                        try {
                            // Commons IO creates the missing Gestion directory and overwrites an
                            // existing destination.
                            FileUtils.copyFile(origen, destino);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        File fileAbrir = new File(ruta);

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // getUriForFile throws IllegalArgumentException when the file lies outside
                        // the paths configured for this provider authority. That exception reaches
                        // the generic catch, which finishes the activity.
                        Uri uri = FileProvider.getUriForFile(DetallesFirmas.this, "com.valbenor.gestion.provider", fileAbrir);
                        intent.setDataAndType(uri, MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf"));

                        // Grants the chosen viewer read access to this single content URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // A chooser is always shown, even when only one app can open PDFs.
                        Intent newIntent = Intent.createChooser(intent, "Elige un lector");

                        startActivity(newIntent);
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON only closes the loader; no alert is shown.
                    dialog.dismiss();
                    e.printStackTrace();
                } catch (Exception e){
                    dialog.dismiss();
                    e.printStackTrace();
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("ERROR DESCARGA ADJUNTO:", error.toString());
                dialog.dismiss();
                muestraAlert("Error al descargar", error.toString());
            }
        }) {
            @NonNull
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return new HashMap<>();
            }
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web));

                // Only the path is sent; esProduccion is not included in this request.
                params.put("pRuta", ruta);

                return params;
            }
        };
        newReq.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(newReq);
    }


    /**
     * Same flow as descargarDocumentoAdjunto, but the server path comes from the argument, which
     * shadows the ruta field within this method. The local ruta declared in the response handler
     * is the external file path, not the server path.
     */
    public void descargarDocumentoDetalle(String ruta){
        AlertDialog dialog = muestraLoader("Descargando documento adjunto...");
        StringRequest newReq = new StringRequest(Request.Method.POST, URL_DESCARGAR_DOCUMENTO_ADJUNTO, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Firma documento", response);
                Log.d("Longitud archivo", "" + response.length());
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String resultado = jsonObject.getString("content");
                    // The loader is closed before branching, so every outcome of a parsed reply
                    // leaves it closed.
                    dialog.dismiss();
                    if(resultado.contains("ERROR")){
                        muestraAlert("No hay fichero adjunto", "El adjunto está corrupto o no existe.");
                    } else {
                        // The decoded bytes overwrite the same internal and external files that
                        // the attachment download uses.
                        byte[] adjunto = Base64.decode(resultado, Base64.DEFAULT);
                        FileOutputStream fos = openFileOutput("adjunto.pdf", Context.MODE_PRIVATE);
                        fos.write(adjunto);
                        fos.close();

                        String ruta = getExternalFilesDir(null).getAbsolutePath() + "/" + "Gestion/adjunto.pdf";

                        File origen = new File(getFilesDir() + "/" + "adjunto.pdf");
                        File destino = new File(ruta);
                        try {
                            // Commons IO creates the missing parent directory and overwrites an
                            // existing copy.
                            FileUtils.copyFile(origen, destino);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        File fileAbrir = new File(ruta);

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Throws IllegalArgumentException if the provider's configuration does not
                        // cover this path. The generic catch then finishes the activity.
                        Uri uri = FileProvider.getUriForFile(DetallesFirmas.this, "com.valbenor.gestion.provider", fileAbrir);
                        intent.setDataAndType(uri, MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf"));

                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Intent newIntent = Intent.createChooser(intent, "Elige un lector");

                        startActivity(newIntent);
                    }
                } catch (JSONException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                } catch (Exception e){
                    dialog.dismiss();
                    e.printStackTrace();
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("ERROR DESCARGA ADJUNTO:", error.toString());
                dialog.dismiss();
                muestraAlert("Error al descargar", error.toString());
            }
        }) {
            @NonNull
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return new HashMap<>();
            }
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web));

                // The captured method argument is sent here, not the field and not the local file
                // path.
                params.put("pRuta", ruta);

                return params;
            }
        };
        newReq.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(newReq);
    }


    /*Metodo para mostrar un cuadro de dialogo en forma de loading*/
    public AlertDialog muestraLoader(String texto){
        //Cargo la animación de carga
        LottieAnimationView lottieLoader = new LottieAnimationView(this);

        lottieLoader.setAnimation(R.raw.loading);    //Le añado el objeto lottie
        lottieLoader.setScale(0.3f);                //Resize del lottie
        lottieLoader.loop(true);                    //Repetición infinita del lottie
        lottieLoader.playAnimation();              //Comenzar el lottie

        //Constructor del cuadro de dialogo de carga
        AlertDialog.Builder loadBuilder = new AlertDialog.Builder(this);

        // The builder is configured as not cancelable, so touches outside and the back button do
        // not close the loader.
        loadBuilder.setView(lottieLoader)                 //Le incluyo el lottieLoader
                .setTitle(texto)                          //Info en el titulo a mostrar
                .setCancelable(false)           //No se cierra al tocar la pantalla
                .create();                                  //Lo creo
        AlertDialog loadAlert = loadBuilder.create();   //Creo la alerta
        loadAlert.show();                               //Lo muestro por pantalla

        // The caller owns the returned dialog and must dismiss it on every outcome, because the
        // user cannot close it.
        return loadAlert;
    }

    /**
     * Shows a cancelable message with a single OK button that just closes it. Activity state is
     * left unchanged, so the user stays on the current screen.
     */
    public void muestraAlert(String titulo, String contenido) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(titulo)
                .setMessage(contenido)
                .setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .create();
        AlertDialog alert = alertDialog.create();
        alert.show();
    }
}
