/*
 * Binds activity_conceptos_gastos, a RelativeLayout root holding a header LinearLayout, a
 * RecyclerView and a Toolbar, to final fields. inflate produces the tree and hands it to bind,
 * which also accepts a tree inflated elsewhere. bind looks up the three ids in order and builds
 * the holder only when all three are present. Otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;

public final class ActivityConceptosGastosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cabecera;

  @NonNull
  public final RecyclerView listaConceptos;

  @NonNull
  public final Toolbar toolbar;

  private ActivityConceptosGastosBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cabecera, @NonNull RecyclerView listaConceptos,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cabecera = cabecera;
    this.listaConceptos = listaConceptos;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConceptosGastosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConceptosGastosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; when an attach is requested, the addView call
    // that follows does it.
    View root = inflater.inflate(R.layout.activity_conceptos_gastos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConceptosGastosBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // The order is cabecera, listaConceptos, toolbar, so a layout lacking both listaConceptos and
    // toolbar reports listaConceptos.
    missingId: {
      id = R.id.cabecera;
      LinearLayout cabecera = rootView.findViewById(id);
      if (cabecera == null) {
        break missingId;
      }

      id = R.id.listaConceptos;
      RecyclerView listaConceptos = rootView.findViewById(id);
      if (listaConceptos == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast limits bind to trees whose top view is a RelativeLayout.
      return new ActivityConceptosGastosBinding((RelativeLayout) rootView, cabecera, listaConceptos,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
