/*
 * Binds the activity_vacaciones_equipo layout. Either inflate overload produces the view tree and
 * passes it to bind, which finds the six required views by id in a fixed order and builds a
 * binding around a RelativeLayout root. A missing id stops binding with an exception naming that
 * id, so the final, typed fields are never null.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;

public final class ActivityVacacionesEquipoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cardNavegacion;

  @NonNull
  public final TextView labelEquipoDe;

  @NonNull
  public final TextView labelVolverEquipo;

  @NonNull
  public final RecyclerView navegacionEquipos;

  @NonNull
  public final RecyclerView personasEquipo;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after each of the six lookups has returned a view.
   */
  private ActivityVacacionesEquipoBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cardNavegacion, @NonNull TextView labelEquipoDe,
      @NonNull TextView labelVolverEquipo, @NonNull RecyclerView navegacionEquipos,
      @NonNull RecyclerView personasEquipo, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cardNavegacion = cardNavegacion;
    this.labelEquipoDe = labelEquipoDe;
    this.labelVolverEquipo = labelVolverEquipo;
    this.navegacionEquipos = navegacionEquipos;
    this.personasEquipo = personasEquipo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVacacionesEquipoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with a null parent the root receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVacacionesEquipoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params while the call still
    // returns the layout root that bind needs; attaching follows on the next line if requested,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_vacaciones_equipo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVacacionesEquipoBinding bind(@NonNull View rootView) {
    // The last id looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // A cardNavegacion missing from the layout fails here first, before any later view is looked
      // up; the order of these checks decides which id the exception names.
      id = R.id.cardNavegacion;
      MaterialCardView cardNavegacion = rootView.findViewById(id);
      if (cardNavegacion == null) {
        break missingId;
      }

      id = R.id.labelEquipoDe;
      TextView labelEquipoDe = rootView.findViewById(id);
      if (labelEquipoDe == null) {
        break missingId;
      }

      id = R.id.labelVolverEquipo;
      TextView labelVolverEquipo = rootView.findViewById(id);
      if (labelVolverEquipo == null) {
        break missingId;
      }

      id = R.id.navegacionEquipos;
      RecyclerView navegacionEquipos = rootView.findViewById(id);
      if (navegacionEquipos == null) {
        break missingId;
      }

      id = R.id.personasEquipo;
      RecyclerView personasEquipo = rootView.findViewById(id);
      if (personasEquipo == null) {
        break missingId;
      }

      // The declared type is the androidx appcompat Toolbar, so a platform android.widget.Toolbar
      // under this id would fail the cast at this assignment.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if bind is given a view that is not a
      // RelativeLayout.
      return new ActivityVacacionesEquipoBinding((RelativeLayout) rootView, cardNavegacion,
          labelEquipoDe, labelVolverEquipo, navegacionEquipos, personasEquipo, toolbar);
    }
    // Runs only after a break, when id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
