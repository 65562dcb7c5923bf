/*
 * Gives typed access to the two TextView children of the item_info_cabecera_firmas layout,
 * labelClave and labelValor, under a LinearLayout root. Both inflate methods end in bind, which
 * looks up both children and throws if either is absent.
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

public final class ItemInfoCabeceraFirmasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelClave;

  @NonNull
  public final TextView labelValor;

  private ItemInfoCabeceraFirmasBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labelClave, @NonNull TextView labelValor) {
    this.rootView = rootView;
    this.labelClave = labelClave;
    this.labelValor = labelValor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoCabeceraFirmasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoCabeceraFirmasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root. parent only supplies
    // layout parameters. If attachToParent is true, parent must be non-null, because addView
    // follows.
    View root = inflater.inflate(R.layout.item_info_cabecera_firmas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoCabeceraFirmasBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the first missing child. If labelClave
    // exists but labelValor does not, the message uses R.id.labelValor.
    missingId: {
      id = R.id.labelClave;
      TextView labelClave = (TextView) rootView.findViewById(id);
      if (labelClave == null) {
        break missingId;
      }

      id = R.id.labelValor;
      TextView labelValor = (TextView) rootView.findViewById(id);
      if (labelValor == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ItemInfoCabeceraFirmasBinding((LinearLayout) rootView, labelClave, labelValor);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
