/*
 * Binds the item_navegacion_equipo layout, a LinearLayout root, to one MaterialCardView and one
 * TextView. Both inflate overloads finish in bind, which returns an instance only after both ids
 * resolve.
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

public final class ItemNavegacionEquipoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView elemento;

  @NonNull
  public final TextView txtIniciales;

  private ItemNavegacionEquipoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView elemento, @NonNull TextView txtIniciales) {
    this.rootView = rootView;
    this.elemento = elemento;
    this.txtIniciales = txtIniciales;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavegacionEquipoBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form neither attaches the view nor gives it parent LayoutParams, so callers
    // add it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavegacionEquipoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_navegacion_equipo, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, before any lookup
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavegacionEquipoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.elemento;
      // If elemento is absent, txtIniciales is never looked up and the error names elemento.
      MaterialCardView elemento = rootView.findViewById(id);
      if (elemento == null) {
        break missingId;
      }

      id = R.id.txtIniciales;
      TextView txtIniciales = rootView.findViewById(id);
      if (txtIniciales == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, so a wrong root type fails only after both lookups
      // pass.
      return new ItemNavegacionEquipoBinding((LinearLayout) rootView, elemento, txtIniciales);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
