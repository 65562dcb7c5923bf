/*
 * Gives typed access to the four TextView children of the item_linea_gastos layout under a
 * LinearLayout root. Both inflate methods end in bind, which looks each child up once so later
 * code can set text through the public fields. If any child is missing, no binding is returned and
 * an exception names that child's id.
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

public final class ItemLineaGastosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtConcepto;

  @NonNull
  public final TextView txtFecha;

  @NonNull
  public final TextView txtImporte;

  @NonNull
  public final TextView txtProyecto;

  /**
   * Private, so instances come only from bind, after all four views have been found.
   */
  private ItemLineaGastosBinding(@NonNull LinearLayout rootView, @NonNull TextView txtConcepto,
      @NonNull TextView txtFecha, @NonNull TextView txtImporte, @NonNull TextView txtProyecto) {
    this.rootView = rootView;
    this.txtConcepto = txtConcepto;
    this.txtFecha = txtFecha;
    this.txtImporte = txtImporte;
    this.txtProyecto = txtProyecto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineaGastosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineaGastosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the call returns this layout's root rather than the
    // parent. parent is passed only to produce the root's layout parameters.
    View root = inflater.inflate(R.layout.item_linea_gastos, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineaGastosBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so breaking out on a null leaves id naming the first child
    // that is absent. If txtConcepto and txtFecha resolve but txtImporte does not, id is
    // R.id.txtImporte, and txtProyecto is never searched.
    missingId: {
      id = R.id.txtConcepto;
      TextView txtConcepto = (TextView) rootView.findViewById(id);
      if (txtConcepto == null) {
        break missingId;
      }

      id = R.id.txtFecha;
      TextView txtFecha = (TextView) rootView.findViewById(id);
      if (txtFecha == null) {
        break missingId;
      }

      id = R.id.txtImporte;
      TextView txtImporte = (TextView) rootView.findViewById(id);
      if (txtImporte == null) {
        break missingId;
      }

      id = R.id.txtProyecto;
      TextView txtProyecto = (TextView) rootView.findViewById(id);
      if (txtProyecto == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ItemLineaGastosBinding((LinearLayout) rootView, txtConcepto, txtFecha, txtImporte,
          txtProyecto);
    }
    // Turns the failing numeric id into its resource name, so the message points to the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
