/*
 * Binds the layout_radio_input layout, whose LinearLayout root contains btnSearch, inputCodigo,
 * radio, radioIBE, radioObra and textField, each exposed as a final typed field. bind resolves the
 * six ids in declaration order and throws on the first missing one; the inflate overloads only
 * create the tree and delegate to it. No listeners or input handling are set up here.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * LinearLayout rootView
 * ImageButton btnSearch
 * TextInputEditText inputCodigo
 * RadioGroup radio
 * RadioButton radioIBE
 * RadioButton radioObra
 * TextInputLayout textField*/

public final class LayoutRadioInputBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageButton btnSearch;
    /**
     * inputCodigo and textField are looked up independently, so each needs its own id in the
     * layout.
     */
    public final TextInputEditText inputCodigo;
    /**
     * The binding stores no selection; which button is checked must be read through radio or the
     * buttons themselves.
     */
    public final RadioGroup radio;
    public final RadioButton radioIBE;
    public final RadioButton radioObra;
    public final TextInputLayout textField;

    private LayoutRadioInputBinding(LinearLayout rootView, ImageButton btnSearch, TextInputEditText inputCodigo, RadioGroup radio,
                                    RadioButton radioIBE, RadioButton radioObra, TextInputLayout textField) {
        this.rootView = rootView;this.btnSearch=btnSearch; this.inputCodigo=inputCodigo; this.radio=radio; this.radioIBE=radioIBE; this.radioObra=radioObra;
        this.textField=textField;

    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutRadioInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutRadioInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflated unattached so bind gets the layout root; a true attachToParent then needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.layout_radio_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * For example, with radioObra missing, btnSearch, inputCodigo, radio and radioIBE are found,
     * and the fifth lookup returns null. id is left at R.id.radioObra, and textField is never
     * searched.
     */
    public static LayoutRadioInputBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.btnSearch;
            ImageButton btnSearch = rootView.findViewById(id);
            if (btnSearch == null) {
                break missingId;
            }
            id = R.id.inputCodigo;
            TextInputEditText inputCodigo = rootView.findViewById(id);
            if (inputCodigo == null) {
                break missingId;
            }
            id = R.id.radio;
            RadioGroup radio = rootView.findViewById(id);
            if (radio == null) {
                break missingId;
            }
            id = R.id.radioIBE;
            RadioButton radioIBE = rootView.findViewById(id);
            if (radioIBE == null) {
                break missingId;
            }
            id = R.id.radioObra;
            RadioButton radioObra = rootView.findViewById(id);
            if (radioObra == null) {
                break missingId;
            }
            id = R.id.textField;
            TextInputLayout textField = rootView.findViewById(id);
            if (textField == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new LayoutRadioInputBinding((LinearLayout) rootView, btnSearch, inputCodigo, radio, radioIBE, radioObra, textField);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
