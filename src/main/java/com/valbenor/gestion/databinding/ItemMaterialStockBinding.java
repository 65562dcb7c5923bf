/*
 * Binds the item_material_stock layout, a LinearLayout root, to six typed children: an inner
 * LinearLayout, a MaterialCardView and four TextViews. Instances come only from inflate or bind,
 * because the constructor is private and bind calls it after all six lookups return non-null. bind
 * reports only the first absent id, so a layout missing several of these views surfaces their
 * names one at a time across runs.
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

public final class ItemMaterialStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cabecera;

  @NonNull
  public final MaterialCardView cardCantidadSalida;

  @NonNull
  public final TextView txtCantSalida;

  @NonNull
  public final TextView txtCodigo;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtStock;

  private ItemMaterialStockBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cabecera,
      @NonNull MaterialCardView cardCantidadSalida, @NonNull TextView txtCantSalida,
      @NonNull TextView txtCodigo, @NonNull TextView txtDesc, @NonNull TextView txtStock) {
    this.rootView = rootView;
    this.cabecera = cabecera;
    this.cardCantidadSalida = cardCantidadSalida;
    this.txtCantSalida = txtCantSalida;
    this.txtCodigo = txtCodigo;
    this.txtDesc = txtDesc;
    this.txtStock = txtStock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaterialStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaterialStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; the inflater uses it just to build
    // LayoutParams, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.item_material_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaterialStockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cabecera;
      // findViewById searches rootView and all its descendants, so cabecera is found even when it
      // is nested below other layouts.
      LinearLayout cabecera = rootView.findViewById(id);
      if (cabecera == null) {
        break missingId;
      }

      id = R.id.cardCantidadSalida;
      // A view with this id that is not a MaterialCardView throws ClassCastException on
      // assignment, not the missing-view error.
      MaterialCardView cardCantidadSalida = rootView.findViewById(id);
      if (cardCantidadSalida == null) {
        break missingId;
      }

      id = R.id.txtCantSalida;
      TextView txtCantSalida = rootView.findViewById(id);
      if (txtCantSalida == null) {
        break missingId;
      }

      id = R.id.txtCodigo;
      TextView txtCodigo = rootView.findViewById(id);
      if (txtCodigo == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtStock;
      TextView txtStock = rootView.findViewById(id);
      if (txtStock == null) {
        break missingId;
      }

      // This line is reached only when every lookup above succeeded, and the root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new ItemMaterialStockBinding((LinearLayout) rootView, cabecera, cardCantidadSalida,
          txtCantSalida, txtCodigo, txtDesc, txtStock);
    }
    // For example, with cabecera and cardCantidadSalida found but txtCantSalida missing, id is
    // R.id.txtCantSalida and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
