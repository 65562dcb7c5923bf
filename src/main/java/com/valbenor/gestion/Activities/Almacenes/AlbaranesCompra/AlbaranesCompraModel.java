/*
 * Sends each delivery-note request as a form POST on the queue from APIHelper.obtenerCola, with
 * the credentials, company and user added by parametrosComunes, and writes the results into
 * presenter fields and view dialogs. Loading an order is a chain: cargarInfoPedido fills the
 * header, address, phone and lines, and then calls puedeRegistrarAlbaran, whose answer decides
 * what verElementosUI shows. Registering is a second chain: obtenerImporteTotal shows the amount
 * for confirmation, and only the Registrar button calls insertarYRegistrarAlbaran, which on
 * success restarts the screen. The presenter's numPedido, myPictures and the view's observation
 * and incident fields are read during these calls, so they must be set first.
 */
package com.valbenor.gestion.Activities.Almacenes.AlbaranesCompra;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;
import com.valbenor.gestion.Global.APIHelper;
import com.valbenor.gestion.Global.Global;
import com.valbenor.gestion.Global.HelperImagenes;
import com.valbenor.gestion.Objetos.LineaPedido;
import com.valbenor.gestion.Objetos.Pedido;
import com.valbenor.gestion.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the delivery-note screen: order-number prefixes, the order with its lines, whether
 * the user may register received units, and the total amount followed by the insert and register
 * of the albarán. Every reply is handed to the presenter on the main thread.
 */
public class AlbaranesCompraModel {

    /**
     * The pages endpoints answer with a JSON array under "content". The codeunit endpoints answer
     * with one string under "content", except the insert, whose body is only searched for "OK#".
     */
    private static final String URL_PREFIJOS = "https://servicio.example/api/pages/PrefijosPedidos/ObtenerPrefijosPedido";
    private static final String URL_INFO_PEDIDO = "https://servicio.example/api/pages/PedidosCompra/ObtenerInfoPedido";
    private static final String URL_PUEDE_REGISTRAR = "https://servicio.example/api/codeunits/wsCompras/PuedeRegistrarAlbaran";
    private static final String URL_IMPORTE_TOTAL = "https://servicio.example/api/codeunits/wsCompras/ObtenerImporteTotal";
    private static final String URL_INSERTAR_Y_REGISTRAR = "https://servicio.example/api/codeunits/wsCompras/InsertaYRegistraAlbaran";

    /**
     * Every dialog here is built on this context, so it has to be one that can show windows, such
     * as the screen's activity.
     */
    private Context context;
    private AlbaranesCompraPresenter presenter;
    private Global global;
    private APIHelper apiHelper;

    public AlbaranesCompraModel(Context context, AlbaranesCompraPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
        global = new Global(context);
        apiHelper = new APIHelper(context);
    }

    /**
     * Credentials, company and user, plus esProduccion=0 only when the stored value is "0".
     */
    private Map<String, String> parametrosComunes() {
        // A new map on each call, so each request can add its own keys without affecting the
        // others.
        Map<String, String> parametros = new HashMap<>();
        parametros.put("usuarioApp", apiHelper.usuarioApp);
        parametros.put("passwordApp", apiHelper.passwordApp);
        parametros.put("empresa", global.sp.getString("empresa", "-"));
        parametros.put("codUsuario", global.sp.getString("usuario", "-"));
        // The default "1" means a missing preference leaves the key out, exactly as a stored "1"
        // does. Only a stored "0" sends esProduccion=0.
        if (global.sp.getString("esProduccion", "1").equals("0")) {
            parametros.put("esProduccion", "0");
        }
        return parametros;
    }

