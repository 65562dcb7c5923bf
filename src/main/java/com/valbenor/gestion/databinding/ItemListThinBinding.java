/*
 * Binds the item_list_thin layout, whose root is a LinearLayout, to typed references to two
 * TextViews and one plain View. Both inflate overloads end in bind, and bind also accepts a view
 * inflated elsewhere. bind finds every child by id before it calls the private constructor, so any
 * instance holds only non-null fields.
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

public final class ItemListThinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtMatricula;

  @NonNull
  public final TextView txtModelo;

  @NonNull
  public final View view15;

  private ItemListThinBinding(@NonNull LinearLayout rootView, @NonNull TextView txtMatricula,
      @NonNull TextView txtModelo, @NonNull View view15) {
    this.rootView = rootView;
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
  public static ItemListThinBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams for the root, so the root's own
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListThinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies LayoutParams and the addView
    // below does any attaching; that addView needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_list_thin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListThinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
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

      // The cast throws ClassCastException if the root is not a LinearLayout, and it runs only
      // after all three lookups succeed.
      return new ItemListThinBinding((LinearLayout) rootView, txtMatricula, txtModelo, view15);
    }
    // getResourceName returns "package:id/name", so a missing txtModelo fails with "Missing
    // required view with ID: com.valbenor.gestion:id/txtModelo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
