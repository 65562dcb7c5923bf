/*
 * Binds the item_modificar_linea_pedido layout, a LinearLayout root, to an inner LinearLayout, a
 * MaterialCardView and four TextViews. inflate builds the view tree and hands it to bind. bind
 * checks the six ids in a fixed order sorted by name and constructs the binding only when all are
 * present; otherwise it throws NullPointerException for the first absent id.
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

public final class ItemModificarLineaPedidoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cabecera;

  @NonNull
  public final MaterialCardView cardCantidadRecibida;

  @NonNull
  public final TextView txtCantPendiente;

  @NonNull
  public final TextView txtCantRecibida;

  @NonNull
  public final TextView txtCantidad;

  @NonNull
  public final TextView txtDesc;

  private ItemModificarLineaPedidoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cabecera, @NonNull MaterialCardView cardCantidadRecibida,
      @NonNull TextView txtCantPendiente, @NonNull TextView txtCantRecibida,
      @NonNull TextView txtCantidad, @NonNull TextView txtDesc) {
    this.rootView = rootView;
    this.cabecera = cabecera;
    this.cardCantidadRecibida = cardCantidadRecibida;
    this.txtCantPendiente = txtCantPendiente;
    this.txtCantRecibida = txtCantRecibida;
    this.txtCantidad = txtCantidad;
    this.txtDesc = txtDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModificarLineaPedidoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModificarLineaPedidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build matching LayoutParams without
    // adding the view; addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.item_modificar_linea_pedido, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModificarLineaPedidoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cabecera;
      LinearLayout cabecera = rootView.findViewById(id);
      if (cabecera == null) {
        break missingId;
      }

      // cardCantidadRecibida must be a MaterialCardView, and a plainer view with this id throws
      // ClassCastException on assignment.
      id = R.id.cardCantidadRecibida;
      MaterialCardView cardCantidadRecibida = rootView.findViewById(id);
      if (cardCantidadRecibida == null) {
        break missingId;
      }

      id = R.id.txtCantPendiente;
      TextView txtCantPendiente = rootView.findViewById(id);
      if (txtCantPendiente == null) {
        break missingId;
      }

      // This check comes before txtCantidad because the ids are ordered by character code, where R
      // sorts before i; if both are missing, txtCantRecibida is the one reported.
      id = R.id.txtCantRecibida;
      TextView txtCantRecibida = rootView.findViewById(id);
      if (txtCantRecibida == null) {
        break missingId;
      }

      id = R.id.txtCantidad;
      TextView txtCantidad = rootView.findViewById(id);
      if (txtCantidad == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout, so any other root type throws ClassCastException
      // here.
      return new ItemModificarLineaPedidoBinding((LinearLayout) rootView, cabecera,
          cardCantidadRecibida, txtCantPendiente, txtCantRecibida, txtCantidad, txtDesc);
    }
    // A layout without txtCantPendiente fails with "Missing required view with ID:
    // com.valbenor.gestion:id/txtCantPendiente".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
