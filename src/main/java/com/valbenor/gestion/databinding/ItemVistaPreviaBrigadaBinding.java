/*
 * Wraps the views of the item_vista_previa_brigada layout in one object, so callers reach its
 * fourteen TextViews through typed fields instead of repeated findViewById calls. Both inflate
 * overloads create the view tree and hand its root to bind. bind resolves each child by id and
 * builds the object through the private constructor. The binding holds view references only: it
 * sets no text and keeps no other state. Its root must be a LinearLayout, and any missing child
 * stops construction with an exception.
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
 * TextView txtHoraFin
 * TextView txtHoraInicio
 * TextView txtPlusConduccion
 * TextView txtPlusDistancia
 * TextView txtPlusDobleTurno
 * TextView txtPlusLlamadaReten
 * TextView txtPlusNocturnidad
 * TextView txtPlusPeligrosidad
 * TextView txtPlusPresentacionFestivo
 * TextView txtPlusReten
 * TextView txtPlusTensionAltura
 * TextView txtPlusTensionDistancia
 * TextView txtPlusTripleTurno
 * TextView txtPlusTurno*/

public final class ItemVistaPreviaBrigadaBinding implements ViewBinding {

    /**
     * Root of the inflated tree, returned by getRoot; it is the view a caller places into its own
     * hierarchy.
     */
    private final LinearLayout rootView;
    /**
     * Each public field is final and set once in the constructor from a lookup that bind has
     * already checked for null, so callers can use the fields without null checks.
     */
    public final TextView txtHoraFin;
    public final TextView txtHoraInicio;
    public final TextView txtPlusConduccion;
    public final TextView txtPlusDistancia;
    public final TextView txtPlusDobleTurno;
    public final TextView txtPlusLlamadaReten;
    public final TextView txtPlusNocturnidad;
    public final TextView txtPlusPeligrosidad;
    public final TextView txtPlusPresentacionFestivo;
    public final TextView txtPlusReten;
    public final TextView txtPlusTensionAltura;
    public final TextView txtPlusTensionDistancia;
    public final TextView txtPlusTripleTurno;
    public final TextView txtPlusTurno;

