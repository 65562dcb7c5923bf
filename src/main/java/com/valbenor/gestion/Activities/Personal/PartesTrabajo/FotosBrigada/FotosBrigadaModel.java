/*
 * Network and file layer for attaching photo proof to a worker's diet record for a chosen date. It
 * makes three form-encoded POST calls through the shared Volley queue. fechaTieneDieta decides
 * whether a photo may be attached and tells the presenter. descargarDocumento fetches an existing
 * proof as Base64 and opens it as a PDF in an external viewer. enviarDocumento uploads a PDF built
 * by the presenter. Every call sends the app credentials held by APIHelper, and the date check and
 * upload also send the company read from Global's shared preferences. Outcomes reach the user as
 * alerts and reach the presenter through noExisteDieta, existeDieta, permitirFoto and finish.
 */
package com.valbenor.gestion.Activities.Personal.PartesTrabajo.FotosBrigada;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.valbenor.gestion.Global.APIHelper;
import com.valbenor.gestion.Global.Global;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no request state of its own; each call builds a new request, and results go only to the
 * presenter and to dialogs.
 */
public class FotosBrigadaModel {

    private APIHelper apiHelper;
    private Context context;
    private Global global;
    private FotosBrigadaPresenter presenter;

    public FotosBrigadaModel(Context c, FotosBrigadaPresenter presenter) {
        context=c;
        this.presenter=presenter;
        global = new Global(c);
        apiHelper = new APIHelper(c);
    }

    /**
     * The JSON "content" string is split on '#' and its first part picks the case: for example
     * "SI#12#X" gives numDieta "12" and tipoDiet "X", then existeDieta("12", "X", false) and
     * permitirFoto(true).
     */
    public void fechaTieneDieta(final String fecha) {
        RequestQueue requestQueue = APIHelper.obtenerCola(context);
        String url = "https://backend.example/" + "api/codeunits/wspartes/FechaTieneDieta";
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Dieta día", response);
                        String respuesta = "";
                        String[] dieta;
                        String partWS;
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            respuesta = jsonObj.getString("content");
                            dieta = respuesta.split("#");
                            partWS = dieta[0];
                            // NO and REV both end with noExisteDieta and permitirFoto(false); only
                            // the message shown differs.
                            if (partWS.equals("NO")) { // No existe dieta en esa fecha
                                global.muestraAlert("No hay dieta", "En la fecha seleccionada no tienes ningún parte con dieta.\n\nPor favor, selecciona otra fecha.").show();
                                presenter.noExisteDieta();
                                presenter.permitirFoto(false);
                            } else if (partWS.equals("REV")) { // Existe dieta, pero ya está revisada
                                global.muestraAlert("Parte revisado", "No puedes adjuntar fotos a un parte que ya ha sido revisado por el responsable.\n\nPor favor, selecciona otra fecha.").show();
                                presenter.noExisteDieta();
                                presenter.permitirFoto(false);
                            } else if (partWS.equals("RUTA")) { // Existe dieta y ya tiene justificante
                                // The RUTA and SI branches read parts 1 and 2, so the content
                                // needs at least three '#'-separated parts; a shorter string
                                // throws ArrayIndexOutOfBoundsException, which the JSONException
                                // catch below does not handle.
                                String ruta = dieta[1];
                                String usuario = dieta[2];
                                presenter.existeDieta(ruta, usuario, true);
                                presenter.permitirFoto(true);
                            } else if (partWS.equals("SI")) { // Existe dieta y aún no tiene justificante
                                String numDieta = dieta[1];
                                String tipoDiet = dieta[2];
                                presenter.existeDieta(numDieta, tipoDiet, false);
                                presenter.permitirFoto(true);
                            } else {
                                // An unrecognised code only calls noExisteDieta and leaves
                                // permitirFoto untouched.
                                Log.d("Tiene dieta", partWS);
                                presenter.noExisteDieta();
                            }
                        } catch (JSONException e) {
                            // A malformed JSON response is only printed: no alert is shown and the
                            // presenter is not called.
                            e.printStackTrace();
                        }

                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(" ERROR RESPONSE", error.toString());
                        // On a network error the presenter is not called at all, so its state
                        // stays as it was before the check.
                        global.muestraAlert("No se puede cargar la dieta del día", "Necesitas conexión a internet para realizar esta acción.").show();
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                return headers;
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("usuarioApp", apiHelper.usuarioApp);
                params.put("passwordApp", apiHelper.passwordApp);
                params.put("empresa", global.sp.getString("empresa", "-"));
                params.put("recurso", global.sp.getString("cod_recurso", "-"));
                params.put("fecha", fecha);

