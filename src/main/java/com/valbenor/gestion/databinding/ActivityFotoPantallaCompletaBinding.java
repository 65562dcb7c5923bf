/*
 * Binds the activity_foto_pantalla_completa layout, whose root is a LinearLayout, to two typed
 * references: the app's TouchImageView and a Toolbar. inflate builds the tree and passes its root
 * to bind. bind looks up both views and throws on the first one that is absent, naming its
 * resource id.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.Objetos.TouchImageView;
import com.valbenor.gestion.R;

public final class ActivityFotoPantallaCompletaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own TouchImageView, so the view under the imagen id must be of that class;
   * a plain ImageView there would throw ClassCastException at the assignment in bind.
   */
  @NonNull
  public final TouchImageView imagen;

  @NonNull
  public final Toolbar toolbar;

  private ActivityFotoPantallaCompletaBinding(@NonNull LinearLayout rootView,
      @NonNull TouchImageView imagen, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imagen = imagen;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFotoPantallaCompletaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFotoPantallaCompletaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the root keeps the parent's LayoutParams
    // and is the view returned to bind.
    View root = inflater.inflate(R.layout.activity_foto_pantalla_completa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFotoPantallaCompletaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.imagen;
      TouchImageView imagen = rootView.findViewById(id);
      if (imagen == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails after both lookups succeed.
      return new ActivityFotoPantallaCompletaBinding((LinearLayout) rootView, imagen, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
