/*
 * Binds the item_avisos_sat layout, holding two text views under a LinearLayout root. inflate
 * creates the tree and passes it to bind, which looks up both views and throws if either is
 * absent.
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

/**
 * The binding for "item_avisos_sat.xml". Top level type is {@link android.widget.LinearLayout}.
 */
@SuppressWarnings("unused")
public final class ItemAvisosSatBinding implements ViewBinding {
  /** The content root of the layout. This field accesses the top level type. */
  private final LinearLayout rootView;

  /**
   * Both text fields are set once from checked lookups and are never null on a constructed
   * instance.
   */
  public final TextView txtMatricula;

  public final TextView txtModelo;

  private ItemAvisosSatBinding(@NonNull LinearLayout rootView, @NonNull TextView txtMatricula,
      @NonNull TextView txtModelo) {
    // Only stores references; the text of either view is not changed here.
    this.rootView = rootView;
    this.txtMatricula = txtMatricula;
    this.txtModelo = txtModelo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvisosSatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvisosSatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the row's own root is returned; if attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_avisos_sat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up txtMatricula first, then txtModelo; if both are missing, only txtMatricula is
   * reported, since the block is left at the first failure.
   */
  @NonNull
  public static ItemAvisosSatBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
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

      // The LinearLayout cast runs only after both lookups pass, so a missing view is reported
      // before a wrong root type.
      return new ItemAvisosSatBinding((LinearLayout) rootView, txtMatricula, txtModelo);
    }
    // id still holds the failed lookup's id at this point, and its full resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
