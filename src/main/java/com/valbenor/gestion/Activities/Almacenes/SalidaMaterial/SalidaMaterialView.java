/*
 * Records a material exit from the warehouse: the user picks an obra or an IBE order, optionally a
 * phase, adds product lines checked against stock, and sends them to the server. When the intent
 * carries no numTraspaso, enviar posts a new header with all lines through insertarTraspaso;
 * otherwise it appends the lines to that transfer through insertarLineasTraspaso. The fields
 * lineas, esPedidoIBE, hayFases, descMaterialCargada and numTraspaso are shared between the
 * listeners, the Volley callbacks and the send step, and together they decide what is validated
 * and sent. Catalogue, scanner and presenter results all come back through onActivityResult, keyed
 * by request code.
 */
package com.valbenor.gestion.Activities.Almacenes.SalidaMaterial;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
import com.valbenor.gestion.Activities.ActivitiesApoyo.Obras;
import com.valbenor.gestion.Activities.ActivitiesApoyo.PedidosIBE;
import com.valbenor.gestion.Activities.Almacenes.ScannerActivity;
import com.valbenor.gestion.Adapters.AdapterLineasTraspaso;
import com.valbenor.gestion.Objetos.Deslizando.BorrarMaterialDeslizando;
import com.valbenor.gestion.Objetos.LineaTraspaso;
import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SalidaMaterialView extends AppCompatActivity {

    /**
     * These endpoints each receive a form-encoded POST. getFases uses the phases one,
     * obtenerInfoPedidoIBE the IBE order one, obtenerInfoObra the obra one, insertarTraspaso the
     * header insert, insertarLineasTraspaso the line insert and refrescarObservaciones the
     * transfer info one.
     */
    private static final String URL_FASES = "https://almacen-api.example/api/pages/Fases/ObtenerListaFasesObra";
    private static final String URL_INFO_IBE = "https://almacen-api.example/api/pages/PedIBEVivo/ObtenerInfoPedidoIBE";
    private static final String URL_INFO_OBRA = "https://almacen-api.example/api/pages/Obras/ObtenerInfoObra";
    private static final String URL_INFO_PRODUCTO = "https://almacen-api.example/api/pages/Productos/ObtenerListaProductos";
    private static final String URL_INSERTAR_TRASPASO = "https://almacen-api.example/api/codeunits/wsCompras/InsertaTraspaso";
    private static final String URL_INSERTAR_LINEA_TRASPASO = "https://almacen-api.example/api/codeunits/wsCompras/InsertaLineaTraspaso";
    private static final String URL_REFRESCAR_OBSERVACIONES = "https://almacen-api.example/api/pages/TraspasosCabeceras/ObtenerInfoTraspaso";

    TextView txtDescMaterial, txtCodObra, txtDescObra, txtStockMaterial, txtRecurso, txtCargaPedido;

    TextInputEditText codigo, unidades, txtObservaciones;
    CoordinatorLayout coordinator;

    RecyclerView listaLineas;
    FloatingActionButton btnEscanear, btnAñadir, btnBuscar;
    Button registrar, seleccionarObra;
    MaterialCardView cardInfoObra, cardLineas, cardObservaciones;

    View view;

    LottieAnimationView loading;

    /**
     * True only after pintarInfoProducto has shown a description and stock for the typed code, and
     * false again after every resetCampos. añadir reads it to choose between checking stock and
     * inserting, or only starting a lookup.
     */
    boolean descMaterialCargada;

    /**
     * numTraspaso comes from the intent and stays null for a new transfer. obra holds the code of
     * the last picked obra or order, and getFases sends it as codObra. stockProducto is kept as
     * text and parsed as a double when a quantity is validated.
     */
    String numTraspaso, codObra, descObra, obra, stockProducto;

    /**
     * Built by añadir just before insertarLinea, which sets its quantity again from the field and
     * prepends it to lineas.
     */
    LineaTraspaso nuevaLinea;
    /**
     * Newest line first, because insertarLinea adds at index 0. The adapter receives this same
     * list, so every add or remove here must be followed by the matching notify call on mAdapter.
     */
    ArrayList<LineaTraspaso> lineas;

    LinearLayout linearDescMaterial, linearInfoObra;

    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;

    RadioButton radioObra, pedidoIBE;
    RadioGroup radioGroup;
    AlertDialog dialog;

    String observaciones;

    private Spinner fases;
    /**
     * Set to true only when the last phase response listed at least one phase. enviar then rejects
     * spinner position 0, and insertarTraspaso sends the chosen phase code.
     */
    boolean hayFases;

    /**
     * Chooses between the pedidoIBE and obra parameters in insertarTraspaso. Both the main radio
     * group and a confirmed obra dialog write it, and the last write wins.
     */
    boolean esPedidoIBE = false;

    /**
     * Kept so it can be detached before a new one is attached, each time the list goes from empty
     * to one line.
     */
    private ItemTouchHelper itemTouchHelper;

    /**
     * Created lazily by getColaPeticiones and stopped in onDestroy; every request in this class
     * goes through it.
     */
    private RequestQueue colaPeticiones;

    /*
    NOTA:
    numTraspaso es para saber si ha venido un número de traspaso, y en tal caso el traspaso ya
    existe, por lo que tendremos que insertar cada línea con el siguiente sistema:

    InsertaLineaTraspaso
    empresa
    numTraspaso
    */

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar arrow closes the screen straight away, without the confirmation that
        // onBackPressed shows.
        finish();
        return true;
    }

    private SalidaMaterialPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salida_material);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Salidas de material");
        setSupportActionBar(toolbar); //va a simular q ésto es una actionBar (xa la flechita)
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //habilita a la actionBar para poner la flechita
        // The presenter must exist before the txtRecurso watcher can fire. The setText of the
        // intent's recurso below triggers onTextChanged, which calls presenter.buscarRecurso.
        presenter = new SalidaMaterialPresenter(this, SalidaMaterialView.this);
        findViews();

        txtObservaciones = (TextInputEditText) findViewById(R.id.txtObservaciones);
        txtCargaPedido = (TextView) findViewById(R.id.txtCargaPedido);
        cardLineas = (MaterialCardView) findViewById(R.id.cardLineas);
        cardInfoObra = (MaterialCardView) findViewById(R.id.cardInfoObra);
        cardObservaciones = (MaterialCardView) findViewById(R.id.cardObservaciones);
        view = (View) findViewById(R.id.view);
        coordinator = (CoordinatorLayout) findViewById(R.id.coordinator);
        codigo = (TextInputEditText) findViewById(R.id.inputCodigo);
        unidades = (TextInputEditText) findViewById(R.id.inputUds);

        linearDescMaterial = (LinearLayout) findViewById(R.id.linearDescMaterial);
        txtDescMaterial = (TextView) findViewById(R.id.txtDescMaterial);
        registrar = (Button) findViewById(R.id.btnRegistrar);
        listaLineas = (RecyclerView) findViewById(R.id.listaLineas);

        txtDescObra = (TextView) findViewById(R.id.txtDescObra);
        txtCodObra = (TextView) findViewById(R.id.txtCodObra);
        linearInfoObra = (LinearLayout) findViewById(R.id.linearInfoObra);

        fases = (Spinner) findViewById(R.id.spinnerFases);

        seleccionarObra = (Button) findViewById(R.id.btnSeleccionarObra);

        radioGroup = (RadioGroup) findViewById(R.id.radio);
        // The check is made before the change listener is registered further down, so this
        // starting selection does not run the clearing branch.
        radioGroup.check(R.id.radioObra);

        txtRecurso = (TextView) findViewById(R.id.txtRecurso);

        btnEscanear = (FloatingActionButton) findViewById(R.id.btnEscanear);
        btnEscanear.setColorFilter(Color.WHITE);

        btnAñadir = (FloatingActionButton) findViewById(R.id.btnAnyadir);
        btnAñadir.setColorFilter(Color.WHITE);

        // Every edit, including the programmatic setText from the intent extra, sends the whole
        // current text to the presenter.
        txtRecurso.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("RECURSO_ACTUAL", s.toString());
                presenter.buscarRecurso(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        Intent i = getIntent();
        String recurso = i.getStringExtra("recurso");
        if (recurso != null) {
            txtRecurso.setText(recurso);
        }

        // Null here means a new transfer. The value is read again in enviar, in the fab click
        // handler and in the request parameters, but is not changed after this point.
        numTraspaso = i.getStringExtra("numTraspaso");

        if (numTraspaso == null) {
            Toast.makeText(SalidaMaterialView.this, "Traspaso nuevo", Toast.LENGTH_SHORT).show();
            //El traspaso NO existe, por lo que hay que insertarlo
            cardInfoObra.setVisibility(View.GONE);
            linearInfoObra.setVisibility(View.GONE);

        } else {
            Toast.makeText(SalidaMaterialView.this, "El traspaso es: " + numTraspaso, Toast.LENGTH_SHORT).show();
            //El traspaso existe, sólo hay que añadir líneas
            codObra = i.getStringExtra("codObra");
            descObra = i.getStringExtra("descObra");

            // An existing transfer already has its obra or order fixed, so the info card and the
            // lines area are shown at once instead of waiting for a pick.
            cardInfoObra.setVisibility(View.VISIBLE);
            linearInfoObra.setVisibility(View.VISIBLE);
            txtCodObra.setText(codObra);
            txtDescObra.setText(descObra);

            view.setVisibility(View.VISIBLE);
            cardLineas.setVisibility(View.VISIBLE);
            coordinator.setVisibility(View.VISIBLE);
            txtCargaPedido.setVisibility(View.GONE);

            // Only an existing transfer has observations to load, because the request needs
            // numTraspaso. The response arrives later on the main thread, after onCreate has
            // finished.
            refrescarObservaciones();
        }

        // Stays hidden until insertarLinea adds the first line, and borrarLinea hides it again
        // when the list becomes empty.
        cardObservaciones.setVisibility(View.GONE);

        descMaterialCargada = false;
        linearDescMaterial.setVisibility(View.GONE);

        lineas = new ArrayList<LineaTraspaso>();

        layoutManager = new GridLayoutManager(this, 1);
        listaLineas.setLayoutManager(layoutManager);

        // The adapter holds this same list and this activity, so changes to lineas made here show
        // up once mAdapter is notified.
        mAdapter = new AdapterLineasTraspaso(this, lineas, this);
        listaLineas.setAdapter(mAdapter);

        listenerBotonObra();
        listenerInputCodigo();

        // Switching the main radio clears the shown code and description and hides linearInfoObra,
        // so enviar refuses to send until something new is picked. Switching to IBE also drops any
        // loaded phases, because orders carry none.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioObra) {
                    seleccionarObra.setText("Seleccionar obra");
                    esPedidoIBE = false;
                    txtCodObra.setText("");
                    txtDescObra.setText("");
                    linearInfoObra.setVisibility(View.GONE);
                } else if (checkedId == R.id.radioIBE) {
                    seleccionarObra.setText("Seleccionar pedido");
                    txtCodObra.setText("");
                    txtDescObra.setText("");
                    fases.setAdapter(null);
                    fases.setVisibility(View.GONE);
                    hayFases = false;
                    linearInfoObra.setVisibility(View.GONE);
                    esPedidoIBE = true;
                }
            }
        });

        // The keyboard action on unidades does what the "Añadir" button does.
        unidades.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //Añadir línea
                añadir(v);
                // Returning false leaves the event unconsumed, so the keyboard's default handling
                // still runs after the line is added.
                return false;
            }
        });

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setColorFilter(Color.WHITE);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The obra or order of an existing transfer cannot be changed, so the dialog opens
                // only for a new one.
                if (numTraspaso == null) {
                    //El traspaso no existe, por lo que hay que elegir una obra
                    elegirObra();
                } else {
                    Toast.makeText(SalidaMaterialView.this, "No puedes cambiar la obra o pedido de un traspaso existente", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Camera access is requested with request code 0 for the scanner screen. The request is
        // asynchronous, and onCreate goes on without waiting for the answer.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
        }

        presenter.generarStock();
    }

    /**
     * Binds the loader, the search button and the stock label, which are used apart from the
     * bindings in onCreate.
     */
    public void findViews() {
        loading = (LottieAnimationView) findViewById(R.id.loading);
        btnBuscar = (FloatingActionButton) findViewById(R.id.btnBuscarMaterial);
        txtStockMaterial = (TextView) findViewById(R.id.txtStockMaterial);
    }

    //cuando cambia el foco en el inputCodigo
    public void listenerInputCodigo() {
        // Losing focus on the code field starts a stock and description lookup for whatever text
        // it holds, including empty text.
        codigo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    //Si sale de este input, se pasa el código para conseguir la descripción
                    obtenerInfoProducto(codigo.getText().toString(), false);
                }
            }
        });
    }

    /**
     * The presenter's material search comes back with request code 2, and onActivityResult hands
     * that result straight to the presenter.
     */
    public void buscarMaterial(View v) {
        presenter.buscarMaterial();
    }

    /**
     * Builds a dialog in which the user can type an obra code or an IBE order number, or open the
     * matching catalogue. The dialog is stored in the dialog field so that a catalogue result can
     * read its radio and close it.
     */
    public void elegirObra() {
        final View view = View.inflate(this, R.layout.layout_radio_input, null);
        final TextInputEditText inputCodigo = (TextInputEditText) view.findViewById(R.id.inputCodigo);
        final TextInputLayout hintCodigo = (TextInputLayout) view.findViewById(R.id.textField);
        final RadioGroup radio = (RadioGroup) view.findViewById(R.id.radio);
        // The dialog always opens on obra, whatever the main radio group currently shows.
        radio.check(R.id.radioObra);

        radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioObra) {
                    hintCodigo.setHint("Código de obra");
                    inputCodigo.setInputType(InputType.TYPE_CLASS_TEXT);
                } else if (checkedId == R.id.radioIBE) {
                    hintCodigo.setHint("Pedido de IBE");
                    // Order numbers are typed on a numeric keypad that allows decimals, while obra
                    // codes take free text.
                    inputCodigo.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }
            }
        });

        ImageButton btnSearch = (ImageButton) view.findViewById(R.id.btnSearch);
        // Both catalogues reply with request code 1. onActivityResult then fills the obra fields
        // and cancels this dialog.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (radio.getCheckedRadioButtonId() == R.id.radioObra) {
                    //Obra
                    Intent myIntent = new Intent(SalidaMaterialView.this, Obras.class);
                    startActivityForResult(myIntent, 1);
                } else if (radio.getCheckedRadioButtonId() == R.id.radioIBE) {
                    //Pedido IBE
                    Intent myIntent = new Intent(SalidaMaterialView.this, PedidosIBE.class);
                    startActivityForResult(myIntent, 1);
                }
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view)
                .setCancelable(true)
                .setPositiveButton("Confirmar", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        final TextInputEditText txt = (TextInputEditText) view.findViewById(R.id.inputCodigo);
                        // The dialog's radio sets esPedidoIBE only once the dialog is confirmed.
                        esPedidoIBE = radio.getCheckedRadioButtonId() == R.id.radioIBE;
                        if (radio.getCheckedRadioButtonId() == R.id.radioObra) {
                            //Obra
                            obtenerInfoObra(inputCodigo.getText().toString());
                        } else if (radio.getCheckedRadioButtonId() == R.id.radioIBE) {
                            //Pedido IBE
                            obtenerInfoPedidoIBE(inputCodigo.getText().toString());
                        }
                        // The lookup has already been queued, so closing the dialog here does not
                        // stop it.
                        dialog.cancel();
                    }
                })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .create();

        // Kept in the field and not as a local, because onActivityResult needs to reach this
        // dialog after a catalogue pick.
        dialog = builder.create();
        dialog.show();
    }

    /**
     * The in-layout button opens the catalogue that matches the main radio group. Both catalogues
     * return through request code 1, the same code the dialog's search button uses.
     */
    private void listenerBotonObra() {
        seleccionarObra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (radioGroup.getCheckedRadioButtonId() == R.id.radioObra) {
                    //Obra
                    Intent myIntent = new Intent(SalidaMaterialView.this, Obras.class);
                    startActivityForResult(myIntent, 1);
                } else if (radioGroup.getCheckedRadioButtonId() == R.id.radioIBE) {
                    //Pedido IBE
                    Intent myIntent = new Intent(SalidaMaterialView.this, PedidosIBE.class);
                    startActivityForResult(myIntent, 1);
                }
            }
        });
    }

    /**
     * Request code 0 sends the scanner's result to the barcode branch of onActivityResult.
     */
    public void escanear(View v) {
        Intent myIntent = new Intent(this, ScannerActivity.class);
        startActivityForResult(myIntent, 0);
    }

    /**
     * Three request codes are handled here: 0 for a barcode scan, 1 for an obra or order picked
     * from a catalogue, and 2 for results that belong to the presenter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) { //lectura de código de barras

            if (resultCode == Activity.RESULT_OK) {
                // Clearing first drops the previous product's description, stock and loaded flag,
                // so the scanned code is never checked against stale stock.
                resetCampos();
                codigo.setText(data.getStringExtra("codigo"));
                unidades.setText("");
                // Starts the stock lookup at once, so the user does not have to leave the code
                // field to trigger it.
                obtenerInfoProducto(data.getStringExtra("codigo"), false);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(SalidaMaterialView.this, "No se ha capturado ningún código", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 1) { //para recoger la obra o pedido que se ha seleccionado con el catálogo
            //el diálogo sólo existe si se ha abierto desde elegirObra
            if (dialog != null) {
                // A pick from the dialog's catalogue confirms the dialog, with its radio's type.
                if (dialog.isShowing() && resultCode == Activity.RESULT_OK) esPedidoIBE = ((RadioGroup) dialog.findViewById(R.id.radio)).getCheckedRadioButtonId() == R.id.radioIBE;
                // Runs on every request-code-1 result, picked or cancelled, so the dialog that
                // opened the catalogue never stays on screen behind it.
                dialog.cancel();
            }
            if (resultCode == Activity.RESULT_OK) {
                String cod = data.getStringExtra("obra");
                // getFases sends this field as codObra, so it has to be set before the call below.
                this.obra = cod;
                String desc = data.getStringExtra("desc");
                txtCodObra.setText(cod);
                txtDescObra.setText(desc);
                linearInfoObra.setVisibility(View.VISIBLE);

                // Runs for catalogue picks of both kinds; when the server returns no phases, the
                // spinner stays hidden.
                getFases();

                cardInfoObra.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
                cardLineas.setVisibility(View.VISIBLE);
                coordinator.setVisibility(View.VISIBLE);
                txtCargaPedido.setVisibility(View.GONE);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(SalidaMaterialView.this, "No se ha seleccionado ninguna obra/pedido", Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == 2) { //el resultado lo gestiona el presenter
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Asks for the phases of the obra in the obra field and fills the spinner with a prompt in
     * front of them. For example, content [{CodFase:"10", vDescripcion:"Walls"}] gives the entries
     * "Selecciona una fase" and "10. Walls". enviar rejects position 0, and insertarTraspaso sends
     * "10".
     */
    @SuppressLint("ResourceType")
    private void getFases() {
        final AlertDialog dialog;
        dialog = muestraLoader("Cargando fases de obra...");
        RequestQueue requestQueue = getColaPeticiones();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                URL_FASES,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("FASES", response);

                        try {
                            JSONObject res = new JSONObject(response);
                            JSONArray jsonFases = res.getJSONArray("content");
                            if (jsonFases.length() == 0) {
                                hayFases = false;
                                fases.setAdapter(null);
                                fases.setVisibility(View.GONE);
                            } else {
                                hayFases = true;
                                // One slot more than the server returned, because index 0 holds
                                // the prompt that counts as "no phase chosen".
                                String[] arrayFases = new String[jsonFases.length() + 1];
                                arrayFases[0] = "Selecciona una fase";
                                for (int i = 0; i < jsonFases.length(); i++) {
                                    JSONObject item = jsonFases.getJSONObject(i);
                                    arrayFases[i + 1] = item.getString("CodFase") + ". " + item.getString("vDescripcion");
                                }

                                ArrayAdapter adaptadorFases = new ArrayAdapter(SalidaMaterialView.this, R.layout.spinner_item, arrayFases);
                                adaptadorFases.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                fases.setAdapter(adaptadorFases);

                                fases.setVisibility(View.VISIBLE);
                            }

                            dialog.dismiss();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            hayFases = false;
                            fases.setAdapter(null);
                            fases.setVisibility(View.GONE);
                            dialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network failures also clear any phases, so a spinner from an earlier obra cannot
                // be sent by mistake.
                Log.d(" ERROR RESPONSE", ""+volleyError.toString());
                hayFases = false;
                fases.setAdapter(null);
                fases.setVisibility(View.GONE);
                dialog.dismiss();
                muestraAlert("No se puede cargar el listado de obras","Necesitas conexión a internet para elegir una obra.", false);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                /*
                Parámetros de entrada:
                usuarioApp y passwordApp
                empresa
                codObra
                */

                Map<String, String> params = new HashMap<>();
                // Every request in this class sends the app credentials from string resources and
                // the company from the "myPrefs" preferences, where "-" stands in if none was
                // stored.
                params.put("usuarioApp",getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp",getResources().getString(R.string.password_servicio_web));

                SharedPreferences prefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                String empresa = prefs.getString("empresa", "-");
                params.put("empresa", empresa);
                params.put("codObra", obra);

                return params;
            }
        };
        // A 10-second timeout with zero retries means Volley sends each POST once, so a timeout
        // shows up as an error rather than as a second submission. Every request in this class
        // uses the same policy.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    //Cuando se pulsa el botón de "Añadir" material
    public void añadir(View v) {
        boolean cumple = true;

        if (codigo.getText().toString().equals("")) {
            cumple = false;
            codigo.setError("El código del material es necesario");
        }

        // An empty field and a lone "." are both rejected here, since either would make
        // Double.parseDouble throw further down.
        if (unidades.getText().toString().equals("") || unidades.getText().toString().equals(".")) {
            cumple = false;
            unidades.setError("¿Cuántas unidades salen del almacén?");
            unidades.requestFocus();
        } else {
            // Only the exact text "0" hits this branch; any other text goes on to the stock check.
            if (unidades.getText().toString().equals("0")) {
                cumple = false;
                unidades.setError("¿Van a salir 0 unidades?");
                unidades.requestFocus();
            } else if (descMaterialCargada) {
                // Compares against the stock that pintarInfoProducto set for the current code; until
                // it is loaded the tap only fetches it (below). The field error is cleared because
                // the message goes in the Snackbar instead.
                if (Double.parseDouble(unidades.getText().toString()) > Double.parseDouble(stockProducto)) {
                    Snackbar.make(unidades, "El stock disponible es " + stockProducto, Snackbar.LENGTH_SHORT).show();
                    cumple = false;
                    unidades.setError(null);
                    unidades.requestFocus();
                }
            }
        }

        if (cumple) {
            // This tap only starts the lookup. The line is added on a later call to añadir, once
            // pintarInfoProducto has set the loaded flag.
            if (descMaterialCargada == false) { //Significa que la descripción del material no está cargada, por lo que la tendremos que buscar antes de añadir la línea a la lista
                //Hay que buscar el código y descripción del material
                obtenerInfoProducto(codigo.getText().toString(), true);
            } else { //Los datos están recogidos, podemos insertar la línea
                // Built from the typed code, the description shown by pintarInfoProducto and the
                // parsed quantity. numTraspaso is still null here when the transfer is new.
                nuevaLinea = new LineaTraspaso(numTraspaso, -1, codigo.getText().toString(), txtDescMaterial.getText().toString(), Double.parseDouble(unidades.getText().toString()));
                insertarLinea();
            }
        }
    }

    /**
     * Hands the code to the presenter for a stock lookup; pintarInfoProducto is where the result
     * gets shown in this class.
     */
    public void obtenerInfoProducto(String codMaterial, boolean cargarDescripcion) {
        presenter.obtenerStockProducto(codMaterial);
    }

    /**
     * Shows the product's description and available units, and stores the stock so that añadir can
     * compare quantities against it. It is the only place here that sets descMaterialCargada to
     * true.
     */
    public void pintarInfoProducto(String desc, String stock){
        linearDescMaterial.setVisibility(View.VISIBLE);
        txtDescMaterial.setText(desc);
        txtStockMaterial.setText("Uds. disponibles:\n" +stock);
        stockProducto = stock;
        descMaterialCargada=true;
    }

    /*Para insertarlo en la lista*/
    public void insertarLinea() {

        // Reads the quantity from the field again. It is still the same text añadir validated,
        // because nothing clears it before resetCampos below.
        nuevaLinea.setCantidad(Double.parseDouble(unidades.getText().toString()));

        lineas.add(0, nuevaLinea);
        // The first line shows the observations card and the send button, and installs a fresh
        // swipe-to-delete helper bound to the current adapter.
        if (lineas.size() == 1) {
            //es el primer elemento
            cardObservaciones.setVisibility(View.VISIBLE);
            registrar.setVisibility(View.VISIBLE);
            if (itemTouchHelper != null) itemTouchHelper.attachToRecyclerView(null); //Borramos cualquier itemTouchHelper q hubiese antes
            itemTouchHelper = new ItemTouchHelper(new BorrarMaterialDeslizando((AdapterLineasTraspaso) mAdapter));
            itemTouchHelper.attachToRecyclerView(listaLineas); //y volvemos a crear uno para poder deslizar el item!
        }
        Log.d("Insertar línea", "Aquí añadiremos la línea a la lista");
        // Matches the add at index 0; notifying any other position would put the list view and
        // lineas out of step.
        mAdapter.notifyItemInserted(0);

        // Clears the entry fields and the loaded flag, so the next line needs a new lookup.
        resetCampos();
    }

    /**
     * Empties the entry area and resets descMaterialCargada, so any later añadir has to fetch the
     * stock again before it can insert.
     */
    public void resetCampos() {

        txtDescMaterial.setText("");
        txtStockMaterial.setText("");
        linearDescMaterial.setVisibility(View.GONE);
        descMaterialCargada = false;
        codigo.setText("");
        unidades.setText("");
        codigo.setError(null);
        unidades.setError(null);

        //quitamos el foco de los inputs y ocultamos el teclado
        codigo.clearFocus();
        unidades.clearFocus();
        // The unidades window token is enough to close the keyboard for the whole window.
        hideKeyboard(unidades);

    }

    /*Para enviar el traspaso al servidor*/
    public void enviar(View v) {
        boolean cumple = true;
        if (linearInfoObra.getVisibility() == View.GONE) {
            Snackbar.make(v, "Selecciona una obra o pedido de IBE", Snackbar.LENGTH_SHORT).show();
            cumple = false;
        } else {
            if (lineas.size() == 0) {
                Snackbar.make(v, "No hay materiales", Snackbar.LENGTH_SHORT).show();
                cumple = false;
            } else {
                if (hayFases == false) {
                    //Todo ok
                } else {
                    //Comprobar que se ha seleccionado una fase

                    if (fases.getSelectedItemPosition() == 0) {
                        Snackbar.make(v, "No has elegido una fase", Snackbar.LENGTH_SHORT).show();
                        cumple = false;
                    }
                }
            }
        }

        if (cumple) {

            // A null numTraspaso means the server has no header yet, so the header and all lines
            // go in a single call.
            if (numTraspaso == null) { //No existe el traspaso, por lo que hay que insertar la cabecera junto con las líneas
                insertarTraspaso();
            } else { //Existe, por lo que sólo hay que insertar líneas
                insertarLineasTraspaso();
            }
        }
    }

    /**
     * Posts the header and all lines. When the reply's content contains "OK", the text is split on
     * '#' and the second part is shown as the new number, so "OK#123" shows "123". The alert's OK
     * button then closes the screen.
     */
    public void insertarTraspaso() {
        final AlertDialog dialog;
        dialog = muestraLoader("Enviando traspaso...");
        RequestQueue requestQueue = getColaPeticiones();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                URL_INSERTAR_TRASPASO,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("INSERTAR TRASPASO", response);

                        try {
                            JSONObject res = new JSONObject(response);
                            String content = res.getString("content");
                            if (content.contains("OK")) {
                                //Todo ok
                                String[] n = content.split("#");
                                muestraAlert("Traspaso creado correctamente", "El nº de traspaso creado es:\n\n" + n[1], true);
                            } else {
                                muestraAlert("El servidor dice...", "" + content, false);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // An unreadable reply does not mean the insert failed, so the user is
                            // asked to check before sending again.
                            muestraAlert("Respuesta no reconocida", "No se ha podido confirmar si el traspaso se ha creado. Compruébalo antes de volver a enviarlo.", false);
                        }

                        dialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d(" ERROR RESPONSE", "" + volleyError.toString());
                dialog.dismiss();
                muestraAlert("No se puede insertar el traspaso", "Necesitas conexión a internet para poder realizar esta acción.", false);
                // Only the entry fields are cleared; lineas stays intact, so the same transfer can
                // be sent again.
                resetCampos();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                return headers;
            }

            @Override
            public Map<String, String> getParams() {

                /*
                Parámetros de entrada:
                usuarioApp y passwordApp
                empresa
                obra o pedidoIBE
                fase (si la obra tiene fases)
                codUsuario
                observaciones
                almacen
                lineas:
                    se envían en forma de string: producto;cantidad#producto;cantidad#
                recurso (si se ha indicado)
                esProduccion (sólo cuando vale 0)
                */

                Map<String, String> params = new HashMap<>();
                params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web));

                SharedPreferences prefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                String empresa = prefs.getString("empresa", "-");
                params.put("empresa", empresa);

                Log.d("¿Es pedido?", esPedidoIBE+"");
                // esPedidoIBE decides whether the code goes under "pedidoIBE" or "obra". The main
                // radio writes this flag, and so does the obra dialog once confirmed; the last wins.
                if (esPedidoIBE) {
                    // The code comes from the shown text and not from the obra field. For an IBE
                    // pick the two hold the same value.
                    params.put("pedidoIBE", txtCodObra.getText().toString());
                } else {
                    params.put("obra", txtCodObra.getText().toString());
                }

                if (hayFases) {
                    // Keeps the text before the first ". " of the selected entry, so "10. Walls"
                    // sends "10". The pattern is escaped because split takes a regular expression.
                    params.put("fase", fases.getSelectedItem().toString().split("\\. ")[0]);
                }

                String usuario = prefs.getString("usuario", "-");
                params.put("codUsuario", usuario);

                params.put("observaciones", txtObservaciones.getText().toString());

                String almacen = prefs.getString("almacen", "-");
                params.put("almacen", almacen);

                // Lines go as one string in the form product;quantity#, newest line first.
                params.put("lineas", crearCSV());

                // The recurso parameter is left out entirely when the field is empty.
                if (txtRecurso.getText().toString().length() > 0) {
                    params.put("recurso", txtRecurso.getText().toString());
                }

                // The stored flag defaults to "1", and only the value "0" is sent; any other value
                // leaves the parameter out.
                String esProduccion = prefs.getString("esProduccion", "1");
                if (esProduccion.equals("0")) {
                    params.put("esProduccion", "0");
                }

                Log.d("¿Es producción?", esProduccion);
                // The logged copy leaves out the password, while the map that gets sent keeps it.
                Log.d("Params envío", paramsSinPassword(params));
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /*Para insertar líneas al traspaso ya existente*/
    public void insertarLineasTraspaso() {
        final AlertDialog dialog;
        dialog = muestraLoader("Enviando traspaso...");
        RequestQueue requestQueue = getColaPeticiones();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                URL_INSERTAR_LINEA_TRASPASO,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("INSERTAR LINEA TRASPASO", response);

                        try {
                            JSONObject res = new JSONObject(response);
                            String content = res.getString("content");
                            if (content.contains("OK")) {
                                //Todo ok
                                String[] n = content.split("#");
                                muestraAlert("Líneas insertadas", "Los cambios en el traspaso se han enviado correctamente", true);
                            } else {
                                muestraAlert("El servidor dice...", "" + content, false);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // As with the header insert, an unreadable reply leaves it open
                            // whether the lines were stored.
                            muestraAlert("Respuesta no reconocida", "No se ha podido confirmar si las líneas se han enviado. Compruébalo antes de volver a enviarlas.", false);
                        }

                        dialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d(" ERROR RESPONSE", "" + volleyError.toString());
                dialog.dismiss();
                muestraAlert("No se pueden insertar las líneas", "Necesitas conexión a internet para poder realizar esta acción.", false);
                resetCampos();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                return headers;
            }

            @Override
            public Map<String, String> getParams() {

                /*
                Parámetros de entrada:
                usuarioApp y passwordApp
                empresa
                numTraspaso
                observaciones
                lineas:
                    se envían en forma de string: producto;cantidad#producto;cantidad#
                esProduccion (sólo cuando vale 0)
                */

                Map<String, String> params = new HashMap<>();
                params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web));

                SharedPreferences prefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                String empresa = prefs.getString("empresa", "-");
                params.put("empresa", empresa);

                // Always non-null here, because enviar calls this method only when numTraspaso
                // came in the intent.
                params.put("numTraspaso", numTraspaso);

                params.put("observaciones", txtObservaciones.getText().toString());

                params.put("lineas", crearCSV());

                String esProduccion = prefs.getString("esProduccion", "1");
                if (esProduccion.equals("0")) {
                    params.put("esProduccion", "0");
                }

                Log.d("¿Es producción?", esProduccion);
                Log.d("Params envío", paramsSinPassword(params));
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Looks up a typed obra code. It uses the first match to fill the obra fields and the obra
     * field, shows the lines area, and then loads that obra's phases. An empty content array means
     * no such obra.
     */
    public void obtenerInfoObra(String codObra) {
        final AlertDialog dialog;
        dialog = muestraLoader("Cargando información...");
        RequestQueue requestQueue = getColaPeticiones();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                URL_INFO_OBRA,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("INFO OBRA", response);

                        try {
                            JSONObject res = new JSONObject(response);
                            JSONArray a = res.getJSONArray("content");
                            if (a.length() > 0) {
                                //Mostrar. En caso de array Todo ok
                                JSONObject obj = a.getJSONObject(0);
                                String codigoObra = obj.getString("NumObra");
                                obra = codigoObra;
                                String descripcionObra = obj.getString("DesObra");
                                txtCodObra.setText(codigoObra);
                                txtDescObra.setText(descripcionObra);
                                linearInfoObra.setVisibility(View.VISIBLE);
                                cardInfoObra.setVisibility(View.VISIBLE);
                                view.setVisibility(View.VISIBLE);
                                cardLineas.setVisibility(View.VISIBLE);
                                coordinator.setVisibility(View.VISIBLE);
                                txtCargaPedido.setVisibility(View.GONE);

                                // getFases shows its own loader before this one is dismissed
                                // below, so the screen is covered without a gap.
                                getFases();

                            } else {
                                muestraAlert("La obra no existe", "Comprueba que has introducido el código correctamente.", false);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            muestraAlert("No se puede cargar la información", "La respuesta del servidor no es válida.", false);
                        }

                        dialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d(" ERROR RESPONSE", "" + volleyError.toString());
                dialog.dismiss();
                muestraAlert("No se puede cargar la información", "Necesitas conexión a internet para poder realizar esta acción.", false);
                // A failed lookup also clears any half-entered product line.
                resetCampos();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                return headers;
            }

            @Override
            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web));
                // The method's argument is captured, not the codObra field, so what gets sent is
                // the code typed in the dialog.
                params.put("codObra", codObra);

                SharedPreferences prefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                String empresa = prefs.getString("empresa", "-");
                params.put("empresa", empresa);

                Log.d("Params envío", paramsSinPassword(params));
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Looks up a typed IBE order number and shows its code and description in the obra fields. An
     * order never has phases, so any spinner is cleared and hayFases is set to false.
     */
    public void obtenerInfoPedidoIBE(String codPedido) {
        final AlertDialog dialog;
        dialog = muestraLoader("Cargando información...");
        RequestQueue requestQueue = getColaPeticiones();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                URL_INFO_IBE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("INFO PEDIDO IBE", response);

                        try {
                            JSONObject res = new JSONObject(response);
                            JSONArray a = res.getJSONArray("content");
                            if (a.length() > 0) {
                                //Mostrar. En caso de array Todo ok
                                JSONObject obj = a.getJSONObject(0);
                                // This local shadows the parameter; the code stored and shown is
                                // the one the server returned.
                                String codPedido = obj.getString("Pedido");
                                obra = codPedido;
                                String descripcionObra = obj.getString("Desc");
                                txtCodObra.setText(codPedido);
                                txtDescObra.setText(descripcionObra);
                                fases.setAdapter(null);
                                fases.setVisibility(View.GONE);
                                hayFases = false;
                                linearInfoObra.setVisibility(View.VISIBLE);
                                cardInfoObra.setVisibility(View.VISIBLE);
                                view.setVisibility(View.VISIBLE);
                                cardLineas.setVisibility(View.VISIBLE);
                                coordinator.setVisibility(View.VISIBLE);
                                txtCargaPedido.setVisibility(View.GONE);
                            } else {
                                muestraAlert("El pedido no existe", "Comprueba que has introducido el código correctamente.", false);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            muestraAlert("No se puede cargar la información", "La respuesta del servidor no es válida.", false);
                        }

                        dialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d(" ERROR RESPONSE", "" + volleyError.toString());
                dialog.dismiss();
                muestraAlert("No se puede cargar la información", "Necesitas conexión a internet para poder realizar esta acción.", false);
                resetCampos();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                return headers;
            }

            @Override
            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web));
                params.put("codPedido", codPedido);

                SharedPreferences prefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                String empresa = prefs.getString("empresa", "-");
                params.put("empresa", empresa);

                String esProduccion = prefs.getString("esProduccion", "1");
                if (esProduccion.equals("0")) {
                    params.put("esProduccion", "0");
                }

                Log.d("¿Es producción?", esProduccion);
                Log.d("Params envío", paramsSinPassword(params));
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Loads the current observations of an existing transfer into txtObservaciones. Because both
     * send methods post that field, the text is sent back unchanged unless the user edits it. A
     * reply that cannot be parsed leaves the field as it was.
     */
    public void refrescarObservaciones() {
        final AlertDialog dialog;
        dialog = muestraLoader("Cargando información...");
        RequestQueue requestQueue = getColaPeticiones();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                URL_REFRESCAR_OBSERVACIONES,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("INFO TRASPASO", response);

                        try {
                            JSONObject res = new JSONObject(response);
                            JSONArray a = res.getJSONArray("content");
                            JSONObject obj = a.getJSONObject(0);
                            String obs = obj.getString("Observaciones");
                            txtObservaciones.setText(obs);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d(" ERROR RESPONSE", "" + volleyError.toString());
                dialog.dismiss();
                muestraAlert("No se puede cargar la información", "Necesitas conexión a internet para poder realizar esta acción.", false);
                // resetCampos here touches only the entry fields; the observations field keeps
                // whatever it held.
                resetCampos();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                return headers;
            }

            @Override
            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web));
                params.put("numTraspaso", numTraspaso);

                SharedPreferences prefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                String empresa = prefs.getString("empresa", "-");
                params.put("empresa", empresa);

                Log.d("Params envío", paramsSinPassword(params));
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    //Copia de los parámetros sin la contraseña, para poder registrarlos en el log
    private static String paramsSinPassword(Map<String, String> params) {
        Map<String, String> copia = new HashMap<>(params);
        copia.remove("passwordApp");
        return copia.toString();
    }

    /**
     * Built from the application context on first use and reused after that, so all requests from
     * this screen share one queue.
     */
    private RequestQueue getColaPeticiones() {
        if (colaPeticiones == null) {
            colaPeticiones = Volley.newRequestQueue(getApplicationContext());
        }
        return colaPeticiones;
    }

    /**
     * Stopping the queue halts its dispatcher threads, so requests still waiting in it are not
     * sent after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (colaPeticiones != null) {
            colaPeticiones.stop();
        }
    }

    /**
     * Builds an XML document with one item element per line, each holding its code and unit count,
     * in the order of lineas (newest first).
     */
    public String crearXML() {
        StringBuilder s = new StringBuilder();
        s.append("<?xml version = \"1.0\"?>");
        s.append("\n");
        s.append("<lineas>");
        s.append("\n");
        for (int i = 0; i < lineas.size(); i++) {
            s.append("<item>");
            s.append("\n");
            s.append("\t<codigo>" + lineas.get(i).getProducto() + "</codigo>");
            s.append("\n");
            s.append("\t<unidades>" + lineas.get(i).getCantidad() + "</unidades>");
            s.append("\n");
            s.append("</item>");
            s.append("\n");
        }
        s.append("</lineas>");
        Log.d("", s.toString());
        return s.toString();
    }

    /**
     * Joins every line as product;quantity# with no separator in between, keeping the order of
     * lineas. With lines B then A this gives "B;qB#A;qA#", and an empty list gives "".
     */
    public String crearCSV() {

        StringBuilder csv = new StringBuilder();
        for (int i = 0; i < lineas.size(); i++) {
            csv.append(lineas.get(i).getProducto() + ";" + lineas.get(i).getCantidad() + "#");
            Log.d("Cantidad", lineas.get(i).getCantidad() + "");
        }
        Log.d("", csv.toString());
        return csv.toString();
    }

    /**
     * Writes the string to the app-private file lineasTraspaso.xml, replacing any earlier
     * contents, using the platform default charset. Write errors are only printed, and the bytes
     * are returned either way.
     */
    public byte[] guardar(String s) { //guarda como .XML
        try {
            FileOutputStream fos = openFileOutput("lineasTraspaso.xml", Context.MODE_PRIVATE);
            fos.write(s.getBytes());
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return s.getBytes();
    }

    /**
     * Removes the line and notifies the adapter at the same position. Once the list is empty, the
     * observations card and the send button are hidden, which reverses what insertarLinea does for
     * the first line.
     */
    public void borrarLinea(int posicion) {
        lineas.remove(posicion);
        mAdapter.notifyItemRemoved(posicion);
        if (lineas.size() == 0) {
            cardObservaciones.setVisibility(View.GONE);
            registrar.setVisibility(View.GONE);
        }
    }

    /*Para que no falle el deslizar el item*/
    public void actualizarLineas() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Uses the window token of the given view, so any view attached to this window will do.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Shows a non-cancelable dialog with a looping animation and returns it. The caller must
     * dismiss it from both the success and the error callback, or the screen stays blocked.
     */
    public AlertDialog muestraLoader(String msg) {
        LottieAnimationView loader = new LottieAnimationView(this);
        loader.setAnimation(R.raw.loading);
        loader.setScale(0.3f);
        loader.loop(true);
        loader.playAnimation();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(loader)
                .setTitle(msg)
                .setCancelable(false)
                .create();

        AlertDialog d = builder.create();
        d.show();
        return d;
    }

    /**
     * Shows a message with an OK button. When cerrar is true, only the OK button closes the
     * screen; closing the alert with back or an outside tap leaves the screen open.
     */
    public void muestraAlert(String titulo, String msg, final boolean cerrar) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(titulo)
                .setMessage(msg)
                .setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        dialog.cancel();
                        if (cerrar) {
                            SalidaMaterialView.this.finish();
                        }
                    }
                })
                .create();
        builder.show();
    }

    /**
     * Asks before leaving, because unsent lines exist only in memory. "Salir" sits on the negative
     * button and closes the screen, while "Seguir aquí" only dismisses the question.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("¿Seguro que quieres salir?")
                .setMessage("Perderás las líneas que no hayas enviado.")
                .setCancelable(false)
                .setNegativeButton("Salir", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setPositiveButton("Seguir aquí", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .create();
        builder.show();
    }

    /**
     * Looks the label up on every call and writes the given name into it.
     */
    public void ponerNombreRecurso(String nombre) {
        TextView txtNombre = findViewById(R.id.txtNombreRecurso);
        txtNombre.setText(nombre);
    }
}
