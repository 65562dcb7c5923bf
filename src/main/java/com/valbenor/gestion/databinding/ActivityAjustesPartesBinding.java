/*
 * Exposes the twelve views bind requires from activity_ajustes_partes as final fields of one
 * holder, from five material cards to a RecyclerView and two spinners. inflate turns the layout
 * into views, optionally adds the root to a parent, and passes it to bind. bind checks the ids in
 * the order of the fields and either constructs the holder around the NestedScrollView root or
 * throws with the name of the first missing id. Nothing here sets adapters, listeners or text;
 * callers do that through the fields.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;

public final class ActivityAjustesPartesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialCardView btnAnyadirTrabajador;

  @NonNull
  public final MaterialCardView btnElegirObra;

  @NonNull
  public final MaterialCardView btnEliminarObra;

  @NonNull
  public final MaterialCardView cardBrigada;

  @NonNull
  public final MaterialCardView cardObraDefecto;

  @NonNull
  public final LinearLayout linearConObra;

  @NonNull
  public final LinearLayout linearSinObra;

  /**
   * Only the reference is held; the list shows nothing until a caller gives it a layout manager
   * and an adapter.
   */
  @NonNull
  public final RecyclerView listaOperarios;

  @NonNull
  public final Spinner spinnerDelegaciones;

  /**
   * Found by its own id, separate from spinnerDelegaciones; both must exist for bind to succeed.
   */
  @NonNull
  public final Spinner spinnerDelegacionesOperarios;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtObra;

  /**
   * Private so that instances come only from bind, which guarantees none of the twelve arguments
   * is null.
   */
  private ActivityAjustesPartesBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView btnAnyadirTrabajador, @NonNull MaterialCardView btnElegirObra,
      @NonNull MaterialCardView btnEliminarObra, @NonNull MaterialCardView cardBrigada,
      @NonNull MaterialCardView cardObraDefecto, @NonNull LinearLayout linearConObra,
      @NonNull LinearLayout linearSinObra, @NonNull RecyclerView listaOperarios,
      @NonNull Spinner spinnerDelegaciones, @NonNull Spinner spinnerDelegacionesOperarios,
      @NonNull Toolbar toolbar, @NonNull TextView txtObra) {
    this.rootView = rootView;
    this.btnAnyadirTrabajador = btnAnyadirTrabajador;
    this.btnElegirObra = btnElegirObra;
    this.btnEliminarObra = btnEliminarObra;
    this.cardBrigada = cardBrigada;
    this.cardObraDefecto = cardObraDefecto;
    this.linearConObra = linearConObra;
    this.linearSinObra = linearSinObra;
    this.listaOperarios = listaOperarios;
    this.spinnerDelegaciones = spinnerDelegaciones;
    this.spinnerDelegacionesOperarios = spinnerDelegacionesOperarios;
    this.toolbar = toolbar;
    this.txtObra = txtObra;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAjustesPartesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAjustesPartesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached. With attachToParent true it is added to parent afterwards, so
    // the returned binding always wraps the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_ajustes_partes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAjustesPartesBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the message. If both cardBrigada and txtObra are absent, cardBrigada
    // is checked first and its name is the one reported.
    missingId: {
      id = R.id.btnAnyadirTrabajador;
      MaterialCardView btnAnyadirTrabajador = rootView.findViewById(id);
      if (btnAnyadirTrabajador == null) {
        break missingId;
      }

      id = R.id.btnElegirObra;
      MaterialCardView btnElegirObra = rootView.findViewById(id);
      if (btnElegirObra == null) {
        break missingId;
      }

      id = R.id.btnEliminarObra;
      MaterialCardView btnEliminarObra = rootView.findViewById(id);
      if (btnEliminarObra == null) {
        break missingId;
      }

      id = R.id.cardBrigada;
      MaterialCardView cardBrigada = rootView.findViewById(id);
      if (cardBrigada == null) {
        break missingId;
      }

      id = R.id.cardObraDefecto;
      MaterialCardView cardObraDefecto = rootView.findViewById(id);
      if (cardObraDefecto == null) {
        break missingId;
      }

      id = R.id.linearConObra;
      LinearLayout linearConObra = rootView.findViewById(id);
      if (linearConObra == null) {
        break missingId;
      }

      id = R.id.linearSinObra;
      LinearLayout linearSinObra = rootView.findViewById(id);
      if (linearSinObra == null) {
        break missingId;
      }

      id = R.id.listaOperarios;
      RecyclerView listaOperarios = rootView.findViewById(id);
      if (listaOperarios == null) {
        break missingId;
      }

      id = R.id.spinnerDelegaciones;
      Spinner spinnerDelegaciones = rootView.findViewById(id);
      if (spinnerDelegaciones == null) {
        break missingId;
      }

      id = R.id.spinnerDelegacionesOperarios;
      Spinner spinnerDelegacionesOperarios = rootView.findViewById(id);
      if (spinnerDelegacionesOperarios == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // findViewById returns the requested type through an unchecked cast. A view with this id
      // that is not an androidx Toolbar therefore throws ClassCastException at this assignment
      // instead of reaching the null check.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtObra;
      TextView txtObra = rootView.findViewById(id);
      if (txtObra == null) {
        break missingId;
      }

      return new ActivityAjustesPartesBinding((NestedScrollView) rootView, btnAnyadirTrabajador,
          btnElegirObra, btnEliminarObra, cardBrigada, cardObraDefecto, linearConObra,
          linearSinObra, listaOperarios, spinnerDelegaciones, spinnerDelegacionesOperarios, toolbar,
          txtObra);
    }
    // Converts the integer id into its resource name, of the form package:id/txtObra, so the
    // exception text identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
