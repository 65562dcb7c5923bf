/*
 * Wraps the root of the item_historial_vacaciones_material layout, which must be a LinearLayout,
 * and exposes no child views. Both inflate methods end in bind, which only checks the root and
 * casts it.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;

import java.util.Objects;

public final class ItemHistorialVacacionesMaterialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemHistorialVacacionesMaterialBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistorialVacacionesMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistorialVacacionesMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that root is the layout's own LinearLayout rather than the parent. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_historial_vacaciones_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistorialVacacionesMaterialBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is "rootView". With no
    // child ids to resolve, there is no missing-view message to build.
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ItemHistorialVacacionesMaterialBinding((LinearLayout) rootView);
  }
}
