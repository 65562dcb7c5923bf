/*
 * Activity for attaching dieta photos to a date. onCreate builds the presenter with this activity
 * as both context and view, restores the saved photo path, wires the three buttons and starts with
 * the receipt area hidden and sending disabled. Picking a date in the bounded picker sends it to
 * the presenter. Adding a photo needs a chosen date and presenter.permitidoFoto(). The camera is
 * launched with request code 1 and the gallery with 2, and presenter.onActivityResult tells them
 * apart. The photo list is the presenter's fotosDietas, shown through ListaFotosAdapter and
 * shortened by borrarFoto.
 */
package com.valbenor.gestion.Activities.Personal.PartesTrabajo.FotosBrigada;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Adapters.ListaFotosAdapter;
import com.valbenor.gestion.Global.Global;
import com.valbenor.gestion.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FotosBrigadaView extends AppCompatActivity {

    /*************** - Variables - *****************************/
    private FotosBrigadaPresenter presenter;
    private Global global;
    private Button btnFecha;
    private LinearLayout containerJustificante;
    private Button btnDescargarJustificante;
    private MaterialButton btnEnviar;
    private MaterialCardView cardAdjuntarFoto;
    private RecyclerView listaFotosDieta;
    private ListaFotosAdapter listaFotosDietaAdapter;

    private String fechaMinima;
    private String fechaMaxima;

    /*************** - Métodos - ******************************/
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the path lets a recreated activity still find the file the camera wrote into.
        outState.putString("mCurrentPhotoPath", presenter.mCurrentPhotoPath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fotos_brigada_view);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Fotos de dietas");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        presenter = new FotosBrigadaPresenter(this, this);
        if (savedInstanceState != null) {
            // Must run after the presenter exists, replacing its "-" default with the saved path.
            presenter.mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
        }
        global = new Global(this);

        // Must run before the listeners and the calls below, which use these fields.
        findViews();

        btnDescargarJustificante.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                descargarDocumento();
            }
        });

        cardAdjuntarFoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seleccionarFoto();
            }
        });

        btnEnviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enviarDocumento();
            }
        });

        noExisteDieta();
        deshabilitarEnviar();
        pickerFecha();
    }

    /*************** - Acciones - ******************************/

    //Método para enlazar las variables con los controles del layout
    public void findViews(){
        btnFecha = (Button) findViewById(R.id.btnFecha);
        containerJustificante = (LinearLayout) findViewById(R.id.containerJustificante);
        btnDescargarJustificante = (Button) findViewById(R.id.btnDescargarJustificante);
        cardAdjuntarFoto = (MaterialCardView) findViewById(R.id.cardAdjuntarFoto);
        listaFotosDieta = (RecyclerView) findViewById(R.id.listaFotosDieta);
        btnEnviar = (MaterialButton) findViewById(R.id.btnEnviar);
    }

    //Devuelve si el botón se ha seleccionado una fecha
    public boolean fechaIntroducida(){
        // Any text other than the placeholder counts as a chosen date; the text changes only in
        // the picker callback.
        return !btnFecha.getText().toString().equals("--/--/----");
    }

    //Método para seleccionar la fecha
    public void pickerFecha() {
        // Used only to open the picker on today's day.
        final Time time = new Time(Time.getCurrentTimezone());
        time.setToNow();

        // The picker's month is zero-based, so it is incremented; day 5 and month index 2 become
        // "05" and "03", zero-padded to match the dd/MM format.
        final DatePickerDialog pickerFecha = new DatePickerDialog(this, (datePicker, year, month, day) -> {
            String diaStr = day+"";
            if (diaStr.length() == 1) diaStr = "0" + day;
            month++;
            String mesStr = month+"";
            if (mesStr.length() == 1) mesStr = "0" + month;
            btnFecha.setText(diaStr + "/" + mesStr + "/" + year);
            //PARA COMPROBAR SI LA FECHA TIENE DIETA
            presenter.fechaTieneDieta(diaStr + "/" + mesStr + "/" + year);
        }, time.year, time.month, time.monthDay);
        btnFecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerFecha.show();
            }
        });


        // One second before now keeps today selectable and shuts out future days.
        pickerFecha.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);

        //Se le pasan las fechas mínima y máxima, en el intent previo se ha usado putExtra
        Intent intent = getIntent();
        fechaMinima = intent.getStringExtra("fechaMinima");
        fechaMaxima = intent.getStringExtra("fechaMaxima");

        //Las fechas se traducen a variables tipo date para poder compararlas

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
        try {
            Date fecha1 = sdf.parse(fechaMinima);
            pickerFecha.getDatePicker().setMinDate(fecha1.getTime());
            Date fecha2 = sdf.parse(fechaMaxima);
            // A future fechaMaxima raises the limit to that date; a past one leaves the limit at
            // today.
            if(fecha2.getTime()>System.currentTimeMillis()){
                pickerFecha.getDatePicker().setMaxDate(fecha2.getTime());
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    //Método con el alert para seleccionar la foto desde los intent de foto o galería
    public void seleccionarFoto(){
        // Checks run in order: first a date must be chosen, then the presenter must allow photos
        // for it.
        if (!fechaIntroducida()){
            global.muestraAlert("Fecha necesaria", "Selecciona la fecha de la dieta antes de adjuntar fotos.").show();
        } else {
            if (!presenter.permitidoFoto()){
                global.muestraAlert("Fecha incorrecta", "No hay partes válidos en la fecha seleccionada.\n\nPor favor, selecciona otra fecha.").show();
            } else {
                Log.d("Pulsado", "Añadir foto dietas");
                // The click handler compares these labels by text, so any label change must match
                // the comparisons below.
                final CharSequence[] items = {"Hacer foto con la cámara", "Seleccionar imagen desde galería", "Cancelar"};
                TextView titulo = new TextView(FotosBrigadaView.this);
                titulo.setText("Selecciona una opción");
                titulo.setBackgroundColor(Color.RED);
                titulo.setPadding(10, 20, 10, 20);
                titulo.setGravity(Gravity.CENTER);
                titulo.setTextColor(Color.WHITE);
                titulo.setTextSize(18);
                AlertDialog.Builder builder = new AlertDialog.Builder(FotosBrigadaView.this);
                builder.setCustomTitle(titulo);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (items[item].equals("Hacer foto con la cámara")) {
                            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // If no camera app resolves the intent, nothing happens and no message
                            // is shown.
                            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                                // Crea el File donde debería ir la foto
                                File photoFile = null;
                                try {
                                    photoFile = presenter.createImageFile();
                                } catch (IOException ex) {
                                    // Error mientras pasa el File
                                    Toast.makeText(FotosBrigadaView.this, "No se ha podido crear el archivo de la foto", Toast.LENGTH_LONG).show();
                                }
                                // Continua sólo sí el File ha sido creado
                                if (photoFile != null) {
                                    // The authority must match the FileProvider declared for the
                                    // app, or getUriForFile throws.
                                    Uri photoURI = FileProvider.getUriForFile(FotosBrigadaView.this,
                                            "com.valbenor.gestion.provider",
                                            photoFile);
                                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                    // If the permission check returns false, the camera is not
                                    // started from here.
                                    if (presenter.comprobarPermisoCamara())
                                        startActivityForResult(takePictureIntent, 1);
                                }
                            }

                        } else if (items[item].equals("Seleccionar imagen desde galería")) {
                            try {
                                // Also updates mCurrentPhotoPath, which the presenter passes
                                // together with the gallery data to HelperImagenes.
                                presenter.createImageFile();
                            } catch (IOException ex) {
                                // Error mientras pasa el File
                                ex.printStackTrace();
                            }

                            Intent takePictureIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            takePictureIntent.setType("image/*");

                            // The gallery launch is also gated on the camera permission check.
                            if (presenter.comprobarPermisoCamara()) {
                                startActivityForResult(Intent.createChooser(takePictureIntent, "Selecciona una imagen"), 2);
                            }

                        } else if (items[item].equals("Cancelar")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();
            }
        }
    }

    public void habilitarEnviar(){
        btnEnviar.setEnabled(true);
    }

    public void deshabilitarEnviar(){
        btnEnviar.setEnabled(false);
    }

    public void existeDieta(){
        containerJustificante.setVisibility(View.VISIBLE);
    }

    public void noExisteDieta(){
        containerJustificante.setVisibility(View.GONE);
    }

    public void descargarDocumento() {
        presenter.descargarDocumento();
    }

    //Método que muestra los resultados del intent de la cámara o galería
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode,resultCode,data);
    }

    //La respuesta al permiso de cámara pedido en comprobarPermisoCamara
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // cardAdjuntarFoto is passed as the View the model works with when it handles the
        // permission result.
        presenter.onRequestPermissionResult(requestCode, permissions, grantResults, cardAdjuntarFoto);
    }

    public void setAdapter(ArrayList<Bitmap> fotosDietas){
        // A new adapter is built on each call, always over the same list instance that the
        // presenter owns.
        listaFotosDietaAdapter = new ListaFotosAdapter(FotosBrigadaView.this, fotosDietas, FotosBrigadaView.this, FotosBrigadaView.this);
        listaFotosDieta.setAdapter(listaFotosDietaAdapter);
        listaFotosDieta.setNestedScrollingEnabled(false);
    }

    //Delega el envío del documento en el presenter
    public void enviarDocumento(){
        presenter.enviarDocumento();
    }

    public void actualizarFotos(){
        // Needs setAdapter to have run first, since listaFotosDietaAdapter is null until then.
        listaFotosDietaAdapter.notifyDataSetChanged();
    }

    /**
     * Edits the presenter's list directly; with three photos, removing position 0 notifies
     * positions 0 to 1 so the remaining items rebind with correct indices. The button is only
     * disabled on empty and is never re-enabled here.
     */
    public void borrarFoto(int position){
        presenter.fotosDietas.remove(position);
        listaFotosDietaAdapter.notifyItemRemoved(position);
        listaFotosDietaAdapter.notifyItemRangeChanged(position, presenter.fotosDietas.size());
        if (presenter.fotosDietas.isEmpty()) deshabilitarEnviar();
    }
}
