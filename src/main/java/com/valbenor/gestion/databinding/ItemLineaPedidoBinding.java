/*
 * Gives typed access to the views of the item_linea_pedido layout: a LinearLayout root, a nested
 * LinearLayout cabecera and three TextView children. Both inflate methods end in bind, which
 * resolves every child once and throws if any is missing. Callers then work only with the public
 * fields.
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

public final class ItemLineaPedidoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found by id inside the root, distinct from rootView.
   */
  @NonNull
  public final LinearLayout cabecera;

  @NonNull
  public final TextView txtCantPendiente;

  @NonNull
  public final TextView txtCantidad;

  @NonNull
  public final TextView txtDesc;

  /**
   * Private, so the only source of instances is bind, after its null checks.
   */
  private ItemLineaPedidoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cabecera,
      @NonNull TextView txtCantPendiente, @NonNull TextView txtCantidad,
      @NonNull TextView txtDesc) {
    this.rootView = rootView;
    this.cabecera = cabecera;
    this.txtCantPendiente = txtCantPendiente;
    this.txtCantidad = txtCantidad;
    this.txtDesc = txtDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineaPedidoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineaPedidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that root is this layout's own LinearLayout, the view bind needs.
    // parent still provides layout parameters.
    View root = inflater.inflate(R.layout.item_linea_pedido, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineaPedidoBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so after a break it names the first child not found. For
    // example, if cabecera resolves but txtCantPendiente does not, the exception is built from
    // R.id.txtCantPendiente.
    missingId: {
      id = R.id.cabecera;
      LinearLayout cabecera = (LinearLayout) rootView.findViewById(id);
      if (cabecera == null) {
        break missingId;
      }

      id = R.id.txtCantPendiente;
      TextView txtCantPendiente = (TextView) rootView.findViewById(id);
      if (txtCantPendiente == null) {
        break missingId;
      }

      id = R.id.txtCantidad;
      TextView txtCantidad = (TextView) rootView.findViewById(id);
      if (txtCantidad == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = (TextView) rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemLineaPedidoBinding((LinearLayout) rootView, cabecera, txtCantPendiente,
          txtCantidad, txtDesc);
    }
    // Maps the failing id to its resource name to make the exception readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
