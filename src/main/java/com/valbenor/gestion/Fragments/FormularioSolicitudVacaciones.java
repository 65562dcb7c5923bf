/*
 * Shows a full-screen dialog where an employee picks start and end dates, a request type and, when
 * needed, a licence type, notes and attached photos, then sends a vacation request to a web
 * service. onCreateView reads the stored company and resource codes from the "myPrefs"
 * preferences, wires the date pickers, spinners and photo buttons, and at once asks the server for
 * licence types. Photos taken with the camera or chosen from the gallery come back through
 * onActivityResult, become bitmaps in myPictures, and are shown and edited through the photo list
 * adapter. On submit the form is validated; an availability check may run first, and
 * enviarSolicitud then posts the dates, types, notes and the photos packed into a Base64 PDF.
 */
package com.valbenor.gestion.Fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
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
import com.valbenor.gestion.Activities.Personal.Vacaciones;
import com.valbenor.gestion.Adapters.ListaFotosAdapter;
import com.valbenor.gestion.Global.APIHelper;
import com.valbenor.gestion.Global.HelperImagenes;
import com.valbenor.gestion.Objetos.Deslizando.BorrarFotosDeslizando;
import com.valbenor.gestion.Objetos.GEMA;
import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;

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
import java.util.Locale;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog fragment drawn with the AppTheme style set in onCreate, so it covers the screen like an
 * activity instead of a small floating dialog.
 */
public class FormularioSolicitudVacaciones extends DialogFragment {
    private FormularioSolicitudVacacionesListener listener;

    View view;
    Context context;
    /**
     * inicio and fin show the chosen dates as their own text in dd/MM/yyyy form, and that text is
     * parsed back for validation and sent as the request dates. The label of
     * comprobarDisponibilidad decides which action a tap runs.
     */
    Button inicio, fin, comprobarDisponibilidad, añadirFotoCamara, añadirFotoGaleria;
    MaterialCardView cardFotos;
    Animation slide_down;
    ImageView aspa;
    LinearLayout tipoLicenciaContainer;
    Spinner tipoVacaciones,tipoLicencia;
    /**
     * mCurrentPhotoPath holds the absolute path of the last temporary image file created by
     * createImageFile, which the camera app writes into and the image helper reads back.
     */
    String token, cod_recurso, empresa, mCurrentPhotoPath;
    Toolbar toolbar;
    GEMA gema;
    /**
     * pickerFin is built anew each time a start date is chosen, so it stays null until the first
     * start date is picked.
     */
    DatePickerDialog pickerInicio, pickerFin;
    /**
     * Bitmaps of the attached photos, shared by reference with ListaFotosAdapter and turned into
     * the PDF that enviarSolicitud sends; created empty in prepararRecyclerViews.
     */
    ArrayList<Bitmap> myPictures;

    private APIHelper apiHelper;

    private RecyclerView listaFotos;
    private RecyclerView.Adapter listaFotosAdapter;
    private RecyclerView.LayoutManager layoutManagerFotos;

    private EditText observaciones;

    /**
     * Endpoint that stores the request; it receives the same form fields as the availability check
     * plus the licence, notes and PDF fields.
     */
    private static final String URL_ENVIAR_SOLICITUD        = "https://ws.example/api/wsgestion/InsertaPeticionVacaciones";
    /**
     * Endpoint that answers with the number of days a request would use, or with a text explaining
     * why it is refused.
     */
    private static final String URL_COMPROBAR_DISPONIBILIDAD = "https://ws.example/api/wsgestion/ComprobarDisponibilidad";


    /**
     * Callback type whose single method receives a resource code.
     */
    public interface FormularioSolicitudVacacionesListener {
        void onButtonClicked(String cod_recurso);
    }

