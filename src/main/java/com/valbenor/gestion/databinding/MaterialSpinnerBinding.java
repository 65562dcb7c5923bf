/*
 * Binds the material_spinner layout, a LinearLayout root with a single TextView exposed as
 * lineaSpinner. inflate creates the tree, and bind checks that the one child exists before
 * building the object.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;

/**
 * LinearLayout rootView
 * TextView lineaSpinner*/

public final class MaterialSpinnerBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView lineaSpinner;

    private MaterialSpinnerBinding(LinearLayout rootView, TextView lineaSpinner) {
        this.rootView = rootView;this.lineaSpinner=lineaSpinner;

    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MaterialSpinnerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MaterialSpinnerBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        View root = inflater.inflate(R.layout.material_spinner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MaterialSpinnerBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The resource id is linea_spinner while the field is lineaSpinner, so renaming the id
            // in the layout requires changing this lookup, not the field.
            id = R.id.linea_spinner;
            TextView lineaSpinner = rootView.findViewById(id);
            if (lineaSpinner == null) {
                break missingId;
            }

            // Fails with ClassCastException if the layout root is not a LinearLayout.
            return new MaterialSpinnerBinding((LinearLayout) rootView, lineaSpinner);
        }
        // Only reached when linea_spinner is absent, since it is the one id checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
