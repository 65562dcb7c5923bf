/*
 * Talks to a remote web service over Volley for the material-issue screen and hands the parsed
 * results back to SalidaMaterialPresenter. Each public method builds its own POST StringRequest
 * carrying the usuarioApp and passwordApp values from APIHelper plus company and user values read
 * through global.sp. It queues the request on the queue from APIHelper.obtenerCola and returns at
 * once, so the presenter is only called later from the response or error listener.
 * cargarMateriales and obtenerStockProducto show a loader dialog that both of their listeners
 * dismiss. Replies are expected as JSON objects holding a "content" array, and failures end in an
 * alert, a blank name or just a log line rather than a thrown exception.
 */
package com.valbenor.gestion.Activities.Almacenes.SalidaMaterial;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.valbenor.gestion.DTO.materialDTO;
import com.valbenor.gestion.Global.APIHelper;
import com.valbenor.gestion.Global.Global;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SalidaMaterialModel {

    private Context context;
    /**
     * Receives every result; the model never reaches the view directly.
     */
    private SalidaMaterialPresenter presenter;
    private Global global;
    private APIHelper apiHelper;

    public SalidaMaterialModel(Context context, SalidaMaterialPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
        // Global supplies the loader and alert dialogs and the stored values read in each
        // getParams.
        global = new Global(context);
        apiHelper = new APIHelper(context);
    }

    /**
     * Fetches the warehouse material list and, when it has rows, maps each row into a materialDTO,
     * hands the list to the presenter and opens the selection screen.
     */
    public void cargarMateriales() {
        final AlertDialog dialog = global.muestraLoader("Cargando productos del almacén...");

        RequestQueue queue = APIHelper.obtenerCola(context);
        final StringRequest request = new StringRequest(Request.Method.POST, "https://servicio.empresa.example/" + "api/pages/StocksProductos/ObtenerMateriales", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("RESPONSE PRODUCTOS", response);
                try {
                    JSONObject respuesta = new JSONObject(response);
                    JSONArray content = respuesta.getJSONArray("content");
                    // With zero rows the presenter is not touched, so its cached list stays empty
                    // and the next buscarMaterial call requests the list again.
                    if(content.length()>0){
                        ArrayList<materialDTO> materiales = new ArrayList<>();
                        for(int elemento=0; elemento<content.length(); elemento++){
                            JSONObject producto = content.getJSONObject(elemento);
                            materialDTO material = new materialDTO();
                            material.usuario = producto.getString("Usuario");
                            material.almacen = producto.getString("Almacen");
                            material.codArticulo = producto.getString("CodArticulo");
                            // The key includes the accented ó, so it must match the server's field
                            // name character for character.
                            material.descripcion = producto.getString("Descripción");
                            material.stock = producto.getString("Stock");
                            // unidadesSalida starts as "0" for every row; the presenter later
                            // parses the returned field with Double.parseDouble, so it must stay
                            // numeric.
                            material.unidadesSalida = "0";
                            materiales.add(material);
                        }

                        Log.d("Nº articulos recibidos", materiales.size() +"");

                        // setMateriales must run before abrirBuscadorMateriales because the
                        // presenter puts its current list into the Intent; reversing them would
                        // open the picker with the old list.
                        presenter.setMateriales(materiales);
                        presenter.abrirBuscadorMateriales();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    global.muestraAlert("No se pueden cargar los productos del almacén", "La respuesta del servidor no es válida.").show();
                }
                // Runs after both the success branch and the JSON-error branch, so the loader
                // closes whatever the body held.
                dialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(" ERROR RESPONSE", error.toString());
                dialog.dismiss();
                global.muestraAlert("No se puede cargar la información del producto", "Necesitas conexión a internet para poder consultarla.").show();
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // An empty map adds no headers of its own to the request.
                Map<String, String> headers = new HashMap<>();
                return headers;
            }

            @Override
            public Map<String, String> getParams() {
                // Volley calls this when it builds the body and sends the map form-encoded; "-" is
                // the fallback passed for each stored lookup.
                Map<String, String> parametros = new HashMap<>();
                parametros.put("usuarioApp", apiHelper.usuarioApp);
                parametros.put("passwordApp", apiHelper.passwordApp);
                parametros.put("empresa", global.sp.getString("empresa", "-"));
                parametros.put("usuario", global.sp.getString("usuario", "-"));
                return parametros;
            }
        };
        // A 60-second timeout with zero retries gives exactly one attempt before the error
        // listener runs; the backoff multiplier of 1 has no effect without retries.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1));
        queue.add(request);
    }

    /**
     * Asks the server to build the stock for the warehouse stored under "almacen"; no loader is
     * shown and failures are only logged, so the screen changes only on a successful reply.
     */
    public void generarStock(){
        RequestQueue queue = APIHelper.obtenerCola(context);
        final StringRequest request = new StringRequest(Request.Method.POST, "https://servicio.empresa.example/" + "api/codeunits/wsCompras/GenerarStockAlmacen", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("RESPONSE GENERAR", response);
                // Any reply containing the substring "OK" counts as success, and then the
                // presenter hides the progress indicator and shows the search button; any other
                // reply leaves the screen as it is.
                if(response.contains("OK")){
                    presenter.verLupa();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(" ERROR GENERAR", error.toString());
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                return headers;
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> parametros = new HashMap<>();
                parametros.put("usuarioApp", apiHelper.usuarioApp);
                parametros.put("passwordApp", apiHelper.passwordApp);
                parametros.put("empresa", global.sp.getString("empresa", "-"));
                parametros.put("usuario", global.sp.getString("usuario", "-"));
                parametros.put("almacen", global.sp.getString("almacen", "-"));
                return parametros;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1));
        queue.add(request);
    }

    /**
     * Looks up one product by code and reports its description and stock to the presenter. Only
     * the first row of "content" is read; an empty array shows a not-found alert and clears the
     * fields, as does an unparseable reply. A network error shows an alert but does not clear the
     * fields.
     */
    public void obtenerStockProducto(String codProducto) {
        final AlertDialog dialog = global.muestraLoader("Cargando información del producto...");

        RequestQueue queue = APIHelper.obtenerCola(context);
        final StringRequest request = new StringRequest(Request.Method.POST, "https://servicio.empresa.example/" + "api/pages/StocksProductos/ObtenerStockProducto", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("RESPONSE INFO PROD", response);
                try {
                    JSONObject respuesta = new JSONObject(response);
                    JSONArray content = respuesta.getJSONArray("content");
                    if(content.length()>0){
                        JSONObject producto = content.getJSONObject(0);
                        String descripcion = producto.getString("Descripción");
                        String stock = producto.getString("Stock");

                        presenter.pintarInfoProducto(descripcion, stock);
                    }else{
                        global.muestraAlert("No se encuentra el producto", "No hay ningún producto registrado con ese código").show();
                        presenter.resetCampos();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    global.muestraAlert("No se puede cargar la información del producto", "La respuesta del servidor no es válida.").show();
                    presenter.resetCampos();
                }
                dialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(" ERROR RESPONSE", error.toString());
                dialog.dismiss();
                global.muestraAlert("No se puede cargar la información del producto", "Necesitas conexión a internet para poder consultarla.").show();
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                return headers;
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> parametros = new HashMap<>();
                parametros.put("usuarioApp", apiHelper.usuarioApp);
                parametros.put("passwordApp", apiHelper.passwordApp);
                parametros.put("empresa", global.sp.getString("empresa", "-"));
                parametros.put("usuario", global.sp.getString("usuario", "-"));
                // The code is sent unchanged; this method does not check or trim it.
                parametros.put("codProducto", codProducto);
                return parametros;
            }
        };
        // Without setRetryPolicy this request keeps Volley's default timeout and retry settings.
        queue.add(request);
    }

    /**
     * Resolves a resource code to an operator name. Only a reply with exactly one row sets the
     * name; zero rows, two or more rows, a parse failure and a network error all pass an empty
     * string, so the view always gets a call, for example "" when two operators match.
     */
    public void buscarRecurso(String recurso){
        RequestQueue queue = APIHelper.obtenerCola(context);
        final StringRequest request = new StringRequest(Request.Method.POST, "https://servicio.empresa.example/" + "api/pages/Operarios/BuscarRecurso", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("RESPONSE BUSCAR RECURSO", response);
                try {
                    JSONObject respuesta = new JSONObject(response);
                    JSONArray content = respuesta.getJSONArray("content");
                    if(content.length()==1){
                        JSONObject jsonObject = content.getJSONObject(0);
                        String nombreRecurso = jsonObject.getString("NombreOperario");
                        presenter.ponerNombreRecurso(nombreRecurso);
                    }else{
                        presenter.ponerNombreRecurso("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    presenter.ponerNombreRecurso("");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(" ERROR RESPONSE", error.toString());
                presenter.ponerNombreRecurso("");
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                return headers;
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> parametros = new HashMap<>();
                parametros.put("usuarioApp", apiHelper.usuarioApp);
                parametros.put("passwordApp", apiHelper.passwordApp);
                parametros.put("empresa", global.sp.getString("empresa", "-"));
                // Unlike the other requests, no "usuario" value is sent here, only the company and
                // the code.
                parametros.put("recurso", recurso);
                return parametros;
            }
        };
        queue.add(request);
    }
}
