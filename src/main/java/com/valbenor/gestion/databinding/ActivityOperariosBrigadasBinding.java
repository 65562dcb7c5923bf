/*
 * Binds the activity_operarios_brigadas layout to typed fields: a header LinearLayout, a filter
 * EditText, a RecyclerView, two TextViews and a plain view. The inflate overloads inflate the
 * layout and delegate to bind. bind checks all six ids in turn against the tree and returns a
 * binding only when every view was found. A RelativeLayout root is exposed through getRoot.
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

public final class ActivityOperariosBrigadasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cabecera;

  @NonNull
  public final EditText filtroOperario;

  /**
   * Looked up by the focus_thief id and kept as a plain View, so its widget type in the layout can
   * change without touching this class.
   */
  @NonNull
  public final View focusThief;

  @NonNull
  public final RecyclerView listaOperarios;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  /**
   * Only bind calls this, so every argument here has passed a null check.
   */
  private ActivityOperariosBrigadasBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cabecera, @NonNull EditText filtroOperario,
      @NonNull View focusThief, @NonNull RecyclerView listaOperarios,
      @NonNull TextView textView2, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.cabecera = cabecera;
    this.filtroOperario = filtroOperario;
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
  public static ActivityOperariosBrigadasBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement of getRoot to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOperariosBrigadasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, so the inflater returns the layout root
    // itself rather than the parent; bind must receive that root.
    View root = inflater.inflate(R.layout.activity_operarios_brigadas, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOperariosBrigadasBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the failure path can report it.
    int id;
    missingId: {
      id = R.id.cabecera;
      LinearLayout cabecera = rootView.findViewById(id);
      if (cabecera == null) {
        break missingId;
      }

      // A view with this id but of another widget type would fail at the assignment with
      // ClassCastException rather than reaching the null check.
      id = R.id.filtroOperario;
      EditText filtroOperario = rootView.findViewById(id);
      if (filtroOperario == null) {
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

      // Casting to RelativeLayout requires the tree passed to bind to have that root type.
      return new ActivityOperariosBrigadasBinding((RelativeLayout) rootView, cabecera,
          filtroOperario, focusThief, listaOperarios, textView2, textView4);
    }
    // For example, with filtroOperario missing, id still equals R.id.filtroOperario from the last
    // assignment, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
