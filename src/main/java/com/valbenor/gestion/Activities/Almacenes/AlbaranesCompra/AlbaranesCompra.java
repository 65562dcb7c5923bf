/*
 * Runs the purchase delivery-note screen: it looks up a purchase order, shows its header and
 * lines, collects photos of the paper note, and submits them with an incident flag and
 * observations. Order lookup, prefixes, line loading, calling and unit registration go through
 * AlbaranesCompraPresenter. Methods such as setInfoPedido, setAdapterLineas, verElementosUI,
 * pedidoNoEncontrado and puedeRegistrar are never called inside this class; they are entry points
 * for outside callers that reveal cards step by step. myPictures is the shared state: camera and
 * gallery results add to it, borrarFoto removes from it, and insertarAlbaran turns it into one PDF
 * string that is posted with its MD5 hex digest. mCurrentPhotoPath links createImageFile to setPic
 * and is carried across activity recreation through the saved-instance bundle.
 */
package com.valbenor.gestion.Activities.Almacenes.AlbaranesCompra;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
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
import com.valbenor.gestion.Adapters.AdapterLineasPedido;
import com.valbenor.gestion.Adapters.ListaFotosAdapter;
import com.valbenor.gestion.Global.APIHelper;
import com.valbenor.gestion.Global.HelperImagenes;
import com.valbenor.gestion.Objetos.Pedido;
import com.valbenor.gestion.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AlbaranesCompra extends AppCompatActivity {

    /**
     * POST target used only by insertarAlbaran; the form fields are built in that request's
     * getParams.
     */
    private static final String URL_REGISTRAR_ALBARAN =  "https://servicio.example/api/codeunits/wsCompras/InsertaAlbaran";

    public TextView txtDireccion;
    /**
     * Absolute path of the latest temp image file. createImageFile sets it and setPic reads it
     * after the camera returns. It is saved in onSaveInstanceState and restored in onCreate,
     * because the activity can be recreated while the camera app is in front.
     */
    private String mCurrentPhotoPath;

    private TextView txtCargaPedido;
    public TextView txtNumPedido;
    private TextView txtProveedor;
    private TextView txtFecha;
    private TextView txtCodObra;
    private TextView txtDescObra;
    private TextView txtNombreJefeObra;
    private FloatingActionButton btnLlamar;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Replaced with a new AdapterLineasPedido on every setAdapterLineas call.
     */
    private RecyclerView.Adapter mAdapter;
    private Switch swMostrarLineas;
    private RecyclerView listaLineas;
    private Switch hayIncidencias;
    private TextView txtObservaciones;
    private MaterialCardView cardCabeceraPedido;
    private MaterialCardView cardLineasPedido;
    private MaterialCardView cardInfoAlbaran;
    private MaterialCardView cardFotos;
    private MaterialCardView cardIncidencias;
    private MaterialButton btnRegistrarAlbaran;

    public LinearLayout cabeceraLineas;
    public View viewCabeceraLineas;

    public Button fecha;
    private DatePickerDialog pickerFecha;
    /**
     * Company code read from preferences in onCreate; it stays "-" when no value is stored and is
     * sent as the "empresa" form field.
     */
    private String empresa;
    public EditText inputNumAlbaran;
    public Button btnInsertarYRegistrarAlbaran;
    /**
     * Bitmaps shown in listaFotos and packed into the submitted PDF; an empty list blocks
     * submission in comprobarCampos.
     */
    public ArrayList<Bitmap> myPictures;
    private RecyclerView listaFotos;
    /**
     * Assigned only in setPic, so borrarFoto and actualizarFotos need at least one photo to have
     * been added first.
     */
    private RecyclerView.Adapter listaFotosAdapter;
    private RecyclerView.LayoutManager layoutManager2;
    private Button fotoCamara;
    private Button fotoGaleria;

    private AlbaranesCompraPresenter presenter;

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks the up navigation as handled after closing the screen.
        finish();
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The photo path is restored before anything else so that a camera result arriving after
        // recreation still finds its file.
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
        }
        setContentView(R.layout.activity_albaranes_entrada);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setTitle("Albaranes de compra");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        presenter = new AlbaranesCompraPresenter(this, this);

        SharedPreferences preferences = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        // "-" is the fallback when the preference was never written.
        empresa = preferences.getString("empresa", "-");

        // findViews must run first, because ocultarElementosIniciales, the listeners and the layout managers all use
        // the fields it sets.
        findViews();
        ocultarElementosIniciales();
        listenerIncidencias();

        // One-column grids, so both lists behave as plain vertical lists.
        listaLineas.setLayoutManager(new GridLayoutManager(this, 1));
        listaFotos.setLayoutManager(new GridLayoutManager(this, 1));

        prepararPickerFecha();

        // Shows or hides the order lines together with their column header and divider, and
        // relabels the switch to match.
        swMostrarLineas.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {

                if(isChecked){
                    listaLineas.setVisibility(View.VISIBLE);
                    cabeceraLineas.setVisibility(View.VISIBLE);
                    viewCabeceraLineas.setVisibility(View.VISIBLE);
                    swMostrarLineas.setText("Visible");
                } else{
                    listaLineas.setVisibility(View.GONE);
                    cabeceraLineas.setVisibility(View.GONE);
                    viewCabeceraLineas.setVisibility(View.GONE);
                    swMostrarLineas.setText("Oculto");
                }
            }
        });

        FloatingActionButton fabBuscarPedido = findViewById(R.id.fab);
        fabBuscarPedido.setColorFilter(Color.WHITE);
        fabBuscarPedido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buscarPedido();
            }
        });

        fotoCamara.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                anadirFotoCamara();
            }
        });

        fotoGaleria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                anadirFotoGaleria();
            }
        });

        // The answer to this request goes to onRequestPermissionsResult, not onActivityResult, so
        // request code 0 does not clash with the order-lines result handled there.
        if( ContextCompat.checkSelfPermission( getApplicationContext(), android.Manifest.permission.CAMERA ) !=   PackageManager.PERMISSION_GRANTED ){

            ActivityCompat.requestPermissions( this, new String[] { Manifest.permission.CAMERA },0 );
        }

        // Created before any click can reach setPic, because listeners only fire after onCreate
        // returns.
        myPictures = new ArrayList<Bitmap>();

        obtenerPrefijos();

        enviarMetricaAcceso();
    }


    /**
     * Binds every view field from the layout; a missing id leaves that field null and later use of
     * it fails.
     */
    public void findViews() {
        cardCabeceraPedido = findViewById(R.id.cardCabeceraPedido);
        txtNumPedido = findViewById(R.id.txtNumPedido);
        txtProveedor = findViewById(R.id.txtProveedor);
        txtFecha = findViewById(R.id.txtFecha);
        txtCodObra = findViewById(R.id.txtCodObra);
        txtDescObra = findViewById(R.id.txtDescObra);
        txtDireccion = findViewById(R.id.txtDireccion);
        txtNombreJefeObra = findViewById(R.id.txtNombreJefeObra);
        btnLlamar = findViewById(R.id.btnLlamar);
        cardLineasPedido = findViewById(R.id.cardLineasPedido);
        swMostrarLineas = findViewById(R.id.swMostrarLineas);
        cabeceraLineas = findViewById(R.id.cabecera);
        viewCabeceraLineas = findViewById(R.id.viewCabecera);
        listaLineas = findViewById(R.id.listaLineas);
        cardInfoAlbaran = findViewById(R.id.cardInfoAlbaran);
        fecha = findViewById(R.id.btnFecha);
        inputNumAlbaran = findViewById(R.id.inputNumAlbaran);
        cardFotos = findViewById(R.id.cardFotos);
        fotoCamara = findViewById(R.id.btnAnyadirFoto);
        fotoGaleria = findViewById(R.id.btnAnyadirFotoGaleria);
        listaFotos = findViewById(R.id.listaFotos);
        cardIncidencias = findViewById(R.id.cardIncidencias);
        hayIncidencias = findViewById(R.id.swHayIncidencias);
        txtObservaciones = findViewById(R.id.txtObservaciones);
        btnRegistrarAlbaran = findViewById(R.id.btnRegistrarAlbaran);
        btnInsertarYRegistrarAlbaran = findViewById(R.id.btnInsertarYRegistrarAlbaran);
        txtCargaPedido = findViewById(R.id.txtCargaPedido);
    }

    /**
     * Everything about an order stays hidden until one is loaded; setInfoPedido, setAdapterLineas
     * and verElementosUI show the cards again.
     */
    public void ocultarElementosIniciales() {

        btnLlamar.setColorFilter(Color.WHITE);
        listaLineas.setVisibility(View.GONE);
        cardCabeceraPedido.setVisibility(View.GONE);
        cardLineasPedido.setVisibility(View.GONE);
        cardInfoAlbaran.setVisibility(View.GONE);
        cardFotos.setVisibility(View.GONE);
        cardIncidencias.setVisibility(View.GONE);
        btnRegistrarAlbaran.setVisibility(View.GONE);
        btnInsertarYRegistrarAlbaran.setVisibility(View.GONE);
    }

    /**
     * Changes only the switch's text and colour; its checked state is read later in getParams as
     * "SI" or "NO".
     */
    public void listenerIncidencias(){
        hayIncidencias.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                if (isChecked) {
                    hayIncidencias.setText("Albarán con incidencias");
                    hayIncidencias.setTextColor(getResources().getColor(R.color.rojoValbenor));
                } else  {
                    hayIncidencias.setText("Albarán sin incidencias");
                    hayIncidencias.setTextColor(getResources().getColor(R.color.verdeValbenor));
                }
            }
        });
    }

    //PRESENTER
    public void obtenerPrefijos(){
        presenter.obtenerPrefijos();
    }

    public void buscarPedido(){ presenter.buscarPedido(); }

    public void cargarInfoPedido(){ presenter.cargarInfoPedido(); }

    /**
     * Validates the form, shows a blocking loader and posts the note with its photos. The View
     * argument is not read. Each call creates its own RequestQueue, and both callbacks stop it
     * after dismissing the loader.
     */
    public void insertarAlbaran(View view){
        if(comprobarCampos()){

            AlertDialog dialog = muestraLoader("Registrando albarán...");
            RequestQueue queue = Volley.newRequestQueue(this);

            StringRequest strReq = new StringRequest(Request.Method.POST, URL_REGISTRAR_ALBARAN, new Response.Listener<String>() {
                @Override
                public void onResponse(final String response2) {

                    Log.d("RESP REGISTRO ALB", response2);

                    dialog.dismiss();
                    queue.stop();

                    // Success is any response text containing "OK#". The confirmation dialog then
                    // starts a fresh copy of this activity and finishes the current one, which
                    // leaves an empty form for the next note.
                    if(response2.contains("OK#")){
                        AlertDialog.Builder builder = new AlertDialog.Builder(AlbaranesCompra.this);
                        builder.setTitle("Albarán registrado").setMessage("El albarán se ha registrado correctamente.").setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        Intent i = new Intent(AlbaranesCompra.this, AlbaranesCompra.class);
                                        startActivity(i);
                                        finish();
                                    }
                                })
                                .create();
                        AlertDialog alert = builder.create();
                        alert.show();
                    }else{
                        // Any other reply is shown as it came; muestraAlert's OK button also
                        // closes the screen.
                        muestraAlert("El servidor dice...", response2);
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    Log.d(" ERROR REGISTRO ALB", error.toString());
                    dialog.dismiss();
                    queue.stop();
                    muestraAlert("No se pueden registar el albarán", "Necesitas conexión a internet para realizar esta acción.");

                }
            }){
                // Sends no extra headers; credentials travel as form fields instead.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String>  params = new HashMap<>();
                    return params;
                }

                // Volley calls this when it builds the request body, so the PDF is generated when
                // the request is sent, not when the button is pressed.
                @Override
                public Map<String, String> getParams()
                {

                    Map<String, String>  params = new HashMap<>();

                    params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                    params.put("passwordApp", getResources().getString(R.string.password_servicio_web));
                    params.put("empresa", empresa);
                    // The user code comes from the same preferences file as empresa, with "-" when
                    // it is missing.
                    params.put("codUsuario", getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getString("usuario", "-"));
                    params.put("codPedido",  presenter.numPedido);
                    params.put("observaciones", txtObservaciones.getText().toString() + "");

                    String valor;
                    if(hayIncidencias.isChecked()){
                        valor = "SI";
                    }else{
                        valor = "NO";
                    }
                    // The incident switch becomes the text flag "SI" when checked and "NO"
                    // otherwise.
                    params.put("hayIncidencia", valor);

                    // All photos in myPictures go into one PDF string; md5 is the hex digest of
                    // that exact string, so the two values must stay computed from the same text.
                    String fichero = new HelperImagenes(AlbaranesCompra.this).crearPDF(myPictures);
                    params.put("fichero", fichero);
                    params.put("extFichero", "pdf");
                    params.put("md5", md5(fichero));

                    SharedPreferences sharedPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                    // The esProduccion field is sent only when the stored value is "0"; with the
                    // default "1" or any other value it is left out.
                    String esProduccion = sharedPrefs.getString("esProduccion", "1");
                    if(esProduccion.equals("0")){
                        params.put("esProduccion", "0");
                    }

                    // La contraseña del servicio no se escribe en el log
                    Map<String, String> paramsLog = new HashMap<>(params);
                    paramsLog.remove("passwordApp");
                    Log.d("PARAMS INS ALB", paramsLog.toString());

                    return params;
                }
            };

            // 60 000 ms timeout, zero retries and a backoff multiplier of 1, so a slow upload
            // fails once after a minute instead of being posted twice.
            strReq.setRetryPolicy( new DefaultRetryPolicy( 60000, 0, 1 ) );

            // When pesoOk is false the loader is closed and the queue stopped without sending
            // anything.
            if(pesoOk){
                queue.add(strReq);
            }else{
                dialog.dismiss();
                queue.stop();
            }
        }
    }

    /**
     * Both presenter checks must pass (puedeRegistrar, then validar) before the no-argument
     * overload hands the date and note number to the presenter.
     */
    public void insertarYRegistrarAlbaran(View v){
        if(presenter.puedeRegistrar){
            if(presenter.validar()){
                insertarYRegistrarAlbaran();
            }
        }
    }

    public void llamar(View view){
        presenter.llamar();
    }

    /**
     * The item is removed first and the adapter told afterwards. The range update rebinds the
     * items that shifted left. With three photos, deleting index 0 leaves two photos at positions
     * 0 and 1. An index outside the list throws.
     */
    public void borrarFoto(int index){

        myPictures.remove(index);
        listaFotosAdapter.notifyItemRemoved(index);
        listaFotosAdapter.notifyItemRangeChanged(index, myPictures.size());
    }

    public void actualizarFotos(){
        listaFotosAdapter.notifyDataSetChanged();
    }

    /**
     * Proceeds only when some app can handle the capture intent and a temp file was created. The
     * camera writes into that file through the FileProvider URI and returns no bitmap, which is
     * why onActivityResult passes null to setPic for request code 2.
     */
    private void anadirFotoCamara(){

        Intent cameraIntent  = new Intent("android.media.action.IMAGE_CAPTURE");

        if(cameraIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;

            try{
                photoFile = createImageFile();
            }catch(IOException ioe){
                Toast.makeText(this, "No se ha podido crear el archivo de la foto", Toast.LENGTH_LONG).show();
            }

            if(photoFile != null) {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.valbenor.gestion.provider", photoFile));
                startActivityForResult(cameraIntent , 2);
            }
        }
    }

    private void anadirFotoGaleria(){

        try {
            File photoFile = createImageFile();
        } catch (IOException ex) {
            // Error occurred while creating the File
            ex.printStackTrace();
        }
        // Gallery pick with request code 3, limited to JPEG and PNG MIME types; the chosen image
        // comes back in the result intent.
        Intent pickPhoto = new Intent(Intent.ACTION_PICK);
        pickPhoto.setType("image/*");
        String[] mimeTypes = {"image/jpeg", "image/png", "image/jpg"};
        pickPhoto.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        startActivityForResult(pickPhoto , 3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent photoCameraIntent) {
        super.onActivityResult(requestCode, resultCode, photoCameraIntent);

        if(requestCode == 2){
            if(resultCode == RESULT_OK){
                setPic(null);
            }else{
                Toast.makeText(this, "No se ha realizado ninguna foto", Toast.LENGTH_LONG).show();
            }
        }else if(requestCode == 3){
            if(resultCode == RESULT_OK){
                setPic(photoCameraIntent);
            }else{
                Toast.makeText(this, "No se ha realizado ninguna foto", Toast.LENGTH_LONG).show();
            }
        } else if(requestCode == 0){ //retorno con las líneas del pedido
            if (resultCode == RESULT_OK) {

                presenter.getLineas(photoCameraIntent);
            }
        }
    }

    /**
     * The name is "JPEG_" plus a second-resolution timestamp and "_"; createTempFile appends
     * unique characters and ".jpg", so two shots in the same second still get different files. The
     * file goes in the app's own external pictures folder.
     */
    private File createImageFile() throws IOException {

        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File image = File.createTempFile( imageFileName,  ".jpg", storageDir );
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * HelperImagenes decodes either the picked image from the intent or the camera file at
     * mCurrentPhotoPath. A null result shows a toast and adds nothing. Otherwise the photo list
     * adapter is rebuilt around myPictures.
     */
    private void setPic(Intent intent) {

        HelperImagenes helperImagenes = new HelperImagenes(this);

        Bitmap foto = helperImagenes.setPic(intent, mCurrentPhotoPath);
        if (foto == null) {
            Toast.makeText(this, "No se ha podido cargar la foto", Toast.LENGTH_LONG).show();
            return;
        }
        myPictures.add(foto);

        listaFotosAdapter = new ListaFotosAdapter(this, myPictures, this, this);
        listaFotos.setAdapter(listaFotosAdapter);
        listaFotos.setNestedScrollingEnabled(false);
    }

    /**
     * Returns the lowercase hex MD5 of the string's bytes in the platform default charset, or ""
     * when MD5 is unavailable.
     */
    public static String md5(String data) {

        try {

            MessageDigest digest = MessageDigest.getInstance("MD5"); //Usamos el algoritmo md5
            digest.update(data.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns the signed byte into 0 to 255, and the loop below pads
                // to two digits. A byte of 10 gives "a", which becomes "0a", so the 16 digest
                // bytes always give 32 characters.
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

    /**
     * The picker opens on today's date, and its listener writes the chosen date into the fecha
     * button as day/month/year with two-digit day and month.
     */
    private void prepararPickerFecha(){

        Time now = new Time(Time.getCurrentTimezone());
        now.setToNow();

        pickerFecha = new DatePickerDialog(AlbaranesCompra.this, (datePicker, year, month, dayOfMonth) -> {
            String day = dayOfMonth+"";
            if(day.length() == 1){
                day = "0"+dayOfMonth;
            }
            // DatePicker months start at 0, hence the +1. Day 5 with month index 2 becomes
            // "05/03/" followed by the four-digit year.
            String mes = (month+1)+"";
            if(mes.length() == 1){
                mes = "0"+mes;
            }
            fecha.setText(day+"/"+mes+"/"+year);
        }, now.year, now.month, now.monthDay);

        fecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickerFecha.show();
            }
        });

        //No se pueden registrar fechas futuras
        pickerFecha.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);

        getIntent();
        new SimpleDateFormat("dd/MM/yy");
    }

    /**
     * The only check is that at least one photo exists; the snackbar is anchored to the register
     * button.
     */
    public boolean comprobarCampos(){

        if(myPictures.size() == 0){
            Snackbar.make(btnRegistrarAlbaran, "Incluye una foto del albarán", Snackbar.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public void puedeRegistrar(){
        // Looked up here rather than in findViews, and only made visible; its click goes to
        // registrarUnidadesRecibidas.
        MaterialButton btnRegistrarUdsRecibidas = findViewById(R.id.btnRegistarUdsRecibidas);
        btnRegistrarUdsRecibidas.setVisibility(View.VISIBLE);
    }


    public void registrarUnidadesRecibidas(View view){ presenter.registrarUnidadesRecibidas(); }

    /**
     * Passes the raw button text, "dd/MM/yyyy" once a date is chosen, and the typed note number
     * without checking them.
     */
    public void insertarYRegistrarAlbaran(){ presenter.insertarYRegistrarAlbaran(fecha.getText().toString(), inputNumAlbaran.getText().toString()); }

    /**
     * Shows the status text and hides the order cards. The photo and incident cards and the
     * buttons keep whatever visibility they had.
     */
    public void pedidoNoEncontrado() {
        txtCargaPedido.setVisibility(View.VISIBLE);
        cardCabeceraPedido.setVisibility(View.GONE);
        cardLineasPedido.setVisibility(View.GONE);
        cardInfoAlbaran.setVisibility(View.GONE);
    }

    public void deshabilitarBotonLlamar() {
        btnLlamar.setEnabled(false);
        // Disabling also greys the button's tint, and habilitarBotonLlamar restores the red tint,
        // so enabled state and colour change together.
        btnLlamar.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grisValbenor)));
    }

    public void habilitarBotonLlamar() {
        btnLlamar.setEnabled(true);
        btnLlamar.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.rojoValbenor)));
    }

    /**
     * Fills the header card and reveals it. The order date is parsed as "yyyy-MM-dd'T'HH:mm:ss"
     * and shown as "dd/MM/yy". If parsing fails, only the stack trace is printed and txtFecha
     * keeps its previous text.
     */
    public void setInfoPedido(Pedido pedido, String nomProveedor){
        txtNumPedido.setText(pedido.getNumPedido());
        txtProveedor.setText(nomProveedor);
        txtCodObra.setText(pedido.getCodObra());
        txtDescObra.setText(pedido.getDescObra());
        txtNombreJefeObra.setText(pedido.getNombreJefeObra());

        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        SimpleDateFormat formatoNuevo = new SimpleDateFormat("dd/MM/yy");

        try {
            String fechaPedido = formatoNuevo.format(format1.parse(pedido.getFechaPedido()));
            txtFecha.setText(fechaPedido);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        txtCargaPedido.setVisibility(View.GONE);
        cardCabeceraPedido.setVisibility(View.VISIBLE);
    }

    public void setAdapterLineas() {

        // Builds the adapter over presenter.lineasPedido and then shows the lines card; the list
        // inside stays hidden until the switch is turned on.
        mAdapter = new AdapterLineasPedido(this, presenter.lineasPedido, this);
        listaLineas.setAdapter(mAdapter);
        cardLineasPedido.setVisibility(View.VISIBLE);
    }

    /**
     * The note-info card and the insert-and-register button appear only when
     * presenter.puedeRegistrar is true. Photos, incidents and the plain register button are always
     * shown.
     */
    public void verElementosUI(){

        if(presenter.puedeRegistrar){
            cardInfoAlbaran.setVisibility(View.VISIBLE);
            btnInsertarYRegistrarAlbaran.setVisibility(View.VISIBLE);
        }
        btnRegistrarAlbaran.setVisibility(View.VISIBLE);
        cardFotos.setVisibility(View.VISIBLE);
        cardIncidencias.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a non-cancelable dialog with a looping Lottie animation and returns it. The caller
     * must dismiss it, as both insertarAlbaran callbacks and its pesoOk branch do.
     */
    public AlertDialog muestraLoader(String mensaje){

        LottieAnimationView loading = new LottieAnimationView(this);
        loading.setAnimation(R.raw.loading);
        loading.setScale(0.3f);
        loading.loop(true);
        loading.playAnimation();

        AlertDialog.Builder builder = new AlertDialog.Builder(AlbaranesCompra.this);
        builder.setView(loading).setTitle(mensaje).setCancelable(false).create();
        AlertDialog alert = builder.create();
        alert.show();

        return alert;
    }

    /**
     * Pressing OK also finishes the activity, so every alert raised through here ends the screen;
     * tapping outside only closes the dialog.
     */
    public void muestraAlert(String title, String message){

        AlertDialog.Builder builder = new AlertDialog.Builder(AlbaranesCompra.this);
        builder.setTitle(title).setMessage(message).setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        finish();
                    }
                })
                .create();
        AlertDialog alert = builder.create();
        alert.show();
    }

    private String numAlbaran = "-";
    /**
     * Read by insertarAlbaran to decide whether the built request is queued.
     */
    private boolean pesoOk = true;

    public void enviarMetricaAcceso(){
        // Records one access metric for this screen each time onCreate runs.
        new APIHelper(this).insertarMetrica("Acceso", "Albaranes de compra");
    }
}
