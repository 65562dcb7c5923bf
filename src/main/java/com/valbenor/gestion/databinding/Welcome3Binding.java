/*
 * Binds the welcome_3 layout, which has a RelativeLayout root rather than the LinearLayout used by
 * welcome_1 and welcome_2. The root holds an ImageView and three TextViews, each exposed as a
 * final field. The inflate overloads build the tree and pass its root to bind. bind looks up the
 * four ids in order and throws on the first missing one.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;

/**
 * RelativeLayout rootView
 * ImageView imageView9
 * TextView textView22
 * TextView textView27
 * TextView textView28*/

public final class Welcome3Binding implements ViewBinding {

    /**
     * Typed as RelativeLayout so getRoot can return it without a cast. Changing the layout's root
     * type means changing this field, the constructor, getRoot and the cast in bind together.
     */
    private final RelativeLayout rootView;
    public final ImageView imageView9;
    public final TextView textView22;
    public final TextView textView27;
    public final TextView textView28;

    private Welcome3Binding(RelativeLayout rootView, ImageView imageView9, TextView textView22, TextView textView27, TextView textView28) {
        this.rootView = rootView;this.imageView9=imageView9; this.textView22=textView22; this.textView27=textView27; this.textView28=textView28;

    }

    /**
     * Narrows the ViewBinding return type, so callers get the RelativeLayout directly.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static Welcome3Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static Welcome3Binding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        // Inflated unattached so the layout root reaches bind; a true attachToParent then requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.welcome_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If imageView9 is missing, the first lookup fails, id is R.id.imageView9, and none of the
     * three TextViews are searched.
     */
    public static Welcome3Binding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.imageView9;
            ImageView imageView9 = rootView.findViewById(id);
            if (imageView9 == null) {
                break missingId;
            }
            id = R.id.textView22;
            TextView textView22 = rootView.findViewById(id);
            if (textView22 == null) {
                break missingId;
            }
            id = R.id.textView27;
            TextView textView27 = rootView.findViewById(id);
            if (textView27 == null) {
                break missingId;
            }
            id = R.id.textView28;
            TextView textView28 = rootView.findViewById(id);
            if (textView28 == null) {
                break missingId;
            }

            // Throws ClassCastException if the welcome_3 root is not a RelativeLayout.
            return new Welcome3Binding((RelativeLayout) rootView, imageView9, textView22, textView27, textView28);
        }
        // Converts the failing id to its resource name, so the error identifies the absent view by
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
