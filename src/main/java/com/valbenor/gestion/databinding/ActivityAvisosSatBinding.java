/*
 * Binds activity_avisos_sat, a RelativeLayout holding a header layout, a filter text field, a
 * list, two text views and a plain view under id focus_thief. inflate produces the view tree and
 * bind collects the six children by id. bind constructs the holder only when every one exists, and
 * otherwise throws for the first id that is missing.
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

public final class ActivityAvisosSatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cabecera;

  /**
   * EditText rather than TextView, so a non-editable TextView with this id makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final EditText filtroAvisoSAT;

  /**
   * Typed as View, so any widget carrying id focus_thief satisfies bind; there is no type check
   * beyond View.
   */
  @NonNull
  public final View focusThief;

  @NonNull
  public final RecyclerView listaAvisosSAT;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  private ActivityAvisosSatBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cabecera, @NonNull EditText filtroAvisoSAT, @NonNull View focusThief,
      @NonNull RecyclerView listaAvisosSAT, @NonNull TextView textView2,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.cabecera = cabecera;
    this.filtroAvisoSAT = filtroAvisoSAT;
    this.focusThief = focusThief;
    this.listaAvisosSAT = listaAvisosSAT;
    this.textView2 = textView2;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvisosSatBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so attachToParent is false and addView is
    // never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvisosSatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_avisos_sat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvisosSatBinding bind(@NonNull View rootView) {
    int id;
    // The six searches run in field order. As soon as one returns null the rest are skipped and
    // control jumps past the return statement.
    missingId: {
      id = R.id.cabecera;
      LinearLayout cabecera = rootView.findViewById(id);
      if (cabecera == null) {
        break missingId;
      }

      id = R.id.filtroAvisoSAT;
      EditText filtroAvisoSAT = rootView.findViewById(id);
      if (filtroAvisoSAT == null) {
        break missingId;
      }

      id = R.id.focus_thief;
      View focusThief = rootView.findViewById(id);
      if (focusThief == null) {
        break missingId;
      }

      id = R.id.listaAvisosSAT;
      RecyclerView listaAvisosSAT = rootView.findViewById(id);
      if (listaAvisosSAT == null) {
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

      // The root cast assumes the layout's top element is a RelativeLayout. bind given any other
      // view fails here, after its lookups.
      return new ActivityAvisosSatBinding((RelativeLayout) rootView, cabecera, filtroAvisoSAT,
          focusThief, listaAvisosSAT, textView2, textView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
