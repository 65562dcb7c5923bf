/*
 * Caches the views of one item_detalle_ch layout, two ImageViews, two Buttons and eight TextViews,
 * all inside a LinearLayout root. inflate builds the layout and passes its root to bind. bind
 * finds every id below that root, in the order the fields are declared, and only then calls the
 * private constructor. An absent id stops binding with a NullPointerException that names it, so a
 * successfully built binding never holds null.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;

public final class ItemDetalleChBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, not Button; if the layout assigns this id to a view that is not an
   * ImageView, bind throws ClassCastException instead of reporting a missing view.
   */
  @NonNull
  public final ImageView btnCoordenadaEntrada;

  @NonNull
  public final ImageView btnCoordenadaSalida;

  /**
   * Typed as Button, and the same type rule applies to btnVerCambios.
   */
  @NonNull
  public final Button btnEditar;

  @NonNull
  public final Button btnVerCambios;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final TextView textView422;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView txtFechaEntrada;

  @NonNull
  public final TextView txtFechaSalida;

  @NonNull
  public final TextView txtHoraEntrada;

  @NonNull
  public final TextView txtHoraSalida;

  @NonNull
  public final TextView txtTotalHoras;

  /**
   * Private, so the only instances are those bind creates after all twelve lookups succeed.
   */
  private ItemDetalleChBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCoordenadaEntrada, @NonNull ImageView btnCoordenadaSalida,
      @NonNull Button btnEditar, @NonNull Button btnVerCambios, @NonNull TextView textView42,
      @NonNull TextView textView422, @NonNull TextView textView9,
      @NonNull TextView txtFechaEntrada, @NonNull TextView txtFechaSalida,
      @NonNull TextView txtHoraEntrada, @NonNull TextView txtHoraSalida,
      @NonNull TextView txtTotalHoras) {
    this.rootView = rootView;
    this.btnCoordenadaEntrada = btnCoordenadaEntrada;
    this.btnCoordenadaSalida = btnCoordenadaSalida;
    this.btnEditar = btnEditar;
    this.btnVerCambios = btnVerCambios;
    this.textView42 = textView42;
    this.textView422 = textView422;
    this.textView9 = textView9;
    this.txtFechaEntrada = txtFechaEntrada;
    this.txtFechaSalida = txtFechaSalida;
    this.txtHoraEntrada = txtHoraEntrada;
    this.txtHoraSalida = txtHoraSalida;
    this.txtTotalHoras = txtTotalHoras;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, leaving the root detached.
   */
  @NonNull
  public static ItemDetalleChBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, and the root is added afterwards so bind still receives the item
   * root; parent must be non-null when attachToParent is true, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ItemDetalleChBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_detalle_ch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetalleChBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Example: if both ImageViews and btnEditar are found but btnVerCambios is not, id holds
    // R.id.btnVerCambios at the break and the eight TextView lookups are skipped.
    missingId: {
      id = R.id.btnCoordenadaEntrada;
      ImageView btnCoordenadaEntrada = rootView.findViewById(id);
      if (btnCoordenadaEntrada == null) {
        break missingId;
      }

      id = R.id.btnCoordenadaSalida;
      ImageView btnCoordenadaSalida = rootView.findViewById(id);
      if (btnCoordenadaSalida == null) {
        break missingId;
      }

      id = R.id.btnEditar;
      Button btnEditar = rootView.findViewById(id);
      if (btnEditar == null) {
        break missingId;
      }

      id = R.id.btnVerCambios;
      Button btnVerCambios = rootView.findViewById(id);
      if (btnVerCambios == null) {
        break missingId;
      }

      id = R.id.textView42;
      TextView textView42 = rootView.findViewById(id);
      if (textView42 == null) {
        break missingId;
      }

      id = R.id.textView422;
      TextView textView422 = rootView.findViewById(id);
      if (textView422 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.txtFechaEntrada;
      TextView txtFechaEntrada = rootView.findViewById(id);
      if (txtFechaEntrada == null) {
        break missingId;
      }

      id = R.id.txtFechaSalida;
      TextView txtFechaSalida = rootView.findViewById(id);
      if (txtFechaSalida == null) {
        break missingId;
      }

      id = R.id.txtHoraEntrada;
      TextView txtHoraEntrada = rootView.findViewById(id);
      if (txtHoraEntrada == null) {
        break missingId;
      }

      id = R.id.txtHoraSalida;
      TextView txtHoraSalida = rootView.findViewById(id);
      if (txtHoraSalida == null) {
        break missingId;
      }

      id = R.id.txtTotalHoras;
      TextView txtTotalHoras = rootView.findViewById(id);
      if (txtTotalHoras == null) {
        break missingId;
      }

      // Only reached when all twelve lookups succeeded; the root cast fails with
      // ClassCastException for a root that is not a LinearLayout.
      return new ItemDetalleChBinding((LinearLayout) rootView, btnCoordenadaEntrada,
          btnCoordenadaSalida, btnEditar, btnVerCambios, textView42, textView422, textView9,
          txtFechaEntrada, txtFechaSalida, txtHoraEntrada, txtHoraSalida, txtTotalHoras);
    }
    // id still names the lookup that failed; getResourceName turns it into the full resource name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
