/*
 * Wraps the view tree of the activity_modificar_ch layout so callers reach its four date and time
 * buttons, button2, two containers, four text views and toolbar through typed final fields instead
 * of repeated lookups. Control enters through either inflate overload, which inflates the layout
 * and hands the root to bind; bind can also be called on a tree that is already inflated. bind
 * looks up every required view by id and builds the instance only once all twelve are found,
 * otherwise it throws naming the first missing id. Instances hold no mutable state after
 * construction.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;

public final class ActivityModificarChBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFechaFin;

  @NonNull
  public final Button btnFechaInicio;

  @NonNull
  public final Button btnHoraFin;

  @NonNull
  public final Button btnHoraInicio;

  @NonNull
  public final Button button2;

  @NonNull
  public final LinearLayout containerFin;

  @NonNull
  public final LinearLayout containerInicio;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtFin;

  @NonNull
  public final TextView txtInicio;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private ActivityModificarChBinding(@NonNull LinearLayout rootView, @NonNull Button btnFechaFin,
      @NonNull Button btnFechaInicio, @NonNull Button btnHoraFin, @NonNull Button btnHoraInicio,
      @NonNull Button button2, @NonNull LinearLayout containerFin,
      @NonNull LinearLayout containerInicio, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull Toolbar toolbar, @NonNull TextView txtFin,
      @NonNull TextView txtInicio) {
    this.rootView = rootView;
    this.btnFechaFin = btnFechaFin;
    this.btnFechaInicio = btnFechaInicio;
    this.btnHoraFin = btnHoraFin;
    this.btnHoraInicio = btnHoraInicio;
    this.button2 = button2;
    this.containerFin = containerFin;
    this.containerInicio = containerInicio;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.toolbar = toolbar;
    this.txtFin = txtFin;
    this.txtInicio = txtInicio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModificarChBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModificarChBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can still create layout params
    // for the root from it, while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_modificar_ch, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModificarChBinding bind(@NonNull View rootView) {
    // Set before every lookup, so when a lookup fails and breaks out of the block, id still holds
    // the failing id for the message below.
    int id;
    // Each failed lookup breaks out of this labelled block; the code after the block is reached
    // only through such a break, because the success path returns inside it.
    missingId: {
      id = R.id.btnFechaFin;
      // findViewById searches rootView and all its descendants, so these views may sit at any
      // depth. The order of checks decides which id is reported: if btnFechaInicio and txtFin were
      // both absent, only btnFechaInicio would be named.
      Button btnFechaFin = rootView.findViewById(id);
      if (btnFechaFin == null) {
        break missingId;
      }

      id = R.id.btnFechaInicio;
      Button btnFechaInicio = rootView.findViewById(id);
      if (btnFechaInicio == null) {
        break missingId;
      }

      id = R.id.btnHoraFin;
      Button btnHoraFin = rootView.findViewById(id);
      if (btnHoraFin == null) {
        break missingId;
      }

      id = R.id.btnHoraInicio;
      Button btnHoraInicio = rootView.findViewById(id);
      if (btnHoraInicio == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.containerFin;
      LinearLayout containerFin = rootView.findViewById(id);
      if (containerFin == null) {
        break missingId;
      }

      id = R.id.containerInicio;
      LinearLayout containerInicio = rootView.findViewById(id);
      if (containerInicio == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtFin;
      TextView txtFin = rootView.findViewById(id);
      if (txtFin == null) {
        break missingId;
      }

      id = R.id.txtInicio;
      TextView txtInicio = rootView.findViewById(id);
      if (txtInicio == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree given to bind has a root that is not a
      // LinearLayout, even when every id is found.
      return new ActivityModificarChBinding((LinearLayout) rootView, btnFechaFin, btnFechaInicio,
          btnHoraFin, btnHoraInicio, button2, containerFin, containerInicio, textView12, textView13,
          toolbar, txtFin, txtInicio);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in id/btnHoraFin when that lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
