/*
 * Loads a person's time-control records from a web service, groups them by entry date and shows
 * them in a RecyclerView with swipe-to-sign and bulk validation. recargarFichajes posts the
 * resource codes taken from the launching intent and parses the JSON content array into
 * cabecerasControlHorario. It then calls agruparPorFecha to build horasPorFecha and tieneCambios,
 * which must exist before the adapter is created because the adapter receives all three.
 * elegidoItem sends the records of one date to DetallesCH, and validarTodo asks for confirmation
 * before firmaMasiva signs everything and reloads. firmado and onRestart replace the activity with
 * a fresh instance carrying the same extras, so the data is fetched again.
 */
package com.valbenor.gestion.Activities.Personal.ActivitiesApoyo;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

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
import com.valbenor.gestion.Global.APIHelper;
import com.valbenor.gestion.Adapters.AdapterCabecerasCH;
import com.valbenor.gestion.Objetos.CabeceraControlHorario;
import com.valbenor.gestion.Objetos.Deslizando.FirmarCHDeslizando;
import com.valbenor.gestion.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CabecerasCH extends AppCompatActivity
{
    private static final String URL_ACTUALIZAR_CAMBIOS = "https://servicio.example/api/ObtenerListaFichajesXDia";

    private static final String URL_FIRMAR_DOCUMENTO = "https://servicio.example/api/FirmarDocumento";


    /**
     * Gets a new layout manager, adapter and swipe helper on every successful reload, not just
     * once in onCreate.
     */
    private RecyclerView listaCabeceras;

    private RecyclerView.Adapter mAdapter;
    /**
     * Kept so that a reload can detach the previous helper before attaching a new one.
     */
    private ItemTouchHelper itemTouchHelper;
    private RecyclerView.LayoutManager layoutManager;
    private Toolbar toolbar;
    /**
     * Stays null until the first successful response, and is replaced as a whole on each reload
     * rather than cleared.
     */
    ArrayList<CabeceraControlHorario> cabecerasControlHorario;
    // PARA EL AGRUPACIÓN POR FECHA:
    LinkedHashMap<String, Float> horasPorFecha; // <Fecha, horas>
    // Saber que días tienen algún cambio, para mostrar una capa encima con aviso de cambios:
    boolean[] tieneCambios;
    private FloatingActionButton btnValidarTodo;

    /**
     * Read from the launching intent, sent as codRecurso and codResponsable when loading, and
     * copied into the intent whenever the activity relaunches itself.
     */
    String recurso_responsable, recurso;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cabeceras_ch);
        toolbar = findViewById(R.id.toolbar);

        Intent intento = getIntent();
        recurso_responsable = intento.getStringExtra("recurso_responsable");
        recurso = intento.getStringExtra("recurso");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        btnValidarTodo = findViewById(R.id.btnValidarTodo);
        btnValidarTodo.setColorFilter(Color.WHITE);

        listaCabeceras = findViewById(R.id.listaCabeceras);

        // The list starts empty and fills in asynchronously when the request answers.
        recargarFichajes();
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        finish();
        return true;
    }

    /**
     * Hours are summed per date from the HorasTotales strings, and the sum is rounded to two
     * decimals after each addition. For example, 3.5 and then 4.257 on the same day give 7.757,
     * and Math.round(775.7) / 100.0 gives 7.76. The first entry for a date is stored exactly as
     * parsed, without rounding. A HorasTotales value that is not a number throws
     * NumberFormatException, which the JSONException catch in recargarFichajes does not handle.
     */
    public void agruparPorFecha()
    {
        // Primero agrupamos por días:
        horasPorFecha = new LinkedHashMap<>();
        for(int i = 0; i < cabecerasControlHorario.size(); i++)
        {
            if(!horasPorFecha.containsKey(cabecerasControlHorario.get(i).getFechaEntrada()))
                horasPorFecha.put(cabecerasControlHorario.get(i).getFechaEntrada(), Float.parseFloat(cabecerasControlHorario.get(i).getHorasTotales()));
            else
            {
                // Sumamos las horas:
                float horasSumadas = Float.valueOf(horasPorFecha.get(cabecerasControlHorario.get(i).getFechaEntrada()))
                        + Float.valueOf(cabecerasControlHorario.get(i).getHorasTotales());
                // Rounds through double and back to float, so the stored value is the nearest
                // float to the two-decimal result.
                horasSumadas = (float)(Math.round(horasSumadas * 100.0) / 100.0);

                // Añadimos a la posición (de la fecha existe) sumadas:
                horasPorFecha.remove(cabecerasControlHorario.get(i).getFechaEntrada());
                horasPorFecha.put(cabecerasControlHorario.get(i).getFechaEntrada(), horasSumadas);
            }
        }
        Log.d("Días distintos", "" + horasPorFecha.size());

        // Inicializamos boolean para saber que días tienen algún cambio:
        tieneCambios = new boolean[horasPorFecha.size()];

        // Buscamos por todos los días a ver si tienen cambios:
        for(int i = 0; i < cabecerasControlHorario.size(); i++)
        {
            // Only the exact string "SI" marks a change, and the comparison is case-sensitive.
            if(cabecerasControlHorario.get(i).getvLogCambios().equals("SI"))
            {
                // Buscar array con este día:
                ArrayList<String> fechasAgrupadas = new ArrayList<>(horasPorFecha.keySet());
                // Every record's date was added as a key in the first loop, so the lookup finds
                // it. The key list is rebuilt for each flagged record, which costs one copy of the
                // keys per match.
                int posDia = fechasAgrupadas.indexOf(cabecerasControlHorario.get(i).getFechaEntrada());
                // Si se encuentra señalizamos como true:
                tieneCambios[posDia] = true;
            }

        }

    }

    /**
     * The message parameter is not used. The activity is simply recreated without an animation, so
     * the list is reloaded from the server.
     */
    public void firmado(String mensaje)
    {
        // Volver a empezar la actividad:
        Intent intento = new Intent(CabecerasCH.this, CabecerasCH.class);
        intento.putExtra("recurso_responsable", recurso_responsable);
        intento.putExtra("recurso", recurso);
        intento.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intento);
        finish();
    }

    public void noFirmado()
    {
        // Redraws every row from the current list and maps without reloading any data.
        mAdapter.notifyDataSetChanged();
    }

    public void firmaRapida(View v)
    {
        // Explicación animada del icono de firma rápida pulsado:
        LottieAnimationView animationView = new LottieAnimationView(this);
        animationView.setAnimation(R.raw.mano);
        animationView.setScale(1f);
        animationView.loop(true);
        animationView.playAnimation();

        // Mostrar Alert Dialog:
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(animationView).setTitle("Nueva firma rápida")
                .setMessage("Ahora puedes firmar cualquier documento deslizando el que desees firmar.")
                .setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.cancel();
                    }
                }).create();
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Matches dates by exact string equality against getFechaEntrada, so the chosen date must be
     * formatted exactly as the loaded records are.
     */
    public void elegidoItem(String fechaPulsada)
    {
        ArrayList<CabeceraControlHorario> cabeceras = new ArrayList<>();
        Log.d("Nº cabeceras: ", ""+cabecerasControlHorario.size());

        // Comprobar cuales tienen la fecha coincidente, y quedarse solo con esas:
        for(int i = 0; i < cabecerasControlHorario.size(); i++)
        {
            if(cabecerasControlHorario.get(i).getFechaEntrada().equals(fechaPulsada))
                cabeceras.add(cabecerasControlHorario.get(i));
        }

        // Llevar a nueva actividad:
        Intent intento = new Intent(CabecerasCH.this, DetallesCH.class);
        // The ArrayList goes as a Serializable extra, so every CabeceraControlHorario in it must
        // be serializable when the intent is delivered.
        intento.putExtra("arrayCabeceras", cabeceras);
        // Coming back from DetallesCH restarts this activity, and onRestart then replaces it with
        // a fresh one.
        startActivityForResult(intento, 0);
    }

    public void recargarFichajes()
    {
        // RECARGAR LOS FICHAJES:
        final AlertDialog dialog = muestraLoader("Cargando...");
        StringRequest sr = new StringRequest(Request.Method.POST, URL_ACTUALIZAR_CAMBIOS, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                Log.d("RECARGAR", response);
                // Holds the previous list, which is null on the first load.
                final ArrayList<CabeceraControlHorario> anteriores = cabecerasControlHorario;
                try
                {
                    JSONObject received = new JSONObject(response);
                    JSONArray jArray = received.getJSONArray("content");
                    Log.d("RECARGAR", ""+jArray.length());
                    cabecerasControlHorario = new ArrayList<>();

                    // A missing key throws JSONException and ends parsing. The previous list is
                    // then restored, while the grouping, adapter and button stay as they
                    // were.
                    for(int i = 0; i < jArray.length(); i++)
                    {
                        JSONObject fichaje = jArray.getJSONObject(i);
                        String NumLinea = fichaje.getString("NumLinea");
                        String Recurso = fichaje.getString("Recurso");
                        String NombreRecurso = fichaje.getString("NombreRecurso");
                        String FechaEntrada = fichaje.getString("FechaEntrada");
                        String FechaSalida = fichaje.getString("FechaSalida");
                        String HoraEntrada = fichaje.getString("HoraEntrada");
                        String HoraSalida = fichaje.getString("HoraSalida");
                        String Responsable = fichaje.getString("Responsable");
                        String NombreResponsable = fichaje.getString("NombreResponsable");
                        String HorasTotales = fichaje.getString("HorasTotales");
                        String vLogCambios = fichaje.getString("vLogCambios");
                        String CoordenadaEntrada = fichaje.getString("CoordenadaEntrada");
                        String CoordenadaSalida = fichaje.getString("CoordenadaSalida");
                        CabeceraControlHorario cabecera = new CabeceraControlHorario(NumLinea,
                                Recurso, FechaEntrada, FechaSalida, NombreRecurso, HoraEntrada, HoraSalida,
                                Responsable, NombreResponsable, HorasTotales, vLogCambios, CoordenadaEntrada, CoordenadaSalida);
                        // Records whose exit date contains "01-01" are only logged and are never
                        // added. They therefore count neither in the per-day totals nor in the
                        // adapter.
                        if(!FechaSalida.contains("01-01"))
                            cabecerasControlHorario.add(cabecera);
                        else
                            Log.d("ELIMINADO "+i, cabecera.getFechaEntrada()+", "+HoraEntrada+", "+FechaSalida);

                    }
                    Log.d("Nº fichajes", ""+cabecerasControlHorario.size()+" cabeceras Control Horario antes de agrupar por fecha");

                    // AGRUPAMOS POR FECHA (LinkedHashMap para que no se modifique el orden):
                    agruparPorFecha();

                    // PREPARAR ADAPTER Y RECYCLER VIEW:
                    layoutManager = new GridLayoutManager(CabecerasCH.this,1);
                    listaCabeceras.setLayoutManager(layoutManager);
                    mAdapter = new AdapterCabecerasCH(CabecerasCH.this, cabecerasControlHorario, horasPorFecha, tieneCambios, CabecerasCH.this, CabecerasCH.this);
                    listaCabeceras.setAdapter(mAdapter);

                    // Deslizado para firmar:
                    if (itemTouchHelper != null) itemTouchHelper.attachToRecyclerView(null);
                    itemTouchHelper = new ItemTouchHelper(new FirmarCHDeslizando((AdapterCabecerasCH) mAdapter, CabecerasCH.this));
                    itemTouchHelper.attachToRecyclerView(listaCabeceras);

                    // With no dates there is nothing to validate, so the bulk button is hidden.
                    // This also means firmaMasiva's use of the first record only happens when a
                    // reload has produced at least one date.
                    if(horasPorFecha.size() == 0) btnValidarTodo.setVisibility(View.GONE);
                    else btnValidarTodo.setVisibility(View.VISIBLE);

                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    cabecerasControlHorario = anteriores;
                    muestraAlert("Error al cargar", "La respuesta del servidor no tiene el formato esperado.");
                }
                dialog.dismiss();
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                Log.d(" ERROR Guardar cambios", error.toString());
                // Network failures only log and close the loader. The user sees no message, and
                // any previous list stays on screen.
                dialog.dismiss();
            }
        })
        {
            @Override
            public Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> params = new HashMap<>();

                // The service credentials come from string resources and are sent as form
                // parameters in the POST body.
                params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web));
                params.put("codRecurso", recurso);
                params.put("fecha", "");
                params.put("codResponsable", recurso_responsable);
                return params;
            }
        };
        // Sets a 10 s timeout with zero retries, so the POST is never re-sent automatically. A
        // timeout ends in the error listener.
        sr.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        APIHelper.obtenerCola(this).add(sr);
    }

    public void validarTodo(View v)
    {
        // Confirmar la validación de todos los registros:
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Validar todos los registros")
                .setMessage("¿Deseas validar todos los registros de esta persona?")
                .setCancelable(true)
                .setPositiveButton("Validar todo", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.cancel();
                        // Firmar documento
                        firmaMasiva();
                    }
                })
                .setNegativeButton("En otro momento", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.cancel();
                    }
                }).create();
        builder.show();

    }

    /**
     * Signs every record of the person in a single POST, using firmarComo MASIVO.
     */
    public void firmaMasiva()
    {

        SharedPreferences sp = getSharedPreferences("myPrefs", 0);
        // codRecurso is read only for logging. The request itself uses the fields and preferences
        // read inside getParams.
        final String codRecurso = sp.getString("cod_recurso","1");

        Log.d("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
        Log.d("codRecurso", codRecurso);

        // Loader
        final AlertDialog dialog = muestraLoader("Firmando documento...");

        // Firmar todos los documentos del recurso:
        StringRequest sr = new StringRequest(Request.Method.POST, URL_FIRMAR_DOCUMENTO, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                Log.d("Validacion masiva", response);

                try
                {
                    JSONObject received = new JSONObject(response);
                    String mensaje = received.getString("content");

                    // The loader is closed as soon as the body parses. The later dismiss calls in
                    // the branches act on a dialog that is already closed.
                    dialog.dismiss();

                    // "ERROR" is checked before "OK", so a message containing both is shown as an
                    // error. A message with neither is shown as an error too.
                    if(mensaje.contains("ERROR"))
                    {
                        dialog.dismiss();
                        muestraAlert("Respuesta del servidor", mensaje);
                    }
                    else if(mensaje.contains("OK"))
                    {
                        // The confirmation dialog cannot be dismissed by tapping outside it, so
                        // reloading happens only through its OK button.
                        dialog.dismiss();
                        // Avisar de que la validación ha terminado:
                        AlertDialog.Builder builder = new AlertDialog.Builder(CabecerasCH.this);
                        builder.setTitle("Validación terminada")
                                .setMessage("Todos los fichajes de esta persona han sido validados correctamente.")
                                .setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id)
                                    {
                                        dialog.cancel();
                                        // VOLVER A RECARGAR EL RECYCLER:
                                        recargarFichajes();
                                    }
                                }).create();
                        builder.show();
                    }
                    else
                    {
                        muestraAlert("Error al validar", mensaje);
                    }

                }
                catch (JSONException e)
                {
                    dialog.dismiss();
                    e.printStackTrace();
                    muestraAlert("Error al validar", "La respuesta del servidor no tiene el formato esperado.");
                }
                catch (Exception e)
                {
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                Log.d("ERROR Masivo:\n", error.toString());
                dialog.dismiss();
                // The Volley error text is shown to the user as it is, including timeouts after
                // the 10 s limit.
                muestraAlert("Error al validar", error.toString());
            }
        })
        {
            @Override
            public java.util.Map<String, String> getHeaders() throws AuthFailureError
            {
                HashMap<String, String> params = new HashMap<String, String>();
                return params;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> params = new HashMap<String, String>();

                SharedPreferences sp = getSharedPreferences("myPrefs", 0);
                // Falls back to "-" when no company has been saved in the preferences.
                String empresa = sp.getString("empresa","-");

                params.put("usuarioApp", getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", getResources().getString(R.string.password_servicio_web));
                params.put("empresa", empresa);
                params.put("tipoDocumento", "Horario");
                // The document number is the resource of the first loaded record, so
                // cabecerasControlHorario must hold at least one entry when the request builds its
                // parameters.
                params.put("numDocumento", cabecerasControlHorario.get(0).getRecurso());
                params.put("codUsuario", recurso_responsable);
                params.put("firmarComo", "MASIVO");

                // Registrar los parámetros sin la contraseña:
                Map<String, String> paramsLog = new HashMap<String, String>(params);
                paramsLog.remove("passwordApp");
                Log.d("ENVIO MASIVO", paramsLog.toString());

                return params;
            }
        };
        sr.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        APIHelper.obtenerCola(this).add(sr);
    }

    /**
     * Shows the dialog right away and returns it. The caller owns it and must dismiss it on every
     * path, because it cannot be cancelled.
     */
    public AlertDialog muestraLoader(String texto)
    {
        LottieAnimationView animationView = new LottieAnimationView(this);
        animationView.setAnimation(R.raw.loading);
        animationView.setScale(0.3f);
        animationView.loop(true);
        animationView.playAnimation();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(animationView).setTitle(texto)
                .setCancelable(false)
                .create();
        AlertDialog alert = builder.create();
        alert.show();
        return alert;
    }

    /**
     * The alert can be cancelled and closes on OK. It has no other effect.
     */
    public void muestraAlert(String titulo, String mensaje)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(titulo)
                .setMessage(mensaje)
                .setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.cancel();
                    }
                }).create();
        builder.show();
    }

    /**
     * Runs whenever the activity comes back after being stopped, for instance after returning from
     * DetallesCH. It starts a new instance with the same extras and finishes this one, so every
     * return triggers a full reload from the server.
     */
    @Override
    protected void onRestart()
    {
        // Volver a empezar la actividad:
        Intent intento = new Intent(CabecerasCH.this, CabecerasCH.class);
        intento.putExtra("recurso_responsable", recurso_responsable);
        intento.putExtra("recurso", recurso);
        startActivity(intento);
        finish();
        super.onRestart();
    }

}
