/*
 * Binds one item_detalle_firma layout, a Button and two TextViews under a LinearLayout root.
 * Either inflate overload ends in bind. bind needs all three ids under the root and otherwise
 * throws NullPointerException naming the first one it cannot find.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;

public final class ItemDetalleFirmaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdjunto;

  @NonNull
  public final TextView labelClave;

  @NonNull
  public final TextView labelValor;

  private ItemDetalleFirmaBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdjunto,
      @NonNull TextView labelClave, @NonNull TextView labelValor) {
    this.rootView = rootView;
    this.btnAdjunto = btnAdjunto;
    this.labelClave = labelClave;
    this.labelValor = labelValor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetalleFirmaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root afterwards, so bind gets the item root; attachToParent
   * true needs a non-null parent.
   */
  @NonNull
  public static ItemDetalleFirmaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_detalle_firma, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetalleFirmaBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Example: with btnAdjunto and labelClave found but labelValor not found, id is
    // R.id.labelValor when the break runs, and that id is named in the exception.
    missingId: {
      id = R.id.btnAdjunto;
      Button btnAdjunto = rootView.findViewById(id);
      if (btnAdjunto == null) {
        break missingId;
      }

      id = R.id.labelClave;
      TextView labelClave = rootView.findViewById(id);
      if (labelClave == null) {
        break missingId;
      }

      id = R.id.labelValor;
      TextView labelValor = rootView.findViewById(id);
      if (labelValor == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemDetalleFirmaBinding((LinearLayout) rootView, btnAdjunto, labelClave,
          labelValor);
    }
    // Reached only through a break, so id is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
