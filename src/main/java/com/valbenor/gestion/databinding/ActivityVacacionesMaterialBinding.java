/*
 * Gives typed access to the activity_vacaciones_material layout: a RelativeLayout root holding a
 * RecyclerView, a toolbar and two floating action buttons. Both inflate overloads end in bind,
 * which looks the four views up by id. bind either returns a binding whose fields are all non-null
 * or throws, naming the first id it could not find.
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

public final class ActivityVacacionesMaterialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView historialVacaciones;

  @NonNull
  public final FloatingActionButton nuevasVacaciones;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FloatingActionButton vacacionesEquipo;

  /**
   * Parameter order matches the lookups in bind, and nothing else creates instances.
   */
  private ActivityVacacionesMaterialBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView historialVacaciones, @NonNull FloatingActionButton nuevasVacaciones,
      @NonNull Toolbar toolbar, @NonNull FloatingActionButton vacacionesEquipo) {
    this.rootView = rootView;
    this.historialVacaciones = historialVacaciones;
    this.nuevasVacaciones = nuevasVacaciones;
    this.toolbar = toolbar;
    this.vacacionesEquipo = vacacionesEquipo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVacacionesMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVacacionesMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root; parent, when given, only lends
    // layout params, and attaching follows below.
    View root = inflater.inflate(R.layout.activity_vacaciones_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVacacionesMaterialBinding bind(@NonNull View rootView) {
    // The last id looked up is kept so a missing view can be named in the exception.
    int id;
    // Any lookup that returns null leaves the block early with id set to it; for example, a
    // missing toolbar exits with id equal to R.id.toolbar after the two views before it were
    // found.
    missingId: {
      id = R.id.historialVacaciones;
      RecyclerView historialVacaciones = rootView.findViewById(id);
      if (historialVacaciones == null) {
        break missingId;
      }

      id = R.id.nuevasVacaciones;
      FloatingActionButton nuevasVacaciones = rootView.findViewById(id);
      if (nuevasVacaciones == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vacacionesEquipo;
      FloatingActionButton vacacionesEquipo = rootView.findViewById(id);
      if (vacacionesEquipo == null) {
        break missingId;
      }

      // rootView is cast, not looked up, so it must itself be a RelativeLayout.
      return new ActivityVacacionesMaterialBinding((RelativeLayout) rootView, historialVacaciones,
          nuevasVacaciones, toolbar, vacacionesEquipo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown so that callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
