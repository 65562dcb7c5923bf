/*
 * Binds the activity_item_detail layout, whose root is a CoordinatorLayout, to typed references
 * for an app bar, a collapsing toolbar layout, a toolbar, a floating action button and a
 * NestedScrollView container. Either inflate overload inflates the layout and passes the root to
 * bind. bind returns a binding only after all five ids are found, and otherwise throws naming the
 * first missing one. The binding holds the views only; setting up the toolbar or filling the
 * container is left to the caller.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityItemDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Looked up under detail_toolbar rather than the toolbar id used by the other bindings, so this
   * layout must declare that exact id.
   */
  @NonNull
  public final Toolbar detailToolbar;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * The field type requires a NestedScrollView under item_detail_container; a different container
   * type throws ClassCastException at the lookup in bind.
   */
  @NonNull
  public final NestedScrollView itemDetailContainer;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  private ActivityItemDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Toolbar detailToolbar, @NonNull FloatingActionButton fab,
      @NonNull NestedScrollView itemDetailContainer,
      @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.detailToolbar = detailToolbar;
    this.fab = fab;
    this.itemDetailContainer = itemDetailContainer;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for LayoutParams but not attached, so bind always receives the
    // CoordinatorLayout root.
    View root = inflater.inflate(R.layout.activity_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Every break leaves id at the view just tried, which the message after the block reports.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.detail_toolbar;
      Toolbar detailToolbar = rootView.findViewById(id);
      if (detailToolbar == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.item_detail_container;
      NestedScrollView itemDetailContainer = rootView.findViewById(id);
      if (itemDetailContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The cast makes bind accept only a CoordinatorLayout root, in line with getRoot's return
      // type.
      return new ActivityItemDetailBinding((CoordinatorLayout) rootView, appBar, detailToolbar, fab,
          itemDetailContainer, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
