/*
 * Binds the item_lista_fotos layout, whose root is itself a MaterialCardView, to typed references
 * to a second MaterialCardView and two ImageViews. Every inflate path ends in bind, which looks
 * each child up by id and throws on the first one absent, so a returned binding never holds a null
 * view.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemListaFotosBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardEliminar;

  @NonNull
  public final ImageView imageView23;

  @NonNull
  public final ImageView imgFoto;

  private ItemListaFotosBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardEliminar, @NonNull ImageView imageView23,
      @NonNull ImageView imgFoto) {
    this.rootView = rootView;
    this.cardEliminar = cardEliminar;
    this.imageView23 = imageView23;
    this.imgFoto = imgFoto;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // The return type is narrowed to MaterialCardView, so callers can use card methods on the root
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ItemListaFotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListaFotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams and addView attaches on request, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_lista_fotos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListaFotosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cardEliminar;
      MaterialCardView cardEliminar = rootView.findViewById(id);
      if (cardEliminar == null) {
        break missingId;
      }

      id = R.id.imageView23;
      ImageView imageView23 = rootView.findViewById(id);
      if (imageView23 == null) {
        break missingId;
      }

      id = R.id.imgFoto;
      ImageView imgFoto = rootView.findViewById(id);
      if (imgFoto == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView, so binding a view from a layout whose root is
      // another type throws ClassCastException after all three lookups have passed.
      return new ItemListaFotosBinding((MaterialCardView) rootView, cardEliminar, imageView23,
          imgFoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
