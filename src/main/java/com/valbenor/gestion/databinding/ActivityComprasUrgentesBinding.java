/*
 * Binds the activity_compras_urgentes layout, whose root is a CoordinatorLayout, to typed fields
 * for an app bar, a collapsing toolbar layout, a toolbar and a floating action button. The inflate
 * overloads inflate the tree, attach it if asked, then call bind, which looks up four ids and
 * throws a NullPointerException naming the first one missing. Field c is not found by id like the
 * others: bind sets it to the root itself, so c and getRoot() return the same object.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityComprasUrgentesBinding implements ViewBinding {
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Alias of the root; in bind it comes from a cast, not a lookup.
   */
  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout c;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  private ActivityComprasUrgentesBinding(
      @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar,
      @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout c,
      @NonNull FloatingActionButton fab, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.c = c;
    this.fab = fab;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComprasUrgentesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComprasUrgentesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_compras_urgentes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComprasUrgentesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    missingId: {
      // app_bar is the resource id, while the field is appBar; a failure reports the resource
      // name, not the field name.
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // c needs no null check because it is the root, which bind already received as non-null. If
      // the root is not a CoordinatorLayout, this cast throws ClassCastException before the
      // remaining lookups run.
      androidx.coordinatorlayout.widget.CoordinatorLayout c =
          (androidx.coordinatorlayout.widget.CoordinatorLayout) rootView;

      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Looked up last, so a missing toolbar_layout is reported only after app_bar, fab and
      // toolbar have all been found.
      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // rootView is cast a second time here, so the rootView and c arguments are the same
      // CoordinatorLayout instance.
      return new ActivityComprasUrgentesBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView, appBar, c, fab, toolbar,
          toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
