/*
 * Edits the start and end date and time of one clock record, identified by numLinea, and posts the
 * change to the server. onCreate takes the original timestamps from intent extras and shows them
 * on four buttons in dd/MM/yyyy and HH:mm form. Each button opens its own date or time picker,
 * which rewrites that button's text. guardarCambios sends whatever the buttons show at that
 * moment, so the button labels hold the whole edit state. A successful save returns RESULT_OK and
 * finishes, while failures keep the screen open; the request queue is created on the first save
 * and stopped in onDestroy.
 */
package com.valbenor.gestion.Activities.Personal.ActivitiesApoyo;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valbenor.gestion.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ModificarCH extends AppCompatActivity {

    /**
     * POST target for the edit. Any reply containing OK is treated as saved.
     */
    private final static String URL_GUARDAR_CAMBIOS = "https://gestion-api.example/api/ModificaFichajeFirma";

    Toolbar toolbar;

    Button btnFechaInicio, btnFechaFin;
    Button btnHoraInicio, btnHoraFin;

    DatePickerDialog dialogFechaInicio, dialogFechaFin;
    TimePickerDialog dialogHoraInicio, dialogHoraFin;

    /**
     * Raw timestamps from the intent, never changed here. They are reformatted only for display
     * and returned as-is after a successful save.
     */
    String fechaEntrada, fechaSalida, horaEntrada, horaSalida;
    /**
     * numLinea is sent as nLinea and recurso as codRecurso. recursoResponsable is sent both as
     * codResponsable and as modificador.
     */
    String numLinea, recurso, recursoResponsable;

    /**
     * Created lazily by guardarCambios and reused for later saves. onDestroy stops it so its
     * dispatch threads end with the activity.
     */
    RequestQueue queue;

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Still null when the user never tried to save.
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modificar_ch);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();

        // Each extra is a full timestamp. Only the date part of the fecha values and the time part
        // of the hora values are displayed.
        fechaEntrada = intent.getStringExtra("fechaEntrada");
        horaEntrada = intent.getStringExtra("horaEntrada");
        fechaSalida = intent.getStringExtra("fechaSalida");
        horaSalida = intent.getStringExtra("horaSalida");

        recurso = intent.getStringExtra("recurso");

        numLinea = intent.getStringExtra("numLinea");

        recursoResponsable = intent.getStringExtra("recursoResponsable");

        btnFechaInicio = (Button) findViewById(R.id.btnFechaInicio);
        btnFechaFin = (Button) findViewById(R.id.btnFechaFin);

        btnHoraInicio = (Button) findViewById(R.id.btnHoraInicio);
        btnHoraFin = (Button) findViewById(R.id.btnHoraFin);

        // Parses the server timestamp layout. A value ending in T08:05:00, for example, becomes
        // 08:05 through outputFormatHour.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat outputFormatDate = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat outputFormatHour = new SimpleDateFormat("HH:mm");

        // All four parses share one try, so if one fails, that button and the ones after it keep
        // their layout text.
        try {
            String dateIni = outputFormatDate.format(inputFormat.parse(fechaEntrada));
            btnFechaInicio.setText(dateIni);

            String dateFin = outputFormatDate.format(inputFormat.parse(fechaSalida));
            btnFechaFin.setText(dateFin);

            String timeIni = outputFormatHour.format(inputFormat.parse(horaEntrada));
            btnHoraInicio.setText(timeIni);

            String timeFin = outputFormatHour.format(inputFormat.parse(horaSalida));
            btnHoraFin.setText(timeFin);
        } catch (ParseException e){
            e.printStackTrace();
        }

        /**************** PRIMER DATEPICKER ****************/

        // Obtenemos la fecha actual
        Time time = new Time(Time.getCurrentTimezone());
        // The current local time seeds every picker, so they open on now rather than on the
        // record's own values.
        time.setToNow();

        dialogFechaInicio = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Zero-pads the day and month, where monthOfYear counts from 0. Day 7 with
                // monthOfYear 2 gives 07/03, matching the dd/MM/yyyy text set above.
                String dia = String.valueOf(dayOfMonth);

                if (dia.length() == 1) {
                    dia = "0" + dayOfMonth;
                }

                String mes = String.valueOf(monthOfYear + 1);

                if (mes.length() == 1) {
                    mes = "0" + mes;
                }

                // Manejar fecha seleccionada
                btnFechaInicio.setText(dia + "/" + mes + "/" + year);
            }
        }, time.year, time.month, time.monthDay );

        btnFechaInicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogFechaInicio.show();
            }
        });

        // Caps the picker at one second before the dialog was built, so no future day can be
        // chosen. The cap is fixed at creation and does not move while the screen stays open.
        dialogFechaInicio.getDatePicker().setMaxDate(System.currentTimeMillis()-1000);

        /**************** FIN PRIMER DATEPICKER ****************/


        /**************** SEGUNDO DATEPICKER ****************/

        dialogFechaFin = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String dia = String.valueOf(dayOfMonth);

                if (dia.length() == 1) {
                    dia = "0" + dayOfMonth;
                }

                String mes = String.valueOf(monthOfYear + 1);

                if (mes.length() == 1) {
                    mes = "0" + mes;
                }

                // Manejar fecha seleccionada
                btnFechaFin.setText(dia + "/" + mes + "/" + year);
            }
        }, time.year, time.month, time.monthDay);

        btnFechaFin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogFechaFin.show();
            }
        });

        // The same past-only cap, applied to the end date.
        dialogFechaFin.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);

        /**************** FIN SEGUNDO DATEPICKER ****************/

        /**************** PRIMER HORAPICKER ****************/

        dialogHoraInicio = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                // Zero-pads hour and minute into HH:mm, so hour 9 with minute 5 gives 09:05. The
                // final true argument puts the dialog in 24-hour mode.
                String horas = String.valueOf(hourOfDay);

                if (horas.length() == 1) {
                    horas = "0" + hourOfDay;
                }

                String minutos = String.valueOf(minute);

                if (minutos.length() == 1) {
                    minutos = "0" + minutos;
                }

                // Manejar hora seleccionada
                btnHoraInicio.setText(horas + ":" + minutos);
            }
        }, time.hour, time.minute, true);

        btnHoraInicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogHoraInicio.show();
            }
        });

        /**************** FIN PRIMER HORAPICKER ****************/

        /**************** SEGUNDO HORAPICKER ****************/

        dialogHoraFin = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                // Same HH:mm padding as the start time, written to the end-time button.
                String horas = String.valueOf(hourOfDay);

                if (horas.length() == 1) {
                    horas = "0" + hourOfDay;
                }

                String minutos = String.valueOf(minute);

                if (minutos.length() == 1) {
                    minutos = "0" + minutos;
                }

                // Manejar hora seleccionada
                btnHoraFin.setText(horas + ":" + minutos);
            }
        }, time.hour, time.minute, true);

        btnHoraFin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogHoraFin.show();
            }
        });

        /**************** FIN SEGUNDO HORAPICKER ****************/
    }

    /**
     * Sends the four button texts as they read at this moment. Both callbacks dismiss the loader
     * before showing any alert.
     */
    public void guardarCambios(View view) {
        final AlertDialog dialog = muestraLoader("Guardando cambios...");

        // One queue per activity instance, shared by repeated saves.
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }

        StringRequest request = new StringRequest(Request.Method.POST, URL_GUARDAR_CAMBIOS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("RESPONSE",response);
                dialog.dismiss();

                // A plain substring test on the raw body, so OK anywhere in the reply counts as
                // success without parsing the JSON.
                if (response.contains("OK")) {
                    muestraAlert("Registro cambiado", "Tus cambios se han guardado correctamente", true);
                }
                else {
                    // Otherwise the content field of the JSON reply is shown. If the body is not
                    // JSON, the raw text is shown instead.
                    try {
                        JSONObject resp = new JSONObject(response);

                        muestraAlert("Algo no ha ido bien", resp.getString("content"), false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        muestraAlert("Algo no ha ido bien", response, false);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(" ERROR Guardar cambios", error.toString());
                dialog.dismiss();
                muestraAlert("Error al conectar","No se ha podido modificar el fichaje", false);
            }
        })
        {
            @Override
            public Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String>  params = new HashMap<>();

                params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web));
                params.put("codRecurso", recurso);
                // Dates go as dd/MM/yyyy and times as HH:mm, the formats written by both the
                // display code and the pickers.
                params.put("fecha", btnFechaInicio.getText().toString());
                params.put("hora", btnHoraInicio.getText().toString());
                params.put("fechaFin", btnFechaFin.getText().toString());
                params.put("horaFin", btnHoraFin.getText().toString());
                params.put("nLinea", numLinea);
                params.put("codResponsable", recursoResponsable);
                params.put("modificador", recursoResponsable);

                SharedPreferences prefs = getSharedPreferences("myPrefs", MODE_PRIVATE);

                // The flag is sent only when the stored value is exactly "0". A missing preference
                // defaults to "1", so the key is left out.
                String esProduccion = prefs.getString("esProduccion", "1");
                if (esProduccion.equals("0")) {
                    params.put("esProduccion", "0");
                }

                Log.d("Params", params.keySet().toString());

                return params;
            }
        };

        // A 10 second timeout with no retries, so one slow attempt ends in the error alert.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    /**
     * Shows a non-cancelable loader with a looping animation. Each request callback must dismiss
     * it.
     */
    public AlertDialog muestraLoader(String mensaje){
        LottieAnimationView animation_view = new LottieAnimationView(this);

        animation_view.setAnimation(R.raw.loading);
        animation_view.setScale(0.3f);
        animation_view.loop(true);
        animation_view.playAnimation();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setView(animation_view)
                .setTitle(mensaje)
                .setCancelable(false)
                .create();

        AlertDialog dialog = builder.create();
        dialog.show();

        return dialog;
    }

    /**
     * The dialog can only be closed with OK. With resp true, OK returns RESULT_OK with numLinea
     * and the four timestamps as received in the launching intent, then finishes. With resp false
     * the editor stays open for another try.
     */
    public void muestraAlert(String title, String message, final boolean resp){

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ModificarCH.this);

        alertDialog.setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        if (resp) {
                            Intent data = new Intent();

                            data.putExtra("numLinea", numLinea);
                            data.putExtra("fechaEntrada", fechaEntrada);
                            data.putExtra("fechaSalida", fechaSalida);
                            data.putExtra("horaEntrada", horaEntrada);
                            data.putExtra("horaSalida", horaSalida);

                            setResult(RESULT_OK, data);

                            finish();
                        }
                    }
                })
                .create();

        alertDialog.show();
    }
}
