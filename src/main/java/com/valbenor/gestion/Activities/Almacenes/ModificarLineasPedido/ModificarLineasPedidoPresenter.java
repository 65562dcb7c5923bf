/*
 * Keeps the order lines being edited on the receiving screen. setLineasPedido loads them from the
 * launching intent and must run first. resetearCantRecibida and cantidadIntroducida change each
 * line's quantity to receive in place. confirmarCambios sends back the whole list as RESULT_OK
 * under the "lineasPedido" key and closes the activity.
 */
package com.valbenor.gestion.Activities.Almacenes.ModificarLineasPedido;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valbenor.gestion.Objetos.LineaPedido;

import java.util.ArrayList;

public class ModificarLineasPedidoPresenter {

    private ModificarLineasPedidoModel model;
    private Context context;
    private ModificarLineasPedidoView view;
    /**
     * The full, unfiltered list. The view's filtered list holds these same objects.
     */
    public ArrayList<LineaPedido> lineasPedido;

    public ModificarLineasPedidoPresenter(Context context, ModificarLineasPedidoView view) {
        this.context = context;
        this.view = view;
        model = new ModificarLineasPedidoModel(context, this);

    }

    public void setLineasPedido(Intent i) {
        lineasPedido = (ArrayList<LineaPedido>) i.getSerializableExtra("lineasPedido");

        view.setAdapter(lineasPedido);
    }

    /**
     * Sets every line to "0" and rebinds the view with the full list, so the view then has to
     * reapply its filter.
     */
    public void resetearCantRecibida(){
        for (int i = 0; i < lineasPedido.size(); i++){
            lineasPedido.get(i).setaRecibir("0");
        }
        view.setAdapter(lineasPedido);
    }

    /**
     * posicion indexes this full list, not the filtered rows the user sees.
     */
    public void cantidadIntroducida(int posicion, String cant){
        lineasPedido.get(posicion).setaRecibir(cant);
    }

    public void confirmarCambios(){
        // Guardo los cambios
        Intent i = new Intent();

        i.putExtra("lineasPedido", lineasPedido);

        // This is the only place the shown code sets a result, so leaving any other way returns no
        // lines.
        view.setResult(Activity.RESULT_OK, i);
        view.finish();
    }

}
