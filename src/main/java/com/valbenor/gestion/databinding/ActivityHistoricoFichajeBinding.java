/*
 * Binds the activity_historico_fichaje layout, whose root is a RelativeLayout, to an image, a
 * RecyclerView and a toolbar. inflate builds the tree and passes its root to bind. bind requires
 * all three ids and throws with the resource name of the first one that is missing.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;

public final class ActivityHistoricoFichajeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView7;

  /**
   * Only located here; whatever adapter fills the list is set by the code that uses the binding.
   */
  @NonNull
  public final RecyclerView listaFichajes;

  @NonNull
  public final Toolbar toolbar;

  private ActivityHistoricoFichajeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView7, @NonNull RecyclerView listaFichajes,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imageView7 = imageView7;
    this.listaFichajes = listaFichajes;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoricoFichajeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoricoFichajeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root that bind expects and
    // not the parent.
    View root = inflater.inflate(R.layout.activity_historico_fichaje, parent, false);
    // A true flag with a null parent would fail here, so attaching needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoricoFichajeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.imageView7;
      ImageView imageView7 = rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.listaFichajes;
      RecyclerView listaFichajes = rootView.findViewById(id);
      if (listaFichajes == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Succeeds only when the root is a RelativeLayout; otherwise the cast throws, even with all
      // three children found.
      return new ActivityHistoricoFichajeBinding((RelativeLayout) rootView, imageView7,
          listaFichajes, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
