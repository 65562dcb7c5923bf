/*
 * Binds the views of the layout activity_fichaje, rooted at a RelativeLayout, into 18 final typed
 * fields: five Buttons, an EditText, a plain View, four LinearLayouts and seven TextViews. The
 * inflate overloads inflate the layout and pass its root to bind. bind looks up every ID in
 * declaration order, stops at the first one absent and throws naming it. Otherwise it hands all
 * references to the private constructor. Instances share no state, and each bind call yields a new
 * object over the given hierarchy.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;

public final class ActivityFichajeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCambiarCodRecurso;

  @NonNull
  public final Button button6;

  @NonNull
  public final Button button7;

  @NonNull
  public final Button button8;

  @NonNull
  public final Button button9;

  /**
   * Typed as EditText, so the view with this ID must be an EditText or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final EditText codObra;

  /**
   * Plain View type, so any widget class with this ID is accepted; it is bound from the resource
   * name focus_thief rather than the field's name.
   */
  @NonNull
  public final View focusThief;

  @NonNull
  public final LinearLayout h1;

  @NonNull
  public final LinearLayout h2;

  @NonNull
  public final LinearLayout h31;

  @NonNull
  public final LinearLayout h32;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView txtCodRecurso;

  @NonNull
  public final TextView txtInfoFichaje;

  @NonNull
  public final TextView txtNombre;

  /**
   * Private; only bind calls it, after every one of the 18 arguments has been found non-null, and
   * it stores them unchanged.
   */
  private ActivityFichajeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCambiarCodRecurso, @NonNull Button button6, @NonNull Button button7,
      @NonNull Button button8, @NonNull Button button9, @NonNull EditText codObra,
      @NonNull View focusThief, @NonNull LinearLayout h1, @NonNull LinearLayout h2,
      @NonNull LinearLayout h31, @NonNull LinearLayout h32, @NonNull TextView textView,
      @NonNull TextView textView1, @NonNull TextView textView31, @NonNull TextView textView32,
      @NonNull TextView txtCodRecurso, @NonNull TextView txtInfoFichaje,
      @NonNull TextView txtNombre) {
    this.rootView = rootView;
    this.btnCambiarCodRecurso = btnCambiarCodRecurso;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.codObra = codObra;
    this.focusThief = focusThief;
    this.h1 = h1;
    this.h2 = h2;
    this.h31 = h31;
    this.h32 = h32;
    this.textView = textView;
    this.textView1 = textView1;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.txtCodRecurso = txtCodRecurso;
    this.txtInfoFichaje = txtInfoFichaje;
    this.txtNombre = txtNombre;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFichajeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // adds it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFichajeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is wanted, because attach true would return
    // the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_fichaje, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFichajeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Each failed lookup leaves id holding the unfound ID and jumps past the return to the throw.
    // With button7 and txtNombre both absent, button7 comes first in order, so it is the one
    // reported.
    missingId: {
      id = R.id.btnCambiarCodRecurso;
      Button btnCambiarCodRecurso = rootView.findViewById(id);
      if (btnCambiarCodRecurso == null) {
        break missingId;
      }

      id = R.id.button6;
      Button button6 = rootView.findViewById(id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.button7;
      Button button7 = rootView.findViewById(id);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.button8;
      Button button8 = rootView.findViewById(id);
      if (button8 == null) {
        break missingId;
      }

      id = R.id.button9;
      Button button9 = rootView.findViewById(id);
      if (button9 == null) {
        break missingId;
      }

      id = R.id.codObra;
      EditText codObra = rootView.findViewById(id);
      if (codObra == null) {
        break missingId;
      }

      // Looked up as focus_thief, so an error for this view names focus_thief, not focusThief.
      id = R.id.focus_thief;
      View focusThief = rootView.findViewById(id);
      if (focusThief == null) {
        break missingId;
      }

      id = R.id.h1;
      LinearLayout h1 = rootView.findViewById(id);
      if (h1 == null) {
        break missingId;
      }

      id = R.id.h2;
      LinearLayout h2 = rootView.findViewById(id);
      if (h2 == null) {
        break missingId;
      }

      id = R.id.h31;
      LinearLayout h31 = rootView.findViewById(id);
      if (h31 == null) {
        break missingId;
      }

      id = R.id.h32;
      LinearLayout h32 = rootView.findViewById(id);
      if (h32 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = rootView.findViewById(id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = rootView.findViewById(id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.txtCodRecurso;
      TextView txtCodRecurso = rootView.findViewById(id);
      if (txtCodRecurso == null) {
        break missingId;
      }

      id = R.id.txtInfoFichaje;
      TextView txtInfoFichaje = rootView.findViewById(id);
      if (txtInfoFichaje == null) {
        break missingId;
      }

      id = R.id.txtNombre;
      TextView txtNombre = rootView.findViewById(id);
      if (txtNombre == null) {
        break missingId;
      }

      // Reached only when all 18 lookups succeeded; the view given to bind must itself be a
      // RelativeLayout or the cast throws ClassCastException.
      return new ActivityFichajeBinding((RelativeLayout) rootView, btnCambiarCodRecurso, button6,
          button7, button8, button9, codObra, focusThief, h1, h2, h31, h32, textView, textView1,
          textView31, textView32, txtCodRecurso, txtInfoFichaje, txtNombre);
    }
    // getResourceName yields the full package:id/entry name for the error; an ID these resources
    // do not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
