/*
 * Gives typed access to the views of the item_historico_fichajes layout, whose root is a
 * LinearLayout. bind resolves seven TextView and two plain View children by id. Both inflate
 * overloads funnel into bind, so a caller always gets either a binding with every child present or
 * an exception naming the first absent one. The public fields let adapter or screen code set text
 * without repeated lookups.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;

public final class ItemHistoricoFichajesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView txtModificador;

  @NonNull
  public final TextView txtObservaciones;

  @NonNull
  public final TextView txtValorAntiguo;

  @NonNull
  public final TextView txtValorNuevo;

  /**
   * view3 and view4 are typed as plain View, so bind assigns them without a cast and the layout
   * can use any view class for these ids.
   */
  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Private, so the only way to get an instance is bind, which has already verified every view is
   * non-null.
   */
  private ItemHistoricoFichajesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textView15, @NonNull TextView textView19, @NonNull TextView textView20,
      @NonNull TextView txtModificador, @NonNull TextView txtObservaciones,
      @NonNull TextView txtValorAntiguo, @NonNull TextView txtValorNuevo, @NonNull View view3,
      @NonNull View view4) {
    this.rootView = rootView;
    this.textView15 = textView15;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.txtModificador = txtModificador;
    this.txtObservaciones = txtObservaciones;
    this.txtValorAntiguo = txtValorAntiguo;
    this.txtValorNuevo = txtValorNuevo;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoricoFichajesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoricoFichajesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the inflater returns this layout's root, the view that
    // bind expects, while still using parent to generate that root's layout parameters.
    View root = inflater.inflate(R.layout.item_historico_fichajes, parent, false);
    // Attaching by hand requires a non-null parent whenever attachToParent is true, because
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoricoFichajesBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, and each writes its id to id first. Breaking out on the
    // first null therefore leaves id naming that view. For example, a layout lacking only view3
    // yields R.id.view3 even though view4 is never searched.
    missingId: {
      id = R.id.textView15;
      TextView textView15 = (TextView) rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = (TextView) rootView.findViewById(id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = (TextView) rootView.findViewById(id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.txtModificador;
      TextView txtModificador = (TextView) rootView.findViewById(id);
      if (txtModificador == null) {
        break missingId;
      }

      id = R.id.txtObservaciones;
      TextView txtObservaciones = (TextView) rootView.findViewById(id);
      if (txtObservaciones == null) {
        break missingId;
      }

      id = R.id.txtValorAntiguo;
      TextView txtValorAntiguo = (TextView) rootView.findViewById(id);
      if (txtValorAntiguo == null) {
        break missingId;
      }

      id = R.id.txtValorNuevo;
      TextView txtValorNuevo = (TextView) rootView.findViewById(id);
      if (txtValorNuevo == null) {
        break missingId;
      }

      // No cast is applied because the field type is View.
      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemHistoricoFichajesBinding((LinearLayout) rootView, textView15, textView19,
          textView20, txtModificador, txtObservaciones, txtValorAntiguo, txtValorNuevo, view3,
          view4);
    }
    // Maps the failing numeric id to its resource name so the exception states which view the
    // layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
