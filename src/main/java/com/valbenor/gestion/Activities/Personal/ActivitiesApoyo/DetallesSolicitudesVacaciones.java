/*
 * Displays one request's details from Intent extras and lets the user build, send and download a
 * supporting document for it. onCreate copies the extras into fields, fills the views, colours the
 * status and reveals the document section only for "licencia" types that are pending or approved.
 * Camera or gallery photos pass through createImageFile, onActivityResult and setPic into
 * myPictures, which the list adapter shows and borrarFoto edits. enviarDocumentacion turns
 * myPictures into a Base64 PDF when Volley builds the body and posts it under the "ruta" extra.
 * descargarDocumentoAdjunto fetches the stored file for that route and opens it in a viewer; both
 * requests share one queue that onDestroy stops.
 */
package com.valbenor.gestion.Activities.Personal.ActivitiesApoyo;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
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
import com.valbenor.gestion.Activities.ActivitiesApoyo.Ayudas.AyudasDetallesVacaciones;
import com.valbenor.gestion.Adapters.ListaFotosAdapter;
import com.valbenor.gestion.Fragments.FormularioNuevoTicket;
import com.valbenor.gestion.Global.HelperImagenes;
import com.valbenor.gestion.Objetos.Deslizando.BorrarFotosDeslizando;
import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class DetallesSolicitudesVacaciones extends AppCompatActivity {

    Toolbar toolbar;
    TextView txtEstado, txtTipo, txtInicio, txtFin, txtDias;
    MaterialCardView cardFotos;
    ImageView imgEstado;
    LinearLayout linearJustificante;
    /**
     * Raw values copied from the launching Intent's extras in onCreate; existeFichero is compared
     * against "SI" to decide between attaching and replacing the document.
     */
    String estado, tipoLicencia, inicio, fin, dias, tipo, responsable, existeFichero, fechaSolicitud;
    Button adjuntarJustificante, descargarJustificante, añadirFotoGaleria, añadirFotoCamara;
    TextView txtJustificanteEnviado, txtExisteFichero, txtResponsable, txtFechaSolicitud;

    private RecyclerView listaFotos;
    private RecyclerView.Adapter listaFotosAdapter;
    private RecyclerView.LayoutManager layoutManagerFotos;

    /**
     * Photos the user has added, in display order. The list adapter, borrarFoto and the PDF
     * builders all read this same list, so removing an entry here removes it from the list and
     * from the next upload.
     */
    ArrayList<Bitmap> myPictures;

    /**
     * Absolute path of the most recent temp image file from createImageFile. Camera results are
     * read back from this path, so it is saved in onSaveInstanceState and restored in onCreate in
     * case the activity is recreated while the camera app is open.
     */
    String mCurrentPhotoPath;

    private static final String URL_DESCARGAR_DOCUMENTO_ADJUNTO="https://servicios.example/api/GestorDocumental/GetFile";
    private static final String URL_ENVIAR_DOCUMENTACION="https://servicios.example/api/codeunits/wsgestion/InsertaDocumentacionLicencia";

    /**
     * Created in onCreate and shared by both network requests; onDestroy stops it so queued or
     * running requests don't deliver callbacks after the screen is gone.
     */
    RequestQueue queue;

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_ayuda, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ayuda) {
            startActivity(new Intent(DetallesSolicitudesVacaciones.this, AyudasDetallesVacaciones.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
    }

    @Override
    protected void onDestroy() {
        // queue is only set in onCreate, so this relies on onCreate having run first.
        queue.stop();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera file path before anything else so a result arriving after recreation
        // still finds the file.
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
        }
        setContentView(R.layout.activity_detalles_solicitudes_vacaciones);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Detalles de la solicitud");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        queue = Volley.newRequestQueue(this);
        txtEstado = findViewById(R.id.txtEstado);
        imgEstado = findViewById(R.id.imgEstado);
        txtTipo = findViewById(R.id.txtTipo);
        txtInicio = findViewById(R.id.txtInicio);
        txtFin = findViewById(R.id.txtFin);
        txtDias = findViewById(R.id.txtDias);
        linearJustificante = findViewById(R.id.linearJustificante);
        cardFotos = findViewById(R.id.cardFotos);
        añadirFotoCamara = findViewById(R.id.btnAnyadirFoto);
        añadirFotoGaleria = findViewById(R.id.btnAnyadirFotoGaleria);
        txtJustificanteEnviado = findViewById(R.id.txtJustificanteEnviado);
        txtResponsable = findViewById(R.id.txtResponsable);
        // Looks up the same view id as txtJustificanteEnviado, so both fields point at one
        // TextView and the text set through txtExisteFichero appears there.
        txtExisteFichero = findViewById(R.id.txtJustificanteEnviado);
        adjuntarJustificante = findViewById(R.id.btnAdjuntarJustificante);
        descargarJustificante = findViewById(R.id.btnDescargarJustificante);
        txtFechaSolicitud = findViewById(R.id.txtFechaSolicitud);

        // Both sections start hidden; the document section is re-shown below only for matching
        // types and states, and the photo card only through mostrarCardFotos.
        linearJustificante.setVisibility(View.GONE);
        cardFotos.setVisibility(View.GONE);

        inicio = getIntent().getStringExtra("inicio");
        fin = getIntent().getStringExtra("fin");
        dias = getIntent().getStringExtra("dias");
        tipo = getIntent().getStringExtra("tipo");
        estado = getIntent().getStringExtra("estado");
        tipoLicencia = getIntent().getStringExtra("tipoLicencia");
        responsable = getIntent().getStringExtra("responsable");
        existeFichero = getIntent().getStringExtra("existeFichero");
        fechaSolicitud = getIntent().getStringExtra("fechaSolicitud");

        // Every extra read above is assumed present: a missing "existeFichero", "tipoLicencia",
        // "inicio", "fin", "estado" or "tipo" extra makes the calls below throw a
        // NullPointerException.
        if (existeFichero.equals("SI")) {
            adjuntarJustificante.setText("Reemplazar justificante");
            descargarJustificante.setVisibility(View.VISIBLE);
        } else {
            adjuntarJustificante.setText("Adjuntar justificante");
            descargarJustificante.setVisibility(View.GONE);
        }

        Log.d("tipoLicencia", tipoLicencia);

        txtEstado.setText(estado);
        txtResponsable.setText(responsable);
        // A sub-type shorter than two characters, such as an empty string, is treated as absent
        // and only the main type is shown; otherwise both are joined with " - ".
        if (tipoLicencia.length() < 2) {
            txtTipo.setText(tipo);
        } else {
            txtTipo.setText(tipo + " - " + tipoLicencia);
        }
        // Shows only the first five characters of each date string; a value shorter than five
        // characters throws StringIndexOutOfBoundsException.
        txtInicio.setText(inicio.substring(0, 5));
        txtFin.setText(fin.substring(0, 5));
        txtDias.setText(dias);
        txtExisteFichero.setText(existeFichero);

        // Each of the four known states gets its own dot drawable and text colour; any other state
        // has no default branch and keeps the layout's look.
        switch (estado) {
            case "Aprobada":
                imgEstado.setImageDrawable(getResources().getDrawable(R.drawable.punto_verde));
                txtEstado.setTextColor(getResources().getColor(R.color.verdeValbenor));
                break;
            case "Pendiente":
                imgEstado.setImageDrawable(getResources().getDrawable(R.drawable.punto_azul));
                txtEstado.setTextColor(getResources().getColor(R.color.azulValbenor));
                break;
            case "Rechazada":
                imgEstado.setImageDrawable(getResources().getDrawable(R.drawable.punto_rojo));
                txtEstado.setTextColor(getResources().getColor(R.color.rojoValbenor));
                break;
            case "Revocada":
                imgEstado.setImageDrawable(getResources().getDrawable(R.drawable.punto_negro));
                txtEstado.setTextColor(getResources().getColor(android.R.color.black));
                break;
        }

        // The match is case-sensitive, so a type containing "licencia" in lower case is required;
        // rejected and revoked requests never show the attach/download section.
        if (tipo.contains("licencia")) {
            if (estado.equals("Pendiente") || estado.equals("Aprobada"))
                linearJustificante.setVisibility(View.VISIBLE);
        }

        ponerFechaSolicitud();

        listenerBotonFotoCamara();
        listenerBotonFotoGaleria();

        layoutManagerFotos = new GridLayoutManager(DetallesSolicitudesVacaciones.this, 1);

        myPictures = new ArrayList<>();

        listaFotos = findViewById(R.id.listaFotos);
        listaFotos.setLayoutManager(layoutManagerFotos);

    }

    /**
     * Converts fechaSolicitud from an ISO-like "yyyy-MM-dd'T'HH:mm:ss" string into weekday name
     * plus day/month/two-digit year, using the device's default locale for the weekday. If parsing
     * fails the exception is only logged and the label keeps its layout text; a null
     * fechaSolicitud is not caught by this handler.
     */
    public void ponerFechaSolicitud() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat formatoDestino = new SimpleDateFormat("EEEE, dd/MM/yy");
        Date date;
        try {
            date = sdf.parse(fechaSolicitud);
            String fechaFinal = formatoDestino.format(date);
            txtFechaSolicitud.setText("Fecha de solicitud:\n"+fechaFinal);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Makes visible the photo card that onCreate hides.
     */
    public void mostrarCardFotos(View view) {
        cardFotos.setVisibility(View.VISIBLE);
    }

    private void listenerBotonFotoCamara() {
        añadirFotoCamara.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anadirFotoCamara();
            }
        });
    }

    private void listenerBotonFotoGaleria() {
        añadirFotoGaleria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anadirFotoGaleria();
            }
        });
    }

    /**
     * Launches the camera with a FileProvider URI so the full-size photo is written into a file
     * created here instead of arriving as a thumbnail in the result. Nothing happens when no
     * camera app resolves the Intent, and a failed file creation shows a toast without launching.
     * Request code 3 - 1, that is 2, identifies this result in onActivityResult.
     */
    private void anadirFotoCamara() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(DetallesSolicitudesVacaciones.this.getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                Toast.makeText(DetallesSolicitudesVacaciones.this, "No se ha podido crear el archivo de la foto", Toast.LENGTH_LONG).show();
            }
            if (photoFile != null) {
                // The authority string must match the provider declared for the app, or
                // getUriForFile throws IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(DetallesSolicitudesVacaciones.this, "com.valbenor.gestion.provider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                DetallesSolicitudesVacaciones.this.startActivityForResult(takePictureIntent, 3 - 1);
            }
        }
    }

    /**
     * Creates a fresh temp file first, which also replaces mCurrentPhotoPath, and then opens the
     * picker limited to JPEG and PNG. The path is passed along with the picked data when setPic
     * runs. Request code 4 - 1, that is 3, marks the gallery result.
     */
    private void anadirFotoGaleria() {
        try {
            createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(Intent.ACTION_PICK);

        intent.setType("image/*");
        String[] mimeTypes = {"image/jpeg", "image/png", "image/jpg"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        DetallesSolicitudesVacaciones.this.startActivityForResult(intent, 4 - 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 2 is the camera: the photo is already in mCurrentPhotoPath, so setPic gets a null
        // Intent. Code 3 is the gallery and passes the returned Intent so the helper can read the
        // picked URI. Any other request code is ignored.
        if (requestCode == 3 - 1) {
            if (resultCode == RESULT_OK) {
                setPic(null);
            } else {
                Toast.makeText(this, "No se ha realizado ninguna foto", Toast.LENGTH_LONG).show();
            }
        }
        // Zona de acceso a galeria
        else if (requestCode == 4 - 1) {
            if (resultCode == RESULT_OK) {
                setPic(data);
            } else {
                Toast.makeText(this, "No se ha realizado ninguna foto", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Builds a unique file in the app's external Pictures directory: the name is "JPEG_" plus a
     * yyyyMMdd_HHmmss timestamp, and createTempFile appends random digits so two calls in the same
     * second still differ. If getExternalFilesDir returns null, createTempFile falls back to the
     * default temp directory. As a side effect, the new path is stored in mCurrentPhotoPath for
     * the later result handling.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir =
                getExternalFilesDir(Environment.DIRECTORY_PICTURES);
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

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inMutable = true;
        BitmapFactory.decodeFile(mCurrentPhotoPath, options);
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;

        Matrix matrix;
        Bitmap bitmapFix;


        // Si la foto se ha hecho en modo retrato
        if (options.outWidth < options.outHeight) {
            Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, options);
            Bitmap resizedbitmap = Bitmap.createScaledBitmap(bitmap, 446, 631, true);
            matrix = new Matrix();
            matrix.postRotate(0);
            bitmapFix = Bitmap.createBitmap(resizedbitmap, 0, 0, resizedbitmap.getWidth(), resizedbitmap.getHeight(), matrix, true);
            bitmap.recycle();
            resizedbitmap.recycle();

            // Si la foto se ha realizado en modo horizontal
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, options);
            Bitmap resizedbitmap = Bitmap.createScaledBitmap(bitmap, 631, 446, true);
            matrix = new Matrix();
            matrix.postRotate(90);
            bitmapFix = Bitmap.createBitmap(resizedbitmap, 0, 0, resizedbitmap.getWidth(), resizedbitmap.getHeight(), matrix, true);
            bitmap.recycle();
            resizedbitmap.recycle();
        }

        myPictures.add(bitmapFix);

        listaFotosAdapter = new ListaFotosAdapter(DetallesSolicitudesVacaciones.this, myPictures, this, DetallesSolicitudesVacaciones.this);
        listaFotos.setAdapter(listaFotosAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new BorrarFotosDeslizando((ListaFotosAdapter) listaFotosAdapter));
        itemTouchHelper.attachToRecyclerView(listaFotos);
        listaFotos.setNestedScrollingEnabled(false);
    }

    /**
     * Funcion que añade la foto seleccionada de la galeria a la lista de fotos
     */
    private void setPicFromGallery(Intent imageReturnedIntent) {

        try {
            Uri selectedImage = imageReturnedIntent.getData();
            Log.d("URI PATH", selectedImage.getPath());
            InputStream imageStream = getContentResolver().openInputStream(selectedImage);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inMutable = true;
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;

            Matrix matrix;
            Bitmap b = BitmapFactory.decodeStream(imageStream);
            Bitmap bitmapFix;

            // Si la imagen seleccionada esta en retrato
            if (b.getWidth() < b.getHeight()) {
                matrix = new Matrix();
                matrix.postRotate(0);
                while (b.getWidth() > 547 || b.getHeight() > 832) {
                    b = Bitmap.createScaledBitmap(
                            b,
                            (int) (b.getWidth() / 2),
                            (int) (b.getHeight() / 2),
                            false);
                }
                bitmapFix = Bitmap.createBitmap(
                        b,
                        0,
                        0,
                        b.getWidth(),
                        b.getHeight(),
                        matrix,
                        true
                );
                b.recycle();
                // Si la imagen seleccionada esta horizontal
            } else {
                matrix = new Matrix();
                matrix.postRotate(-90);

                float factor = b.getWidth() / 547;

                float widthResample = b.getWidth() / factor;
                float heightResample = b.getHeight() / factor;

                b = Bitmap.createScaledBitmap(
                        b,
                        (int) widthResample,
                        (int) heightResample,
                        false);

                bitmapFix = Bitmap.createBitmap(
                        b,
                        0,
                        0,
                        b.getWidth(),
                        b.getHeight(),
                        matrix,
                        true
                );
                b.recycle();

            }

            myPictures.add(bitmapFix);
            listaFotosAdapter = new ListaFotosAdapter(DetallesSolicitudesVacaciones.this, myPictures, this, DetallesSolicitudesVacaciones.this);
            listaFotos.setAdapter(listaFotosAdapter);

            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new BorrarFotosDeslizando((ListaFotosAdapter) listaFotosAdapter));
            itemTouchHelper.attachToRecyclerView(listaFotos);
            listaFotos.setNestedScrollingEnabled(false);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks HelperImagenes to produce the bitmap from either the returned Intent (gallery) or the
     * saved file path (camera). A null bitmap shows a toast and leaves myPictures unchanged;
     * otherwise the photo is appended and a new adapter over the same list is installed, so the
     * RecyclerView rebinds every item.
     */
    private void setPic(Intent imageReturnedIntent) {
        HelperImagenes helperImagenes = new HelperImagenes(DetallesSolicitudesVacaciones.this);

        Bitmap bitmapFix = helperImagenes.setPic(imageReturnedIntent, mCurrentPhotoPath);
        if (bitmapFix == null) {
            Toast.makeText(DetallesSolicitudesVacaciones.this, "No se ha podido cargar la foto", Toast.LENGTH_LONG).show();
            return;
        }

        myPictures.add(bitmapFix);

        listaFotosAdapter = new ListaFotosAdapter(DetallesSolicitudesVacaciones.this, myPictures, this, DetallesSolicitudesVacaciones.this);
        listaFotos.setAdapter(listaFotosAdapter);
        listaFotos.setNestedScrollingEnabled(false);
    }

    /**
     * Removes the photo at posicion and tells the adapter about the removal and that every item
     * from posicion to the end has shifted. For example, with 3 photos, deleting index 0 leaves 2
     * and rebinds positions 0 and 1 so their indexes stay correct. An out-of-range index throws
     * IndexOutOfBoundsException, and listaFotosAdapter must already exist, which is only true
     * after a photo was added.
     */
    public void borrarFoto(int posicion) {
        myPictures.remove(posicion);
        listaFotosAdapter.notifyItemRemoved(posicion);
        listaFotosAdapter.notifyItemRangeChanged(posicion, myPictures.size());
    }

    /**
     * Full refresh for changes made to myPictures outside borrarFoto; like borrarFoto it needs an
     * adapter to have been set.
     */
    public void actualizarFotos() {
        listaFotosAdapter.notifyDataSetChanged();
    }

    /**
     * Crea con las fotos seleccionadas, un PDF
     *
     * @return String con el PDF codificado en Base64
     */
    public String crearPDF() {
        PdfDocument pdfDocument = new PdfDocument();

        // Page size is in PostScript points, and the third argument is the page number stored in
        // the page info; the same info is reused for every page.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(547, 832, 1).create();

        for (int i = 0; i < myPictures.size(); i++) {
            PdfDocument.Page page = pdfDocument.startPage(pageInfo);
            Canvas canvas = page.getCanvas();
            canvas.drawBitmap(myPictures.get(i), 50, 50, null);
            canvas.setDensity(640);

            pdfDocument.finishPage(page);
        }

        try {
            FileOutputStream fileOutputStream = this.openFileOutput("pdfLicencia.pdf", MODE_PRIVATE);
            pdfDocument.writeTo(fileOutputStream);
            fileOutputStream.close();

            String strNombre = this.getExternalFilesDir(null).getAbsolutePath();
            String strDirectorioImagen = strNombre + "/Gestion/pdfLicencia.pdf";

            File file = new File(this.getFilesDir() + "/" + "pdfLicencia.pdf");

            File dest = new File(strDirectorioImagen);

            try {
                FileUtils.copyFile(file, dest);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The byte buffer is sized from the external copy, so if the copy failed above,
            // dest.length() is 0 and the encoded result is empty.
            int size = (int) dest.length();
            byte[] bytes = new byte[size];
            try {
                BufferedInputStream buf = new BufferedInputStream(new FileInputStream(dest));
                buf.read(bytes, 0, bytes.length);
                buf.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            byte[] encoded = Base64.encode(bytes, Base64.DEFAULT);

            pdfDocument.close();

            Log.d("Tamaño del documento", dest.length() / 1024 + "");

            return new String(encoded);
        } catch (Exception e) {
            e.printStackTrace();
            pdfDocument.close();
        }
        return "-";
    }

    /**
     * Does nothing but show a snackbar when there are no photos; otherwise it shows a blocking
     * loader and posts the document. Whatever the outcome, the loader is dismissed in one of the
     * two callbacks before an alert is shown.
     */
    public void enviarDocumentacion(View view) {

        if (!comprobarFicheros()) return;

        AlertDialog dialog12 = muestraLoader("Enviando justificante...");

        StringRequest peticion = new StringRequest(
                Request.Method.POST,
                URL_ENVIAR_DOCUMENTACION,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Enviar justificante", response);
                        dialog12.dismiss();
                        // "OK" is checked before "ERROR", so a reply containing both counts as
                        // success. A reply containing neither is shown as the server's text.
                        if (response.contains("OK")) {
                            muestraAlert("Justificante enviado",
                                    "Tu justificante de licencia se ha enviado correctamente.");

                        } else if(response.contains("ERROR")){
                            muestraAlert("Algo no ha ido bien...", "El servidor dice:\n\n"+response);
                        } else {
                            muestraAlert("El servidor dice...", response);
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(" ERROR RESPONSE", error.toString());
                        dialog12.dismiss();
                        // The error type is detected from Volley's toString text, so only a
                        // failure whose class name appears there gets the connection message.
                        if(error.toString().contains("NoConnectionError")){
                            muestraAlert("Error en el envío de la solicitud", "Necesitas conexión a internet para realizar una nueva solicitud de vacaciones.");
                        }else{
                            muestraAlert("Error en el envío del justificante", "No ha sido posible enviar tu justificante de licencia.");
                        }
                    }
                }) {

            /**
             * Cabecera de la peticion, sin parametros adicionales
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> mHeaders = new HashMap<>();
                return mHeaders;
            }

            /**
             * Añadimos los parametros al body para enviar a la API
             */
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parametros = new HashMap<>();
                parametros.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                parametros.put("passwordApp", getResources().getString(R.string.password_servicio_web));
                parametros.put("pRuta", getIntent().getStringExtra("ruta"));
                HelperImagenes helperImagenes = new HelperImagenes(DetallesSolicitudesVacaciones.this);
                String pdf = helperImagenes.crearPDF(myPictures);

                parametros.put("pFichero", pdf);
                parametros.put("pExtFichero", "pdf");
                parametros.put("md5", FormularioNuevoTicket.md5(pdf));

                // Solo se registran los nombres de los parametros, no las credenciales
                Log.d("PARAMS ENVIO", parametros.keySet().toString());
                return parametros;
            }

        };
        // 10-second timeout with zero retries, so a slow upload fails once instead of being posted
        // again.
        peticion.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(peticion);
    }

    /**
     * Guard for enviarDocumentacion: at least one photo must be present; the snackbar is anchored
     * to the camera button only to find a parent view.
     */
    public boolean comprobarFicheros() {
        // Si no hay fotos no se puede enviar el justificante
        if (myPictures.size() == 0) {
            Snackbar.make(añadirFotoCamara, "Debes añadir alguna foto del/los justificante/s", Snackbar.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Posts the route and credentials, expects a JSON object whose "content" field holds either an
     * error marker or the file as Base64, and opens the decoded PDF through a chooser. The loader
     * is dismissed on every path, including parse failures.
     */
    public void descargarDocumentoAdjunto(View view) {

        AlertDialog dialog1 = muestraLoader("Descargando justificante...");

        // Pedimos documentos
        StringRequest peticion = new StringRequest(
                Request.Method.POST,
                URL_DESCARGAR_DOCUMENTO_ADJUNTO,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Firma documento", response);
                        Log.d("Longitud archivo", response.length() + "");

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws JSONException when "content" is missing, which
                            // skips the dismiss here and reaches the catch below that dismisses
                            // instead.
                            String documento = jsonObject.getString("content");
                            dialog1.dismiss();

                            if(documento.contains("ERROR")){
                                muestraAlert("No hay fichero adjunto", "El adjunto está corrupto o no existe.");
                            }else{
                                // Flag 0 is Base64.DEFAULT. The bytes are written to internal
                                // storage first and then copied to the external Gestion folder,
                                // because the viewer Intent below is built from the external path.
                                byte[] pdfAsBytes = Base64.decode(documento, 0);
                                FileOutputStream os = openFileOutput("adjunto.pdf", MODE_PRIVATE);
                                os.write(pdfAsBytes);
                                os.close();

                                String strNombre = getExternalFilesDir(null).getAbsolutePath();
                                String strDirectorioImagen = strNombre + "/Gestion/adjunto.pdf";

                                File file = new File(getFilesDir() + "/" + "adjunto.pdf");

                                File dest = new File(strDirectorioImagen);

                                try {
                                    FileUtils.copyFile(file, dest);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                // Cargamos el PDF
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                // The viewer app gets temporary read access only through
                                // FLAG_GRANT_READ_URI_PERMISSION on this content URI; the provider
                                // must expose the external files path for getUriForFile to
                                // succeed.
                                Uri adjuntoPdf = FileProvider.getUriForFile(DetallesSolicitudesVacaciones.this, "com.valbenor.gestion.provider", new File(strDirectorioImagen));
                                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf");
                                intent.setDataAndType(adjuntoPdf, mimeType);

                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                Intent intent2 = Intent.createChooser(intent, "Elige un lector");

                                startActivity(intent2);

                            }

                        } catch (JSONException e) {
                            dialog1.dismiss();
                            e.printStackTrace();
                        }catch(Exception e){
                            dialog1.dismiss();
                            e.printStackTrace();
                            finish();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("ERROR DESCARGA JUSTIFIC", error.toString());
                        dialog1.dismiss();
                        muestraAlert("Error al descargar", error.toString());
                    }
                }) {

            /**
             * Cabecera de la peticion, sin parametros adicionales
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> mHeaders = new HashMap<>();
                return mHeaders;
            }

            /**
             * Añadimos los parametros al body para enviar a la API
             */
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parametros = new HashMap<>();
                parametros.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                parametros.put("passwordApp", getResources().getString(R.string.password_servicio_web));
                parametros.put("pRuta", getIntent().getStringExtra("ruta"));
                return parametros;
            }

        };

        // 20-second timeout with zero retries, since the reply carries the whole file.
        peticion.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(peticion);
    }

    /**
     * Simple dismissable alert with a single OK button; used for every success and error message
     * so the loader is never the last thing on screen.
     */
    public void muestraAlert(String titulo, String mensaje){
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle(titulo)
                .setMessage(mensaje)
                .setCancelable(true)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        AlertDialog alert1 = builder1.create();
        alert1.show();
    }

    /**
     * Builds a dialog around a looping Lottie animation and returns it already showing. It is not
     * cancelable, so the caller must keep the returned dialog and dismiss it in every response
     * path, or the screen stays blocked.
     */
    public AlertDialog muestraLoader(String mensaje){
        LottieAnimationView animationView = new LottieAnimationView(this);
        animationView.setAnimation(R.raw.loading);
        animationView.setScale(0.3f);
        animationView.loop(true);
        animationView.playAnimation();

        // Montamos el builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(animationView)
                .setTitle(mensaje)
                .setCancelable(false)
                .create();

        AlertDialog dialog = builder.create();
        dialog.show();

        return dialog;
    }
}
