/*
 * Runs the dialog form in which an employee records an expense ticket and posts it to a web
 * service. On creation it wires the buttons and spinners, then starts a chain of POST requests.
 * Delegations load first. Their success preselects a stored delegation and work and fetches that
 * work's phases, and only then are expense concepts loaded. Supplies load whenever the chosen
 * concept needs them. The work, co-worker, concept and photo pickers run as separate activities
 * whose results come back through onActivityResult under request codes 0 to 4 and fill shared
 * fields such as obra, operarios and myPictures. On send, comprobarCampos validates the form, a
 * PDF built from the photos gates the request by its size, and the ticket is posted with a Base64
 * file and its MD5.
 */
package com.valbenor.gestion.Fragments;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.Time;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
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
import com.valbenor.gestion.Activities.ActivitiesApoyo.CambiarUsuario;
import com.valbenor.gestion.Activities.ActivitiesApoyo.ConceptosGastos;
import com.valbenor.gestion.Activities.ActivitiesApoyo.Obras;
import com.valbenor.gestion.Activities.Personal.Gastos;
import com.valbenor.gestion.Adapters.AdapterOperarios;
import com.valbenor.gestion.Adapters.ListaFotosAdapter;
import com.valbenor.gestion.DTO.conceptoGastoDTO;
import com.valbenor.gestion.Global.APIHelper;
import com.valbenor.gestion.Global.Global;
import com.valbenor.gestion.Global.HelperImagenes;
import com.valbenor.gestion.Objetos.Deslizando.BorrarFotosDeslizando;
import com.valbenor.gestion.Objetos.Deslizando.BorrarOperarioDeslizando;
import com.valbenor.gestion.Objetos.GEMA;
import com.valbenor.gestion.Objetos.Operario;
import com.valbenor.gestion.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A successful send casts the host activity to Gastos to refresh its ticket list, so this dialog
 * has to be shown from that activity.
 */
public class FormularioNuevoTicket extends DialogFragment {
    /**
     * Each endpoint takes form parameters with the service user and password from string resources
     * plus the company code. The list endpoints answer with a JSON object whose "content" array
     * holds the entries, while the create endpoint returns a "content" string and an "error" flag.
     */
    private static final String URL_DELEGACIONES        = "https://api.gastos-app.example/api/pages/Delegaciones/ObtenerListaDelegaciones";
    private static final String URL_CONCEPTOS = "https://api.gastos-app.example/api/pages/ConceptoGasto/ObtenerListaConceptosGasto";
    private static final String URL_FASES = "https://api.gastos-app.example/api/pages/Fases/ObtenerListaFasesObra";
    private static final String URL_SUMINISTROS = "https://api.gastos-app.example/api/pages/Suministros/ObtenerListaSuministros";
    private static final String URL_ENVIAR_TICKET = "https://api.gastos-app.example/api/codeunits/wsgestion/CrearGasto";

    /**
     * Set from the inflated view in onCreateView. The dialogs, adapters and request queues here
     * all use it, so none of the helpers may run before onCreateView.
     */
    private Context context;
    private View view;
    private ImageView aspa;
    private GEMA gema;
    /**
     * Read from the "myPrefs" preferences, defaulting to "-". cod_recurso is the signed-in worker,
     * sent as pOperario and used to refuse adding oneself as a co-worker, and empresa goes with
     * every request.
     */
    private String token, cod_recurso, empresa;
    /**
     * Path of the latest file made by createImageFile. The camera writes into it and
     * setPic(Intent) reads it back. It is kept in the saved instance state so it survives the
     * fragment being recreated while another activity is in front.
     */
    private String mCurrentPhotoPath;

    private Toolbar toolbar;

    private Button btnSeleccionarConcepto;
    private LinearLayout linearSuministros, comensalesLayout;
    private EditText importe, inputCantidadSuministros, comensales, observaciones;
    private Spinner concepto, suministro;
    private Button fechaReal;
    private LinearLayout l1;
    private CheckBox esFactura;

    private Spinner delegaciones;
    private Button seleccionarObra;
    private TextView obraSeleccionada, descObraSeleccionada;
    private LinearLayout obras1, obras2, obras3;
    private Spinner fases;
    private Button añadirTrabajador;
    private RecyclerView.LayoutManager layoutManagerOperarios, layoutManagerFotos;
    private RecyclerView listaOperarios, listaFotos;
    private RecyclerView.Adapter mAdapter, listaFotosAdapter;
    private Button fotoCamara, fotoGaleria, enviarTicket, crearPDF;

    /**
     * Work code sent as pObra and as codObra for the phase list. It is null until ponerDelegacion
     * or the work picker sets it, and it is reset to "" whenever the delegation changes.
     */
    private String obra;
    /**
     * Index-aligned with the delegation spinner: slot 0 stays null for the placeholder entry, and
     * slot i+1 holds the code of the i-th delegation returned.
     */
    private String[] codigosDelegacion;
    /**
     * Filled the same way as codigosDelegacion, aligned with the concept spinner, with slot 0 left
     * null for the placeholder.
     */
    private String[] conceptos;
    private String[] suministros;
    /**
     * Code of the delegation currently picked, or null while the placeholder is shown. It is
     * handed to the work picker as "delegacion".
     */
    private String codigoDelegacion;

    /**
     * Concepts as DTOs, rebuilt by each concepts response and passed to the ConceptosGastos
     * picker. It is null until that response arrives.
     */
    ArrayList<conceptoGastoDTO> concs;
    /**
     * Becomes false after a phases response with an empty list. comprobarCampos then stops
     * requiring a phase.
     */
    boolean hayFases = true;

    /**
     * Co-workers added to the ticket: at most four, no duplicate resource codes, and never the
     * signed-in worker. They are sent as pImplicado1 to pImplicado4.
     */
    private ArrayList<Operario> operarios;
    /**
     * Photos in the order they were added. Each one becomes a page of the PDF, and at least one is
     * required unless the concept is mileage.
     */
    ArrayList<Bitmap> myPictures;
    DatePickerDialog picker;
    /**
     * Date picked in the dialog, written as year-month-day and sent as pFecha. It stays null until
     * a date is picked.
     */
    final String[] enviaFecha = new String[1];
    private DatePickerDialog pickerFecha;

    private Spinner moneda;

