/*
 * Holds the CheckBox and the View found in the item_seleccion_operario_brigada layout, with bind
 * checking that both ids exist under a LinearLayout root before it builds an instance.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;

public final class ItemSeleccionOperarioBrigadaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final View view14;

  private ItemSeleccionOperarioBrigadaBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox check, @NonNull View view14) {
    this.rootView = rootView;
    this.check = check;
    this.view14 = view14;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeleccionOperarioBrigadaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeleccionOperarioBrigadaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; if attachToParent is true, it must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_seleccion_operario_brigada, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeleccionOperarioBrigadaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // check is looked up first, so if both ids are missing the error names check; view14 may be
    // any View subclass.
    missingId: {
      id = R.id.check;
      CheckBox check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.view14;
      View view14 = rootView.findViewById(id);
      if (view14 == null) {
        break missingId;
      }

      return new ItemSeleccionOperarioBrigadaBinding((LinearLayout) rootView, check, view14);
    }
    // Reached only after a break; converts the failing id to a name such as package:id/view14 for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
