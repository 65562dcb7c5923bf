/*
 * Binds the item_cabecera_ch layout: a card, two label text views and a plain View under a
 * LinearLayout root. inflate creates the tree and hands it to bind, which looks up the four views
 * in field order and throws on the first absent one; otherwise it builds an instance that just
 * holds the references.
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
import com.google.android.material.card.MaterialCardView;

/**
 * The binding for "item_cabecera_ch.xml". Top level type is {@link android.widget.LinearLayout}.
 */
@SuppressWarnings("unused")
public final class ItemCabeceraChBinding implements ViewBinding {
  /** The content root of the layout. This field accesses the top level type. */
  private final LinearLayout rootView;

  /**
   * The card is its own field, so it can be styled or hidden apart from the labels.
   */
  public final MaterialCardView cardCabecerasFirmas;

  public final TextView labelFecha;

  public final TextView labelHoras;

  /**
   * Held only as a plain View, so code using it has just the View API, such as visibility or
   * background.
   */
  public final View view2;

  /**
   * Private; bind calls it only after all four lookups succeeded, with the arguments in field
   * order.
   */
  private ItemCabeceraChBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardCabecerasFirmas, @NonNull TextView labelFecha,
      @NonNull TextView labelHoras, @NonNull View view2) {
    this.rootView = rootView;
    this.cardCabecerasFirmas = cardCabecerasFirmas;
    this.labelFecha = labelFecha;
    this.labelHoras = labelHoras;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCabeceraChBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree is returned detached with no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCabeceraChBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row's own root is returned because attachToRoot is false; attachToParent true needs a
    // non-null parent, and the view stays attached even if bind then throws.
    View root = inflater.inflate(R.layout.item_cabecera_ch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCabeceraChBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    // Lookups run in field order with id set first; a tree lacking labelHoras, for example, passes
    // cardCabecerasFirmas and labelFecha, stops with id set to R.id.labelHoras, and never searches
    // view2.
    missingId: {
      id = R.id.cardCabecerasFirmas;
      MaterialCardView cardCabecerasFirmas = rootView.findViewById(id);
      if (cardCabecerasFirmas == null) {
        break missingId;
      }

      id = R.id.labelFecha;
      TextView labelFecha = rootView.findViewById(id);
      if (labelFecha == null) {
        break missingId;
      }

      id = R.id.labelHoras;
      TextView labelHoras = rootView.findViewById(id);
      if (labelHoras == null) {
        break missingId;
      }

      id = R.id.view2;
      // Accepts any View subclass with this id, since the field is typed as plain View, so this
      // step fails only when the id is absent.
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws a ClassCastException if the tree's root is another
      // type; this runs only after every lookup passed.
      return new ItemCabeceraChBinding((LinearLayout) rootView, cardCabecerasFirmas, labelFecha,
          labelHoras, view2);
    }
    // Reached only through a break; the failed id becomes its full package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
