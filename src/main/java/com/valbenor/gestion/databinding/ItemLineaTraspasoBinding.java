/*
 * Gives typed access to the four TextView children of the item_linea_traspaso layout under a
 * LinearLayout root. Both inflate methods pass through bind, which finds each child once by id. A
 * missing child aborts construction with an exception that names its id.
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

public final class ItemLineaTraspasoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textView44;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtUnidades;

  /**
   * Private, so instances exist only after bind has found every required view.
   */
  private ItemLineaTraspasoBinding(@NonNull LinearLayout rootView, @NonNull TextView textView36,
      @NonNull TextView textView44, @NonNull TextView txtDesc, @NonNull TextView txtUnidades) {
    this.rootView = rootView;
    this.textView36 = textView36;
    this.textView44 = textView44;
    this.txtDesc = txtDesc;
    this.txtUnidades = txtUnidades;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineaTraspasoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineaTraspasoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root instead of the parent, while
    // parent still determines the root's layout parameters.
    View root = inflater.inflate(R.layout.item_linea_traspaso, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineaTraspasoBinding bind(@NonNull View rootView) {
    int id;
    // The id for each lookup is stored before searching, so a break leaves id on the first absent
    // child. If textView36 resolves but textView44 does not, the message names R.id.textView44,
    // and txtDesc and txtUnidades are not searched.
    missingId: {
      id = R.id.textView36;
      TextView textView36 = (TextView) rootView.findViewById(id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.textView44;
      TextView textView44 = (TextView) rootView.findViewById(id);
      if (textView44 == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = (TextView) rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtUnidades;
      TextView txtUnidades = (TextView) rootView.findViewById(id);
      if (txtUnidades == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemLineaTraspasoBinding((LinearLayout) rootView, textView36, textView44, txtDesc,
          txtUnidades);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
