/*
 * Binds the views of the layout activity_detalles_traspaso, rooted at a RelativeLayout, into final
 * typed fields: btnEscanear, listaLineas and toolbar. The inflate overloads inflate that layout
 * and delegate to bind, which looks up the three IDs in order and constructs the binding only if
 * all are found.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityDetallesTraspasoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton btnEscanear;

  @NonNull
  public final RecyclerView listaLineas;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDetallesTraspasoBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnEscanear, @NonNull RecyclerView listaLineas,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnEscanear = btnEscanear;
    this.listaLineas = listaLineas;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetallesTraspasoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetallesTraspasoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root itself when asked, so bind receives the layout
    // root; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_detalles_traspaso, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetallesTraspasoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Lookup order is btnEscanear, listaLineas, toolbar. If listaLineas and toolbar are both
    // absent, id still holds the listaLineas ID when the block is left, so only that one is
    // reported.
    missingId: {
      id = R.id.btnEscanear;
      FloatingActionButton btnEscanear = rootView.findViewById(id);
      if (btnEscanear == null) {
        break missingId;
      }

      id = R.id.listaLineas;
      RecyclerView listaLineas = rootView.findViewById(id);
      if (listaLineas == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the root given to bind to be a RelativeLayout; another root class throws
      // ClassCastException.
      return new ActivityDetallesTraspasoBinding((RelativeLayout) rootView, btnEscanear,
          listaLineas, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