                return params;
            }
        };

        // No retry policy is set here, so Volley's default timeout and retry count apply.
        requestQueue.add(request);
    }

    public void descargarDocumento(final String pRuta) {
        // The loader is shown before the request is queued and is dismissed on every response or
        // error path below.
        final AlertDialog loader = global.muestraLoader("Descargando fichero de fotos...");
        RequestQueue queue = APIHelper.obtenerCola(context);
        StringRequest request = new StringRequest(Request.Method.POST, "https://backend.example/" + "api/GestorDocumental/GetFile",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Longitud archivo", "" + response.length());
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            String f = jsonObj.getString("content");
                            loader.dismiss();
                            // Any content containing "ERROR" is taken as a missing or broken file,
                            // and nothing is written.
                            if (f.contains("ERROR")) {
                                global.muestraAlert("No hay fichero adjunto", "El adjunto está corrupto o no existe.").show();
                            } else {
                                // Flag 0 is Base64.DEFAULT; the decoded bytes are written to
                                // private internal storage, overwriting any earlier copy, and
                                // try-with-resources closes the stream even if the write fails.
                                byte[] fichero = Base64.decode(f, 0);
                                try (FileOutputStream fos = context.openFileOutput("justificante_dieta.pdf", Context.MODE_PRIVATE)) {
                                    fos.write(fichero);
                                }

                                // The file is copied into the app's external files directory under
                                // "/Gestion", and that copy is the one shared; if copying fails
                                // the error is only printed and the viewer is still launched.
                                String rutaFinal = context.getExternalFilesDir(null).getAbsolutePath() + "/Gestion";
                                File archivoOriginal = new File(context.getFilesDir() + "/justificante_dieta.pdf");
                                File archivoNuevo = new File(rutaFinal + "/justificante_dieta.pdf");
                                try {
                                    FileUtils.copyFile(archivoOriginal, archivoNuevo);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                // FileProvider needs this authority to match a provider declared
                                // by the app, and the read-permission flag lets the chosen viewer
                                // open the content URI.
                                intent.setDataAndType(
                                        FileProvider.getUriForFile(context, "com.valbenor.gestion.provider", new File(rutaFinal + "/justificante_dieta.pdf")),
                                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf"));
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                Intent i = Intent.createChooser(intent, "Elige un lector");
                                context.startActivity(i);
                            }
                        } catch (JSONException e) {
                            loader.dismiss();
                            e.printStackTrace();
                        } catch (Exception ex) {
                            loader.dismiss();
                            ex.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("ERROR DESCARGA ADJUNTO:", error.toString());
                        loader.dismiss();
                        global.muestraAlert("Error al descargar", error.toString()).show();
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("usuarioApp", apiHelper.usuarioApp);
                params.put("passwordApp", apiHelper.passwordApp);
                params.put("pRuta", pRuta);
                return params;
            }
        };
        // A 20-second timeout with 0 retries means a slow download fails once instead of being
        // sent again.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    public boolean comprobarPermisoCamara() {

        return global.comprobarPermisoCamara();
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults, View view) {
        global.onRequestPermissionResult(requestCode, permissions, grantResults, view);
    }

    /**
     * Success is detected by looking for "OK" anywhere in the raw response text, not by parsing
     * JSON; on success this class's own alert closes the screen, and otherwise the server's text
     * is shown.
     */
    public void enviarDocumento(final String numLinea, final String rutaFichero, final String esRutaCompleta) {
        final AlertDialog loader = global.muestraLoader("Enviando fotos");
        RequestQueue queue = APIHelper.obtenerCola(context);
        String url = "https://backend.example/" + "api/codeunits/wspartes/InsertaDietaBrigadista";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Dieta brigadista", response);
                        loader.dismiss();
                        if (response.contains("OK")) {
                            muestraAlert("Fotos subidas", "El justificante de tu dieta se ha subido correctamente.").show();
                        } else {
                            global.muestraAlert("El servidor dice", response).show();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(" ERROR RESPONSE", error.toString());
                        loader.dismiss();
                        global.muestraAlert("No se puede enviar el justificante", "Necesitas conexión a internet para realizar esta acción.").show();
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                return headers;
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("usuarioApp", apiHelper.usuarioApp);
                params.put("passwordApp", apiHelper.passwordApp);
                params.put("empresa", global.sp.getString("empresa", "-"));
                params.put("numLinea", numLinea);
                params.put("rutaFichero", rutaFichero);
                params.put("esRutaCompleta", esRutaCompleta);
                String pFileBase64 = presenter.crearPDF();
                params.put("pFicheroDieta", pFileBase64);
                params.put("pExtFicheroDieta", "pdf");
                // The MD5 is taken over the same Base64 string that is sent as pFicheroDieta.
                String md5 = presenter.md5(pFileBase64);
                params.put("md5Dieta", md5);
                return params;
            }
        };

        queue.add(stringRequest);
    }

    /**
     * Not cancelable, so only the OK button closes it, and that button calls presenter.finish
     * before closing the dialog.
     */
    public AlertDialog muestraAlert(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        presenter.finish();
                        dialog.cancel();
                    }
                })
                .create();
        return builder.create();
    }

}