    private Animation slide_down;
    /**
     * Result of the last size check in crearPDF. enviarTicketIIS queues the request only while
     * this is true.
     */
    boolean pesoOk = true;
    /**
     * Separate queue for supply requests, created on first use and stopped in onDestroy.
     */
    private RequestQueue colaSuministros;
    /**
     * Swipe-to-delete helper currently attached to the co-worker list. It is kept so the previous
     * helper can be detached before a new one is attached.
     */
    private ItemTouchHelper helperOperarios;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera file path after recreation, so a photo taken in the meantime can
        // still be read when its result arrives.
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
        }
        // Must be called in onCreate, before the dialog is created, for the app theme to apply to
        // the dialog's window.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved because the camera or gallery activity can cause this fragment to be destroyed and
        // recreated before onActivityResult runs.
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
    }

    @Override
    public void onDestroy() {
        // Stopping the queue keeps queued supply requests from being processed once the form is
        // going away.
        if (colaSuministros != null) colaSuministros.stop();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        final View v = inflater.inflate(R.layout.fragment_ticket_gastos, container, false);
        // context and view have to be set before any helper below, because they all read these
        // fields.
        context = v.getContext();
        view = v;
        SharedPreferences sp = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        token = sp.getString("token", "Sin valor");
        cod_recurso = sp.getString("cod_recurso", "-");
        empresa = sp.getString("empresa", "-");

        view.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.slide_up));

        // Asks for the camera permission when the form opens. Building the form goes on without
        // waiting for the user's answer.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA}, 0);
        }


        // Order matters. findViews binds every view the later steps touch. prepararRecyclerViews
        // creates the lists before any picker result can add to them. habilitarAspaCerrarFragment
        // loads slide_down before the send path can play it. cargarDelegaciones starts the
        // delegation, phase and concept request chain.
        findViews();
        ocultarTeclados();
        prepararRecyclerViews();
        habilitarAspaCerrarFragment();
        prepararPickerFecha();
        listenerSpinnerConceptos();
        listenerBotonConceptos();
        cargarDelegaciones();
        listenerBotonObra();
        listenerBotonAnadirTrabajador();
        listenerBotonFotoCamara();
        listenerBotonFotoGaleria();
        listenerBotonEnviar();


        return v;
    }

    private void findViews() {
        toolbar = view.findViewById(R.id.cabecera);
        aspa = view.findViewById(R.id.aspa);
        btnSeleccionarConcepto = view.findViewById(R.id.btnSeleccionarConcepto);
        importe = view.findViewById(R.id.importe);
        esFactura = view.findViewById(R.id.esFactura);
        concepto = view.findViewById(R.id.spinnerConcepto);
        linearSuministros = view.findViewById(R.id.linearSuministros);
        inputCantidadSuministros = view.findViewById(R.id.inputCantidadSuministros);
        suministro = view.findViewById(R.id.spinnerSuministros);
        comensalesLayout = view.findViewById(R.id.layoutComensales);
        comensales = view.findViewById(R.id.comensales);
        fechaReal = view.findViewById(R.id.btnFechaReal);
        observaciones = view.findViewById(R.id.observaciones);
        l1 = view.findViewById(R.id.l1);
        delegaciones = view.findViewById(R.id.spinnerDelegaciones);
        seleccionarObra = view.findViewById(R.id.btnSeleccionarObra);
        obraSeleccionada = view.findViewById(R.id.txtObraSeleccionada);
        descObraSeleccionada = view.findViewById(R.id.txtDescripcionObraSeleccionada);
        fases = view.findViewById(R.id.spinnerFases);
        obras1 = view.findViewById(R.id.obras1);
        obras2 = view.findViewById(R.id.obras2);
        obras3 = view.findViewById(R.id.obras3);
        añadirTrabajador = view.findViewById(R.id.btnAnyadirTrabajador);
        listaOperarios = view.findViewById(R.id.listaOperarios);
        listaFotos = view.findViewById(R.id.listaFotos);
        fotoCamara = view.findViewById(R.id.btnAnyadirFoto);
        fotoGaleria = view.findViewById(R.id.btnAnyadirFotoGaleria);
        enviarTicket = view.findViewById(R.id.btnEnviarTicket);
    }

    public void ocultarTeclados() {
        // Tapping the background layout hides the soft keyboard.
        l1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);
            }
        });
    }

    private void prepararRecyclerViews() {
        // A span count of 1 makes both grids a single column.
        layoutManagerOperarios = new GridLayoutManager(context, 1);
        layoutManagerFotos = new GridLayoutManager(context, 1);

        operarios = new ArrayList<>();

        listaOperarios.setLayoutManager(layoutManagerOperarios);

        myPictures = new ArrayList<>();

        listaFotos.setLayoutManager(layoutManagerFotos);
    }

    private void habilitarAspaCerrarFragment() {
        slide_down = AnimationUtils.loadAnimation(view.getContext(), R.anim.slide_down);
        aspa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the close cross only starts the slide-out; the dialog is dismissed by
                // the animation listener once the animation ends.
                FormularioNuevoTicket.this.view.startAnimation(slide_down);
            }
        });

        slide_down.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Closes the form once the slide-out finishes; the send success path uses the same
                // animation.
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void prepararPickerFecha() {
        // Seeds the picker with today's date in the device time zone. Time keeps a zero-based
        // month, which is what DatePickerDialog expects.
        Time time = new Time(Time.getCurrentTimezone());
        time.setToNow();
        pickerFecha = new DatePickerDialog(view.getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // Pads day and month to two digits. The month arrives zero-based, so month index 2
                // with day 5 gives "03" and "05". The button shows day/month/year, while the value
                // sent is year-month-day.
                String dia = "" + day;
                if (dia.length() == 1) dia = "0" + day;
                String mes = "" + (month + 1);
                if (mes.length() == 1) mes = "0" + mes;

                //Mostramos la fecha que se selecciona
                fechaReal.setText(dia + "/" + mes + "/" + year);
                //Ponemos la fecha seleccionada en String
                enviaFecha[0] = year + "-" + mes + "-" + dia;
            }
        }, time.year, time.month, time.monthDay);
        fechaReal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickerFecha.show();
            }
        });
        // The latest selectable moment is one second before now, so today can still be picked but
        // future dates cannot.
        pickerFecha.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
    }

    private void listenerBotonConceptos() {
        btnSeleccionarConcepto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the concept picker with request code 4 and hands it the concepts loaded by
                // cargarConceptos. The chosen text comes back in onActivityResult.
                Intent intent = new Intent(context, ConceptosGastos.class);
                intent.putExtra("concs", concs);
                startActivityForResult(intent, 4);
            }
        });
    }

    private void listenerSpinnerConceptos() {
        concepto.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Matches substrings of the shown "codigo. desc" label. Meal-type concepts reveal
                // the diners field. The concepts listed below reload the supply list, whose layout
                // becomes visible only when that request succeeds.
                if (concepto.getSelectedItem().toString().contains("Comida") || concepto.getSelectedItem().toString().contains("Cena") || concepto.getSelectedItem().toString().contains("Gastos representación") || concepto.getSelectedItem().toString().contains("Almuerzo")) {
                    comensalesLayout.setVisibility(View.VISIBLE);
                } else {
                    comensalesLayout.setVisibility(View.GONE);
                }

                // Si el concepto es:
                //"Kilometraje"
                //"Gastos establecimiento"
                //"Otros"
                //"Alojamiento"
                //"Combustible"
                // debe mostrar el linear de suministros, sino tiene que estar oculto
                if(concepto.getSelectedItem().toString().contains("Kilometraje") || concepto.getSelectedItem().toString().contains("Gastos establecimiento") || concepto.getSelectedItem().toString().contains("Otros") || concepto.getSelectedItem().toString().contains("Alojamiento") || concepto.getSelectedItem().toString().contains("Combustible")) {
                    cargarSuministros();

                }else{
                    linearSuministros.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void listenerSpinnerDelegaciones() {
        delegaciones.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Index 0 is the placeholder and codigosDelegacion[0] is null, so it is never
                // read. Any real pick of another delegation clears the chosen work, so a work from
                // another delegation can't stay selected.
                if (i != 0) {
                    seleccionarObra.setVisibility(View.VISIBLE);
                    // When the reported delegation already equals codigoDelegacion, the early
                    // return keeps the stored work and its phases. This happens after
                    // ponerDelegacion preselects the delegation before this listener is attached.
                    if (codigosDelegacion[i].equals(codigoDelegacion)) return;
                    codigoDelegacion = codigosDelegacion[i];
                    obra = "";
                    obraSeleccionada.setText("");
                    descObraSeleccionada.setText("");
                    fases.setVisibility(View.GONE);
                } else {
                    // Placeholder picked: clears the delegation and the work and hides the work
                    // and phase rows, so no leftover work is sent.
                    codigoDelegacion = null;
                    seleccionarObra.setVisibility(View.GONE);
                    obras1.setVisibility(View.GONE);
                    obras2.setVisibility(View.GONE);
                    obras3.setVisibility(View.GONE);
                    obra = "";
                    obraSeleccionada.setText("");
                    descObraSeleccionada.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Same reset as picking the placeholder.
                codigoDelegacion = null;
                seleccionarObra.setVisibility(View.GONE);
                obras1.setVisibility(View.GONE);
                obras2.setVisibility(View.GONE);
                obras3.setVisibility(View.GONE);
                obra = "";
                obraSeleccionada.setText("");
                descObraSeleccionada.setText("");
            }
        });
    }


    private void listenerBotonObra() {
        seleccionarObra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 0. onActivityResult stores the returned work and description and
                // then loads that work's phases.
                Intent intent = new Intent(getActivity(), Obras.class);
                intent.putExtra("delegacion", codigoDelegacion);
                startActivityForResult(intent, 0);
            }
        });
    }

    private void listenerBotonAnadirTrabajador() {
        añadirTrabajador.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cap keeps operarios within the four pImplicado slots that enviarTicketIIS
                // fills.
                if (operarios.size() < 4) {
                    Intent intent = new Intent(context, CambiarUsuario.class);
                    startActivityForResult(intent, 1);
                } else {
                    Toast.makeText(context, "Solo se pueden añadir un máximo de 4 trabajadores/as por ticket", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void listenerBotonFotoCamara() {
        fotoCamara.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                anadirFotoCamara();
            }
        });
    }

    private void listenerBotonFotoGaleria() {
        fotoGaleria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                anadirFotoGaleria();
            }
        });
    }

    private void listenerBotonEnviar() {
        enviarTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enviarTicketIIS();
            }
        });
    }

    private void cargarDelegaciones() {
        // The loader cannot be cancelled by the user and stays up until one of the callbacks
        // dismisses it.
        final AlertDialog loader = muestraLoader("Cargando delegaciones...");

        RequestQueue queue = APIHelper.obtenerCola(context);

        StringRequest postRequest = new StringRequest(Request.Method.POST, URL_DELEGACIONES,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("DELEGACIONES", response);
                        loader.dismiss();
                        // response
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("content");
                            // The arrays are one longer than the response so that index 0 holds
                            // the placeholder. With 3 delegations the spinner has 4 entries, and
                            // codigosDelegacion[1] to [3] match entries 1 to 3.
                            String[] ubicaciones = new String[jsonArray.length()+1];
                            ubicaciones[0] = "Selecciona una delegación";
                            codigosDelegacion = new String[jsonArray.length()+1];
                            Log.d("Nº delegaciones", "" + jsonArray.length());


                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject objeto = jsonArray.getJSONObject(i);
                                ubicaciones[i + 1] = objeto.getString("CodRec") + ". " + objeto.getString("Delegación");
                                codigosDelegacion[i+1] = objeto.getString("CodRec");
                            }
                            ArrayAdapter<String> adaptador = new ArrayAdapter<String>(context, R.layout.spinner_item, ubicaciones);
                            adaptador.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                            delegaciones.setAdapter(adaptador);
                            loader.dismiss();

                            // ponerDelegacion needs codigosDelegacion filled, and the spinner
                            // listener is attached only after it. Concepts are requested only
                            // after delegations succeed, so a failed delegation load leaves the
                            // concept list empty too.
                            ponerDelegacion();
                            listenerSpinnerDelegaciones();

                            cargarConceptos();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            loader.dismiss();
                            muestraAlert("El servidor dice...", response);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(" ERROR RESPONSE", error.toString());
                        // error
                        loader.dismiss();
                        muestraAlert("No se puede cargar el listado de delegaciones", "Necesitas conexión a internet para registrar un nuevo ticket.");
                    }
                }
        ) {
            // No extra headers are sent; the credentials travel as form parameters.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web));
                params.put("empresa", empresa);
                Log.d("DELEG", "empresa=" + empresa);
                return params;
            }
        };
        // Ten-second timeout, no retries, backoff multiplier 1.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1));
        queue.add(postRequest);
    }

    public void ponerDelegacion(){
        // Reviso si la obra ya se ha abierto antes
        Global global = new Global(getContext());
        String obraPreferente = global.sp.getString("obraPreferenteGastos", "-");
        String descObraPreferente = global.sp.getString("descObraPreferenteGastos", "-");
        String delegacionPreferente = global.sp.getString("delegacionPreferenteGastos", "-");

        if(delegacionPreferente.equals("-")){
            // Si no hay delegación preferente guardada,
            // voy a poner la delegación del usuario como preferente
            delegacionPreferente = global.sp.getString("cod_delegacion", "-");
        }

        // Starts at 1 to skip the null placeholder slot. On a match it selects that entry,
        // restores the stored work and its description, shows the work rows and fetches the phases
        // for that work. If no work was stored, obra becomes "-". If no code matches, nothing is
        // preselected.
        for (int i = 1; i < codigosDelegacion.length; i++) {
            if(codigosDelegacion[i].equals(delegacionPreferente)){
                Log.d("Encontrado", codigosDelegacion[i]);
                delegaciones.setSelection(i, true);
                codigoDelegacion = codigosDelegacion[i];
                obra = obraPreferente;
                obraSeleccionada.setText(obraPreferente);
                descObraSeleccionada.setText(descObraPreferente);
                obras1.setVisibility(View.VISIBLE);
                obras2.setVisibility(View.VISIBLE);
                seleccionarObra.setVisibility(View.VISIBLE);
                getFases();
            }
        }
    }


    private void cargarConceptos() {
        final AlertDialog loader = muestraLoader("Cargando conceptos...");
        RequestQueue queue = APIHelper.obtenerCola(context);

        StringRequest postRequest = new StringRequest(Request.Method.POST, URL_CONCEPTOS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("CONCEPTOS", response);
                        loader.dismiss();
                        // response
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("content");
                            // Builds three parallel structures: spinner labels "codigo. desc",
                            // bare codes aligned with those labels, and DTOs for the picker
                            // activity. Only the DTO list has no placeholder entry.
                            String[] datos = new String[jsonArray.length()+1];
                            datos[0] = "Selecciona un concepto";
                            conceptos = new String[jsonArray.length()+1];
                            concs = new ArrayList<>();
                            Log.d("Nº conceptos", "" + jsonArray.length());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject objeto = jsonArray.getJSONObject(i);
                                datos[i + 1] = objeto.getString("codigo") + ". " + objeto.getString("desc");

                                conceptos[i + 1] = objeto.getString("codigo");


                                conceptoGastoDTO c = new conceptoGastoDTO();
                                c.codigo = objeto.getString("codigo");
                                c.nombre = objeto.getString("desc");
                                c.detalle = objeto.getString("detallado");
                                concs.add(c);
                            }
                            ArrayAdapter<String> adaptador = new ArrayAdapter<String>(context, R.layout.spinner_item, datos);
                            adaptador.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            concepto.setAdapter(adaptador);
                            loader.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loader.dismiss();
                            muestraAlert("El servidor dice...", response);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(" ERROR RESPONSE", error.toString());
                        // error
                        loader.dismiss();
                        muestraAlert("No se puede cargar el listado de conceptos", "Necesitas conexión a internet para registrar un nuevo ticket.");
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web));
                params.put("empresa", empresa);
                return params;
            }
        };
        // Sixty-second timeout for the concept list, with no retries.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1));
        queue.add(postRequest);
    }

    private void cargarSuministros(){
        final AlertDialog loader = muestraLoader("Cargando suministros...");
        // Created on the first concept that needs supplies and reused for every later supply
        // request.
        if (colaSuministros == null) colaSuministros = Volley.newRequestQueue(context);

        StringRequest postRequest = new StringRequest(Request.Method.POST, URL_SUMINISTROS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("SUMINISTROS", response);
                        loader.dismiss();
                        // response
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("content");
                            String[] datos = new String[jsonArray.length()+1];
                            datos[0] = "Selecciona un suministro";
                            suministros = new String[jsonArray.length()+1];
                            Log.d("Nº suministros", "" + jsonArray.length());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject objeto = jsonArray.getJSONObject(i);
                                // Supply entries are shown as bare codes, and enviarTicketIIS
                                // sends the selected text itself as pUnidadesSuministro.
                                datos[i + 1] = objeto.getString("Codigo");
                                suministros[i + 1] = objeto.getString("Codigo");
                            }
                            ArrayAdapter<String> adaptador = new ArrayAdapter<String>(context, R.layout.spinner_item, datos);
                            adaptador.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            suministro.setAdapter(adaptador);
                            loader.dismiss();
                            linearSuministros.setVisibility(View.VISIBLE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loader.dismiss();
                            muestraAlert("El servidor dice...", response);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(" ERROR SUMINISTROS", error.toString());
                        // error
                        loader.dismiss();
                        muestraAlert("No se puede cargar el listado de suministros", "Necesitas conexión a internet para realizar esta acción.");
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web));
                params.put("empresa", empresa);
                return params;
            }
        };
        colaSuministros.add(postRequest);
    }

    /**
     * obra must already be set, because it is sent as codObra. Callers set it just before calling.
     */
    private void getFases() {
        final AlertDialog loader = muestraLoader("Cargando fases de obra...");

        RequestQueue queue = APIHelper.obtenerCola(context);

        StringRequest postRequest = new StringRequest(Request.Method.POST, URL_FASES,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("FASES", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("content");

                            // An empty list marks the work as having no phases. The phase check in
                            // comprobarCampos then passes with only the placeholder selected, until
                            // a work with phases is chosen.
                            hayFases = jsonArray.length() != 0;

                            // Labels are "CodFase. vDescripcion", and enviarTicketIIS splits the
                            // code back out of the selected label.
                            String[] datos = new String[jsonArray.length() + 1];
                            datos[0] = "Selecciona una fase";

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject objeto = jsonArray.getJSONObject(i);
                                datos[i + 1] = objeto.getString("CodFase") + ". " + objeto.getString("vDescripcion");
                            }
                            ArrayAdapter<String> adaptador = new ArrayAdapter<String>(context, R.layout.spinner_item, datos);
                            adaptador.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            fases.setAdapter(adaptador);
                            obras3.setVisibility(View.VISIBLE);
                            fases.setVisibility(View.VISIBLE);
                            loader.dismiss();
                        } catch (JSONException e) {
                            // A malformed response hides the phase row container. hayFases keeps
                            // its previous value if the "content" array could not be read.
                            e.printStackTrace();
                            loader.dismiss();
                            obras3.setVisibility(View.GONE);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(" ERROR RESPONSE", error.toString());
                        // error
                        loader.dismiss();
                        muestraAlert("No se puede cargar el listado de obras", "Necesitas conexión a internet para elegir una obra.");
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web));
                params.put("empresa", empresa);
                params.put("codObra", obra);
                return params;
            }

        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(10000,
        0,
        1));
        queue.add(postRequest);
    }


    /**
     * Removes the worker at posicion and notifies the adapter. Notifying the range from posicion
     * with the remaining count makes later rows rebind with their new positions. posicion must be
     * a valid index, and mAdapter exists only once a worker has been added.
     */
    public void borrarTrabajador(int posicion) {
        operarios.remove(posicion);

        mAdapter.notifyItemRemoved(posicion);
        mAdapter.notifyItemRangeChanged(posicion, operarios.size());
    }

    /**
     * Rebinds every co-worker row after the list was changed in place.
     */
    public void actualizarTrabajadores() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Same as borrarTrabajador for photos; listaFotosAdapter exists only once a photo has been
     * added.
     */
    public void borrarFoto(int posicion) {
        myPictures.remove(posicion);

        listaFotosAdapter.notifyItemRemoved(posicion);
        listaFotosAdapter.notifyItemRangeChanged(posicion, myPictures.size());
    }

    public void actualizarFotos() {
        listaFotosAdapter.notifyDataSetChanged();
    }

    /**
     * Runs only when some app can handle ACTION_IMAGE_CAPTURE. The photo is written to a new file
     * shared through the FileProvider authority, so the result intent carries no image and
     * setPic(null) reads the file by its path.
     */
    private void anadirFotoCamara() {
        Intent tomarFotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (tomarFotoIntent.resolveActivity(context.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                // createImageFile also updates mCurrentPhotoPath, which the camera result handler
                // relies on.
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                Toast.makeText(context, "No se ha podido crear el archivo de la foto", Toast.LENGTH_LONG).show();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoURI = FileProvider.getUriForFile(context,
                        "com.valbenor.gestion.provider",
                        photoFile);
                tomarFotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(tomarFotoIntent, 2);
            }
        }
    }

    /**
     * Creates a fresh file first, which updates mCurrentPhotoPath, and then opens the gallery with
     * request code 3, limited to JPEG and PNG. A failure to create the file is only logged.
     */
    private void anadirFotoGaleria() {
        try {
            createImageFile();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        Intent anadirFotoGaleriaIntent = new Intent(Intent.ACTION_PICK);
        anadirFotoGaleriaIntent.setType("image/*");
        String[] mimeTypes = {"image/jpeg", "image/png", "image/jpg"};
        anadirFotoGaleriaIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        startActivityForResult(anadirFotoGaleriaIntent, 3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes are 0 for work, 1 for co-worker, 2 for camera, 3 for gallery and 4 for
        // concept. A result other than OK shows a toast, except for code 4, where it is ignored.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                // The work code and its description come back as "obra" and "desc". The phases are
                // then fetched for that work.
                obra = data.getStringExtra("obra");
                String desc = data.getStringExtra("desc");

                obraSeleccionada.setText(obra);
                descObraSeleccionada.setText(desc);
                obras1.setVisibility(View.VISIBLE);
                obras2.setVisibility(View.VISIBLE);
                getFases();
            } else {
                Toast.makeText(context, "No se ha seleccionado ninguna obra", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 1) {

            if (resultCode == Activity.RESULT_OK) {
                String cod_recurso = data.getStringExtra("recurso");

                // The local variable shadows the field, so this.cod_recurso is the signed-in
                // worker being compared against the picked one.
                if (cod_recurso.equals(this.cod_recurso)) {
                    Toast.makeText(context, "No puedes incluirte a tí mismo/a", Toast.LENGTH_LONG).show();
                } else {
                    boolean estaIncluido = false;
                    // Linear scan over the current co-workers for the same resource code.
                    for (int i = 0; i < operarios.size(); i++) {
                        if (operarios.get(i).getRecurso().equals(cod_recurso)) estaIncluido = true;
                    }
                    if (!estaIncluido) {
                        Operario operario = new Operario(data.getStringExtra("recurso"), data.getStringExtra("nombre"));
                        operarios.add(operario);

                        // Rebuilds the adapter on each addition and replaces the swipe helper. The
                        // old helper is detached first, so only one helper handles swipes on the
                        // list.
                        mAdapter = new AdapterOperarios(context, operarios, getActivity(), this);
                        listaOperarios.setAdapter(mAdapter);
                        if (helperOperarios != null) helperOperarios.attachToRecyclerView(null);
                        helperOperarios = new ItemTouchHelper(new BorrarOperarioDeslizando((AdapterOperarios) mAdapter));
                        helperOperarios.attachToRecyclerView(listaOperarios);

                    } else
                        Toast.makeText(context, "Ya has incluido a ese/a trabajador/a", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(context, "No se ha seleccionado ningún/a trabajador/a", Toast.LENGTH_LONG).show();
            }

        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                // Camera result: no intent is passed, so the photo is read from mCurrentPhotoPath.
                setPic(null);
            } else {
                Toast.makeText(context, "No se ha realizado ninguna foto", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                // Gallery result: the picked image's URI comes in the intent.
                setPic(data);
            } else {
                Toast.makeText(context, "No se ha realizado ninguna foto", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 4) {
            if (resultCode == Activity.RESULT_OK) {
                // Applies the same text rules as the spinner listener to the text returned by the
                // concept picker. That text becomes the button label, which comprobarCampos and
                // enviarTicketIIS later read.
                String c = data.getStringExtra("concepto");
                btnSeleccionarConcepto.setText(c);
                if (c.contains("Comida") || c.contains("Cena") || c.contains("Gastos representación") || c.contains("Almuerzo")) {
                    comensalesLayout.setVisibility(View.VISIBLE);
                } else {
                    comensalesLayout.setVisibility(View.GONE);
                }

                // Si el concepto es:
                //"Kilometraje"
                //"Gastos establecimiento"
                //"Otros"
                //"Alojamiento"
                //"Combustible"
                // debe mostrar el linear de suministros, sino tiene que estar oculto
                if(c.contains("Kilometraje") || c.contains("Gastos establecimiento") || c.contains("Otros") || c.contains("Alojamiento") || c.contains("Combustible")) {
                    cargarSuministros();

                }else{
                    linearSuministros.setVisibility(View.GONE);
                }
            }
        }


    }


    /**
     * The name is "JPEG_" plus a yyyyMMdd_HHmmss timestamp. createTempFile adds a unique part
     * before ".jpg", so two photos taken in the same second still get different files in the app's
     * external Pictures directory.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Save a file: path for use with ACTION_VIEW intents
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    private void setPic() {
        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        bmOptions.inJustDecodeBounds = false;
        bmOptions.inPurgeable = true;

        Bitmap rotatedBitmap = null;

        if (photoW < photoH) {
            Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
            Bitmap bitmapPrevia = Bitmap.createScaledBitmap(bitmap, 446, 631, true);

            Matrix matrix = new Matrix();
            matrix.postRotate(0);

            rotatedBitmap = Bitmap.createBitmap(bitmapPrevia, 0, 0, bitmapPrevia.getWidth(), bitmapPrevia.getHeight(), matrix, true);
            bitmap.recycle();
            bitmapPrevia.recycle();
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
            Bitmap bitmapPrevia = Bitmap.createScaledBitmap(bitmap, 631, 446, true);

            Matrix matrix = new Matrix();
            matrix.postRotate(90);

            rotatedBitmap = Bitmap.createBitmap(bitmapPrevia, 0, 0, bitmapPrevia.getWidth(), bitmapPrevia.getHeight(), matrix, true);
            bitmap.recycle();
            bitmapPrevia.recycle();
        }

        myPictures.add(rotatedBitmap);

        listaFotosAdapter = new ListaFotosAdapter(context, myPictures, getActivity(), this);

        listaFotos.setAdapter(listaFotosAdapter);

        new ItemTouchHelper(new BorrarFotosDeslizando((ListaFotosAdapter) listaFotosAdapter)).attachToRecyclerView(listaFotos);

        listaFotos.setNestedScrollingEnabled(false);
    }

    private void setPicFromGallery(Intent data) {
        try {
            Uri selectedImage = data.getData();
            Log.d("URI PATH", selectedImage.getPath());
            InputStream imageStream = context.getContentResolver().openInputStream(selectedImage);
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inJustDecodeBounds = true;
            bmOptions.inMutable = true;

            bmOptions.inJustDecodeBounds = false;
            bmOptions.inPurgeable = true;
            Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
            Bitmap bitmap2 = null;
            if (bitmap.getWidth() < bitmap.getHeight()) {
                Matrix matrix = new Matrix();
                matrix.postRotate(0);
                while(bitmap.getWidth()>547 || bitmap.getHeight()>832){
                    bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth()/2, bitmap.getHeight()/2, false);
                }
                bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                bitmap.recycle();

            } else {
                Matrix matrix = new Matrix();
                matrix.postRotate(-90);
                float ratio = bitmap.getWidth()/547;
                Bitmap bitmapEscalado = Bitmap.createScaledBitmap(bitmap, (int)(bitmap.getWidth()/ratio), (int)(bitmap.getHeight()/ratio), false);
                bitmap2 = Bitmap.createBitmap(bitmapEscalado, 0, 0, bitmapEscalado.getWidth(), bitmapEscalado.getHeight(), matrix, true);
                bitmapEscalado.recycle();
            }

            myPictures.add(bitmap2);

            listaFotosAdapter = new ListaFotosAdapter(context, myPictures, getActivity(), this);

            listaFotos.setAdapter(listaFotosAdapter);

            new ItemTouchHelper(new BorrarFotosDeslizando((ListaFotosAdapter) listaFotosAdapter)).attachToRecyclerView(listaFotos);

            listaFotos.setNestedScrollingEnabled(false);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the ticket only after comprobarCampos passes. Fields that are hidden or left empty
     * are sent as "-" or "0".
     */
    private void enviarTicketIIS() {
        // Validar campos
        if (comprobarCampos()) {

            String enviaFase;
            String enviaSuministro;
            String enviaCantidadSuministro;
            String enviaComensales;
            final String enviaObservaciones;

            // Si alcanzo este punto, los campos estarán OK.

            try {
                // Position 0 is the placeholder and sends "-". A failure to read the selected
                // label also falls back to "-".
                if (fases.getSelectedItemPosition() != 0) {
                    // split takes a regular expression, so the dot is escaped to match only ". ",
                    // and the part before the first match is taken as the phase code. For
                    // an item "10. Desc" that is "10".
                    enviaFase = fases.getSelectedItem().toString().split("\\. ")[0];
                } else {
                    enviaFase = "-";
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                enviaFase = "-";
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
                enviaFase = "-";
            }


            final String finalEnviaConcepto;

            // Drops the first four characters of the concept button text returned by the picker.
            // comprobarCampos has already rejected the initial "Seleccionar concepto" label.
            finalEnviaConcepto = btnSeleccionarConcepto.getText().toString().substring(4);

            // Supply values are sent only while their layout is visible. An empty quantity is sent
            // as "0" and the placeholder unit as "-". When the layout is hidden both get those
            // defaults.
            if(linearSuministros.getVisibility() == View.VISIBLE) {
                if (inputCantidadSuministros.getText().toString().length() > 0) {
                    enviaCantidadSuministro = inputCantidadSuministros.getText().toString();
                } else {
                    enviaCantidadSuministro = "0";
                }
                if (suministro.getSelectedItemPosition() != 0) {
                    enviaSuministro = suministro.getSelectedItem().toString();
                } else {
                    enviaSuministro = "-";
                }
            }else{
                enviaSuministro = "-";
                enviaCantidadSuministro = "0";
            }

            // The diners value counts only while its field is shown, and comprobarCampos has
            // already required it to be filled then.
            if (comensalesLayout.getVisibility() == View.VISIBLE) {
                enviaComensales = comensales.getText().toString();
            } else {
                enviaComensales = "0";
            }

            if(observaciones.getText().toString().length() > 0){
                enviaObservaciones = observaciones.getText().toString();
            }else{
                enviaObservaciones = "-";
            }

            // Crear datos de operarios que van
            String enviaOperario1, enviaOperario2, enviaOperario3, enviaOperario4;
            // Each worker slot falls back to "-" when the list is shorter. With two workers, slots
            // 3 and 4 send "-".
            try {
                enviaOperario1 = operarios.get(0).getRecurso();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                enviaOperario1 = "-";
            }
            try {
                enviaOperario2 = operarios.get(1).getRecurso();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                enviaOperario2 = "-";
            }
            try {
                enviaOperario3 = operarios.get(2).getRecurso();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                enviaOperario3 = "-";
            }
            try {
                enviaOperario4 = operarios.get(3).getRecurso();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                enviaOperario4 = "-";
            }

            final AlertDialog loader = muestraLoader("Enviando ticket de gastos...");

            RequestQueue queue = APIHelper.obtenerCola(context);

            // Copied into final locals so the anonymous request can capture them.
            final String finalEnviaComensales = enviaComensales;
            final String finalEnviaFase = enviaFase;
            final String finalEnviaOperario1 = enviaOperario1;
            final String finalEnviaOperario2 = enviaOperario2;
            final String finalEnviaOperario3 = enviaOperario3;
            final String finalEnviaOperario4 = enviaOperario4;
            final String finalEnviaSuministro = enviaSuministro;
            final String finalEnviaCantidadSuministro = enviaCantidadSuministro;
            StringRequest postRequest = new StringRequest(Request.Method.POST, URL_ENVIAR_TICKET,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("TICKET IIS", response);
                            loader.dismiss();
                            // response
                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                // Success needs "content" to contain "OK" and "error" to be false.
                                // Anything else is shown to the user as the server's message.
                                if (jsonObject.getString("content").contains("OK") && !jsonObject.getBoolean("error")) {
                                    muestraAlert("Ticket enviado", "Tu ticket se ha enviado correctamente.");

                                    // Animar
                                    view.startAnimation(slide_down);
                                    // Refrescar el fragment ListaTickets
                                    ((Gastos) getActivity()).traerListadoCabeceras();

                                }else{
                                    muestraAlert("El servidor dice", jsonObject.getString("content"));
                                }
                                loader.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                loader.dismiss();
                                muestraAlert("El servidor dice...", response);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d(" ERROR RESPONSE", error.toString());
                            // error
                            loader.dismiss();
                            muestraAlert("No se puede enviar el ticket", "Necesitas conexión a internet para completar el registro.");
                        }
                    }
            ) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    return params;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                    params.put("passwordApp", getResources().getString(R.string.password_servicio_web));
                    params.put("pEmpresa", empresa);
                    params.put("pOperario", cod_recurso);
                    params.put("pObra", obra);
                    params.put("pFase", finalEnviaFase);
                    // importe, esFactura and the picked date are read here, when Volley builds the
                    // body, not when the send button was tapped.
                    params.put("pImporte", importe.getText().toString());
                    params.put("pConcepto", finalEnviaConcepto);
                    params.put("pUnidadesSuministro", finalEnviaSuministro);
                    params.put("pCantidadSuministro", finalEnviaCantidadSuministro);
                    params.put("pComensales", finalEnviaComensales);
                    params.put("pFecha", enviaFecha[0]);
                    params.put("pObservaciones", enviaObservaciones);
                    params.put("pEsFactura", ""+esFactura.isChecked());
                    params.put("pImplicado1", finalEnviaOperario1);
                    params.put("pImplicado2", finalEnviaOperario2);
                    params.put("pImplicado3", finalEnviaOperario3);
                    params.put("pImplicado4", finalEnviaOperario4);
                    params.put("pMoneda", "-");


                    // The attached file comes from HelperImagenes.crearPDF over the photos. Its
                    // MD5 hex is sent as "md5" alongside it, and its extension is fixed as "pdf".
                    String fichero = new HelperImagenes(context).crearPDF(myPictures);
                    params.put("pFichero", fichero);
                    params.put("pExtFichero", "pdf");
                    params.put("md5", md5(fichero));

                    return params;
                }
            };
            // Sixty-second timeout and no retries for the send.
            postRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1));
            // This class's crearPDF runs first for its size check, which sets pesoOk. Over the
            // limit, the request is never queued, the loader is closed, and crearPDF has already
            // shown the alert.
            crearPDF();
            if(pesoOk){
                queue.add(postRequest);
            }else{
                loader.dismiss();
            }
        }
    }

    /**
     * Asks HelperImagenes for the bitmap, from the gallery intent or, when data is null, from
     * mCurrentPhotoPath. A null result shows a toast and leaves the photo list unchanged.
     * Otherwise the adapter is rebuilt so the new photo appears.
     */
    private void setPic(Intent data) {
        HelperImagenes helperImagenes = new HelperImagenes(context);
        Bitmap foto = helperImagenes.setPic(data, mCurrentPhotoPath);
        if (foto == null) {
            Toast.makeText(context, "No se ha podido cargar la foto", Toast.LENGTH_LONG).show();
            return;
        }
        myPictures.add(foto);

        listaFotosAdapter = new ListaFotosAdapter(context, myPictures, getActivity(), this);

        listaFotos.setAdapter(listaFotosAdapter);

        listaFotos.setNestedScrollingEnabled(false);
    }

    /**
     * Draws each photo at offset 50,50 on its own 547 by 832 page and writes the PDF to
     * "pdfGastos.pdf" in internal storage. It copies that file to Gestion/pdfGastos.pdf under the
     * app's external files directory, reads the copy back and returns it Base64 encoded. It also
     * sets pesoOk from the copy's size. An exception while writing or encoding closes the document
     * and returns "-". With no photos the document has no pages.
     */
    public String crearPDF() {
        // Creo un documento PDF
        final PdfDocument document = new PdfDocument();
        // Hay que crear tantas hojas como fotos meta
        // Crea una instancia de PageInfo
        final PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(547, 832, 1).create();
        for (int i = 0; i < myPictures.size(); i++) {
            // Empieza una página
            PdfDocument.Page page = document.startPage(pageInfo);

            // Crea un objeto Canvas donde dibujaré la foto
            Canvas canvas = page.getCanvas();
                canvas.drawBitmap(myPictures.get(i), 50, 50, null);

            canvas.setDensity(640);

            // Finaliza la página
            document.finishPage(page);
        }

        // Volcamos el documento en un archivo

        try {
            // Crea un archivo en el armacenamiento interno
            FileOutputStream outputStream = context.openFileOutput("pdfGastos.pdf",context.MODE_PRIVATE);
            document.writeTo(outputStream);
            outputStream.close();

            String auxPathNuevo = context.getExternalFilesDir(null).getAbsolutePath() + "/Gestion/pdfGastos.pdf";
            File finalFile = new File(context.getFilesDir() + "/pdfGastos.pdf");
            File finalFileDestino = new File(auxPathNuevo);
            try {
                FileUtils.copyFile(finalFile, finalFileDestino);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Llevo el archivo a Base 64
            int size = (int) finalFileDestino.length();
            byte[] bytes = new byte[size];
            try {
                BufferedInputStream buf = new BufferedInputStream(new FileInputStream(finalFileDestino));
                buf.read(bytes, 0, bytes.length);
                buf.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Base64.DEFAULT wraps the encoded text with line breaks.
            byte[] encodedBytes = Base64.encode(bytes, Base64.DEFAULT);

            // Recuerda que cerrar el documento
            document.close();

            Log.d("Tamaño del documento", "" + finalFileDestino.length()/1024);

            // Size in whole KiB by integer division, with a limit of 10000 KiB. A 10,485,760-byte
            // file (10240 KiB) fails the check, while a 10,000,000-byte file (9765 KiB) passes.
            if((finalFileDestino.length()/1024) > 10000){
                // Mostrar error y emitir alerta
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        muestraAlert("Las fotos pesan demasiado", "Debes reducir el peso de las imágenes.\n\nPuedes hacerlo quitando alguna/s foto/s, o intentando hacerlas desde el botón \"Añadir foto desde cámara\"");
                        gema = new GEMA(context);
                        gema.registrarIncidencia("-",""+cod_recurso, "4", "app:Valbenor Energia Gestion|modulo:Gastos|captura:fotos exceden límite de peso|", "Las fotos que intenta enviar el recurso pesan más de 10MB.", "Llamar al recurso si es posible.\nInteresa saber si las fotos que ha añadido son de cámara o de galería (sí, hay diferencia).", "4", "APP");
                    }
                });

                // pesoOk is recomputed on every call, so removing photos and sending again can
                // lift the block.
                pesoOk = false;
            }else{
                pesoOk = true;
            }

            return new String(encodedBytes);
        } catch (Exception e) {
            e.printStackTrace();
            document.close();
            return "-";
        }
    }

    /**
     * Hashes the string's bytes in the platform default charset and writes each digest byte as two
     * lowercase hex digits. For example, byte 0x0A gives "a", which is padded to "0a". The 16-byte
     * digest yields 32 characters. If MD5 is unavailable, it returns "".
     */
    public static String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            Log.d("MD%", hexString.toString());
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    private boolean comprobarCampos() {
        String errores = "";
        boolean todoOk = true;

        // Los conceptos cuyo texto contiene "00" (dietas) van con importe 0
        if (importe.getText().toString().length() <= 0 || importe.getText().toString().equals(".")) {
            if (!btnSeleccionarConcepto.getText().toString().contains("00")) {
                errores += "- Importe.\n";
                todoOk = false;
            } else {
                importe.setText("0");
                todoOk = true;
            }

        } else {
            if (Float.parseFloat(importe.getText().toString()) == 0) {
                if (btnSeleccionarConcepto.getText().toString().contains("00")) {
                    todoOk = true;
                } else {
                    errores += "- El importe no puede ser 0.\n";
                    todoOk = false;
                }
            } else {
                if (btnSeleccionarConcepto.getText().toString().contains("00")) {
                    if (Float.parseFloat(importe.getText().toString()) != 0) {
                        errores += "- El importe de las Dietas debe ser 0.\n";
                        todoOk = false;
                    } else {
                        todoOk = true;
                    }
                } else {
                    todoOk = true;
                }
            }
        }
        // If the button still shows its initial label, no concept was picked.
        if (btnSeleccionarConcepto.getText().toString().equals("Seleccionar concepto")) {
            errores += "- Concepto.\n";
            todoOk = false;
        }
        // These rules apply only while the supply layout is shown. Mileage and fuel with both
        // quantity and unit empty get their own message. Otherwise, a quantity without a unit or a
        // unit without a quantity fails.
        if(linearSuministros.getVisibility() == View.VISIBLE) {
            // Si el concepto seleccionado es "kilometraje" y NO se introdujeron suministros, muestro error
            if (btnSeleccionarConcepto.getText().toString().contains("Kilometraje") && inputCantidadSuministros.getText().toString().length() == 0 && suministro.getSelectedItemPosition() == 0) {
                errores += "- Suministros (obligatorio cuando el gasto es de kilometraje).\n";
                todoOk = false;
                // Si el concepto seleccionado es "combustible" y NO se introdujeron suministros, muestro error
            } else if (btnSeleccionarConcepto.getText().toString().contains("Combustible") && inputCantidadSuministros.getText().toString().length() == 0 && suministro.getSelectedItemPosition() == 0) {
                errores += "- Suministros (obligatorio cuando el gasto es de combustible).\n";
                todoOk = false;
            } else if (inputCantidadSuministros.getText().toString().length() > 0 && suministro.getSelectedItemPosition() == 0) {
                errores += "- Unidad suministros.\n";
                todoOk = false;
            } else if (inputCantidadSuministros.getText().toString().length() == 0 && suministro.getSelectedItemPosition() != 0) {
                errores += "- Cantidad suministros.\n";
                todoOk = false;
            }
        }
        if (comensalesLayout.getVisibility() == View.VISIBLE) {
            // When diners are asked for, an empty field or "0" fails.
            if (comensales.getText().toString().length() <= 0 || comensales.getText().toString().equals("0")) {
                errores += "- Comensales.\n";
                todoOk = false;
            }
        }
        // The picker writes the date with slashes, so a label that still holds a hyphen means no
        // date was picked.
        if (fechaReal.getText().toString().contains("-")) {
            errores += "- Fecha.\n";
            todoOk = false;
        }
        // Mileage tickets may go without photos; any other concept needs at least one.
        if (myPictures.size() == 0 && !btnSeleccionarConcepto.getText().toString().contains("Kilometraje")) {
            errores += "- Fotos (al menos una).\n";
            todoOk = false;
        }
        // A phase is required only while the phase spinner is shown, the work has phases and the
        // placeholder is still selected.
        if (fases.getVisibility() == View.VISIBLE && hayFases && (fases.getSelectedItemPosition() == 0)) {
            errores += "- Fase de obra.\n";
            todoOk = false;
        }

        if (!errores.equals("")) {
            muestraAlert("El ticket esta incompleto.", "Estos campos son necesarios:\n" + errores);
        }

        return todoOk;
    }

    /**
     * Hides the soft keyboard for the window that holds the given view. The fragment must be
     * attached to an activity.
     */
    public void hideKeyboard(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    /**
     * Shows a cancellable dialog whose OK button simply cancels it.
     */
    public void muestraAlert(String title, String msg) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setTitle(title)
                .setMessage(msg)
                .setCancelable(true)
                .setPositiveButton("OK",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    /**
     * Shows a non-cancellable dialog with a looping Lottie animation, titled with the given
     * message, and returns it. The caller has to dismiss it; the request callbacks here do so on
     * both success and failure, as does the send path when the size check fails.
     */
    public AlertDialog muestraLoader(String msgLoading) {
        LottieAnimationView loader = new LottieAnimationView(context);
        loader.setAnimation(R.raw.loading);
        loader.setScale(0.3f);
        loader.loop(true);
        loader.playAnimation();

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(loader)
                .setTitle(msgLoading)
                .setCancelable(false);
        builder.create();
        AlertDialog dialog = builder.create();
        dialog.show();

        return dialog;
    }
}
