/*
 * Binds the activity_pedidos_i_b_e layout, rooted at a RelativeLayout, to typed fields for a
 * header, a filter text field, a list, two text views and a plain view. The inflate overloads
 * produce the tree and forward it to bind. bind looks up the six views by id and throws on the
 * first absent one, otherwise it constructs the binding.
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

public final class ActivityPedidosIBEBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cabecera;

  /**
   * Uses the same R.id constants as ActivityObraBinding, but each binding finds views only in the
   * tree it is given, so the two do not interfere.
   */
  @NonNull
  public final EditText filtroObra;

  @NonNull
  public final View focusThief;

  @NonNull
  public final RecyclerView listaObras;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  /**
   * Called only from bind once all six lookups succeeded.
   */
  private ActivityPedidosIBEBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cabecera, @NonNull EditText filtroObra, @NonNull View focusThief,
      @NonNull RecyclerView listaObras, @NonNull TextView textView2, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.cabecera = cabecera;
    this.filtroObra = filtroObra;
    this.focusThief = focusThief;
    this.listaObras = listaObras;
    this.textView2 = textView2;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPedidosIBEBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root; the caller must attach getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPedidosIBEBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params; the addView below attaches it, and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pedidos_i_b_e, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPedidosIBEBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, on a break, it still holds the id that returned null.
    int id;
    missingId: {
      id = R.id.cabecera;
      LinearLayout cabecera = rootView.findViewById(id);
      if (cabecera == null) {
        break missingId;
      }

      id = R.id.filtroObra;
      EditText filtroObra = rootView.findViewById(id);
      if (filtroObra == null) {
        break missingId;
      }

      // The layout must declare focus_thief; the field name is focusThief.
      id = R.id.focus_thief;
      View focusThief = rootView.findViewById(id);
      if (focusThief == null) {
        break missingId;
      }

      id = R.id.listaObras;
      RecyclerView listaObras = rootView.findViewById(id);
      if (listaObras == null) {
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

      // Requires a RelativeLayout root; a different root type throws ClassCastException.
      return new ActivityPedidosIBEBinding((RelativeLayout) rootView, cabecera, filtroObra,
          focusThief, listaObras, textView2, textView4);
    }
    // If only textView4 is missing, the five earlier lookups succeed and the message ends with the
    // textView4 entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
