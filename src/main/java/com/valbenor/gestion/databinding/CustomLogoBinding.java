/*
 * Binds the custom_logo layout, whose root is a Toolbar containing an ImageView with id
 * toolbar_title, and exposes both as fields. The inflate overloads inflate the root, attach it
 * only on request and hand it to bind. bind throws a NullPointerException naming toolbar_title
 * when that child is absent.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;

public final class CustomLogoBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView toolbarTitle;

  @NonNull
  public final Toolbar toolbarTop;

  private CustomLogoBinding(@NonNull Toolbar rootView, @NonNull ImageView toolbarTitle,
      @NonNull Toolbar toolbarTop) {
    this.rootView = rootView;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTop = toolbarTop;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the Toolbar itself, which bind then casts.
    View root = inflater.inflate(R.layout.custom_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLogoBinding bind(@NonNull View rootView) {
    // Only one child is required, so the check and throw are written inline without a labelled
    // block.
    ImageView toolbarTitle = rootView.findViewById(R.id.toolbar_title);
    if (toolbarTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.toolbar_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root toolbar is also exposed as toolbarTop.
    Toolbar toolbarTop = (Toolbar) rootView;

    // Passing the same Toolbar twice makes getRoot() and toolbarTop one object.
    return new CustomLogoBinding(toolbarTop, toolbarTitle, toolbarTop);
  }
}
