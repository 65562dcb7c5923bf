/*
 * Gives typed, non-null access to the activity_welcome_1 layout: a floating action button, two
 * text views and three image views under a RelativeLayout root. Either inflate overload hands the
 * new tree to bind, which resolves the six ids one after another. bind returns a binding only when
 * all of them were found; otherwise it throws with the name of the first id that failed.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityWelcome1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton btnNext;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imgLogo;

  /**
   * Private; all six views passed here come from successful lookups in bind.
   */
  private ActivityWelcome1Binding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnNext, @NonNull TextView desc, @NonNull TextView heading,
      @NonNull ImageView imageView2, @NonNull ImageView imageView7, @NonNull ImageView imgLogo) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.desc = desc;
    this.heading = heading;
    this.imageView2 = imageView2;
    this.imageView7 = imageView7;
    this.imgLogo = imgLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcome1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcome1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned; when attachToParent is set, the
    // next step adds it to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_welcome_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcome1Binding bind(@NonNull View rootView) {
    // The last id looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The order of these lookups fixes which id is named on failure; for example, with both
      // imageView2 and imgLogo absent, imageView2 is reported.
      id = R.id.btnNext;
      FloatingActionButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = rootView.findViewById(id);
      if (heading == null) {
        break missingId;
      }

      // The assignment casts only to ImageView, so any ImageView subclass under these ids passes.
      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout, or ClassCastException is
      // thrown here.
      return new ActivityWelcome1Binding((RelativeLayout) rootView, btnNext, desc, heading,
          imageView2, imageView7, imgLogo);
    }
    // id still holds the failed lookup, because the break skips every later assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
