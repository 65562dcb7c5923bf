/*
 * Wraps the activity_acuerdo_legal layout in an object whose public fields point straight at its
 * button, checkbox, legal text view and toolbar. Both inflate overloads build the view tree and
 * pass its root to bind, which looks up every child by id and either returns the holder or throws,
 * naming the first id it could not find.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;

public final class ActivityAcuerdoLegalBinding implements ViewBinding {
  /**
   * Top element of the layout. bind casts the view it receives to ScrollView, so it must be given
   * that root and not a child.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final CheckBox checkAceptaAcuerdoLegal;

  @NonNull
  public final TextView textoLegal;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAcuerdoLegalBinding(@NonNull ScrollView rootView, @NonNull Button button,
      @NonNull CheckBox checkAceptaAcuerdoLegal, @NonNull TextView textoLegal,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.checkAceptaAcuerdoLegal = checkAceptaAcuerdoLegal;
    this.textoLegal = textoLegal;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcuerdoLegalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcuerdoLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the inflater returns the layout root, not the parent.
    // Attaching is done by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_acuerdo_legal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcuerdoLegalBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the first absent view. With button
    // present and checkAceptaAcuerdoLegal absent, the message names the second id and the later
    // ones are never looked up.
    missingId: {
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.checkAceptaAcuerdoLegal;
      CheckBox checkAceptaAcuerdoLegal = rootView.findViewById(id);
      if (checkAceptaAcuerdoLegal == null) {
        break missingId;
      }

      id = R.id.textoLegal;
      TextView textoLegal = rootView.findViewById(id);
      if (textoLegal == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAcuerdoLegalBinding((ScrollView) rootView, button, checkAceptaAcuerdoLegal,
          textoLegal, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
