/*
 * Binds one item_concepto_gasto layout whose root is itself a MaterialCardView, exposing that root
 * alongside two TextViews. inflate builds the tree and calls bind. bind requires both text ids
 * under the root and otherwise throws NullPointerException naming the one it lacks.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemConceptoGastoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView txtConcepto;

  @NonNull
  public final TextView txtDescripcion;

  private ItemConceptoGastoBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card, @NonNull TextView txtConcepto,
      @NonNull TextView txtDescripcion) {
    this.rootView = rootView;
    this.card = card;
    this.txtConcepto = txtConcepto;
    this.txtDescripcion = txtDescripcion;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConceptoGastoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConceptoGastoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_concepto_gasto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConceptoGastoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // The card is the root itself, so it needs no lookup or null check; a root of any other type
      // throws ClassCastException here, before any id is searched.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.txtConcepto;
      TextView txtConcepto = rootView.findViewById(id);
      if (txtConcepto == null) {
        break missingId;
      }

      // Example: if txtConcepto is found but txtDescripcion is not, id stays R.id.txtDescripcion
      // and the message names it.
      id = R.id.txtDescripcion;
      TextView txtDescripcion = rootView.findViewById(id);
      if (txtDescripcion == null) {
        break missingId;
      }

      return new ItemConceptoGastoBinding((MaterialCardView) rootView, card, txtConcepto,
          txtDescripcion);
    }
    // Reached only via a break, with id holding the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
