/*
 * Gives typed access to the views of activity_ajustes_gastos_view: three cards, two linear
 * layouts, a spinner, a toolbar and a text view, under a NestedScrollView root. inflate creates
 * the tree and delegates to bind, which resolves the eight ids in a fixed order. bind builds the
 * holder only if all of them are found; otherwise it throws for the first one missing. The holder
 * keeps the references and does no other work.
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
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;

public final class ActivityAjustesGastosViewBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete NestedScrollView type, so callers can use scrolling
   * methods without casting.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialCardView btnElegirObra;

  @NonNull
  public final MaterialCardView btnEliminarObra;

  @NonNull
  public final MaterialCardView cardObraDefecto;

  /**
   * linearConObra and linearSinObra are both required here. bind fails if either is absent,
   * whatever the screen later shows or hides.
   */
  @NonNull
  public final LinearLayout linearConObra;

  @NonNull
  public final LinearLayout linearSinObra;

  @NonNull
  public final Spinner spinnerDelegaciones;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtObra;

  private ActivityAjustesGastosViewBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView btnElegirObra, @NonNull MaterialCardView btnEliminarObra,
      @NonNull MaterialCardView cardObraDefecto, @NonNull LinearLayout linearConObra,
      @NonNull LinearLayout linearSinObra, @NonNull Spinner spinnerDelegaciones,
      @NonNull Toolbar toolbar, @NonNull TextView txtObra) {
    this.rootView = rootView;
    this.btnElegirObra = btnElegirObra;
    this.btnEliminarObra = btnEliminarObra;
    this.cardObraDefecto = cardObraDefecto;
    this.linearConObra = linearConObra;
    this.linearSinObra = linearSinObra;
    this.spinnerDelegaciones = spinnerDelegaciones;
    this.toolbar = toolbar;
    this.txtObra = txtObra;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAjustesGastosViewBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers that attach the root themselves: the view gets no parent and no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAjustesGastosViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false still lets the inflater build layout parameters
    // from it, and keeps root as the value returned.
    View root = inflater.inflate(R.layout.activity_ajustes_gastos_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAjustesGastosViewBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block replaces eight nested ifs. Each failed lookup breaks out with id still set,
    // and the code after the block turns that id into the error.
    missingId: {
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

      id = R.id.spinnerDelegaciones;
      Spinner spinnerDelegaciones = rootView.findViewById(id);
      if (spinnerDelegaciones == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtObra;
      TextView txtObra = rootView.findViewById(id);
      if (txtObra == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, which is what lets every field be
      // declared @NonNull.
      return new ActivityAjustesGastosViewBinding((NestedScrollView) rootView, btnElegirObra,
          btnEliminarObra, cardObraDefecto, linearConObra, linearSinObra, spinnerDelegaciones,
          toolbar, txtObra);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
