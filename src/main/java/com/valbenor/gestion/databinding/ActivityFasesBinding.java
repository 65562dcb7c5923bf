/*
 * Binds the views of the layout activity_fases, rooted at a RelativeLayout, into six final typed
 * fields: an EditText, a plain View, a RecyclerView, a LinearLayout and two TextViews. Both
 * inflate overloads inflate the layout and pass its root to bind. bind checks each ID in turn and
 * throws naming the first one absent, so a returned binding has no null field.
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

public final class ActivityFasesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cabecera;

  @NonNull
  public final EditText filtroFase;

  /**
   * Typed as plain View, so any widget class with this ID passes the lookup. Its resource name is
   * focus_thief, not the field's name, and that is the name an error for it shows.
   */
  @NonNull
  public final View focusThief;

  @NonNull
  public final RecyclerView listaFases;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  private ActivityFasesBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout cabecera,
      @NonNull EditText filtroFase, @NonNull View focusThief, @NonNull RecyclerView listaFases,
      @NonNull TextView textView2, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.cabecera = cabecera;
    this.filtroFase = filtroFase;
    this.focusThief = focusThief;
    this.listaFases = listaFases;
    this.textView2 = textView2;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout root, not the parent, is what bind receives. When
    // requested, addView does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFasesBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.cabecera;
      LinearLayout cabecera = rootView.findViewById(id);
      if (cabecera == null) {
        break missingId;
      }

      id = R.id.filtroFase;
      EditText filtroFase = rootView.findViewById(id);
      if (filtroFase == null) {
        break missingId;
      }

      // The resource ID here is focus_thief, so a missing-view error for this field ends in
      // id/focus_thief.
      id = R.id.focus_thief;
      View focusThief = rootView.findViewById(id);
      if (focusThief == null) {
        break missingId;
      }

      id = R.id.listaFases;
      RecyclerView listaFases = rootView.findViewById(id);
      if (listaFases == null) {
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

      // Reached only when all six lookups succeeded; the root itself must be a RelativeLayout or
      // the cast throws ClassCastException.
      return new ActivityFasesBinding((RelativeLayout) rootView, cabecera, filtroFase, focusThief,
          listaFases, textView2, textView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
