/*
 * Turns activity_ayudas_cabeceras_firmas into a holder with four text views and a toolbar under a
 * LinearLayout root. inflate builds the views and calls bind, which finds each id in turn and
 * builds the holder or throws, naming the first absent one.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;

public final class ActivityAyudasCabecerasFirmasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The textView49 to textView52 ids are shared with the detalles binding. R.id constants are
   * app-wide, so both classes search for the same numbers in different layouts.
   */
  @NonNull
  public final TextView textView49;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final TextView textView51;

  @NonNull
  public final TextView textView52;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAyudasCabecerasFirmasBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textView49, @NonNull TextView textView50, @NonNull TextView textView51,
      @NonNull TextView textView52, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.textView49 = textView49;
    this.textView50 = textView50;
    this.textView51 = textView51;
    this.textView52 = textView52;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAyudasCabecerasFirmasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAyudasCabecerasFirmasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the LinearLayout root even when it is attached, because attaching happens through
    // addView after inflation rather than through the inflater.
    View root = inflater.inflate(R.layout.activity_ayudas_cabeceras_firmas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAyudasCabecerasFirmasBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out with id still set. If textView51 is absent, textView49 and textView50
    // have already been found, the toolbar is never searched, and the error names textView51.
    missingId: {
      id = R.id.textView49;
      TextView textView49 = rootView.findViewById(id);
      if (textView49 == null) {
        break missingId;
      }

      id = R.id.textView50;
      TextView textView50 = rootView.findViewById(id);
      if (textView50 == null) {
        break missingId;
      }

      id = R.id.textView51;
      TextView textView51 = rootView.findViewById(id);
      if (textView51 == null) {
        break missingId;
      }

      id = R.id.textView52;
      TextView textView52 = rootView.findViewById(id);
      if (textView52 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAyudasCabecerasFirmasBinding((LinearLayout) rootView, textView49,
          textView50, textView51, textView52, toolbar);
    }
    // getResourceName turns the stored integer into a readable name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
