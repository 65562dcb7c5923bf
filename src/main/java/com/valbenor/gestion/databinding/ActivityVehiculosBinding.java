/*
 * Binds the activity_vehiculos layout, whose RelativeLayout root holds a LinearLayout, an
 * EditText, a RecyclerView, two TextViews and a plain View found under the id focus_thief. Either
 * inflate overload produces the tree and calls bind. bind checks the six ids in order and builds
 * the binding only when every one resolves; otherwise it throws with the missing id's name.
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

public final class ActivityVehiculosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cabecera;

  @NonNull
  public final EditText filtroObra;

  /**
   * Typed only as View, so any widget placed under focus_thief in the layout satisfies the lookup.
   */
  @NonNull
  public final View focusThief;

  @NonNull
  public final RecyclerView listaObras;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  private ActivityVehiculosBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityVehiculosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehiculosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vehiculos, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehiculosBinding bind(@NonNull View rootView) {
    // The last id looked up is kept so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this block with id still naming it, skipping every later lookup
    // and the constructor.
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

      // The resource id keeps its underscore while the field is camel-cased, so a failure here
      // reports focus_thief, not focusThief.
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

      // Reached only when all six lookups succeeded; the cast also needs the root itself to be a
      // RelativeLayout.
      return new ActivityVehiculosBinding((RelativeLayout) rootView, cabecera, filtroObra,
          focusThief, listaObras, textView2, textView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
