/*
 * Holds typed references to the views of activity_cabeceras_traspasos: a floating action button, a
 * list, a toolbar and a text view, beside the RelativeLayout root. The holder is always created
 * through bind, either called directly on an existing tree or reached through the inflate
 * overloads, which inflate the layout first and may attach it. bind checks the four ids in
 * declaration order and stops at the first one not found, so the holder never holds a null view.
 * That failure becomes a NullPointerException whose message carries the resource name of the
 * missing id.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityCabecerasTraspasosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * findViewById's generic result is assigned to this type without a check, so the widget in the
   * layout must be a FloatingActionButton or a subclass, or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final FloatingActionButton btnAnyadir;

  @NonNull
  public final RecyclerView listaCabeceras;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCargaPedido;

  private ActivityCabecerasTraspasosBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnAnyadir, @NonNull RecyclerView listaCabeceras,
      @NonNull Toolbar toolbar, @NonNull TextView txtCargaPedido) {
    this.rootView = rootView;
    this.btnAnyadir = btnAnyadir;
    this.listaCabeceras = listaCabeceras;
    this.toolbar = toolbar;
    this.txtCargaPedido = txtCargaPedido;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCabecerasTraspasosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCabecerasTraspasosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the child take the parent's layout params;
    // the attach is a separate addView step.
    View root = inflater.inflate(R.layout.activity_cabeceras_traspasos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCabecerasTraspasosBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // The lookup order decides which id is reported: a layout missing only txtCargaPedido fails
    // after three successful lookups, with id left at R.id.txtCargaPedido.
    missingId: {
      id = R.id.btnAnyadir;
      FloatingActionButton btnAnyadir = rootView.findViewById(id);
      if (btnAnyadir == null) {
        break missingId;
      }

      id = R.id.listaCabeceras;
      RecyclerView listaCabeceras = rootView.findViewById(id);
      if (listaCabeceras == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtCargaPedido;
      TextView txtCargaPedido = rootView.findViewById(id);
      if (txtCargaPedido == null) {
        break missingId;
      }

      return new ActivityCabecerasTraspasosBinding((RelativeLayout) rootView, btnAnyadir,
          listaCabeceras, toolbar, txtCargaPedido);
    }
    // getResourceName maps the int id to its full resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
