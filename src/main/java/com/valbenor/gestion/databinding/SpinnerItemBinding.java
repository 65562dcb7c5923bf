/*
 * Binds the spinner_item layout, whose root is itself a TextView, so there are no children to look
 * up and the binding just wraps and returns that view.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;

/**
 * TextView rootView*/

public final class SpinnerItemBinding implements ViewBinding {

    private final TextView rootView;

    private SpinnerItemBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static SpinnerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SpinnerItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        View root = inflater.inflate(R.layout.spinner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SpinnerItemBinding bind(View rootView) {
        // Explicit check because there is no findViewById call to fail on null, and casting null
        // would otherwise succeed and produce a binding with a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not a TextView.
        return new SpinnerItemBinding((TextView) rootView);
    }
}
