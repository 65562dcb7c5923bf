/*
 * Binds the itm_tool_header layout: a LinearLayout root holding a MaterialCardView, an ImageView,
 * a RadioButton and five TextViews, each exposed as a final field. The inflate overloads build the
 * tree and pass its root to bind. bind finds every child by id in a fixed order and fails on the
 * first one absent. The object only holds view references; callers fill and read the views
 * themselves.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;

/**
 * LinearLayout rootView
 * MaterialCardView cardGridItem
 * ImageView imgHerramientasConjunto
 * RadioButton radioButton
 * TextView txtGrupo
 * TextView txtMarcaje
 * TextView txtModelo
 * TextView txtNombre
 * TextView txtOperarioDestino*/

public final class ItmToolHeaderBinding implements ViewBinding {

    private final LinearLayout rootView;
    /**
     * bind does not depend on how these views are nested, only on each id existing somewhere under
     * rootView.
     */
    public final MaterialCardView cardGridItem;
    public final ImageView imgHerramientasConjunto;
    /**
     * Exposed as a plain view reference; bind attaches no listener and sets no checked state, so
     * selection handling is left to callers.
     */
    public final RadioButton radioButton;
    public final TextView txtGrupo;
    public final TextView txtMarcaje;
    public final TextView txtModelo;
    public final TextView txtNombre;
    public final TextView txtOperarioDestino;

    private ItmToolHeaderBinding(LinearLayout rootView, MaterialCardView cardGridItem, ImageView imgHerramientasConjunto, RadioButton radioButton,
                                 TextView txtGrupo, TextView txtMarcaje, TextView txtModelo, TextView txtNombre, TextView txtOperarioDestino) {
        this.rootView = rootView;this.cardGridItem=cardGridItem; this.imgHerramientasConjunto=imgHerramientasConjunto; this.radioButton=radioButton; this.txtGrupo=txtGrupo;
        this.txtMarcaje=txtMarcaje; this.txtModelo=txtModelo; this.txtNombre=txtNombre; this.txtOperarioDestino=txtOperarioDestino;

    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItmToolHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItmToolHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        // The root is created unattached so that bind receives the layout root. When
        // attachToParent is true it is added to parent afterwards, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.itm_tool_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The exception reports the first absent id, in the order cardGridItem,
     * imgHerramientasConjunto, radioButton, then the five TextViews. For example, if only
     * txtModelo is missing, five lookups succeed, the sixth returns null, and txtNombre and
     * txtOperarioDestino are never searched.
     */
    public static ItmToolHeaderBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.cardGridItem;
            MaterialCardView cardGridItem = rootView.findViewById(id);
            if (cardGridItem == null) {
                break missingId;
            }
            id = R.id.imgHerramientasConjunto;
            ImageView imgHerramientasConjunto = rootView.findViewById(id);
            if (imgHerramientasConjunto == null) {
                break missingId;
            }
            id = R.id.radioButton;
            RadioButton radioButton = rootView.findViewById(id);
            if (radioButton == null) {
                break missingId;
            }
            id = R.id.txtGrupo;
            TextView txtGrupo = rootView.findViewById(id);
            if (txtGrupo == null) {
                break missingId;
            }
            id = R.id.txtMarcaje;
            TextView txtMarcaje = rootView.findViewById(id);
            if (txtMarcaje == null) {
                break missingId;
            }
            id = R.id.txtModelo;
            TextView txtModelo = rootView.findViewById(id);
            if (txtModelo == null) {
                break missingId;
            }
            id = R.id.txtNombre;
            TextView txtNombre = rootView.findViewById(id);
            if (txtNombre == null) {
                break missingId;
            }
            id = R.id.txtOperarioDestino;
            TextView txtOperarioDestino = rootView.findViewById(id);
            if (txtOperarioDestino == null) {
                break missingId;
            }

            // Requires the inflated root to be a LinearLayout; otherwise the cast throws
            // ClassCastException.
            return new ItmToolHeaderBinding((LinearLayout) rootView, cardGridItem, imgHerramientasConjunto, radioButton, txtGrupo, txtMarcaje, txtModelo, txtNombre, txtOperarioDestino);
        }
        // Resolves the failing id to its resource name, so the message shows which layout entry is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
