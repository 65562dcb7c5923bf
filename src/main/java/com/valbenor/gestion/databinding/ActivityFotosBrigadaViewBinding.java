/*
 * Binds the activity_fotos_brigada_view layout, whose root is a NestedScrollView, to eight typed
 * views: buttons, a card, two linear containers, a RecyclerView and a toolbar. Either inflate
 * overload inflates the layout and passes the root to bind. bind checks each id in turn and hands
 * the views to the private constructor only when all of them are present. The binding exposes the
 * views but attaches no listeners, adapters or data, so the caller wires up behaviour after bind
 * returns.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivityFotosBrigadaViewBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a NestedScrollView, the type it is cast to in bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Declared as plain Button, while btnEnviar is a MaterialButton; a MaterialButton placed under
   * this id would still pass, since it extends Button.
   */
  @NonNull
  public final Button btnDescargarJustificante;

  @NonNull
  public final MaterialButton btnEnviar;

  @NonNull
  public final Button btnFecha;

  @NonNull
  public final MaterialCardView cardAdjuntarFoto;

  @NonNull
  public final LinearLayout containerFecha;

  @NonNull
  public final LinearLayout containerJustificante;

  /**
   * Only located here; its adapter and layout manager are left to the caller.
   */
  @NonNull
  public final RecyclerView listaFotosDieta;

  @NonNull
  public final Toolbar toolbar;

  private ActivityFotosBrigadaViewBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnDescargarJustificante, @NonNull MaterialButton btnEnviar,
      @NonNull Button btnFecha, @NonNull MaterialCardView cardAdjuntarFoto,
      @NonNull LinearLayout containerFecha, @NonNull LinearLayout containerJustificante,
      @NonNull RecyclerView listaFotosDieta, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnDescargarJustificante = btnDescargarJustificante;
    this.btnEnviar = btnEnviar;
    this.btnFecha = btnFecha;
    this.cardAdjuntarFoto = cardAdjuntarFoto;
    this.containerFecha = containerFecha;
    this.containerJustificante = containerJustificante;
    this.listaFotosDieta = listaFotosDieta;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFotosBrigadaViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFotosBrigadaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is inflated with the parent's LayoutParams but not attached. The addView
    // below attaches it only when asked, so bind always receives the layout root and never the
    // parent.
    View root = inflater.inflate(R.layout.activity_fotos_brigada_view, parent, false);
    // Attaching requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFotosBrigadaViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Any null lookup breaks out of this labelled block with id set to the view that was not
    // found, and the throw after the block reports it.
    missingId: {
      id = R.id.btnDescargarJustificante;
      Button btnDescargarJustificante = rootView.findViewById(id);
      if (btnDescargarJustificante == null) {
        break missingId;
      }

      id = R.id.btnEnviar;
      MaterialButton btnEnviar = rootView.findViewById(id);
      if (btnEnviar == null) {
        break missingId;
      }

      id = R.id.btnFecha;
      Button btnFecha = rootView.findViewById(id);
      if (btnFecha == null) {
        break missingId;
      }

      id = R.id.cardAdjuntarFoto;
      MaterialCardView cardAdjuntarFoto = rootView.findViewById(id);
      if (cardAdjuntarFoto == null) {
        break missingId;
      }

      id = R.id.containerFecha;
      LinearLayout containerFecha = rootView.findViewById(id);
      if (containerFecha == null) {
        break missingId;
      }

      id = R.id.containerJustificante;
      LinearLayout containerJustificante = rootView.findViewById(id);
      if (containerJustificante == null) {
        break missingId;
      }

      id = R.id.listaFotosDieta;
      RecyclerView listaFotosDieta = rootView.findViewById(id);
      if (listaFotosDieta == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting to NestedScrollView ties bind to this layout's root type; a different root throws
      // ClassCastException.
      return new ActivityFotosBrigadaViewBinding((NestedScrollView) rootView,
          btnDescargarJustificante, btnEnviar, btnFecha, cardAdjuntarFoto, containerFecha,
          containerJustificante, listaFotosDieta, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
