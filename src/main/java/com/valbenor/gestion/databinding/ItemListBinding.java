/*
 * Gives typed access to the item_list layout, whose LinearLayout root may contain a FrameLayout, a
 * RecyclerView and two TextView children. Both inflate methods end in bind. Unlike a bind that
 * checks each view, this one never throws for a missing child: it stores whatever findViewById
 * returns, including null.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;

public final class ItemListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @Nullable
  public final FrameLayout itemDetailContainer;

  @Nullable
  public final RecyclerView itemList;

  @Nullable
  public final TextView txtMatricula;

  @Nullable
  public final TextView txtModelo;

  private ItemListBinding(@NonNull LinearLayout rootView,
      @Nullable FrameLayout itemDetailContainer, @Nullable RecyclerView itemList,
      @Nullable TextView txtMatricula, @Nullable TextView txtModelo) {
    this.rootView = rootView;
    this.itemDetailContainer = itemDetailContainer;
    this.itemList = itemList;
    this.txtMatricula = txtMatricula;
    this.txtModelo = txtModelo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned view is this layout's root. If attachToParent is
    // true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListBinding bind(@NonNull View rootView) {
    // These views are optional in this layout, so missing ones stay null
    FrameLayout itemDetailContainer = (FrameLayout) rootView.findViewById(R.id.item_detail_container);
    // The field names drop the underscores of their ids: R.id.item_list fills itemList, and
    // R.id.item_detail_container above fills itemDetailContainer.
    RecyclerView itemList = (RecyclerView) rootView.findViewById(R.id.item_list);
    TextView txtMatricula = (TextView) rootView.findViewById(R.id.txtMatricula);
    TextView txtModelo = (TextView) rootView.findViewById(R.id.txtModelo);

    // Only the root cast can fail here, with a ClassCastException if the root is not a
    // LinearLayout.
    return new ItemListBinding((LinearLayout) rootView, itemDetailContainer, itemList,
        txtMatricula, txtModelo);
  }
}
