/*
 * Gives typed access to the views of the item_historial_vacaciones layout, whose root is a
 * LinearLayout. bind resolves one MaterialCardView, one plain View and five TextView children by
 * id, and also exposes the root itself a second time as the field l. Both inflate methods end in
 * bind, so every path checks the same children. The first missing child aborts construction with
 * an exception naming its id.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemHistorialVacacionesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView guion;

  /**
   * Holds the same object as rootView: bind assigns it from the root by a cast, not from an id
   * lookup.
   */
  @NonNull
  public final LinearLayout l;

  @NonNull
  public final MaterialCardView puntoEstado;

  @NonNull
  public final TextView txtDias;

  @NonNull
  public final TextView txtEstado;

  @NonNull
  public final TextView txtFin;

  @NonNull
  public final TextView txtInicio;

  @NonNull
  public final TextView txtTipo;

  @NonNull
  public final View viewEstado;

  /**
   * Private, so instances come only from bind after every lookup has returned a non-null view.
   */
  private ItemHistorialVacacionesBinding(@NonNull LinearLayout rootView, @NonNull TextView guion,
      @NonNull LinearLayout l, @NonNull MaterialCardView puntoEstado, @NonNull TextView txtDias,
      @NonNull TextView txtEstado, @NonNull TextView txtFin, @NonNull TextView txtInicio,
      @NonNull TextView txtTipo, @NonNull View viewEstado) {
    this.rootView = rootView;
    this.guion = guion;
    this.l = l;
    this.puntoEstado = puntoEstado;
    this.txtDias = txtDias;
    this.txtEstado = txtEstado;
    this.txtFin = txtFin;
    this.txtInicio = txtInicio;
    this.txtTipo = txtTipo;
    this.viewEstado = viewEstado;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistorialVacacionesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistorialVacacionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root. Passing parent
    // still lets the inflater apply the parent's layout parameters to that root.
    View root = inflater.inflate(R.layout.item_historial_vacaciones, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistorialVacacionesBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, the id being looked up is written to id, so after any break it names the
    // first view not found. If guion and puntoEstado resolve but txtDias does not, the message is
    // built from R.id.txtDias.
    missingId: {
      id = R.id.guion;
      TextView guion = (TextView) rootView.findViewById(id);
      if (guion == null) {
        break missingId;
      }

      // No lookup is needed here because l is the root. id is left unchanged, and the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout l = (LinearLayout) rootView;

      id = R.id.puntoEstado;
      MaterialCardView puntoEstado = (MaterialCardView) rootView.findViewById(id);
      if (puntoEstado == null) {
        break missingId;
      }

      id = R.id.txtDias;
      TextView txtDias = (TextView) rootView.findViewById(id);
      if (txtDias == null) {
        break missingId;
      }

      id = R.id.txtEstado;
      TextView txtEstado = (TextView) rootView.findViewById(id);
      if (txtEstado == null) {
        break missingId;
      }

      id = R.id.txtFin;
      TextView txtFin = (TextView) rootView.findViewById(id);
      if (txtFin == null) {
        break missingId;
      }

      id = R.id.txtInicio;
      TextView txtInicio = (TextView) rootView.findViewById(id);
      if (txtInicio == null) {
        break missingId;
      }

      id = R.id.txtTipo;
      TextView txtTipo = (TextView) rootView.findViewById(id);
      if (txtTipo == null) {
        break missingId;
      }

      // Kept as a plain View with no cast, so the layout may use any view type for this id.
      id = R.id.viewEstado;
      View viewEstado = rootView.findViewById(id);
      if (viewEstado == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded. rootView and l end up referring to the
      // same LinearLayout.
      return new ItemHistorialVacacionesBinding((LinearLayout) rootView, guion, l, puntoEstado,
          txtDias, txtEstado, txtFin, txtInicio, txtTipo, viewEstado);
    }
    // Converts the failing numeric id into its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
