/*
 * Model for the line-editing screen. It holds the context, its presenter, and a Global and an
 * APIHelper built from that context, and defines no operations of its own.
 */
package com.valbenor.gestion.Activities.Almacenes.ModificarLineasPedido;

import android.content.Context;

import com.valbenor.gestion.Global.APIHelper;
import com.valbenor.gestion.Global.Global;

public class ModificarLineasPedidoModel {

    private Context context;
    private ModificarLineasPedidoPresenter presenter;
    private Global global;
    private APIHelper apiHelper;

    public ModificarLineasPedidoModel(Context context, ModificarLineasPedidoPresenter presenter) {
        this.context = context;
        this.presenter = presenter;

        global = new Global(context);
        apiHelper = new APIHelper(context);
    }

}
