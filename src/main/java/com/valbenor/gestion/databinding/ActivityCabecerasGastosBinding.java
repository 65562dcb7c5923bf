/*
 * Gives typed access to the three required views of the activity_cabeceras_gastos layout: a text
 * field, a plain View and a list. The inflate overloads turn the layout into a view tree and pass
 * its root to bind, which can also be used on its own with a tree inflated elsewhere. bind
 * resolves each id under the root in a fixed order and builds the holder only when all three are
 * found. Otherwise it throws a NullPointerException carrying the resource name of the first id not
 * found.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;

public final class ActivityCabecerasGastosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText filtroCabecerasGastos;

  /**
   * Typed only as View, so any widget that carries the focus_thief id satisfies the lookup.
   */
  @NonNull
  public final View focusThief;

  @NonNull
  public final RecyclerView listaCabecerasGastos;

  private ActivityCabecerasGastosBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText filtroCabecerasGastos, @NonNull View focusThief,
      @NonNull RecyclerView listaCabecerasGastos) {
    this.rootView = rootView;
    this.filtroCabecerasGastos = filtroCabecerasGastos;
    this.focusThief = focusThief;
    this.listaCabecerasGastos = listaCabecerasGastos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCabecerasGastosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCabecerasGastosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params even when the root is not attached; the attach happens
    // afterwards through addView, so a call with attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cabeceras_gastos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCabecerasGastosBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    missingId: {
      // Lookups run in field order, so a layout missing both filtroCabecerasGastos and
      // listaCabecerasGastos reports only the first of the two.
      id = R.id.filtroCabecerasGastos;
      EditText filtroCabecerasGastos = rootView.findViewById(id);
      if (filtroCabecerasGastos == null) {
        break missingId;
      }

      id = R.id.focus_thief;
      View focusThief = rootView.findViewById(id);
      if (focusThief == null) {
        break missingId;
      }

      id = R.id.listaCabecerasGastos;
      RecyclerView listaCabecerasGastos = rootView.findViewById(id);
      if (listaCabecerasGastos == null) {
        break missingId;
      }

      return new ActivityCabecerasGastosBinding((RelativeLayout) rootView, filtroCabecerasGastos,
          focusThief, listaCabecerasGastos);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message;
    // for example, R.id.focus_thief yields a name ending in id/focus_thief.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
