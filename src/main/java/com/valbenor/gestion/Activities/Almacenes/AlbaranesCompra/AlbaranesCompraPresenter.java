/*
 * Presenter for the purchase delivery-note screen. It sits between the AlbaranesCompra activity
 * and AlbaranesCompraModel, and holds the screen's state: order number, phone, pictures, order
 * lines and number prefixes. View actions come in here, and server work is handed to the model.
 * Public relay methods such as setInfoPedido, setPuedeRegistrar and pedidoNoEncontrado pass
 * results on to the view. The prefixes must be loaded before buscarPedido builds its dialog from
 * them, and numPedido is set there before cargarInfoPedido runs. lineasPedido goes out to the line
 * editor and is replaced by getLineas when the edited list comes back.
 */
package com.valbenor.gestion.Activities.Almacenes.AlbaranesCompra;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.valbenor.gestion.Activities.Almacenes.ModificarLineasPedido.ModificarLineasPedidoView;
import com.valbenor.gestion.Objetos.LineaPedido;
import com.valbenor.gestion.Objetos.Pedido;
import com.valbenor.gestion.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

public class AlbaranesCompraPresenter {

    private AlbaranesCompraModel model;
    private Context context;
    public AlbaranesCompra view;
    public String numPedido, telefono;
    /**
     * Starts false and changes only through setPuedeRegistrar.
     */
    public boolean puedeRegistrar = false;
    public ArrayList<Bitmap> myPictures;
    public ArrayList<LineaPedido> lineasPedido;
    /**
     * Starts empty. buscarPedido builds its prefix spinner from whatever this holds when it runs.
     */
    public ArrayList<Prefijo> prefijos;

    public AlbaranesCompraPresenter(Context context, AlbaranesCompra view) {
        this.context = context;
        this.view = view;
        model = new AlbaranesCompraModel(context, this);
        prefijos = new ArrayList<>();
    }

    public void puedeRegistrarAlbaran(){
        model.puedeRegistrarAlbaran();
    }

    /**
     * Only a true value reaches the view. A false value is stored, but the view is not told
     * anything.
     */
    public void setPuedeRegistrar(boolean puede){
        puedeRegistrar = puede;
        if (puedeRegistrar){
            view.puedeRegistrar();
        }
    }

    /**
     * Opens the line editor with request code 0. The editor sends the list back under the same
     * "lineasPedido" key, which getLineas reads.
     */
    public void registrarUnidadesRecibidas() {
        Intent i = new Intent(context, ModificarLineasPedidoView.class);
        i.putExtra("lineasPedido", lineasPedido);
        view.startActivityForResult(i, 0);
    }

    public void getLineas(Intent intent) {
        // Replaces the whole list with the one carried in the result intent, so any later
        // formatearLineas call uses the edited quantities.
        lineasPedido = (ArrayList<LineaPedido>) intent.getSerializableExtra("lineasPedido");

        Snackbar.make(view.txtNumPedido, "Cambios guardados correctamente", Snackbar.LENGTH_SHORT).show();
    }

    public void insertarYRegistrarAlbaran(String fecha, String numAlbaran) {
        // The pictures are stored on the presenter before the model call. The order number is read
        // from the screen's text, not from numPedido.
        myPictures = view.myPictures;

        model.obtenerImporteTotal(view.txtNumPedido.getText().toString(), fecha, numAlbaran, formatearLineas());
    }

    /**
     * Writes each line as number;quantity followed by "#", then one extra "#" at the end. For
     * example, lines (1, "3") and (2, "0") give "1;3#2;0##", and an empty list gives "#".
     * lineasPedido must already be set.
     */
    public String formatearLineas(){
        String lineasFormateadas = "";

        for (int i = 0; i < lineasPedido.size(); i++){
            lineasFormateadas += lineasPedido.get(i).getNumLinea() + ";" + lineasPedido.get(i).getaRecibir() + "#";
        }

        return lineasFormateadas + "#";
    }

    /**
     * Checks the date, then the delivery-note number, then that at least one picture exists. It
     * stops at the first failure and shows a snackbar for it.
     */
    public boolean validar(){
        boolean ok = true;

        // The "--/--/----" placeholder text means no date has been picked yet.
        if (view.fecha.getText().toString().equals("--/--/----")) {
            Snackbar.make(view.fecha, "Introduce la fecha del albarán", Snackbar.LENGTH_SHORT).show();
            return false;
        }

        if (view.inputNumAlbaran.getText().toString().length() == 0) {
            Snackbar.make(view.fecha, "Introduce el nº de albarán", Snackbar.LENGTH_SHORT).show();
            return false;
        }

        if (view.myPictures.size() == 0) {
            Snackbar.make(view.fecha, "Incluye una foto del albarán", Snackbar.LENGTH_SHORT).show();
            return false;
        }

        return ok;
    }

