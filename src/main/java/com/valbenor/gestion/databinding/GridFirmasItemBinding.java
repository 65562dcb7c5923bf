/*
 * Binds the grid_firmas_item layout: one card, one image and one text view found under a
 * LinearLayout root. inflate builds the tree and calls bind, which checks each view in turn and
 * throws on the first missing id.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;

/**
 * The binding for "grid_firmas_item.xml". Top level type is {@link android.widget.LinearLayout}.
 */
@SuppressWarnings("unused")
public final class GridFirmasItemBinding implements ViewBinding {
  /** The content root of the layout. This field accesses the top level type. */
  private final LinearLayout rootView;

  /**
   * Set once from a checked lookup, so never null on a constructed instance.
   */
  public final MaterialCardView cardGridItem;

  public final ImageView imageView26;

  public final TextView txtGridFirmas;

  /**
   * Private; reached only from bind after all three lookups succeeded, with arguments in field
   * order.
   */
  private GridFirmasItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardGridItem, @NonNull ImageView imageView26,
      @NonNull TextView txtGridFirmas) {
    this.rootView = rootView;
    this.cardGridItem = cardGridItem;
    this.imageView26 = imageView26;
    this.txtGridFirmas = txtGridFirmas;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridFirmasItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout parameters from the XML are not applied against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridFirmasItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the row's own root, while a non-null parent still
    // supplies layout parameters; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.grid_firmas_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridFirmasItemBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    // id is set before each lookup, so on a break it names the view that failed; for example, a
    // layout without imageView26 passes cardGridItem and stops there, and txtGridFirmas is never
    // searched.
    missingId: {
      id = R.id.cardGridItem;
      MaterialCardView cardGridItem = rootView.findViewById(id);
      if (cardGridItem == null) {
        break missingId;
      }

      id = R.id.imageView26;
      ImageView imageView26 = rootView.findViewById(id);
      if (imageView26 == null) {
        break missingId;
      }

      id = R.id.txtGridFirmas;
      TextView txtGridFirmas = rootView.findViewById(id);
      if (txtGridFirmas == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a tree whose root is another type throws a
      // ClassCastException here, after all lookups have passed.
      return new GridFirmasItemBinding((LinearLayout) rootView, cardGridItem, imageView26,
          txtGridFirmas);
    }
    // Reached only through a break, turning the failed id into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
