/*
 * Binds the views of the activity_cabeceras_firmas layout to typed fields, so callers reach them
 * without doing their own lookups. Callers either use one of the two inflate methods, which both
 * end in bind, or pass an already inflated root to bind directly. bind looks up four required
 * views under the root and builds the immutable holder only when all four exist. Otherwise it
 * throws, naming the first missing id. The root must itself be a RelativeLayout, which getRoot
 * returns for use as the content view.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;

public final class ActivityCabecerasFirmasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final RecyclerView listaCabeceras;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtFirmaRapida;

  private ActivityCabecerasFirmasBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView13, @NonNull RecyclerView listaCabeceras,
      @NonNull Toolbar toolbar, @NonNull TextView txtFirmaRapida) {
    this.rootView = rootView;
    this.imageView13 = imageView13;
    this.listaCabeceras = listaCabeceras;
    this.toolbar = toolbar;
    this.txtFirmaRapida = txtFirmaRapida;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCabecerasFirmasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCabecerasFirmasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while holding off the attach; addView below does the attach only when it is requested.
    View root = inflater.inflate(R.layout.activity_cabeceras_firmas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCabecerasFirmasBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // Any break out of this block skips the return and falls through to the throw, with id still
    // holding the lookup that failed. For example, if both toolbar and txtFirmaRapida were absent,
    // the break at the toolbar check leaves id as R.id.toolbar, and the message names only that
    // one.
    missingId: {
      id = R.id.imageView13;
      ImageView imageView13 = rootView.findViewById(id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.listaCabeceras;
      RecyclerView listaCabeceras = rootView.findViewById(id);
      if (listaCabeceras == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtFirmaRapida;
      TextView txtFirmaRapida = rootView.findViewById(id);
      if (txtFirmaRapida == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with ClassCastException, even after every lookup has succeeded.
      return new ActivityCabecerasFirmasBinding((RelativeLayout) rootView, imageView13,
          listaCabeceras, toolbar, txtFirmaRapida);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