    public void obtenerPrefijos() {
        RequestQueue queue = APIHelper.obtenerCola(context);
        StringRequest request = new StringRequest(Request.Method.POST, URL_PREFIJOS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("RESPONSE PREFIJOS", response);
                try {
                    JSONArray content = new JSONObject(response).getJSONArray("content");
                    // Cleared before refilling, so calling this again does not duplicate prefixes.
                    // If parsing fails partway, the list keeps the prefixes added before the
                    // failure.
                    presenter.prefijos.clear();
                    for (int i = 0; i < content.length(); i++) {
                        JSONObject prefijo = content.getJSONObject(i);
                        presenter.prefijos.add(new Prefijo(prefijo.getString("Prefijo"), prefijo.getBoolean("Predeterminado")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // No loader is shown for this request, so there is nothing to dismiss on
                    // either path.
                    presenter.view.muestraAlert("El servidor dice...", response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(" ERROR PREFIJOS", error.toString());
                presenter.view.muestraAlert("No se pueden cargar los prefijos", "Necesitas conexión a internet para realizar esta acción.");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return new HashMap<>();
            }

            @Override
            public Map<String, String> getParams() {
                return parametrosComunes();
            }
        };
        // Timeout of 10 s with no retries; with zero retries the backoff multiplier has no effect.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1));
        queue.add(request);
    }

    /**
     * Found: header, address, phone and lines go to the presenter, then the permission is asked,
     * and its answer shows the rest of the screen. An empty list means the order does not exist.
     */
    public void cargarInfoPedido(final String numPedido) {
        // The loader is shown before the request is queued, and both listeners dismiss it before
        // doing anything else.
        final AlertDialog dialog = presenter.view.muestraLoader("Cargando pedido...");

        RequestQueue queue = APIHelper.obtenerCola(context);
        StringRequest request = new StringRequest(Request.Method.POST, URL_INFO_PEDIDO, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("RESPONSE PEDIDO", response);
                dialog.dismiss();
                try {
                    JSONArray content = new JSONObject(response).getJSONArray("content");
                    // The order was not found. The presenter is told, and the method returns
                    // without asking for the registering permission.
                    if (content.length() == 0) {
                        presenter.pedidoNoEncontrado();
                        Snackbar.make(presenter.view.txtNumPedido, "No se ha encontrado el pedido " + numPedido, Snackbar.LENGTH_LONG).show();
                        return;
                    }

                    // Only the first element is used; further matches are ignored.
                    JSONObject p = content.getJSONObject(0);
                    Pedido pedido = new Pedido(numPedido, p.getString("CodProveedor"), p.getString("CodObra"), p.getString("DescObra"),
                            p.getString("FechaPedido"), p.getBoolean("OkCompras"), p.getString("NombreJefeObra"), p.getString("TelefonoJefeObra"),
                            p.getString("DireccionEntrega"), p.getString("CpEntrega"), p.getString("PoblacionEntrega"), p.getString("ProvinciaEntrega"));

                    // All lines are parsed before the presenter is touched. A missing key in the
                    // header or in any line throws, and the screen keeps its previous state apart
                    // from the closed loader.
                    ArrayList<LineaPedido> lineas = new ArrayList<>();
                    JSONArray jsonLineas = p.getJSONArray("Lineas");
                    for (int i = 0; i < jsonLineas.length(); i++) {
                        JSONObject l = jsonLineas.getJSONObject(i);
                        lineas.add(new LineaPedido(l.getInt("NumLinea"), l.getString("DescMaterial"), l.getString("DescMaterial2"),
                                l.getDouble("Total"), l.getDouble("Pendiente"), l.getString("ARecibir")));
                    }

                    presenter.telefono = pedido.getTelefonoJefeObra();
                    // "-" is the value that stands for no phone; any other string, even an empty
                    // one, enables the call button.
                    if (presenter.telefono.equals("-")) {
                        presenter.desHabilitarBotonLlamar();
                    } else {
                        presenter.habilitarBotonLlamar();
                    }

                    presenter.setInfoPedido(pedido, p.getString("NombreProveedor"));
                    presenter.setDireccion(pedido);
                    // A new list replaces the previous order's lines on every successful load.
                    presenter.lineasPedido = lineas;
                    presenter.setAdapterLineas();

                    // Runs only after the order is shown. That request reads presenter.numPedido,
                    // not numPedido, so the presenter must already hold this order number.
                    puedeRegistrarAlbaran();
                } catch (JSONException e) {
                    e.printStackTrace();
                    presenter.view.muestraAlert("El servidor dice...", response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(" ERROR PEDIDO", error.toString());
                dialog.dismiss();
                presenter.view.muestraAlert("No se puede cargar el pedido", "Necesitas conexión a internet para realizar esta acción.");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return new HashMap<>();
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> parametros = parametrosComunes();
                parametros.put("codPedido", numPedido);
                return parametros;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1));
        queue.add(request);
    }

    /**
     * "SI" allows registering; any other answer, or a failed request, does not. The screen's
     * elements are shown once the answer is known, because verElementosUI reads it.
     */
    public void puedeRegistrarAlbaran() {
        RequestQueue queue = APIHelper.obtenerCola(context);
        StringRequest request = new StringRequest(Request.Method.POST, URL_PUEDE_REGISTRAR, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("RESPONSE PUEDE REG", response);
                // Starts as false, so a body that is not JSON, or has no "content", denies
                // registering.
                boolean puede = false;
                try {
                    // The comparison is exact and case-sensitive: "SI" allows registering, while
                    // "si" or "SI " do not.
                    puede = new JSONObject(response).getString("content").equals("SI");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                presenter.setPuedeRegistrar(puede);
                presenter.verElementosUI();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(" ERROR PUEDE REG", error.toString());
                presenter.setPuedeRegistrar(false);
                presenter.verElementosUI();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return new HashMap<>();
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> parametros = parametrosComunes();
                // Read on Volley's thread when the request is sent, so it uses whatever order
                // number the presenter holds at that moment.
                parametros.put("codPedido", presenter.numPedido);
                return parametros;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1));
        queue.add(request);
    }

    /**
     * Asks the amount of the received units and, once the user confirms it, inserts and registers
     * the albarán. fecha is dd/MM/yyyy; lineas is "numLinea;aRecibir#...#".
     */
    public void obtenerImporteTotal(final String numPedido, final String fecha, final String numAlbaran, final String lineas) {
        // The loader is closed before the confirmation dialog or any alert appears.
        final AlertDialog dialog = presenter.view.muestraLoader("Calculando importe...");

        RequestQueue queue = APIHelper.obtenerCola(context);
        StringRequest request = new StringRequest(Request.Method.POST, URL_IMPORTE_TOTAL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("RESPONSE IMPORTE", response);
                dialog.dismiss();
                // Starts as the raw body, so a body that is not JSON is shown whole, while JSON
                // whose "content" is not a number shows just that value.
                String content = response;
                try {
                    content = new JSONObject(response).getString("content");
                    // parseDouble needs a dot decimal: "1234.5" parses, but "1234,5" throws
                    // NumberFormatException and goes to the alert.
                    double importe = Double.parseDouble(content);

                    // "%,.2f" uses the device's default locale: 1234.5 becomes "1.234,50" in a
                    // Spanish locale and "1,234.50" in an English one.
                    new AlertDialog.Builder(context)
                            .setTitle("Importe total")
                            .setMessage("El importe de las unidades recibidas es de " + String.format("%,.2f", importe) + " €.\n\n¿Registrar el albarán " + numAlbaran + "?")
                            .setCancelable(false)
                            .setPositiveButton("Registrar", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface d, int which) {
                                    d.cancel();
                                    // The same four values that were priced are sent to be
                                    // registered.
                                    insertarYRegistrarAlbaran(numPedido, fecha, numAlbaran, lineas);
                                }
                            })
                            .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface d, int which) {
                                    // Cancel only closes the dialog; nothing is sent, and the user
                                    // can press the button again.
                                    d.cancel();
                                }
                            })
                            .create().show();
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    presenter.view.muestraAlert("El servidor dice...", content);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(" ERROR IMPORTE", error.toString());
                dialog.dismiss();
                presenter.view.muestraAlert("No se puede calcular el importe", "Necesitas conexión a internet para realizar esta acción.");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return new HashMap<>();
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> parametros = parametrosComunes();
                parametros.put("codPedido", numPedido);
                parametros.put("fecha", fecha);
                parametros.put("numAlbaran", numAlbaran);
                parametros.put("lineas", lineas);
                return parametros;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1));
        queue.add(request);
    }

