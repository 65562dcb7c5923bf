/*
 * Shows a personal dashboard: each time the fragment resumes, it posts the stored company,
 * resource and user codes to a web service. It then splits the "#"-separated content of the JSON
 * reply into fixed positions and animates the parsed counts into progress bars and labels: holiday
 * days, expense tickets and amount, signatures, and workers on hours control. Each counter runs on
 * its own background thread that sleeps between steps and posts every value through a Handler made
 * on the calling thread, so the views are changed on that thread. onCreateView must run before the
 * request's reply arrives, since it binds the views and reads the preference values the request
 * sends. Cards and rows open the matching activities, and tool data from the reply goes to the
 * AlmacenesFragment passed to the constructor.
 */
package com.valbenor.gestion.Fragments.PersonalFragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valbenor.gestion.Activities.Personal.ControlHorario;
import com.valbenor.gestion.Activities.Personal.Firmas;
import com.valbenor.gestion.Activities.Personal.Gastos;
import com.valbenor.gestion.Activities.Personal.PartesTrabajo.PartesTrabajoView;
import com.valbenor.gestion.Activities.Personal.Vacaciones;
import com.valbenor.gestion.Fragments.AlmacenesFragment;
import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalFragmentView extends Fragment {


    /**
     * Endpoint that takes form parameters and answers with a JSON object holding a "content"
     * string and an "error" boolean.
     */
    private static final String URL_DATOS_PERSONAL = "https://api.gestion.example/api/ObtenerDatosMenuPrincipal";


    /**
     * Set in onAttach and cleared in onDetach, so onButtonPressed forwards only while the fragment
     * is attached.
     */
    private OnFragmentInteractionListener mListener;

    ProgressBar restantes, disfrutados, añoAnterior;
    LinearLayout firmas, controlHorario;
    MaterialCardView cardFirmas, cardGastos, cardVacaciones, cardPartesTrabajo, containerPartesTrabajo;
    TextView txtVacaciones, txtRestantes, txtDisfrutados, valorFirmas, valorTickets, valorImporte, labelDiasAñoAnterior, labelFechaUltimoParte, valorCH;

    /**
     * These counters are written by onResponse and read by the animation threads as loop bounds,
     * so each animation ends on the value parsed just before it was started.
     */
    int diasTotales = 0;
    int diasGastados = 0;
    int numTickets = 0;
    int numFirmas = 0;
    /**
     * Starts at 0, so animarProgresoCH posts nothing until a reply sets a positive count.
     */
    int numTrabajadores;
    /**
     * Keeps its previous value, 0 at first, when position 10 of the reply fails to parse.
     */
    int diasAñoAnterior;

    double importeTotal = 0;

    /**
     * Holds the currency code from the reply until cambiarSimbolo swaps it for a symbol; codes not
     * in that switch are shown as they came.
     */
    String simboloMoneda = "";
    String usuario = "";

    /**
     * False until a reply arrives; set from position 7 of the reply and read when the holidays
     * card is clicked.
     */
    private boolean llevaEquipo;

    /**
     * Created on the first request and reused by later resumes; onDestroy stops it and sets it to
     * null, so the next request builds a fresh one.
     */
    private RequestQueue queue;

    /**
     * Set only by the one-argument constructor; it stays null when the fragment comes from the
     * no-argument constructor or newInstance.
     */
    private AlmacenesFragment almacenesFragment;

    public PersonalFragmentView() {
    }

    public PersonalFragmentView(AlmacenesFragment almacenesFragment) {
        this.almacenesFragment = almacenesFragment;
    }

    /**
     * Attaches an empty Bundle, so the fragment carries no arguments.
     */
    public static PersonalFragmentView newInstance() {
        PersonalFragmentView fragment = new PersonalFragmentView();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Read from preferences in onCreateView, with "Sin valor" when absent, and sent as request
     * parameters.
     */
    private String empresa, recurso;

    @Override
    public void onResume() {
        // Runs on every resume, so each return to this screen fetches the data again and restarts
        // all the animations.
        obtenerDatosMenuPrincipal(getContext());
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Stopping the queue here drops pending requests tied to this fragment's lifetime.
        if (queue != null) {
            queue.stop();
            queue = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_personal, container, false);

        findViews(view);

        // The same "myPrefs" file is read in getParams for the production flag and written in
        // onResponse with the short name.
        SharedPreferences prefs = view.getContext().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);

        empresa = prefs.getString("empresa", "Sin valor");
        recurso = prefs.getString("cod_recurso", "Sin valor");
        usuario = prefs.getString("usuario", "-");


        // One Intent is reused for every click; the extra is set inside the click handler so it
        // carries llevaEquipo as of the click, after any reply, not as of view creation.
        final Intent intent = new Intent(view.getContext(), Vacaciones.class);

        cardVacaciones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.putExtra("llevaEquipo", llevaEquipo);
                startActivity(intent);
            }
        });

        final Intent gastos = new Intent(view.getContext(), Gastos.class);

        cardGastos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(gastos);
            }
        });

        final Intent intentPartesTrabajo = new Intent(view.getContext(), PartesTrabajoView.class);

        cardPartesTrabajo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intentPartesTrabajo);
            }
        });
        // The card and its container both open the work-report screen with the same Intent.
        containerPartesTrabajo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intentPartesTrabajo);
            }
        });

        final Intent firmas = new Intent(view.getContext(), Firmas.class);


        // this.firmas is the LinearLayout field, shadowed here by the local Intent of the same
        // name.
        this.firmas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(firmas);
            }
        });

        final Intent controlHorario = new Intent(view.getContext(), ControlHorario.class);
        // As with firmas, the field is reached through this because the local Intent shares its
        // name.
        this.controlHorario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(controlHorario);
            }
        });

        return view;
    }


    /**
     * Must run before any reply is handled, since the animation and parsing code dereference these
     * fields directly.
     */
    public void findViews(View view) {

        txtVacaciones = (TextView) view.findViewById(R.id.labelVacaciones);
        txtDisfrutados = (TextView) view.findViewById(R.id.labelDiasDisfrutados);
        txtRestantes = (TextView) view.findViewById(R.id.labelDiasRestantes);
        labelDiasAñoAnterior = (TextView) view.findViewById(R.id.labelDiasAnyoAnterior);
        restantes = (ProgressBar) view.findViewById(R.id.progressRestantes);
        añoAnterior = (ProgressBar) view.findViewById(R.id.progressAnyoAnterior);
        disfrutados = (ProgressBar) view.findViewById(R.id.progressDisfrutados);
        valorTickets = (TextView) view.findViewById(R.id.valorTicketsTotales);
        valorImporte = (TextView) view.findViewById(R.id.valorImporteTotal);
        valorFirmas = (TextView) view.findViewById(R.id.valorFirmas);
        valorCH = (TextView) view.findViewById(R.id.valorCH);
        cardFirmas = (MaterialCardView) view.findViewById(R.id.cardFirmas);
        cardGastos = (MaterialCardView) view.findViewById(R.id.cardGastos);
        cardVacaciones = (MaterialCardView) view.findViewById(R.id.cardVacaciones);
        cardPartesTrabajo = (MaterialCardView) view.findViewById(R.id.cardPartesTrabajo);
        containerPartesTrabajo = (MaterialCardView) view.findViewById(R.id.containerPartesTrabajo);
        firmas = view.findViewById(R.id.linearFirmas);
        controlHorario = view.findViewById(R.id.linearControlHorario);
        labelFechaUltimoParte = view.findViewById(R.id.labelFechaUltimoParte);

    }



    /**
     * Forwards the Uri to the host activity only while a listener is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The fragment can only be attached to a context that implements
        // OnFragmentInteractionListener; any other host gets a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /////////////// ANIMACIONES /////////////

    public void animarProgresosVacaciones() {
        // The Handler binds to the looper of the calling thread; Volley delivers onResponse on the
        // main thread, so posted updates reach the views there. The three threads run at once, and
        // the last two wait 1500 ms, so the used-days bar starts first.
        final Handler handler = new Handler();
        //Animación de días disfrutados
        new Thread(new Runnable() {
            @Override
            public void run() {

                // One update every 20 ms, counting from 0 up to diasGastados, so it ends on the
                // server's value, 0 included.
                for (int f = 0; f <= diasGastados; f++) {
                    final int progresoDisfrutado = f;
                    // Each step is posted rather than set directly because these worker threads
                    // may not touch views; the sleep only paces the count.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            disfrutados.setProgress(progresoDisfrutado);
                            String valor = progresoDisfrutado + " días solicitados";
                            txtDisfrutados.setText(valor);
                        }
                    });
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

        //Animación de días restantes
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The remaining days are diasTotales - diasGastados. With 22 total and 8 used, the
                // count reaches 14 after about 1500 + 14 × 20 = 1780 ms. It counts from 0, or
                // straight from a negative difference, so it ends on the server's value.
                for (int i = Math.min(0, diasTotales - diasGastados); i <= (diasTotales - diasGastados); i++) {
                    final int progresoRestantes = i;

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            restantes.setProgress(progresoRestantes);
                            String valor = progresoRestantes + " días restantes";
                            txtRestantes.setText(valor);
                        }
                    });
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

        //Animación días del año anterior
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Reads diasAñoAnterior only after its 1500 ms wait, while onResponse goes on to
                // parse it. For 5 days it posts 0 to 5, reaching 5 after about 1500 + 5 × 20 =
                // 1600 ms.
                for (int j = 0; j <= diasAñoAnterior; j++) {
                    final int progresoAñoAnterior = j;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            añoAnterior.setProgress(progresoAñoAnterior);
                            String valor = progresoAñoAnterior + " días año anterior";
                            labelDiasAñoAnterior.setText(valor);
                        }
                    });
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    public void animarProgresosGastos() {
        // Same Handler pattern as the holiday animations: ticket and amount counters run on two
        // threads and post to the calling thread.
        final Handler handler = new Handler();
        //Animación del número de tickets
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Tickets count from 0 at 100 ms per step, so 0 is shown too. For example, 30
                // tickets take about 3 s to reach the final value.
                for (int f = 0; f <= numTickets; f++) {
                    final int progresoTickets = f;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            String valor = "" + progresoTickets;
                            valorTickets.setText(valor);
                        }
                    });
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

        //Animación del importe acumulado, con pasos menores al acercarse al total
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Local to this thread, so each run restarts from 0 whatever the label currently
                // shows.
                double progresoImporte = 0;

                // Each step is a tenth of the threshold it clears, so the count slows as it nears
                // the total. For importeTotal = 1234.5 it climbs by 100 up to 300, then by 10 up
                // to 1140, then by 1 up to 1234, and the last step snaps to exactly 1234.5. The
                // final else always reaches importeTotal, so the loop ends. A total of zero or
                // less is posted once, so the label ends on the server's value.
                do {
                    if (progresoImporte + 1000000 < importeTotal) {

                        progresoImporte += 100000;
                    } else if (progresoImporte + 100000 < importeTotal) {
                        progresoImporte += 10000;
                    } else if (progresoImporte + 10000 < importeTotal) {
                        progresoImporte += 1000;
                    } else if (progresoImporte + 1000 < importeTotal) {
                        progresoImporte += 100;
                    } else if (progresoImporte + 100 < importeTotal) {
                        progresoImporte += 10;
                    }
                    else{
                        if (progresoImporte + 1 < importeTotal){
                            progresoImporte += 1;
                        }
                        else{
                            progresoImporte = importeTotal;
                        }
                    }

                    final double progresoImporte2 = progresoImporte;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            // Rounds to three decimals for display; 12.34567 becomes 12346.0 /
                            // 1000 = 12.346.
                            double progreso = (double) Math.round(progresoImporte2 * 1000) / 1000;

                            // The symbol is already converted, because cambiarSimbolo runs before
                            // this animation starts; a value of 250.0 with EUR shows as "250.0 €".
                            String valor = progreso + " " + simboloMoneda;
                            valorImporte.setText(valor);
                        }
                    });
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } while (progresoImporte < importeTotal);
            }
        }).start();
    }

    public void animarProgresoFirmas() {
        // One thread counts signatures up to numFirmas, pacing each posted value by 20 ms.
        final Handler handler = new Handler();
        //Animación del número de firmas
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The signature count is parsed just before this call, so the loop bound is the
                // current response's value. Counting from 0 ends on it, 0 included.
                for (int f = 0; f <= numFirmas; f++) {
                    final int progresoFirmas = f;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            String valor = "" + progresoFirmas;
                            valorFirmas.setText(valor);
                        }
                    });
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    public void animarProgresoCH() {
        final Handler handler = new Handler();
        // Made visible on the calling thread before the worker starts, because the worker may only
        // post text changes.
        valorCH.setVisibility(View.VISIBLE);
        //Animación del número de trabajadores en el control horario
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Posts 1 up to numTrabajadores, never 0, after a 500 ms wait; for 3 workers the
                // label shows 1, 2 and 3 at about 500, 600 and 700 ms.
                for (int f = 0; f < numTrabajadores; f++) {
                    final int progresoTrabajadores = f + 1;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            String valor;

                            if (progresoTrabajadores == 1){
                                valor = "" + progresoTrabajadores;
                            }
                            else{
                                valor = "" + progresoTrabajadores;
                            }


                            valorCH.setText(valor);
                        }
                    });
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Sends one POST per call and applies the reply to the views and fields; the context is kept
     * by the listeners for preferences, resources and dialogs.
     */
    public void obtenerDatosMenuPrincipal(Context context) {


        // Crear RequestQueue.
        if (queue == null) {
            // Volley.newRequestQueue starts its own worker threads; the queue is kept so later
            // calls add to it.
            queue = Volley.newRequestQueue(context);
        }

        // Generar la petición.
        StringRequest request = new StringRequest(Request.Method.POST, URL_DATOS_PERSONAL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Datos Menu Principal", response);
                // Procesar la información obtenida del servicio web, separada por almohadillas (#).
                try {
                    // A reply without a "content" string or an "error" boolean throws
                    // JSONException, which is logged below, and nothing is updated.
                    JSONObject call = new JSONObject(response);
                    String content = call.getString("content");
                    boolean error = call.getBoolean("error");

                    if (!error) {
                        // Parsear string content.

                        String[] partes = content.split("#");
                        Log.d("Dias totales", partes[0]);
                        diasTotales = Integer.parseInt(partes[0]);

                        Log.d("Dias gastados", partes[1]);
                        diasGastados = Integer.parseInt(partes[1]);
                        // Started as soon as both holiday values are set, ahead of the rest of the
                        // parsing; the remaining-days count uses diasTotales - diasGastados, for
                        // example 22 - 8 = 14.
                        animarProgresosVacaciones();

                        Log.d("Num tickets", partes[2]);
                        numTickets = Integer.parseInt(partes[2]);

                        Log.d("Importe acumulado", partes[3]);
                        importeTotal = Double.parseDouble(partes[3]);

                        Log.d("Moneda", partes[4]);
                        simboloMoneda = partes[4];
                        // Must run before animarProgresosGastos, whose thread appends
                        // simboloMoneda to every amount it shows.
                        cambiarSimbolo();

                        // Both counters start here, with numTickets and importeTotal already set
                        // from positions 2 and 3.
                        animarProgresosGastos();

                        Log.d("Num firmas", partes[5]);
                        numFirmas = Integer.parseInt(partes[5]);

                        animarProgresoFirmas();

                        Log.d("Trabajadores CH", partes[6]);
                        numTrabajadores = Integer.parseInt(partes[6]);
                        // The control-hours label is made visible only when the count is positive.
                        // Otherwise it keeps its layout visibility and takes the count, so a label
                        // shown before doesn't keep its old value.
                        if (numTrabajadores > 0)
                            animarProgresoCH();
                        else
                            valorCH.setText("" + numTrabajadores);

                        // A "-" at position 7 means no team; any other text, including an empty
                        // one, sets the flag.
                        if (partes[7].equals("-"))
                            llevaEquipo = false;
                        else
                            llevaEquipo = true;

                        SharedPreferences prefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        String nombreCorto = partes[8];
                        editor.putString("nombreCorto", nombreCorto);
                        // apply writes the short name to "myPrefs" asynchronously, without
                        // blocking this callback.
                        editor.apply();

                        // Position 9 is shown as sent, with no parsing.
                        labelFechaUltimoParte.setText(partes[9]);

                        try {

                            // A missing position 10 or text that is not an integer hides the
                            // previous-year bar and label; nothing in this class makes them
                            // visible again.
                            diasAñoAnterior = Integer.parseInt(partes[10]);
                        } catch(Exception e) {
                            labelDiasAñoAnterior.setVisibility(View.GONE);
                            añoAnterior.setVisibility(View.GONE);

                        }

                        // Positions 11 to 14 are read as a group: if any is absent, the catch
                        // skips them all and setInfoHerramientas is not called.
                        try {
                            String tienePermisoHerramientas = partes[11];
                            String custodia = partes[12];
                            String propiedad = partes[13];
                            String pendiente = partes[14];
                            almacenesFragment.setInfoHerramientas(tienePermisoHerramientas, custodia, propiedad, pendiente);

                        } catch (IndexOutOfBoundsException e) {
                            // La respuesta no trae información de herramientas.
                        }




                    } else {
                        // When the server flags an error, its content text becomes the dialog
                        // message and no field is changed.
                        muestraAlert(context, "Error al cargar los datos", content);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                // Network failures are only logged, so the views keep the values from the last
                // successful reply.
                Log.d(" ERROR RESPONSE", error.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // No extra headers are sent; the credentials travel as form parameters instead.
                Map<String, String> headers = new HashMap<String, String>();
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // Service credentials come from string resources; the company, resource and user
                // codes are the values read in onCreateView.
                Map<String, String> params = new HashMap<String, String>();

                params.put("usuarioApp", context.getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp", context.getResources().getString(R.string.password_servicio_web));
                params.put("empresa", empresa);
                params.put("codRecurso", recurso);
                params.put("codUsuario", usuario);

                SharedPreferences prefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                // ActivityPruebas stores a String, "1" for production and "0" for tests; a missing
                // value counts as production, as it does there.
                Boolean produccion = prefs.getString("esProduccion", "1").equals("1");

                // The flag is sent only in production; in test mode the key is left out entirely
                // rather than sent as "false".
                if(produccion)
                    params.put("esProduccion", "true");

                return params;
            }
        };


        // A 10 s timeout with 0 retries means one attempt; a slow reply reaches the error listener
        // and is only logged.
        request.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Añadir petición a Queue.
        queue.add(request);

    }

    /**
     * Shows a looping Lottie animation in a dialog that cannot be cancelled and returns it, so the
     * caller must dismiss it.
     */
    public AlertDialog muestraLoader(Context context, String titulo) {

        LottieAnimationView lav = new LottieAnimationView(context);
        lav.setAnimation(R.raw.loading);
        lav.setScale(0.3f);
        lav.loop(true);
        lav.playAnimation();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(lav)
                .setTitle(titulo)
                .setCancelable(false)
                .create();

        AlertDialog alerta = builder.create();
        alerta.show();

        return alerta;
    }

    /**
     * Shows a cancellable dialog whose OK button closes it; nothing is returned, so the caller
     * cannot dismiss it.
     */
    public void muestraAlert(Context context, String titulo, String mensaje) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(titulo).setMessage(mensaje)
                .setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create();
        builder.show();
    }

    //Función para cambiar el código de moneda por el simbolo correspondiente
    public void cambiarSimbolo() {
        // Maps ISO 4217 codes to display symbols; JMD, CLP and MXN all become "$", so the label
        // cannot tell them apart.
        switch (simboloMoneda) {
            case "PEN":
                simboloMoneda = "S/.";
                break;
            case "EUR":
                simboloMoneda = "€";
                break;
            case "XOF":
                simboloMoneda = "Fr";
                break;
            case "JMD":
                simboloMoneda = "$";
                break;
            case "CLP":
                simboloMoneda = "$";
                break;
            case "MXN":
                simboloMoneda = "$";
                break;
            case "GBP":
                simboloMoneda = "£";
                break;
        }
    }
}