    public void obtenerPrefijos() {
        model.obtenerPrefijos();
    }

    public void buscarPedido() {
        View formElementsView = View.inflate(context, R.layout.dialog_input, null);
        Spinner spinnerPrefijos = (Spinner) formElementsView.findViewById(R.id.spinnerPrefijo);

        // Copies the prefix strings into an array. If several prefixes are marked as default, the
        // last one wins; for example, with defaults at 0 and 2, predeterminado ends as 2.
        final String[] pref = new String[prefijos.size()];
        int predeterminado = 0;
        for (int i = 0; i < prefijos.size(); i++){
            pref[i] = prefijos.get(i).getPrefijo();
            if (prefijos.get(i).isPredeterminado()) predeterminado = i;
        }

        // A one-element array lets the anonymous listener change the choice. With no prefixes the
        // choice is "", so the order number is just the typed text.
        final String elegido[] = {pref.length > 0 ? pref[predeterminado] : ""};

        spinnerPrefijos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner's position i indexes pref directly, because the adapter is built
                // from that same array.
                elegido[0] = pref[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ArrayAdapter adapter = new ArrayAdapter(context, R.layout.support_simple_spinner_dropdown_item, pref);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPrefijos.setAdapter(adapter);
        // Preselects the default prefix. elegido already holds it, so the default applies even if
        // the listener never fires.
        spinnerPrefijos.setSelection(predeterminado);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(formElementsView)
                .setCancelable(true)
                .setPositiveButton("Cargar pedido",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                TextInputEditText input = formElementsView.findViewById(R.id.input);
                                // The order number is the chosen prefix followed by the typed
                                // text; for example, "PC" and "123" give "PC123".
                                numPedido = elegido[0] + input.getText().toString();

                                cargarInfoPedido();

                                dialog.cancel();
                            }
                        }).create();

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    /**
     * Relies on numPedido having been set, normally by the dialog in buscarPedido.
     */
    public void cargarInfoPedido() {
        model.cargarInfoPedido(numPedido);
    }

    /**
     * A phone value of "-" means there is no number, so nothing happens. If the call permission is
     * missing, it is requested with code 0 and this method returns without calling, and the call
     * is not retried here.
     */
    public void llamar() {
        Intent y = new Intent(Intent.ACTION_CALL);
        y.setData(Uri.parse("tel:" + telefono));
        if (!telefono.equals("-")) {
            //las versiones superiores a 6.0 necesitan confirmacion para hacer una llamada
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(view, new String[]{Manifest.permission.CALL_PHONE}, 0);
                return;
            } else {
                context.startActivity(y);
            }
        }
    }

    public void pedidoNoEncontrado() {
        view.pedidoNoEncontrado();
    }

    public void desHabilitarBotonLlamar(){
        view.deshabilitarBotonLlamar();
    }

    public void habilitarBotonLlamar(){
        view.habilitarBotonLlamar();
    }

    public void setInfoPedido(Pedido pedido, String nomProveedor){
        view.setInfoPedido(pedido, nomProveedor);
    }

    public void setAdapterLineas(){
        view.setAdapterLineas();
    }

    public void verElementosUI(){
        view.verElementosUI();
    }

    /**
     * Each address part is added only if it and every part before it are not "-". For example,
     * street "Mayor 1", postcode "28001", town "-" and province "Madrid" give "Mayor 1, 28001". A
     * "-" street leaves "-".
     */
    public void setDireccion(Pedido pedido){

        String direccion = "-";
        String calle = pedido.getDireccionEntrega();
        String cp = pedido.getCpEntrega();
        String localidad = pedido.getPoblacionEntrega();
        String provincia = pedido.getProvinciaEntrega();

        if (!calle.equals("-")) {
            direccion = calle;

            if (!cp.equals("-")) {
                direccion += ", " + cp;

                if (!localidad.equals("-")) {
                    direccion += " " + localidad;

                    if (!provincia.equals("-")) {
                        direccion += ", " + provincia;
                    }
                }
            }
        }

        view.txtDireccion.setText(direccion);
    }


}
