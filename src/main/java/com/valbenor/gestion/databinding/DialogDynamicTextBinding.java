/*
 * Binds the dialog_dynamic_text layout, a LinearLayout root with two TextViews, textView70 and
 * txtNombre, held as final fields. inflate creates the root and optionally attaches it, then calls
 * bind. bind looks both ids up in that order and throws a NullPointerException naming the first
 * one missing.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;

public final class DialogDynamicTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView70;

  @NonNull
  public final TextView txtNombre;

  private DialogDynamicTextBinding(@NonNull LinearLayout rootView, @NonNull TextView textView70,
      @NonNull TextView txtNombre) {
    this.rootView = rootView;
    this.textView70 = textView70;
    this.txtNombre = txtNombre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDynamicTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDynamicTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the LinearLayout root rather than the parent, which
    // is the view bind needs. attachToParent true needs a non-null parent for addView below.
    View root = inflater.inflate(R.layout.dialog_dynamic_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDynamicTextBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If both ids were absent, only textView70 would be reported, since the block is left at the
      // first miss.
      id = R.id.textView70;
      TextView textView70 = rootView.findViewById(id);
      if (textView70 == null) {
        break missingId;
      }

      id = R.id.txtNombre;
      TextView txtNombre = rootView.findViewById(id);
      if (txtNombre == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast requires the root itself to be a
      // LinearLayout, otherwise it throws ClassCastException.
      return new DialogDynamicTextBinding((LinearLayout) rootView, textView70, txtNombre);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
