/*
 * Binds the seleccion_operario_brigada layout, a LinearLayout root containing one RecyclerView
 * exposed as listaOperariosCheck. Callers still have to give that RecyclerView an adapter and a
 * layout manager; the binding only locates it.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;

/**
 * LinearLayout rootView
 * RecyclerView listaOperariosCheck*/

public final class SeleccionOperarioBrigadaBinding implements ViewBinding {

    private final LinearLayout rootView;
    /**
     * Public and final, set once after bind has confirmed the view exists under the root.
     */
    public final RecyclerView listaOperariosCheck;

    private SeleccionOperarioBrigadaBinding(LinearLayout rootView, RecyclerView listaOperariosCheck) {
        this.rootView = rootView;this.listaOperariosCheck=listaOperariosCheck;

    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SeleccionOperarioBrigadaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SeleccionOperarioBrigadaBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                          boolean attachToParent) {
        // Inflated unattached so the value passed to bind is the layout root. With attachToParent
        // true, the root is then added to parent, which must not be null.
        View root = inflater.inflate(R.layout.seleccion_operario_brigada, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SeleccionOperarioBrigadaBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.listaOperariosCheck;
            RecyclerView listaOperariosCheck = rootView.findViewById(id);
            if (listaOperariosCheck == null) {
                break missingId;
            }

            // Requires a LinearLayout root; any other root type throws ClassCastException here.
            return new SeleccionOperarioBrigadaBinding((LinearLayout) rootView, listaOperariosCheck);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
