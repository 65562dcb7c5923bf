/*
 * Binds the views of the layout activity_firmas, rooted at a RelativeLayout, into nine final typed
 * fields, among them a GridView, a Toolbar and the root itself under a second name. Both inflate
 * overloads inflate the layout and hand its root to bind. bind looks up eight IDs in order and
 * throws naming the first one absent. The ninth field, vistaFirmas, needs no lookup because it is
 * the root.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;

public final class ActivityFirmasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final LinearLayout titulo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtFirmasNoArchivadas;

  /**
   * Holds the same object as rootView: bind fills it from the root argument, not from
   * findViewById, so it can never be reported missing.
   */
  @NonNull
  public final RelativeLayout vistaFirmas;

  private ActivityFirmasBinding(@NonNull RelativeLayout rootView, @NonNull GridView gridView,
      @NonNull ImageView imageView12, @NonNull ImageView imageView2, @NonNull TextView textView6,
      @NonNull TextView textView8, @NonNull LinearLayout titulo, @NonNull Toolbar toolbar,
      @NonNull TextView txtFirmasNoArchivadas, @NonNull RelativeLayout vistaFirmas) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.imageView12 = imageView12;
    this.imageView2 = imageView2;
    this.textView6 = textView6;
    this.textView8 = textView8;
    this.titulo = titulo;
    this.toolbar = toolbar;
    this.txtFirmasNoArchivadas = txtFirmasNoArchivadas;
    this.vistaFirmas = vistaFirmas;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirmasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirmasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout root is returned. When attachToParent is true,
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_firmas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirmasBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // A failed lookup leaves id on the unfound ID and exits the block. With imageView12 and titulo
    // both absent, imageView12 is checked first and is the one reported.
    missingId: {
      id = R.id.gridView;
      GridView gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = rootView.findViewById(id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.titulo;
      LinearLayout titulo = rootView.findViewById(id);
      if (titulo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtFirmasNoArchivadas;
      TextView txtFirmasNoArchivadas = rootView.findViewById(id);
      if (txtFirmasNoArchivadas == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so if the view passed to bind is not a
      // RelativeLayout this throws ClassCastException, even after all eight lookups have
      // succeeded.
      RelativeLayout vistaFirmas = (RelativeLayout) rootView;

      // rootView is passed twice, once as the root and once as vistaFirmas, so both references
      // point at one view.
      return new ActivityFirmasBinding((RelativeLayout) rootView, gridView, imageView12, imageView2,
          textView6, textView8, titulo, toolbar, txtFirmasNoArchivadas, vistaFirmas);
    }
    // Turns the numeric ID into its package:id/entry name for the message; an ID these resources
    // do not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
