/*
 * Binds the two required views of activity_cabeceras_herramientas_view, a Toolbar and a
 * RecyclerView, to fields on an immutable holder. Both inflate overloads end in bind, and bind
 * throws a NullPointerException naming the first of the two ids that is not found under the root.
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

public final class ActivityCabecerasHerramientasViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView toolsList;

  private ActivityCabecerasHerramientasViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar toolbar, @NonNull RecyclerView toolsList) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolsList = toolsList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCabecerasHerramientasViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root carries no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCabecerasHerramientasViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cabeceras_herramientas_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCabecerasHerramientasViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // The toolbar is checked before toolsList, so a layout lacking both reports only the toolbar
    // id.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolsList;
      RecyclerView toolsList = rootView.findViewById(id);
      if (toolsList == null) {
        break missingId;
      }

      // The root cast means the layout's top element must be a RelativeLayout.
      return new ActivityCabecerasHerramientasViewBinding((RelativeLayout) rootView, toolbar,
          toolsList);
    }
    // Reached only through a break, so id is always the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