    /**
     * Private, so instances come only from bind. bind ensures every argument is a non-null view
     * found under the root; a null root fails earlier, at the first findViewById call.
     */
    private ItemVistaPreviaBrigadaBinding(LinearLayout rootView, TextView txtHoraFin, TextView txtHoraInicio, TextView txtPlusConduccion, TextView txtPlusDistancia, TextView txtPlusDobleTurno,
                                          TextView txtPlusLlamadaReten, TextView txtPlusNocturnidad, TextView txtPlusPeligrosidad, TextView txtPlusPresentacionFestivo, TextView txtPlusReten,
                                          TextView txtPlusTensionAltura, TextView txtPlusTensionDistancia, TextView txtPlusTripleTurno, TextView txtPlusTurno) {
        this.rootView = rootView;this.txtHoraFin=txtHoraFin; this.txtHoraInicio=txtHoraInicio; this.txtPlusConduccion=txtPlusConduccion; this.txtPlusDistancia=txtPlusDistancia;
        this.txtPlusDobleTurno=txtPlusDobleTurno; this.txtPlusLlamadaReten=txtPlusLlamadaReten; this.txtPlusNocturnidad=txtPlusNocturnidad; this.txtPlusPeligrosidad=txtPlusPeligrosidad;
        this.txtPlusPresentacionFestivo=txtPlusPresentacionFestivo; this.txtPlusReten=txtPlusReten; this.txtPlusTensionAltura=txtPlusTensionAltura; this.txtPlusTensionDistancia=txtPlusTensionDistancia;
        this.txtPlusTripleTurno=txtPlusTripleTurno; this.txtPlusTurno=txtPlusTurno;

    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root
     * without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the inflater has no container to build layout params for the root, and
     * layout_ attributes on the layout's root element are not applied.
     */
    public static ItemVistaPreviaBrigadaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params for the root. When attachToParent is true, parent must be
     * non-null because addView is called on it.
     */
    public static ItemVistaPreviaBrigadaBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                        boolean attachToParent) {
        // false is passed even when attaching, because inflate with true would return parent
        // instead of the layout root, and bind needs the layout root itself.
        View root = inflater.inflate(R.layout.item_vista_previa_brigada, parent, false);
        if (attachToParent) {
            // Attaching after inflation keeps the returned root unchanged while still adding it as
            // the last child of parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the fourteen children in a fixed order and stops at the first null. id holds the id
     * of the most recent lookup, so when the labeled block is left by break, id names exactly the
     * view that was not found. For example, if the layout lacks txtPlusReten, the nine lookups
     * before it succeed, id equals R.id.txtPlusReten, the remaining four lookups are skipped, and
     * the exception message carries that resource name.
     */
    public static ItemVistaPreviaBrigadaBinding bind(View rootView) {
        int id;
        // The label turns each break into a jump past the return to the code that builds the
        // error; normal completion never reaches that code because the block ends in return.
        missingId:
        {
            id = R.id.txtHoraFin;
            // findViewById searches rootView and all its descendants, so nesting depth inside the
            // layout does not matter, only that the id exists somewhere under the root.
            TextView txtHoraFin = rootView.findViewById(id);
            if (txtHoraFin == null) {
                break missingId;
            }
            id = R.id.txtHoraInicio;
            TextView txtHoraInicio = rootView.findViewById(id);
            if (txtHoraInicio == null) {
                break missingId;
            }
            id = R.id.txtPlusConduccion;
            TextView txtPlusConduccion = rootView.findViewById(id);
            if (txtPlusConduccion == null) {
                break missingId;
            }
            id = R.id.txtPlusDistancia;
            TextView txtPlusDistancia = rootView.findViewById(id);
            if (txtPlusDistancia == null) {
                break missingId;
            }
            id = R.id.txtPlusDobleTurno;
            TextView txtPlusDobleTurno = rootView.findViewById(id);
            if (txtPlusDobleTurno == null) {
                break missingId;
            }
            id = R.id.txtPlusLlamadaReten;
            TextView txtPlusLlamadaReten = rootView.findViewById(id);
            if (txtPlusLlamadaReten == null) {
                break missingId;
            }
            id = R.id.txtPlusNocturnidad;
            TextView txtPlusNocturnidad = rootView.findViewById(id);
            if (txtPlusNocturnidad == null) {
                break missingId;
            }
            id = R.id.txtPlusPeligrosidad;
            TextView txtPlusPeligrosidad = rootView.findViewById(id);
            if (txtPlusPeligrosidad == null) {
                break missingId;
            }
            id = R.id.txtPlusPresentacionFestivo;
            TextView txtPlusPresentacionFestivo = rootView.findViewById(id);
            if (txtPlusPresentacionFestivo == null) {
                break missingId;
            }
            id = R.id.txtPlusReten;
            TextView txtPlusReten = rootView.findViewById(id);
            if (txtPlusReten == null) {
                break missingId;
            }
            id = R.id.txtPlusTensionAltura;
            TextView txtPlusTensionAltura = rootView.findViewById(id);
            if (txtPlusTensionAltura == null) {
                break missingId;
            }
            id = R.id.txtPlusTensionDistancia;
            TextView txtPlusTensionDistancia = rootView.findViewById(id);
            if (txtPlusTensionDistancia == null) {
                break missingId;
            }
            id = R.id.txtPlusTripleTurno;
            TextView txtPlusTripleTurno = rootView.findViewById(id);
            if (txtPlusTripleTurno == null) {
                break missingId;
            }
            id = R.id.txtPlusTurno;
            TextView txtPlusTurno = rootView.findViewById(id);
            if (txtPlusTurno == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type fails
            // here with ClassCastException rather than with the missing-view message.
            return new ItemVistaPreviaBrigadaBinding((LinearLayout) rootView, txtHoraFin, txtHoraInicio, txtPlusConduccion, txtPlusDistancia, txtPlusDobleTurno, txtPlusLlamadaReten, txtPlusNocturnidad, txtPlusPeligrosidad, txtPlusPresentacionFestivo, txtPlusReten, txtPlusTensionAltura, txtPlusTensionDistancia, txtPlusTripleTurno, txtPlusTurno);
        }
        // Turns the numeric id into its package:type/name form, so the message identifies the view
        // by its layout name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, so a caller never receives a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
