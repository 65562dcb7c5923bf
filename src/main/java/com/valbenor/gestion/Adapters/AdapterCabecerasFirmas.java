/*
 * Shows pending signature headers as clickable cards and sends a signing request for one of them
 * to the backend. Each holder caches the fields of the header last bound to it. Its click listener
 * reads those cached fields to start DetallesFirmas with startActivityForResult and request code
 * 0. enviarFirma reads the user from the "myPrefs" preferences, shows a non-cancelable loader and
 * posts form parameters through a Volley queue that is created on first use. The "content" string
 * in the server's JSON decides whether an error alert or a confirmation is shown, and confirming
 * calls firmado on the owning CabecerasFirmas screen with the same position.
 */
package com.valbenor.gestion.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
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
import com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.CabecerasFirmas;
import com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.DetallesFirmas;
import com.valbenor.gestion.Objetos.CabeceraFirmas;
import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterCabecerasFirmas extends RecyclerView.Adapter<AdapterCabecerasFirmas.MyViewHolder>
{

    /**
     * The caller shares this list by reference. Its size drives getItemCount and enviarFirma
     * indexes into it, so a position must stay valid until the request parameters are built.
     */
    ArrayList<CabeceraFirmas> cabeceras;
    Context context;
    Activity activity;
    /**
     * The first enviarFirma call creates this queue and later calls reuse it, so every signing
     * request of this adapter goes through one queue.
     */
    RequestQueue queue;
    /**
     * Receives firmado(position) once the user confirms a successful signature.
     */
    CabecerasFirmas cabecerasFirmas;

    /**
     * Signing endpoint. The request below posts form-encoded parameters to it and expects a JSON
     * body with a "content" string.
     */
    private final static String URL_FIRMAR_DOCUMENTO="https://backend.example/api/FirmarDocumento";

    public AdapterCabecerasFirmas(Context context, ArrayList<CabeceraFirmas> cabeceras, Activity activity, CabecerasFirmas cabecerasFirmas)
    {
        this.cabeceras = cabeceras;
        this.context = context;
        this.activity = activity;
        this.cabecerasFirmas=cabecerasFirmas;
    }

    @NonNull
    @Override
    public AdapterCabecerasFirmas.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cabecera_firmas, parent,false);
        return new MyViewHolder(view,activity);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterCabecerasFirmas.MyViewHolder holder, int position)
    {
        holder.asignarValores(cabeceras.get(position));
    }

    @Override
    public int getItemCount()
    {
        return cabeceras.size();
    }

    /**
     * Holds one card's views plus the values of the header last bound to it. The values are fields
     * so that the click listener, set up once, sends whatever item the holder shows after being
     * recycled.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        MaterialCardView elemento;
        TextView labelCodigo,labelSolicitante,labelEmpresa,labelFecha,labelImporte, labelObservaciones;
        final Activity activity;
        String valorCodigo,valorSolicitante,valorEmpresa,valorFecha,valorImporte,valorObservaciones, valorRuta,valorTipoDocumento,firmarComo;
        boolean valorRechazable;
        LinearLayout lObservaciones, lImporte;
        public MyViewHolder(@NonNull View itemView, Activity activity)
        {
            super(itemView);

            elemento = itemView.findViewById(R.id.cardCabecerasFirmas);
            labelCodigo = itemView.findViewById(R.id.labelCodigo);
            labelSolicitante = itemView.findViewById(R.id.labelSolicitante);
            labelEmpresa = itemView.findViewById(R.id.labelEmpresa);
            labelFecha = itemView.findViewById(R.id.labelFecha);
            labelImporte = itemView.findViewById(R.id.labelImporte);
            labelObservaciones = itemView.findViewById(R.id.labelObservaciones);

            lObservaciones= itemView.findViewById(R.id.LObservaciones);
            lImporte= itemView.findViewById(R.id.LImporte);

            this.activity=activity;

            // The listener is registered once per holder, not on each bind, and it reads the value
            // fields at click time.
            this.elemento.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(activity, DetallesFirmas.class);
                    intent.putExtra("tipoDoc", valorTipoDocumento);
                    intent.putExtra("numDoc", valorCodigo);
                    intent.putExtra("empresa", valorEmpresa);
                    intent.putExtra("firmarComo", firmarComo);

                    intent.putExtra("ruta", valorRuta);
                    intent.putExtra("rechazable", valorRechazable);
                    // Started for a result with request code 0, so the launching activity can
                    // react when the detail screen returns.
                    activity.startActivityForResult(intent,0);
                }
            });
        }

        public void asignarValores(CabeceraFirmas cabeceraFirmas)
        {
            valorCodigo=cabeceraFirmas.getCodigo();
            labelCodigo.setText(valorCodigo);

            valorSolicitante=cabeceraFirmas.getPeticionDe();
            labelSolicitante.setText(valorSolicitante);

            valorEmpresa=cabeceraFirmas.getEmpresa();
            labelEmpresa.setText(valorEmpresa);

            valorFecha=cabeceraFirmas.getFechaSolicitud();
            labelFecha.setText(valorFecha);

            valorImporte=cabeceraFirmas.getImporte();
            // The text " - " marks a missing amount, and then the whole amount row is hidden. Both
            // branches set visibility because a recycled holder may still carry GONE from an
            // earlier item. A null amount would throw here.
            if (valorImporte.equals(" - "))
            {
                lImporte.setVisibility(View.GONE);
            }
            else
            {
                lImporte.setVisibility(View.VISIBLE);
                labelImporte.setText(valorImporte);
            }
            labelImporte.setText(valorImporte);

            valorObservaciones=cabeceraFirmas.getObservaciones();
            // Observations follow the same " - " rule. Here the text is set only when the row is
            // shown, so a hidden row may keep the text of an earlier item out of sight.
            if (valorObservaciones.equals(" - "))
            {
                lObservaciones.setVisibility(View.GONE);
            }
            else
            {
                lObservaciones.setVisibility(View.VISIBLE);
                labelObservaciones.setText(valorObservaciones);
            }

            // Category, signing role, route and the rejectable flag are not displayed. They are
            // kept only for the extras sent on click.
            valorTipoDocumento=cabeceraFirmas.getCategoria();

            firmarComo=cabeceraFirmas.getFirmarComo();

            valorRuta=cabeceraFirmas.getRuta();
            valorRechazable=cabeceraFirmas.isRechazable();


        }
    }

    /**
     * Signs the header at posicion. The Log calls below read cabeceras.get(posicion) right away,
     * so an out-of-range position throws before any dialog opens.
     */
    public void enviarFirma(int posicion)
    {
        if (queue == null)
        {
            queue = Volley.newRequestQueue(context);
        }
        // usuario defaults to "-" when no user was stored, and it is sent as codUsuario.
        SharedPreferences prefs = context.getSharedPreferences("myPrefs",Context.MODE_PRIVATE);
        String codRecurso = prefs.getString("cod_recurso","1");
        String usuario = prefs.getString("usuario","-");

        Log.d("usuarioApp", context.getResources().getString(R.string.usuario_servicio_web));
        Log.d("empresa", cabeceras.get(posicion).getEmpresa());
        Log.d("tipoDocumento",cabeceras.get(posicion).getCategoria());
        Log.d("numDocumento",cabeceras.get(posicion).getCodigo());
        Log.d("codRecurso",codRecurso);

        // The user cannot cancel this loader, so every response path below must dismiss it.
        AlertDialog dialog = muestraLoader("Firmando documento...");

        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, URL_FIRMAR_DOCUMENTO, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                Log.d("Firma documento",response);
                try
                {
                    JSONObject mJson = new JSONObject(response);
                    // getString throws JSONException when "content" is missing, and the first
                    // catch then shows the generic message.
                    String content = mJson.getString("content");
                    // The loader is dismissed before the checks. When content holds neither
                    // "ERROR" nor "OK", the loader closes and nothing else is shown.
                    dialog.dismiss();

                    // "ERROR" is tested first, so a content such as "ERROR: not OK" counts as an
                    // error even though it also contains "OK".
                    if (content.contains("ERROR"))
                    {
                        dialog.dismiss();
                        muestraAlert("Respuesta del servidor", content);
                        // Rebinds every row after an error. The list itself is not changed here.
                        notifyDataSetChanged();
                    }
                    else
                    {
                        if (content.contains("OK"))
                        {
                            dialog.dismiss();
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            AlertDialog dialogo = builder
                                    .setTitle("Documento firmado")
                                    .setMessage("El documento se ha firmado correctamente.")
                                    .setCancelable(false)
                                    .setPositiveButton("OK",
                                            new DialogInterface.OnClickListener()
                                            {
                                                public void onClick(DialogInterface dialog,int id)
                                                {
                                                    dialog.cancel();
                                                    // Only the OK button of this non-cancelable dialog
                                                    // reaches firmado, so the owning screen hears of the
                                                    // signature only after the user acknowledges it.
                                                    cabecerasFirmas.firmado(posicion);

                                                }
                                            }).create();
                            builder.show();
                        }
                    }
                }
                catch (JSONException e)
                {
                    dialog.dismiss();
                    e.printStackTrace();
                    muestraAlert("Respuesta del servidor", "No se pudo interpretar la respuesta del servidor.");
                }
                catch (Exception e)
                {
                    // Any other failure while handling the response is treated the same way as a
                    // JSON error.
                    dialog.dismiss();
                    e.printStackTrace();
                    muestraAlert("Respuesta del servidor", "No se pudo interpretar la respuesta del servidor.");
                }


            }
        },new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {

                // Network failures and timeouts arrive here, and the raw VolleyError text is shown
                // to the user.
                Log.d("ERROR FIRMA:\n", error.toString() );
                dialog.dismiss();
                muestraAlert("Error al firmar",error.toString());
            }
        })
        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError
            {
                // No custom headers are added.
                Map<String, String> headers= new HashMap<>();

                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                // Volley calls this when it builds the form body, so the list is read again at
                // send time and not when enviarFirma started.
                Map<String,String> params = new HashMap<>();

                params.put("usuarioApp",context.getResources().getString(R.string.usuario_servicio_web));
                params.put("passwordApp",context.getResources().getString(R.string.password_servicio_web));
                params.put("empresa",cabeceras.get(posicion).getEmpresa());
                params.put("tipoDocumento",cabeceras.get(posicion).getCategoria());
                params.put("numDocumento",cabeceras.get(posicion).getCodigo());
                params.put("codUsuario",usuario);
                params.put("firmarComo",cabeceras.get(posicion).getFirmarComo());

                SharedPreferences prefs = context.getSharedPreferences("myPrefs",Context.MODE_PRIVATE);
                // esProduccion defaults to "1". Only a stored "0" adds the parameter, and any
                // other value leaves it out.
                String esProduccion = prefs.getString("esProduccion","1");
                if (esProduccion.equals("0"))
                {
                    params.put("esProduccion","0");
                }

                return params;
            }
        };

            // A 20 second timeout with zero retries means the request is sent once, and a timeout
            // goes to onErrorResponse.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    20 * 1000,//tiempo de espera
                    0, //número de intentos
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            //makes request
            queue.add(jsonObjectRequest);


    }

    /**
     * Builds, shows and returns a non-cancelable dialog titled with mensaje, holding a looping
     * Lottie animation scaled to 0.3. The caller owns the returned dialog and must dismiss it.
     */
    public AlertDialog muestraLoader(String mensaje)
    {
        LottieAnimationView animation_view = new LottieAnimationView(context);
        animation_view.setAnimation(R.raw.loading);
        animation_view.setScale(0.3f);
        animation_view.loop(true);
        animation_view.playAnimation();

        AlertDialog.Builder dialogo = new AlertDialog.Builder(context);
        dialogo.setView(animation_view)
                .setTitle(mensaje)
                .setCancelable(false)
                .create();
        AlertDialog dialog = dialogo.create();
        dialog.show();
        return dialog;
    }

    /**
     * Shows a cancelable alert whose OK button only closes it. It returns nothing, so callers
     * cannot dismiss it themselves.
     */
    public void muestraAlert(String titulo, String mensaje)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog dialog = builder
                .setTitle(titulo)
                .setMessage(mensaje)
                .setCancelable(true)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog,int id)
                            {
                                dialog.cancel();
                            }
                        }).create();
        builder.show();
    }

}
