/*
 * Binds the welcome_2 layout, a LinearLayout root holding three TextViews exposed as final fields.
 * The inflate overloads create the tree and pass its root to bind. bind checks the three ids in
 * order and fails on the first absent one. The binding sets no text; it only gives callers typed
 * access to the views.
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
 * TextView textView23
 * TextView textView30
 * TextView textView33*/

public final class Welcome2Binding implements ViewBinding {

    private final LinearLayout rootView;
    /**
     * These three TextViews are the only views bind requires; the root is kept privately and
     * reached through getRoot.
     */
    public final TextView textView23;
    public final TextView textView30;
    public final TextView textView33;

    private Welcome2Binding(LinearLayout rootView, TextView textView23, TextView textView30, TextView textView33) {
        this.rootView = rootView;this.textView23=textView23; this.textView30=textView30; this.textView33=textView33;

    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static Welcome2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static Welcome2Binding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        // The root is created unattached so that bind receives it rather than parent; when
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.welcome_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If textView30 is missing, textView23 is found, the second lookup returns null, textView33 is
     * skipped, and the exception names textView30.
     */
    public static Welcome2Binding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.textView23;
            TextView textView23 = rootView.findViewById(id);
            if (textView23 == null) {
                break missingId;
            }
            id = R.id.textView30;
            TextView textView30 = rootView.findViewById(id);
            if (textView30 == null) {
                break missingId;
            }
            id = R.id.textView33;
            TextView textView33 = rootView.findViewById(id);
            if (textView33 == null) {
                break missingId;
            }

            // Requires a LinearLayout root; any other root type throws ClassCastException before a
            // binding exists.
            return new Welcome2Binding((LinearLayout) rootView, textView23, textView30, textView33);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
