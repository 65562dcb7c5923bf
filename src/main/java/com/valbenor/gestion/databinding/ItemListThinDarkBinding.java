/*
 * Binds the item_list_thin_dark layout to typed fields: a LinearLayout root, a MaterialCardView,
 * two TextViews and one plain View. It follows the same pattern as ItemListThinBinding but adds
 * the card, which is looked up first. Both inflate overloads route through bind, and bind builds
 * the instance only once all four lookups succeed.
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

public final class ItemListThinDarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView txtMatricula;

  @NonNull
  public final TextView txtModelo;

  @NonNull
  public final View view15;

  private ItemListThinDarkBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView card,
      @NonNull TextView txtMatricula, @NonNull TextView txtModelo, @NonNull View view15) {
    this.rootView = rootView;
    this.card = card;
    this.txtMatricula = txtMatricula;
    this.txtModelo = txtModelo;
    this.view15 = view15;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListThinDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListThinDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's LayoutParams and attaching happens through
    // addView, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_list_thin_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListThinDarkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.card;
      // The assignment casts the found view, so a card id on a view that is not a MaterialCardView
      // throws ClassCastException instead of reaching the missing-id path.
      MaterialCardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.txtMatricula;
      TextView txtMatricula = rootView.findViewById(id);
      if (txtMatricula == null) {
        break missingId;
      }

      id = R.id.txtModelo;
      TextView txtModelo = rootView.findViewById(id);
      if (txtModelo == null) {
        break missingId;
      }

      id = R.id.view15;
      View view15 = rootView.findViewById(id);
      if (view15 == null) {
        break missingId;
      }

      return new ItemListThinDarkBinding((LinearLayout) rootView, card, txtMatricula, txtModelo,
          view15);
    }
    // For example, with card and txtMatricula found but txtModelo absent, id is R.id.txtModelo
    // here and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
