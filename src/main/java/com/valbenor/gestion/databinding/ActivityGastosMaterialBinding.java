/*
 * Binds the activity_gastos_material layout, whose root is a RelativeLayout, to typed references
 * for a floating action button, a filter text field, a RecyclerView, an image, a toolbar and one
 * untyped view. Either inflate overload inflates the layout and passes its root to bind. bind
 * looks up each id and returns a binding only when all six views exist. The fields are final and
 * public, so callers read the views straight from the binding.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityGastosMaterialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A FloatingActionButton from the Material library; the layout must use that class or a subclass
   * under this id.
   */
  @NonNull
  public final FloatingActionButton btnAbrirNuevoTicket;

  /**
   * Typed as EditText, so callers can read or watch its text without a cast.
   */
  @NonNull
  public final EditText filtroCabecerasGastos;

  /**
   * Declared as plain View, so any widget under the focus_thief id satisfies the lookup, and
   * callers get only the View API on it.
   */
  @NonNull
  public final View focusThief;

  @NonNull
  public final RecyclerView historialTickets;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final Toolbar toolbar;

  private ActivityGastosMaterialBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnAbrirNuevoTicket, @NonNull EditText filtroCabecerasGastos,
      @NonNull View focusThief, @NonNull RecyclerView historialTickets,
      @NonNull ImageView imageView10, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnAbrirNuevoTicket = btnAbrirNuevoTicket;
    this.filtroCabecerasGastos = filtroCabecerasGastos;
    this.focusThief = focusThief;
    this.historialTickets = historialTickets;
    this.imageView10 = imageView10;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGastosMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGastosMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only to build the root's LayoutParams; attaching is done separately
    // so that bind gets the layout root.
    View root = inflater.inflate(R.layout.activity_gastos_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGastosMaterialBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btnAbrirNuevoTicket;
      FloatingActionButton btnAbrirNuevoTicket = rootView.findViewById(id);
      if (btnAbrirNuevoTicket == null) {
        break missingId;
      }

      id = R.id.filtroCabecerasGastos;
      EditText filtroCabecerasGastos = rootView.findViewById(id);
      if (filtroCabecerasGastos == null) {
        break missingId;
      }

      // The id uses an underscore while the field is camel-cased; renaming the id in the layout
      // means changing this line to match.
      id = R.id.focus_thief;
      View focusThief = rootView.findViewById(id);
      if (focusThief == null) {
        break missingId;
      }

      id = R.id.historialTickets;
      RecyclerView historialTickets = rootView.findViewById(id);
      if (historialTickets == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = rootView.findViewById(id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; the six children are passed in the same
      // order as the constructor's parameters.
      return new ActivityGastosMaterialBinding((RelativeLayout) rootView, btnAbrirNuevoTicket,
          filtroCabecerasGastos, focusThief, historialTickets, imageView10, toolbar);
    }
    // id here is the first of the six that was not found, because each break leaves it at the
    // failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