    /**
     * Restores the photo path because the camera app runs in front of this fragment, which may be
     * destroyed and recreated before onActivityResult arrives; without it the helper would be
     * handed a null path.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
        }
        setStyle(STYLE_NORMAL, R.style.AppTheme);
    }

    /**
     * Saves the pending photo path under the same key that onCreate reads back.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.formulario_solicitud_vacaciones, container, false);
        context = view.getContext();
        apiHelper = new APIHelper(context);
        this.view = view;
        toolbar = view.findViewById(R.id.cabecera);

        // Missing preferences fall back to "Sin valor" and "-", and cod_recurso and empresa are
        // then sent to the server with those fallback values.
        SharedPreferences myPrefs = context.getSharedPreferences ("myPrefs", Context.MODE_PRIVATE);
        token       = myPrefs.getString("token", "Sin valor");
        cod_recurso = myPrefs.getString("cod_recurso", "-");
        empresa     = myPrefs.getString("empresa", "-");

        // Entrance animation; the matching exit is slide_down, started by the close icon and by a
        // successful send.
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.slide_up));

        gema = new GEMA(context);

        cardFotos = view.findViewById(R.id.cardFotos);
        cardFotos.setVisibility(View.GONE);

        inicio = view.findViewById(R.id.inicio);
        fin = view.findViewById(R.id.fin);
        comprobarDisponibilidad = view.findViewById(R.id.comprobarDisponibilidad);
        aspa = view.findViewById(R.id.aspa);
        slide_down = AnimationUtils.loadAnimation(view.getContext(), R.anim.slide_down);
        // The close icon only starts the exit animation; the animation listener below calls
        // dismiss once it ends, so the slide is visible before the dialog goes away.
        aspa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.startAnimation(slide_down);
            }
        });
        slide_down.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {}

            @Override
            public void onAnimationRepeat(Animation arg0) {}

            @Override
            public void onAnimationEnd(Animation arg0) {
                dismiss();
            }
        });

        // Today's date is the initial position of both pickers; Time months start at 0, the same
        // as the month argument DatePickerDialog expects.
        Time today = new Time(Time.getCurrentTimezone());
        today.setToNow();
        pickerInicio = new DatePickerDialog(view.getContext(),
            new DatePickerDialog.OnDateSetListener() {
                String diaFormat = "";
                String mesFormat = "";

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    // Pads to two digits so the text matches the dd/MM/yyyy pattern used when
                    // parsing: day 5 gives "05", and monthOfYear 0 (the picker counts from 0)
                    // becomes 1 and gives "01".
                    if(("" +  dayOfMonth).length() == 1)   diaFormat = "0" + dayOfMonth;
                    else diaFormat = "" + dayOfMonth;

                    if(("" + (monthOfYear+1)).length() == 1)   mesFormat = "0" + (monthOfYear + 1);
                    else mesFormat = "" + (monthOfYear + 1);

                    inicio.setText(diaFormat + "/" + mesFormat + "/" + year);

                    // While the end date still shows its placeholder it is filled with the start
                    // date, so a one-day request needs only one pick.
                    if (fin.getText().toString().equals("--/--/----")) fin.setText(diaFormat + "/" + mesFormat + "/" + year);

                    // The start text is parsed back to milliseconds so the end picker can be
                    // bounded by it; a parse failure only prints the trace and leaves pickerFin as
                    // it was.
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

                        Date date = sdf.parse(inicio.getText().toString());
                        long millis = date.getTime();
                        Log.d("MILISECONDS", "" + millis);

                        // A new end picker replaces any earlier one each time a start date is set,
                        // so the lower bound always follows the latest start date; it still opens
                        // on today's date.
                        pickerFin = new DatePickerDialog(view.getContext(),
                            new DatePickerDialog.OnDateSetListener() {
                                String diaFormat = "";
                                String mesFormat = "";

                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                      int dayOfMonth) {
                                    if(("" +  dayOfMonth).length() == 1)   diaFormat = "0" + dayOfMonth;
                                    else diaFormat = "" + dayOfMonth;

                                    if(("" + (monthOfYear+1)).length() == 1)   mesFormat = "0" + (monthOfYear + 1);
                                    else mesFormat = "" + (monthOfYear + 1);

                                    fin.setText(diaFormat + "/" + mesFormat + "/" + year);
                                }
                            }, today.year, today.month, today.monthDay);

                        // The end date cannot be earlier than the start date
                        pickerFin.getDatePicker().setMinDate(millis);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }, today.year, today.month, today.monthDay);

        inicio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pickerInicio.show();
            }
        });

        fin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Until a start date has been chosen there is no end picker, so tapping the end
                // date does nothing.
                if (pickerFin != null) pickerFin.show();
            }
        });

        tipoLicenciaContainer = view.findViewById(R.id.tipoLicenciaContainer);
        tipoVacaciones = view.findViewById(R.id.tipoVacaciones);
        // Item labels come from the tipoVacaciones array resource; the selected label text is sent
        // as the "tipo" parameter and compared with fixed strings in comprobarDisponibilidad.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(view.getContext(), R.array.tipoVacaciones, R.layout.spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        tipoVacaciones.setAdapter(adapter);
        tipoVacaciones.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Position 4 shows the licence spinner and the photos card, resets the licence
                // choice to its first item and relabels the button "Solicitar licencia"; every
                // other position hides both.
                if (pos == 4) {
                    tipoLicenciaContainer.setVisibility(View.VISIBLE);
                    tipoLicencia.setSelection(0);
                    cardFotos.setVisibility(View.VISIBLE);
                    comprobarDisponibilidad.setText("Solicitar licencia");
                }
                else {
                    tipoLicenciaContainer.setVisibility(View.GONE);
                    cardFotos.setVisibility(View.GONE);
                }

                // Positions 1 and 2 make the button run the availability check first, while 3 and
                // 5 make it send straight away; position 0 keeps whatever label the button had
                // before.
                if (pos == 1 || pos == 2) {
                    comprobarDisponibilidad.setText("Comprobar disponibilidad");
                }
                else if (pos == 3 || pos == 5) {
                    comprobarDisponibilidad.setText("Solicitar vacaciones");
                }
            }

            public void onNothingSelected(AdapterView<?> parent) { /* Do nothing */ }
        });

        tipoLicencia = view.findViewById(R.id.tipoLicencia);

        // Passes the fragment's root view, used by comprobarDisponibilidad only to get a Context
        // for toasts and the request queue.
        comprobarDisponibilidad.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                comprobarDisponibilidad(view);
            }
        });

        añadirFotoCamara = view.findViewById(R.id.btnAnyadirFoto);
        añadirFotoGaleria = view.findViewById(R.id.btnAnyadirFotoGaleria);

        listaFotos = (RecyclerView)view.findViewById(R.id.listaFotos);

        listenerBotonFotoCamara();
        listenerBotonFotoGaleria();
        prepararRecyclerViews();

        observaciones = view.findViewById(R.id.observaciones);

        // Licence types are fetched every time the view is created, with a blocking loader until
        // the server answers or fails.
        obtenerTiposLicencia();

        return view;
    }

    /**
     * Single-column grid for the photo list; no adapter is attached here, only when the first
     * photo is added.
     */
    private void prepararRecyclerViews() {
        layoutManagerFotos = new GridLayoutManager(context, 1);
        myPictures = new ArrayList<>();

        listaFotos.setLayoutManager(layoutManagerFotos);
    }

    private void listenerBotonFotoCamara() {
        añadirFotoCamara.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                anadirFotoCamara();
            }
        });
    }

    private void listenerBotonFotoGaleria() {
        añadirFotoGaleria.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                anadirFotoGaleria();
            }
        });
    }

    /**
     * Camera flow: runs only if some activity can handle the capture intent; otherwise the tap
     * silently does nothing. The full-size image is written by the camera app into the temporary
     * file through a content URI from FileProvider, and the result comes back with request code 2.
     */
    private void anadirFotoCamara() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // If the file cannot be created photoFile stays null and the camera is not
                // started.
                Toast.makeText(context, "No se ha podido crear el archivo de la foto", Toast.LENGTH_LONG).show();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoURI = FileProvider.getUriForFile(context,
                        "com.valbenor.gestion.provider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, 2);
            }
        }
    }

    /**
     * Gallery flow, answered with request code 3. It first creates a fresh temporary file, which
     * also replaces mCurrentPhotoPath; an IOException there is only printed and the picker still
     * opens.
     */
    private void anadirFotoGaleria() {
        try {
            createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Intent galleryIntent = new Intent(Intent.ACTION_PICK);

        galleryIntent.setType("image/*");

        // Narrows the picker to JPEG and PNG images on pickers that honour EXTRA_MIME_TYPES.
        String[] mimeTypes = {"image/jpeg", "image/png", "image/jpg"};
        galleryIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        startActivityForResult(galleryIntent, 3);
    }

    /**
     * Camera results pass null so the helper reads the image from mCurrentPhotoPath; gallery
     * results pass the returned Intent, which carries the chosen image URI. A cancelled or failed
     * result adds nothing and shows a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                setPic(null);
            }
            else Toast.makeText(context, "No se ha realizado ninguna foto", Toast.LENGTH_LONG).show();
        }
        else if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) setPic(data);
            else Toast.makeText(context, "No se ha realizado ninguna foto", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a unique file in the app's external pictures directory: the timestamped prefix plus
     * the random part createTempFile adds before ".jpg". The file exists and is empty when this
     * returns, and its path becomes mCurrentPhotoPath.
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

        // Save the path to decode the photo later
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Decodes the image at mCurrentPhotoPath and stretches it to exactly 446 by 631 pixels,
     * whatever its original aspect ratio.
     */
    private void setPic() {
        // Get the dimensions of the bitmap

        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the first decode reads no pixels and only fills outWidth
        // and outHeight, which pick the branch below.
        bmOptions.inJustDecodeBounds = true;
        bmOptions.inMutable=true; //the mutable bitmap can be modified.

        BitmapFactory.decodeFile(mCurrentPhotoPath,bmOptions);
        // Target size of the image
        int targetW = 446;
        int targetH = 631;

        // Decode the image file into a Bitmap
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inPurgeable = true;

        // A portrait image is scaled straight to 446 by 631; anything else (landscape or square)
        // is scaled to 631 by 446 and rotated 90 degrees, so a 4000 by 3000 photo becomes 631 by
        // 446 and then 446 by 631.
        if (bmOptions.outWidth < bmOptions.outHeight) {
            Bitmap imagenEscalada = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);

            Bitmap imagenFinal = Bitmap.createScaledBitmap(imagenEscalada, targetW, targetH, true);

            Matrix matrix = new Matrix();
            matrix.postRotate(0);

            Bitmap rotatedBitmap = Bitmap.createBitmap(imagenFinal, 0, 0, imagenFinal.getWidth(), imagenFinal.getHeight(), matrix, true);

            imagenEscalada.recycle();
            imagenFinal.recycle();

            myPictures.add(rotatedBitmap);

            // The adapter is rebuilt over the same list on every addition and receives this
            // fragment so it can call borrarFoto; the touch helper lets a swipe remove a photo.
            listaFotosAdapter = new ListaFotosAdapter(context, myPictures, getActivity(), this);

            listaFotos.setAdapter(listaFotosAdapter);

            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new BorrarFotosDeslizando((ListaFotosAdapter)listaFotosAdapter));
            itemTouchHelper.attachToRecyclerView(listaFotos);

            listaFotos.setNestedScrollingEnabled(false);
        }
        else {
            Bitmap imagenEscalada = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);

            Bitmap imagenFinal = Bitmap.createScaledBitmap(imagenEscalada, targetH, targetW, true);

            Matrix matrix = new Matrix();
            matrix.postRotate(90);

            Bitmap rotatedBitmap = Bitmap.createBitmap(imagenFinal, 0, 0, imagenFinal.getWidth(), imagenFinal.getHeight(), matrix, true);

            imagenEscalada.recycle();
            imagenFinal.recycle();

            myPictures.add(rotatedBitmap);

            listaFotosAdapter = new ListaFotosAdapter(context, myPictures, getActivity(), this);

            listaFotos.setAdapter(listaFotosAdapter);

            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new BorrarFotosDeslizando((ListaFotosAdapter)listaFotosAdapter));
            itemTouchHelper.attachToRecyclerView(listaFotos);

            listaFotos.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Loads a gallery image from its content URI and shrinks it for the PDF page. Only
     * FileNotFoundException is caught; the decode itself reads the stream at full size.
     */
    private void setPicFromGallery(Intent data) {
        try {
            Uri imageUri = data.getData();
            Log.d("URI PATH", imageUri.getPath());

            InputStream stream = context.getContentResolver().openInputStream(imageUri);

            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inJustDecodeBounds = true;
            bmOptions.inMutable = true;

            bmOptions.inJustDecodeBounds = false;
            bmOptions.inPurgeable = true;

            Bitmap imagenEscalada = BitmapFactory.decodeStream(stream);

            Bitmap rotatedBitmap;

            // Portrait images are halved until they fit within 547 by 832: 2000 by 3000 becomes
            // 1000 by 1500 and then 500 by 750, where the loop stops.
            if ((imagenEscalada.getWidth() < imagenEscalada.getHeight())) {
                Matrix matrix = new Matrix();
                matrix.postRotate(0);

                while ((imagenEscalada.getWidth() > 547) || (imagenEscalada.getHeight() > 832)) {
                    imagenEscalada = Bitmap.createScaledBitmap(imagenEscalada, imagenEscalada.getWidth() / 2, imagenEscalada.getHeight() / 2, false);
                }

                rotatedBitmap = Bitmap.createBitmap(imagenEscalada, 0, 0, imagenEscalada.getWidth(), imagenEscalada.getHeight(), matrix, true);

                imagenEscalada.recycle();
            }
            else {
                // Wider-or-square images are scaled in one step to a width of 547 and then rotated
                // -90 degrees; 1094 by 800 gives ratio 2.0, then 547 by 400, and after rotation
                // 400 by 547.
                Matrix matrix = new Matrix();
                matrix.postRotate(-90);

                float ratio = (float)imagenEscalada.getWidth()/547;
                imagenEscalada = Bitmap.createScaledBitmap(imagenEscalada, (int)((float)imagenEscalada.getWidth()/ratio), (int)((float)imagenEscalada.getHeight()/ratio), false);

                rotatedBitmap = Bitmap.createBitmap(imagenEscalada, 0, 0, imagenEscalada.getWidth(), imagenEscalada.getHeight(), matrix, true);

                imagenEscalada.recycle();
            }

            // Same list update as in setPic: new adapter over myPictures plus a swipe-to-delete
            // helper.
            myPictures.add(rotatedBitmap);

            listaFotosAdapter = new ListaFotosAdapter(context, myPictures, getActivity(), this);
            listaFotos.setAdapter(listaFotosAdapter);

            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new BorrarFotosDeslizando((ListaFotosAdapter)listaFotosAdapter));
            itemTouchHelper.attachToRecyclerView(listaFotos);

            listaFotos.setNestedScrollingEnabled(false);
        }
        catch (FileNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Hands the image source to HelperImagenes: the gallery Intent, or null together with the
     * saved camera path. A null bitmap means loading failed, so the user sees a toast and nothing
     * is added.
     */
    private void setPic(Intent data) {
        HelperImagenes helperImagenes = new HelperImagenes(context);

        Bitmap rotatedBitmap = helperImagenes.setPic(data, mCurrentPhotoPath);
        if (rotatedBitmap == null) {
            Toast.makeText(context, "No se ha podido cargar la foto", Toast.LENGTH_LONG).show();
            return;
        }

        myPictures.add(rotatedBitmap);

        // Unlike the other loaders, this path does not attach the swipe helper again; the adapter
        // is still rebuilt so it shows the whole list, including the new bitmap.
        listaFotosAdapter = new ListaFotosAdapter(context, myPictures, getActivity(), this);
        listaFotos.setAdapter(listaFotosAdapter);

        listaFotos.setNestedScrollingEnabled(false);
    }

    /**
     * Called from the photo adapter with the index of the swiped item; the index must be inside
     * myPictures. The notifications let the list animate the removal and re-bind the rows that
     * move up.
     */
    public void borrarFoto(int position) {
        myPictures.remove(position);
        listaFotosAdapter.notifyItemRemoved(position);
        listaFotosAdapter.notifyItemRangeChanged(position, myPictures.size());
    }

    /**
     * Lets callers that changed myPictures in place redraw the whole list; it needs an adapter,
     * which exists only after the first photo has been added.
     */
    public void actualizarFotos() {
        listaFotosAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true when the start date is not after the end date, so a same-day request passes. If
     * either text does not parse, for example the "--/--/----" placeholder, it returns false.
     */
    public boolean valoresCorrectos() {

        boolean primeraFechaMayorQueSegunda = true;

        String newDateTimeINI = inicio.getText().toString();
        String newDateTimeFIN = fin.getText().toString();

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy"); //parse date string to date obj

        try {
            primeraFechaMayorQueSegunda = sdf.parse(newDateTimeINI).after(sdf.parse(newDateTimeFIN));
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return !primeraFechaMayorQueSegunda;
    }

    /**
     * Checks run in order: dates, then request type, then licence type for licence requests, each
     * with its own toast. Once all pass, the button's current label picks either the availability
     * check or an immediate send.
     */
    public void comprobarDisponibilidad(View view) { // Comprobación de vacaciones disponibles
        if (!valoresCorrectos()) {
            Toast.makeText(view.getContext(), "Revisa las fechas", Toast.LENGTH_LONG).show();
        }
        else if (tipoVacaciones.getSelectedItem().equals("Selecciona una opción...")) {
            Toast.makeText(view.getContext(), "Selecciona un tipo de solicitud", Toast.LENGTH_LONG).show();
        }
        else if ((tipoVacaciones.getSelectedItem().equals("Días de licencia")) && (tipoLicencia.getSelectedItem().equals("Selecciona una opción..."))) {
            Toast.makeText(view.getContext(), "Selecciona un tipo de licencia", Toast.LENGTH_LONG).show();
        }
        else {
            if (comprobarDisponibilidad.getText().equals("Comprobar disponibilidad")) {
                // Non-cancelable loader that each response handler below dismisses.
                final AlertDialog dialog = muestraLoader("Comprobando disponibilidad de vacaciones...");

                RequestQueue queue = APIHelper.obtenerCola(view.getContext());
                StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_COMPROBAR_DISPONIBILIDAD,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Log.d("RESPONSE", response);
                                dialog.dismiss();
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // A numeric content is the day count the request would use,
                                    // for example "3" shows a confirmation naming 3 days, and
                                    // confirming calls enviarSolicitud.
                                    final int vacacionesRestadas = Integer.parseInt(jsonObject.getString("content"));
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setTitle("Vacaciones disponibles");
                                    builder.setMessage("Puedes hacer esta solicitud.\nSi tu supervisor/a la aprueba, se te descontarán " + vacacionesRestadas + " días de vacaciones.\n¿Quieres continuar?")
                                            .setCancelable(false)
                                            .setPositiveButton("Enviar solicitud", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog2, final int id3) {
                                                    dialog2.cancel();
                                                    enviarSolicitud();
                                                }
                                            })
                                            .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog2, final int id2) {
                                                    dialog2.cancel();
                                                }
                                            });

                                    final AlertDialog alert1 = builder.create();
                                    alert1.show();
                                } catch (NumberFormatException nfe) {
                                    // A non-numeric content is the server's explanation of why the request is not valid
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        String vacacionesRestadas = jsonObject.getString("content");
                                        muestraAlert("Tu solicitud es incorrecta", vacacionesRestadas);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                catch (JSONException e) {
                                    e.printStackTrace();
                                    muestraAlert("Error en la comprobación", "No se ha podido comprobar la disponibilidad de tus vacaciones.");
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Log.d(" ERROR RESPONSE", error.toString());
                                dialog.dismiss();
                                muestraAlert("Error en la comprobación", "No se ha podido comprobar la disponibilidad de tus vacaciones.\nNecesitas conexión a internet.");
                            }
                        }
                ) {
                    // No extra headers; the credentials travel in the form body built by
                    // getParams.
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();
                        return params;
                    }
                    // Form body of the check. The service credentials come from string resources
                    // and tipo is the visible spinner label. esProduccion is sent only when the
                    // stored flag is "0"; the default "1" leaves the field out.
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();
                        params.put("usuarioApp",  getResources().getString(R.string.usuario_servicio_web));
                        params.put("passwordApp", getResources().getString(R.string.password_servicio_web ));
                        params.put("codRecurso",  cod_recurso);
                        params.put("empresa",     empresa);
                        params.put("inicio",      inicio.getText().toString());
                        params.put("fin",         fin.getText().toString());
                        params.put("tipo",        tipoVacaciones.getSelectedItem().toString());
                        SharedPreferences myPrefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                        String prod = myPrefs.getString("esProduccion", "1");
                        if (prod.equals("0")) {
                            params.put("esProduccion", "0");
                        }
                        return params;
                    }
                };


                // 10-second timeout, zero retries and a multiplier of 1, so one timeout ends in
                // the error listener after a single attempt.
                stringRequest.setRetryPolicy( new DefaultRetryPolicy( 10 * 1000, 0,1f));
                queue.add(stringRequest);
            }
            else if (comprobarDisponibilidad.getText().equals("Solicitar vacaciones")) {
                enviarSolicitud();
            }
            else if (comprobarDisponibilidad.getText().equals("Solicitar licencia")) {
                enviarSolicitud();
            }
        }
    }

    /**
     * Sends the request itself. An unchosen licence type is sent as "-", so vacation requests
     * always carry a licence value.
     */
    public void enviarSolicitud() {
        String tipoLicenciaMandar = tipoLicencia.getSelectedItem().toString();
        if (tipoLicenciaMandar.equals("Selecciona una opción...")) tipoLicenciaMandar = "-";

        final AlertDialog dialog = muestraLoader("Realizando solicitud de vacaciones...");

        // AHORA ENVIO LA SOLICITUD REALMENTE
        RequestQueue queue = APIHelper.obtenerCola(context);
        // A final copy is needed because the anonymous request class reads it later, inside
        // getParams.
        final String finalTipoLicencia = tipoLicenciaMandar;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_ENVIAR_SOLICITUD,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("RESPONSE", response);
                        dialog.dismiss();
                        try {
                            JSONObject obj = new JSONObject(response);
                            String content = obj.getString("content");
                                // The outcome is read from substrings of the server text: an
                                // inserted request closes the form and refreshes the host's
                                // history, which requires the host activity to be a Vacaciones; an
                                // overlapping request shows the server's message as a refusal; any
                                // other text is shown as it came.
                                if (content.contains("Vacaciones insertadas")) {
                                    muestraAlert("Vacaciones solicitadas", "Tu solicitud se ha procesado correctamente, y está pendiente de aprobación.");
                                    view.startAnimation(slide_down);
                                    ((Vacaciones)getActivity()).recuperarHistorial();
                                }
                                else if (content.contains("ya tiene Vacaciones")) {
                                    muestraAlert("Tu solicitud es incorrecta", content);
                                }
                                else {
                                    Log.d("SALIDA RARA", response);
                                    muestraAlert("El servidor dice...", content);
                                }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            muestraAlert("Error en el envío de la solicitud", "No se ha podido confirmar si tu solicitud se ha enviado.");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(" ERROR RESPONSE", error.toString());
                        dialog.dismiss();

                        // No-connection failures are told apart from other Volley errors by the
                        // class name in the error's string form, so only they get the internet
                        // message.
                        if(error.toString().contains("NoConnectionError")){
                            muestraAlert("Error en el envío de la solicitud", "Necesitas conexión a internet para realizar una nueva solicitud de vacaciones.");
                        }
                        else{
                            muestraAlert("Error en el envío de la solicitud", "No ha sido posible enviar tu solicitud de vacaciones.");
                        }
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                return params;
            }
            // Volley asks for these params while it builds the request body, not when the request
            // is queued, so the PDF holds the photos in myPictures at that moment. The digest of
            // the encoded text is sent alongside it. Notes are sent only when not empty.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("usuarioApp",  getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web ));
                params.put("codRecurso",  cod_recurso);
                params.put("empresa",     empresa);
                params.put("inicio",      inicio.getText().toString());
                params.put("fin",         fin.getText().toString());
                params.put("tipo",        tipoVacaciones.getSelectedItem().toString());
                params.put("licencia",    finalTipoLicencia);

                SharedPreferences myPrefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);

                HelperImagenes helperImagenes = new HelperImagenes(context);
                String pdf = helperImagenes.crearPDF(myPictures);

                params.put("pFichero", pdf);
                params.put("pExtFichero", "pdf");
                params.put("md5", FormularioNuevoTicket.md5(pdf));

                if (observaciones.getText().toString().length() > 0) {
                    params.put("observaciones", observaciones.getText().toString());
                }

                String prod = myPrefs.getString("esProduccion", "1");
                if (prod.equals("0")) {
                    params.put("esProduccion", "0");
                }
                return params;
            }
        };

        // Same single-attempt, 10-second policy as the availability check.
        stringRequest.setRetryPolicy( new DefaultRetryPolicy( 10 * 1000, 0,1f));
        queue.add(stringRequest);

    }

    /**
     * Fills the licence spinner with the "Descripcion" field of each entry in the response's
     * "content" array, in server order. On a parse or network failure the loader is closed and the
     * spinner keeps whatever adapter it already had. No retry policy is set, so Volley's default
     * applies.
     */
    public void obtenerTiposLicencia() {
        final AlertDialog dialog = muestraLoader("Cargando tipos de licencia...");

        RequestQueue queue = APIHelper.obtenerCola(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ("https://ws.example/"+"api/codeunits/wspartes/ObtenerTiposLicencia"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("TIPOS LICENCIA", response);
                        dialog.dismiss();
                        try {
                            JSONObject object = new JSONObject(response);
                            JSONArray array = null;
                            array = object.getJSONArray ("content");

                            int numTipos = array.length();

                            String spinnerArray[] = new String[numTipos];

                            for (int i = 0; i < numTipos; i++) {
                                JSONObject dato = array.getJSONObject(i);

                                spinnerArray[i] = dato.getString("Descripcion");
                            }

                            // The spinner's choices come entirely from the server, so the
                            // "Selecciona una opción..." comparisons elsewhere match only if the
                            // server returns that text.
                            ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(context,
                                    android.R.layout.simple_spinner_dropdown_item, spinnerArray);
                            adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                            tipoLicencia.setAdapter(adapter2);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(" ERROR RESPONSE", error.toString());
                        dialog.dismiss();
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
                params.put("usuarioApp",  getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web ));
                params.put("empresa",     empresa);
                return params;
            }
        };
        queue.add(stringRequest);
    }

    /**
     * Builds a PDF with one 547 by 832 page per bitmap in myPictures, each drawn with its top-left
     * corner at 50,50. The file is written to internal storage as "fichero.pdf", copied to a
     * "Gestion" folder under the app's external files directory, read back and returned as Base64
     * text; any exception that reaches the outer catch returns "-".
     */
    public String crearPDF() {
        int pageNumber = 1;
        PdfDocument document = new PdfDocument();
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(547, 832, pageNumber).create();
        for(int i = 0; i < myPictures.size(); i++) {
            PdfDocument.Page page = document.startPage(pageInfo);
            Canvas canvas = page.getCanvas();
            canvas.drawBitmap(myPictures.get(i), 50, 50, null);
            canvas.setDensity(640);
            document.finishPage(page);
        }

        // write the document content
        String name = "fichero.pdf";
        try {
            FileOutputStream fos = context.openFileOutput(name, Context.MODE_PRIVATE);

            document.writeTo(fos);
            fos.close();

            String ruta = context.getExternalFilesDir(null).getAbsolutePath() + "/Gestion/" + name;

            File origen  = new File(context.getFilesDir() + "/" +name);
            File destino = new File(ruta);


            try {
                // A failed copy is only printed; the code goes on and reads whatever the
                // destination holds.
                FileUtils.copyFile(origen, destino);

            } catch (IOException e1) {
                e1.printStackTrace();
            }

            // The whole copied file is read into one array sized from its length, so the returned
            // text covers the full document.
            int tamaño = (int) destino.length();
            byte[] bytes = new byte[tamaño];

            try {
                BufferedInputStream buf = new BufferedInputStream(new FileInputStream(destino));
                buf.read(bytes, 0, bytes.length);
                buf.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Base64.DEFAULT splits the output into lines of 76 characters, and those line breaks
            // are part of the returned text.
            byte[] encoded = Base64.encode(bytes, Base64.DEFAULT);

            // close the document
            document.close();
            Log.d("Tamaño del documento", "" + (destino.length() / 1024));

            return new String(encoded);

        } catch (Exception e) {
            e.printStackTrace();
            // close the document
            document.close();
            return "-";
        }

    }

    /**
     * Cancelable dialog with a title, a message and a single OK button that only closes it; used
     * for every server and network outcome.
     */
    public void muestraAlert(String title, String mensaje) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(mensaje)
                .setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog2, final int id3) {
                        dialog2.cancel();
                    }
                });

        final androidx.appcompat.app.AlertDialog alert1 = builder.create();
        alert1.show();


    }

    /**
     * Shows a looping Lottie loading animation at 0.3 scale inside a non-cancelable dialog with
     * the given title and returns it. The user cannot close it, so every caller must dismiss it in
     * both its success and error handlers.
     */
    public AlertDialog muestraLoader(String titulo) {
        LottieAnimationView animation = new LottieAnimationView(context);
        animation.setAnimation(R.raw.loading);
        animation.setScale((float) 0.3);
        animation.loop(true);
        animation.playAnimation();

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(animation).setTitle(titulo).setCancelable(false).create();
        final AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

}
