/*
 * Binds the activity_modificar_lineas_pedido_view layout, whose root is a RelativeLayout, to typed
 * fields for its two material buttons, header layout, filter text field, list and two plain views.
 * The inflate overloads create the tree and pass its root to bind. bind resolves the seven views
 * by id in a fixed order and throws on the first one that is absent. Callers then use the fields
 * and getRoot; nothing changes after construction.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityModificarLineasPedidoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnConfirmar;

  @NonNull
  public final MaterialButton btnPonerACero;

  @NonNull
  public final LinearLayout cabecera;

  @NonNull
  public final EditText filtroLineaPedido;

  /**
   * Held only as a plain View, so the binding needs nothing but its presence.
   */
  @NonNull
  public final View focusThief;

  @NonNull
  public final RecyclerView listaLineasPedido;

  @NonNull
  public final View view;

  /**
   * Reached only from bind, after every view has been checked for null.
   */
  private ActivityModificarLineasPedidoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnConfirmar, @NonNull MaterialButton btnPonerACero,
      @NonNull LinearLayout cabecera, @NonNull EditText filtroLineaPedido,
      @NonNull View focusThief, @NonNull RecyclerView listaLineasPedido, @NonNull View view) {
    this.rootView = rootView;
    this.btnConfirmar = btnConfirmar;
    this.btnPonerACero = btnPonerACero;
    this.cabecera = cabecera;
    this.filtroLineaPedido = filtroLineaPedido;
    this.focusThief = focusThief;
    this.listaLineasPedido = listaLineasPedido;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModificarLineasPedidoViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModificarLineasPedidoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the root take layout params from the
    // parent; it is attached below only when requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_modificar_lineas_pedido_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModificarLineasPedidoViewBinding bind(@NonNull View rootView) {
    // Holds the id under lookup so that, after a break, the exception can name it.
    int id;
    missingId: {
      id = R.id.btnConfirmar;
      MaterialButton btnConfirmar = rootView.findViewById(id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.btnPonerACero;
      MaterialButton btnPonerACero = rootView.findViewById(id);
      if (btnPonerACero == null) {
        break missingId;
      }

      id = R.id.cabecera;
      LinearLayout cabecera = rootView.findViewById(id);
      if (cabecera == null) {
        break missingId;
      }

      id = R.id.filtroLineaPedido;
      EditText filtroLineaPedido = rootView.findViewById(id);
      if (filtroLineaPedido == null) {
        break missingId;
      }

      // The resource id is focus_thief while the field is focusThief; renaming either side must
      // keep this lookup pointing at the id the layout declares.
      id = R.id.focus_thief;
      View focusThief = rootView.findViewById(id);
      if (focusThief == null) {
        break missingId;
      }

      id = R.id.listaLineasPedido;
      RecyclerView listaLineasPedido = rootView.findViewById(id);
      if (listaLineasPedido == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast needs the root of the bound tree to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new ActivityModificarLineasPedidoViewBinding((RelativeLayout) rootView, btnConfirmar,
          btnPonerACero, cabecera, filtroLineaPedido, focusThief, listaLineasPedido, view);
    }
    // Only reached through a break: if filtroLineaPedido is missing but btnConfirmar,
    // btnPonerACero and cabecera exist, id holds R.id.filtroLineaPedido and the message ends with
    // that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
