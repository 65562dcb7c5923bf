/*
 * Sends a crew's work records to the server one record at a time, and backs the summary screen
 * with reads and updates on the local SQLite database. The reads and field updates go straight
 * through MySqliteOpenHelper, on one writable database opened in the constructor. Each
 * insertarParte call posts one record through the shared Volley queue and updates a single
 * non-cancelable progress dialog. The pos 0 response gives the parent line number, which goes to
 * the presenter, and the call flagged last closes the dialog and tells the presenter to finish. A
 * server reply containing ERROR triggers borrarRegistradosPreviamente, which removes records
 * already stored under the parent line.
 */
package com.valbenor.gestion.Activities.Personal.PartesTrabajo.ResumenPartesBrigadas;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.valbenor.gestion.DTO.parteH3DTO;
import com.valbenor.gestion.Global.APIHelper;
import com.valbenor.gestion.Global.Global;
import com.valbenor.gestion.Objetos.MySqliteOpenHelper;
import com.valbenor.gestion.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumenPartesBrigadasModel {
    private Context context;
    private ResumenPartesBrigadasPresenter presenter;
    /**
     * Opened writable once in the constructor and reused by every local read and update in this
     * class.
     */
    private SQLiteDatabase db;
    private MySqliteOpenHelper mySqliteOpenHelper;
    private APIHelper apiHelper;
    private RequestQueue queue;
    //Mis utilidades
    private Global global;

    private TextView txtNombre;
    /**
     * Shared across insertarParte calls: it is created and shown only when pos is 0, then reused
     * and dismissed by later calls. The pos 0 call must therefore run before any other, or this
     * field and txtNombre are still null.
     */
    private AlertDialog textoDinamicoDialog;

    public ResumenPartesBrigadasModel(Context context, ResumenPartesBrigadasPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
        global = new Global(context);
        apiHelper = new APIHelper(context);
        mySqliteOpenHelper = new MySqliteOpenHelper(context);
        db = mySqliteOpenHelper.getWritableDatabase();
        // Both send methods add their requests to this one queue, and their listeners run later,
        // when each response arrives.
        queue = APIHelper.obtenerCola(context);
    }

    public ArrayList<parteH3DTO> getPartesBrigada() {
        return mySqliteOpenHelper.recuperarPartesBrigada(db);
    }

    public parteH3DTO cargarOperario(String nombreTrabajador) {
        return mySqliteOpenHelper.cargarOperario(db, nombreTrabajador);
    }

    /**
     * Field name, new value and operario go straight to the helper; nothing is checked here.
     */
    public void actualizarEnBBDD(String campo, String valor, String operario) {
        mySqliteOpenHelper.actualizarValor(db, campo, valor, operario);
    }

    /**
     * Posts one record. pos is its index in the batch, lineaPadre is the parent line sent with it,
     * and esUltimo marks the call whose success closes the dialog and ends the batch. For a
     * one-record batch pos is 0 and esUltimo is true, so the same response makes the presenter get
     * enviarYTerminar and then terminar.
     */
    public void insertarParte(Map<String,String> params, final String lineaPadre, final int pos, final boolean esUltimo) {
        //mostrar el dialog la primera vez
        if(pos==0){
            textoDinamicoDialog = crearDialogEnvioBrigada();
            textoDinamicoDialog.show();
        }
        // Runs on every call, including the first, so the dialog always names the record being
        // sent.
        modificarDialogEnvioBrigada(textoDinamicoDialog, params.get("nombre"));

        String url = "https://api.example/api/codeunits/wspartes/InsertarParteTiposHoras";
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("RESPONSE INSERCION " + pos, response);

                        try {
                            JSONObject respuesta = new JSONObject(response);
                            // The body is parsed as JSON before this check, so a non-JSON body
                            // goes to the outer catch even if it contains ERROR. The check matches
                            // ERROR anywhere in the raw text, not in one field.
                            if (response.contains("ERROR")) {
                                textoDinamicoDialog.dismiss();
                                global.muestraAlert("Error enviando", respuesta.getString("content")).show();
                                //eliminar si los ha podido registrar
                                borrarRegistradosPreviamente(lineaPadre);
                            } else {
                                //en caso de no haber errores guardo la información del padre
                                if (pos == 0) {
                                    //almacenamos el identificador de la linea padre a la que iran enganchados los registros TIPOS HORAS
                                    try {
                                        JSONObject object = new JSONObject(response);
                                        // The parent line number is the second piece of content
                                        // split on #: a content of A#B gives B. Index 1 exists
                                        // only if content holds at least one #.
                                        String[] vector=object.getString("content").split("#");
                                        String numLinea=vector[1];

                                        Log.d("La línea padre es",numLinea);
                                        // Only the pos 0 response reports the parent line; later
                                        // responses are not parsed for it.
                                        presenter.enviarYTerminar(numLinea);
                                    } catch (JSONException err) {
                                        err.printStackTrace();
                                    }
                                }
                                // Reached only for responses without ERROR. After an error the
                                // dialog is already dismissed and the presenter is not told to
                                // finish.
                                if (esUltimo) {
                                    textoDinamicoDialog.dismiss();
                                    presenter.terminar();
                                }
                            }
                        } catch (JSONException e) {
                            // Shows the raw server body to the user when it is not valid JSON.
                            textoDinamicoDialog.dismiss();
                            global.muestraAlert("El servidor dice",response).show();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures and the 30 second timeout end here; unlike the ERROR
                        // branch, nothing already registered is deleted.
                        Log.d(" ERROR INSERTAR", error.toString());
                        textoDinamicoDialog.dismiss();
                        global.muestraAlert("No se puede enviar el parte","Necesitas conexión a internet para registrar el parte.").show();
                    }
                }
        ) {

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                //añadimos el usuario y la contraña
                Map<String, String> mParams = params;
                mParams.put("usuarioApp", apiHelper.usuarioApp);
                mParams.put("passwordApp", apiHelper.passwordApp);
                // Falls back to "-" when no empresa is stored in the shared preferences.
                mParams.put("empresa", global.sp.getString("empresa", "-"));
                mParams.put("lineaPadre",lineaPadre);

                //la contraseña no se escribe en el log
                Map<String, String> logParams = new HashMap<>(mParams);
                logParams.remove("passwordApp");
                Log.d("Params envío " + pos, logParams.toString());

                return mParams;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                return headers;
            }
        };

        //30 segundos de espera y sin reintentos
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(postRequest);
    }

    /**
     * Asks the server to delete records stored under numLinea. The user and the presenter hear
     * nothing of the result, because both listeners only log. This request uses the queue's
     * default retry policy, unlike insertarParte.
     */
    public void borrarRegistradosPreviamente(final String numLinea) {

        String url = "https://api.example/api/codeunits/wspartes/BorrarPartesAnteriores";
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("RESPONSE BORRAR ANT", response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(" ERROR BORRAR ANTERIOR", error.toString());
                    }
                }
        ) {

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                //añadimos el usuario, contraña y la empresa
                Map<String, String> mParams = new HashMap<>();
                mParams.put("usuarioApp", apiHelper.usuarioApp);
                mParams.put("passwordApp", apiHelper.passwordApp);
                mParams.put("empresa", global.sp.getString("empresa", "-"));
                mParams.put("numLinea",numLinea);

                //la contraseña no se escribe en el log
                Map<String, String> logParams = new HashMap<>(mParams);
                logParams.remove("passwordApp");
                Log.d("Params envío ", logParams.toString());

                return mParams;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                return headers;
            }
        };

        queue.add(postRequest);
    }

    /**
     * Inflates the dialog layout and keeps its txtNombre view in the field that
     * modificarDialogEnvioBrigada writes to. Because the dialog is not cancelable, only the send
     * callbacks close it.
     */
    public AlertDialog crearDialogEnvioBrigada() {

        View mView = View.inflate(context, R.layout.dialog_dynamic_text, null);

        //findviews
        txtNombre = mView.findViewById(R.id.txtNombre);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(mView)
                .setCancelable(false)
                .create();

        return builder.create();

    }

    /**
     * Depends on crearDialogEnvioBrigada having run first, since txtNombre is assigned only there.
     */
    public void modificarDialogEnvioBrigada(AlertDialog alertDialog, String nombre) {

        //Solo cambiamos el texto del nombre
        View mView = View.inflate(context, R.layout.dialog_dynamic_text, null);

        //assigners
        txtNombre.setText(nombre);
        alertDialog.setView(mView);
        alertDialog.show();
    }
}