    /**
     * Same handling as AlbaranesCompra.insertarAlbaran: a body containing "OK#" restarts the screen
     * empty; anything else is shown as it came and closes the screen.
     */
    private void insertarYRegistrarAlbaran(final String numPedido, final String fecha, final String numAlbaran, final String lineas) {
        // The observations and the switch are read once, when the user confirms the amount. Later
        // edits do not reach this request.
        final AlertDialog dialog = presenter.view.muestraLoader("Registrando albarán...");
        // Read here, on the main thread; getParams runs on Volley's thread.
        final String observaciones = ((TextView) presenter.view.findViewById(R.id.txtObservaciones)).getText().toString();
        final String hayIncidencia = ((CompoundButton) presenter.view.findViewById(R.id.swHayIncidencias)).isChecked() ? "SI" : "NO";

        RequestQueue queue = APIHelper.obtenerCola(context);
        StringRequest request = new StringRequest(Request.Method.POST, URL_INSERTAR_Y_REGISTRAR, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("RESPONSE INS Y REG ALB", response);
                dialog.dismiss();
                // The marker may be anywhere in the body. For example, both "OK#" and
                // "...OK#ALB001" count as success.
                if (response.contains("OK#")) {
                    new AlertDialog.Builder(context)
                            .setTitle("Albarán registrado")
                            .setMessage("El albarán se ha registrado correctamente.")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface d, int which) {
                                    d.cancel();
                                    // Starts a fresh instance and then closes this one, so the
                                    // screen comes back empty for the next order.
                                    presenter.view.startActivity(new Intent(context, AlbaranesCompra.class));
                                    presenter.view.finish();
                                }
                            })
                            .create().show();
                } else {
                    // Any body without the marker, including a server error message, is shown as
                    // it came.
                    presenter.view.muestraAlert("El servidor dice...", response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(" ERROR INS Y REG ALB", error.toString());
                dialog.dismiss();
                presenter.view.muestraAlert("No se puede registrar el albarán", "Necesitas conexión a internet para realizar esta acción.");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return new HashMap<>();
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> parametros = parametrosComunes();
                parametros.put("codPedido", numPedido);
                parametros.put("fecha", fecha);
                parametros.put("numAlbaran", numAlbaran);
                parametros.put("lineas", lineas);
                parametros.put("observaciones", observaciones);
                parametros.put("hayIncidencia", hayIncidencia);

                // The photos the presenter took when the user pressed the button.
                HelperImagenes helperImagenes = new HelperImagenes(context);
                // The PDF is built inside getParams, on Volley's thread, from the presenter's
                // photo list at the moment the request is sent.
                String fichero = helperImagenes.crearPDF(presenter.myPictures);
                parametros.put("fichero", fichero);
                parametros.put("extFichero", "pdf");
                // The checksum is computed on the same string that is sent as fichero.
                parametros.put("md5", helperImagenes.md5(fichero));
                return parametros;
            }
        };
        // The PDF upload may be slow, and a timed-out POST must not be sent twice.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1));
        queue.add(request);
    }
}
