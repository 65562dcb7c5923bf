/*
 * Looks up the three required views of activity_detalles_ch (an image, the listaFichajes list and
 * the toolbar) and holds them together with the root RelativeLayout. inflate creates the tree and
 * delegates to bind, which either returns a complete binding or throws, naming the first id it
 * could not find.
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

public final class ActivityDetallesChBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final RecyclerView listaFichajes;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDetallesChBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView6,
      @NonNull RecyclerView listaFichajes, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imageView6 = imageView6;
    this.listaFichajes = listaFichajes;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetallesChBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no generated layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetallesChBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. When requested, it happens only through the
    // explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_detalles_ch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetallesChBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: imageView6, then listaFichajes, then toolbar. If both
    // listaFichajes and toolbar were absent, only listaFichajes would appear in the error.
    missingId: {
      id = R.id.imageView6;
      ImageView imageView6 = rootView.findViewById(id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.listaFichajes;
      RecyclerView listaFichajes = rootView.findViewById(id);
      if (listaFichajes == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views. The root must also be a
      // RelativeLayout, or the cast fails.
      return new ActivityDetallesChBinding((RelativeLayout) rootView, imageView6, listaFichajes,
          toolbar);
    }
    // Resolves the failing id to its resource name so the exception message names the missing view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
