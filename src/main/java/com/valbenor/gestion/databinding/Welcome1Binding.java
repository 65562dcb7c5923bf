/*
 * Binds the welcome_1 layout, a LinearLayout root holding one ImageView and four TextViews, each
 * exposed as a final field named after its id. The inflate overloads build the tree and pass its
 * root to bind. bind looks up the five ids in a fixed order and throws on the first missing one.
 * Nothing here sets content; the views keep whatever the layout defines until callers change them.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;

/**
 * LinearLayout rootView
 * ImageView imageView8
 * TextView textView16
 * TextView textView17
 * TextView textView18
 * TextView textView21*/

public final class Welcome1Binding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView imageView8;
    /**
     * The numbered TextView fields are not consecutive (16, 17, 18, 21) because each follows its
     * own id. bind looks up exactly these four, so no other TextView in the layout is reachable
     * through this object.
     */
    public final TextView textView16;
    public final TextView textView17;
    public final TextView textView18;
    public final TextView textView21;

    private Welcome1Binding(LinearLayout rootView, ImageView imageView8, TextView textView16, TextView textView17, TextView textView18, TextView textView21) {
        this.rootView = rootView;this.imageView8=imageView8; this.textView16=textView16; this.textView17=textView17; this.textView18=textView18;
        this.textView21=textView21;

    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static Welcome1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static Welcome1Binding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        // Inflated unattached so bind gets the layout root; attaching afterwards needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.welcome_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If textView18 is missing, imageView8, textView16 and textView17 are found, and id stays at
     * R.id.textView18. textView21 is then not searched, and the message names textView18.
     */
    public static Welcome1Binding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.imageView8;
            ImageView imageView8 = rootView.findViewById(id);
            if (imageView8 == null) {
                break missingId;
            }
            id = R.id.textView16;
            TextView textView16 = rootView.findViewById(id);
            if (textView16 == null) {
                break missingId;
            }
            id = R.id.textView17;
            TextView textView17 = rootView.findViewById(id);
            if (textView17 == null) {
                break missingId;
            }
            id = R.id.textView18;
            TextView textView18 = rootView.findViewById(id);
            if (textView18 == null) {
                break missingId;
            }
            id = R.id.textView21;
            TextView textView21 = rootView.findViewById(id);
            if (textView21 == null) {
                break missingId;
            }

            // The cast requires the welcome_1 root to be a LinearLayout; any other root type
            // throws ClassCastException.
            return new Welcome1Binding((LinearLayout) rootView, imageView8, textView16, textView17, textView18, textView21);
        }
        // Reached only through a break, with id holding the first lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
