/*
 * Gives typed access to the views of the item_dias_partes layout, whose root is a MaterialCardView
 * holding two LinearLayout and four TextView children. Both inflate methods end in bind, and
 * callers that already hold an inflated root can call bind directly. bind looks up every child
 * once, so later code reads the public fields instead of calling findViewById again. If any child
 * is missing, no instance is built and an exception names the absent id.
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
import com.google.android.material.card.MaterialCardView;

public final class ItemDiasPartesBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout linearRelleno;

  @NonNull
  public final LinearLayout linearRevisado;

  @NonNull
  public final TextView textView61;

  @NonNull
  public final TextView txtDia;

  @NonNull
  public final TextView txtEstado;

  @NonNull
  public final TextView txtRevisado;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ItemDiasPartesBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout linearRelleno, @NonNull LinearLayout linearRevisado,
      @NonNull TextView textView61, @NonNull TextView txtDia, @NonNull TextView txtEstado,
      @NonNull TextView txtRevisado) {
    this.rootView = rootView;
    this.linearRelleno = linearRelleno;
    this.linearRevisado = linearRevisado;
    this.textView61 = textView61;
    this.txtDia = txtDia;
    this.txtEstado = txtEstado;
    this.txtRevisado = txtRevisado;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiasPartesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiasPartesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is done by hand below so that root stays the inflated card rather than the parent,
    // because bind must receive the card.
    View root = inflater.inflate(R.layout.item_dias_partes, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly and would throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiasPartesBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this block leaves id holding
    // the first child that was not found. For example, if linearRelleno and linearRevisado resolve
    // but textView61 does not, id is R.id.textView61 when control reaches the throw.
    missingId: {
      id = R.id.linearRelleno;
      LinearLayout linearRelleno = (LinearLayout) rootView.findViewById(id);
      if (linearRelleno == null) {
        break missingId;
      }

      id = R.id.linearRevisado;
      LinearLayout linearRevisado = (LinearLayout) rootView.findViewById(id);
      if (linearRevisado == null) {
        break missingId;
      }

      id = R.id.textView61;
      TextView textView61 = (TextView) rootView.findViewById(id);
      if (textView61 == null) {
        break missingId;
      }

      id = R.id.txtDia;
      TextView txtDia = (TextView) rootView.findViewById(id);
      if (txtDia == null) {
        break missingId;
      }

      id = R.id.txtEstado;
      TextView txtEstado = (TextView) rootView.findViewById(id);
      if (txtEstado == null) {
        break missingId;
      }

      id = R.id.txtRevisado;
      TextView txtRevisado = (TextView) rootView.findViewById(id);
      if (txtRevisado == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast requires the layout's root to be a
      // MaterialCardView, otherwise a ClassCastException is thrown.
      return new ItemDiasPartesBinding((MaterialCardView) rootView, linearRelleno, linearRevisado,
          textView61, txtDia, txtEstado, txtRevisado);
    }
    // Turns the numeric id into its resource name, so the exception message shows which view the
    // layout lacks instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
