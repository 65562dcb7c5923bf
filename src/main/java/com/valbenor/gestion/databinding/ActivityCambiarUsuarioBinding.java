/*
 * Maps the six required views of activity_cambiar_usuario onto final fields: a header
 * LinearLayout, a filter EditText, a focus_thief View, a list and two TextViews. inflate builds
 * the tree and hands the root to bind, and bind can also take a root inflated elsewhere. bind
 * resolves the ids one after another and leaves a labeled block at the first null, so the holder
 * is only built once every view is present. A failed lookup shows up as a NullPointerException
 * naming the resource, and the root is expected to be a RelativeLayout.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;

public final class ActivityCambiarUsuarioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cabecera;

  /**
   * The same id name appears in ActivityCabecerasGastosBinding; each binding looks the id up only
   * inside its own root, so the two do not clash.
   */
  @NonNull
  public final EditText filtroCabecerasGastos;

  /**
   * Any View type satisfies this lookup; only the focus_thief id has to be present.
   */
  @NonNull
  public final View focusThief;

  @NonNull
  public final RecyclerView listaOperarios;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  private ActivityCambiarUsuarioBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cabecera, @NonNull EditText filtroCabecerasGastos,
      @NonNull View focusThief, @NonNull RecyclerView listaOperarios, @NonNull TextView textView2,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.cabecera = cabecera;
    this.filtroCabecerasGastos = filtroCabecerasGastos;
    this.focusThief = focusThief;
    this.listaOperarios = listaOperarios;
    this.textView2 = textView2;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCambiarUsuarioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCambiarUsuarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cambiar_usuario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCambiarUsuarioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // Six checks run in field order. If cabecera is absent, the first break leaves id as
    // R.id.cabecera, even when later views are missing too.
    missingId: {
      id = R.id.cabecera;
      LinearLayout cabecera = rootView.findViewById(id);
      if (cabecera == null) {
        break missingId;
      }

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

      id = R.id.listaOperarios;
      RecyclerView listaOperarios = rootView.findViewById(id);
      if (listaOperarios == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      // All six locals are non-null here; only the root cast can still fail, when the layout's top
      // element is not a RelativeLayout.
      return new ActivityCambiarUsuarioBinding((RelativeLayout) rootView, cabecera,
          filtroCabecerasGastos, focusThief, listaOperarios, textView2, textView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the resource name to the fixed prefix, giving a single message that ends in
    // the package:id/name form of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
