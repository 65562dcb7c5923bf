/*
 * Wraps the activity_welcome_2 layout in a holder whose fields point directly at its fifteen
 * required child views, so callers reach them without repeated lookups. Either inflate overload
 * builds the view tree and hands its root to bind. bind looks up each child by ID and throws a
 * NullPointerException naming the first ID it cannot find. Only when every lookup succeeds does it
 * pass all the views to the private constructor. The layout's root must be a RelativeLayout,
 * because bind casts it to one.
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

public final class ActivityWelcome2Binding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reachable only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton btnBack;

  @NonNull
  public final FloatingActionButton btnNext;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView heading;

  @NonNull
  public final TextView heading2;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imgLinkedin;

  @NonNull
  public final ImageView imgTecnologiaPunta;

  @NonNull
  public final ImageView imgTwitter;

  @NonNull
  public final ImageView imgWhatsapp;

  @NonNull
  public final RelativeLayout r1;

  @NonNull
  public final RelativeLayout r2;

  /**
   * Held as a plain View, so callers must cast it before using any subclass methods.
   */
  @NonNull
  public final View view;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no field of a
   * built instance ever refers to a missing view.
   */
  private ActivityWelcome2Binding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnBack, @NonNull FloatingActionButton btnNext,
      @NonNull TextView desc, @NonNull TextView heading, @NonNull TextView heading2,
      @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView6,
      @NonNull ImageView imgLinkedin, @NonNull ImageView imgTecnologiaPunta,
      @NonNull ImageView imgTwitter, @NonNull ImageView imgWhatsapp, @NonNull RelativeLayout r1,
      @NonNull RelativeLayout r2, @NonNull View view) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.desc = desc;
    this.heading = heading;
    this.heading2 = heading2;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView6 = imageView6;
    this.imgLinkedin = imgLinkedin;
    this.imgTecnologiaPunta = imgTecnologiaPunta;
    this.imgTwitter = imgTwitter;
    this.imgWhatsapp = imgWhatsapp;
    this.r1 = r1;
    this.r2 = r2;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcome2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to take layout params from, and the
    // returned tree is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params for the root that match the
    // parent's type. Attaching is never left to the inflater; the step below does it instead.
    View root = inflater.inflate(R.layout.activity_welcome_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcome2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID most recently looked up. When a lookup returns null, the break jumps
    // past the block with id naming exactly the missing view. On success the method returns from
    // inside the block and never reaches the throw.
    missingId: {
      id = R.id.btnBack;
      // findViewById searches rootView and its descendants. The checks run in a fixed order, so if
      // btnNext and r2 were both absent, only btnNext would be reported.
      FloatingActionButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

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

      id = R.id.heading2;
      TextView heading2 = rootView.findViewById(id);
      if (heading2 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = rootView.findViewById(id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imgLinkedin;
      ImageView imgLinkedin = rootView.findViewById(id);
      if (imgLinkedin == null) {
        break missingId;
      }

      id = R.id.imgTecnologiaPunta;
      ImageView imgTecnologiaPunta = rootView.findViewById(id);
      if (imgTecnologiaPunta == null) {
        break missingId;
      }

      id = R.id.imgTwitter;
      ImageView imgTwitter = rootView.findViewById(id);
      if (imgTwitter == null) {
        break missingId;
      }

      id = R.id.imgWhatsapp;
      ImageView imgWhatsapp = rootView.findViewById(id);
      if (imgWhatsapp == null) {
        break missingId;
      }

      id = R.id.r1;
      RelativeLayout r1 = rootView.findViewById(id);
      if (r1 == null) {
        break missingId;
      }

      id = R.id.r2;
      RelativeLayout r2 = rootView.findViewById(id);
      if (r2 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is anything other than a
      // RelativeLayout, and it does so only after all child lookups have passed.
      return new ActivityWelcome2Binding((RelativeLayout) rootView, btnBack, btnNext, desc,
          heading, heading2, imageView, imageView2, imageView6, imgLinkedin, imgTecnologiaPunta,
          imgTwitter, imgWhatsapp, r1, r2, view);
    }
    // Turns the numeric ID into its full resource name, of the form package:id/entry, so a missing
    // desc yields a message ending in id/desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
