/*
 * Finds the four required views of activity_detalles_parte (the cardExplicacionBorrado card, an
 * image, the listaPartes list and the toolbar) and stores them with the root RelativeLayout.
 * inflate builds the tree and passes the root to bind. bind returns a binding only when every
 * lookup succeeds, and otherwise throws a NullPointerException naming the first missing id.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;

public final class ActivityDetallesParteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cardExplicacionBorrado;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final RecyclerView listaPartes;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDetallesParteBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cardExplicacionBorrado, @NonNull ImageView imageView21,
      @NonNull RecyclerView listaPartes, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cardExplicacionBorrado = cardExplicacionBorrado;
    this.imageView21 = imageView21;
    this.listaPartes = listaPartes;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetallesParteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no layout params are generated for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetallesParteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added to the parent by hand
    // afterwards, and only when the flag is true.
    View root = inflater.inflate(R.layout.activity_detalles_parte, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetallesParteBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is cardExplicacionBorrado, imageView21, listaPartes, toolbar. The first lookup
    // returning null breaks out with id still set to that view's id.
    missingId: {
      id = R.id.cardExplicacionBorrado;
      MaterialCardView cardExplicacionBorrado = rootView.findViewById(id);
      if (cardExplicacionBorrado == null) {
        break missingId;
      }

      id = R.id.imageView21;
      ImageView imageView21 = rootView.findViewById(id);
      if (imageView21 == null) {
        break missingId;
      }

      id = R.id.listaPartes;
      RecyclerView listaPartes = rootView.findViewById(id);
      if (listaPartes == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only if all four views were found. The root cast also requires rootView to be a
      // RelativeLayout.
      return new ActivityDetallesParteBinding((RelativeLayout) rootView, cardExplicacionBorrado,
          imageView21, listaPartes, toolbar);
    }
    // Resolves the last assigned id to its resource name, so the message identifies which required
    // view the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
