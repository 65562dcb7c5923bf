/*
 * Binds the dialog_input layout, a LinearLayout root holding a TextInputEditText, a Spinner and a
 * TextInputLayout, as final fields. The inflate overloads inflate the root, attach it to the
 * parent only when asked and pass it to bind. bind looks up input, spinnerPrefijo and textField in
 * that order and throws a NullPointerException naming the first id it cannot find.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final Spinner spinnerPrefijo;

  @NonNull
  public final TextInputLayout textField;

  private DialogInputBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText input,
      @NonNull Spinner spinnerPrefijo, @NonNull TextInputLayout textField) {
    this.rootView = rootView;
    this.input = input;
    this.spinnerPrefijo = spinnerPrefijo;
    this.textField = textField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so inflate returns the root, not the parent. A true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If input and textField were both missing, the message would name input, the first in
      // order.
      id = R.id.input;
      TextInputEditText input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.spinnerPrefijo;
      Spinner spinnerPrefijo = rootView.findViewById(id);
      if (spinnerPrefijo == null) {
        break missingId;
      }

      id = R.id.textField;
      TextInputLayout textField = rootView.findViewById(id);
      if (textField == null) {
        break missingId;
      }

      // The cast to LinearLayout needs the passed view itself to be the layout's root type, not
      // merely an ancestor of these ids.
      return new DialogInputBinding((LinearLayout) rootView, input, spinnerPrefijo, textField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
