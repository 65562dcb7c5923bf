/*
 * Gives typed access to the seven required views of activity_control_horario under a
 * RelativeLayout root: a GridView, two ImageViews, two TextViews, a LinearLayout with id titulo
 * and a Toolbar. Both inflate overloads inflate the layout, attach it if asked, and pass the root
 * to bind. bind looks up each id in turn under the root and leaves the labeled block at the first
 * null, so a holder is only built with all seven views present. The failed id is turned into its
 * resource name for the NullPointerException message.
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

public final class ActivityControlHorarioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The binding only holds this reference; it sets no adapter, so the caller has to supply one.
   */
  @NonNull
  public final GridView gridView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final LinearLayout titulo;

  @NonNull
  public final Toolbar toolbar;

  private ActivityControlHorarioBinding(@NonNull RelativeLayout rootView,
      @NonNull GridView gridView, @NonNull ImageView imageView2, @NonNull ImageView imageView4,
      @NonNull TextView textView6, @NonNull TextView textView8, @NonNull LinearLayout titulo,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.imageView2 = imageView2;
    this.imageView4 = imageView4;
    this.textView6 = textView6;
    this.textView8 = textView8;
    this.titulo = titulo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityControlHorarioBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): the root comes back detached, with no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityControlHorarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_control_horario, parent, false);
    // With attachToParent true, parent must be non-null for addView to succeed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityControlHorarioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // Seven lookups run one after another. For a layout lacking both imageView4 and titulo, the
    // break after the imageView4 lookup leaves id at R.id.imageView4, so titulo is never checked.
    missingId: {
      id = R.id.gridView;
      GridView gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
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

      // Every local is non-null at this point; the RelativeLayout cast is the last check that can
      // fail.
      return new ActivityControlHorarioBinding((RelativeLayout) rootView, gridView, imageView2,
          imageView4, textView6, textView8, titulo, toolbar);
    }
    // Resolves the numeric id into its resource entry name, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
