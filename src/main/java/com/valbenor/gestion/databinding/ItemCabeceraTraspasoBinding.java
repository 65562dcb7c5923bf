/*
 * Holds direct references to the views of one item_cabecera_traspaso layout, a card and nine
 * TextViews under a LinearLayout root. Callers obtain it either from inflate, which builds the
 * tree and delegates to bind, or from bind on an existing view. bind checks every id before the
 * private constructor runs, so a built binding has no null fields.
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

public final class ItemCabeceraTraspasoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id, not assumed to be the root; its declared type makes bind throw ClassCastException
   * if the id belongs to some other kind of view.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final TextView textView48;

  @NonNull
  public final TextView textView59;

  @NonNull
  public final TextView textView62;

  @NonNull
  public final TextView txtCodTraspaso;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtFecha;

  @NonNull
  public final TextView txtObra;

  @NonNull
  public final TextView txtRecurso;

  /**
   * Private: instances exist only through bind, after all ten lookups have succeeded.
   */
  private ItemCabeceraTraspasoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView card, @NonNull TextView textView46, @NonNull TextView textView48,
      @NonNull TextView textView59, @NonNull TextView textView62, @NonNull TextView txtCodTraspaso,
      @NonNull TextView txtDesc, @NonNull TextView txtFecha, @NonNull TextView txtObra,
      @NonNull TextView txtRecurso) {
    this.rootView = rootView;
    this.card = card;
    this.textView46 = textView46;
    this.textView48 = textView48;
    this.textView59 = textView59;
    this.textView62 = textView62;
    this.txtCodTraspaso = txtCodTraspaso;
    this.txtDesc = txtDesc;
    this.txtFecha = txtFecha;
    this.txtObra = txtObra;
    this.txtRecurso = txtRecurso;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for no parent and no attach; the root comes back detached.
   */
  @NonNull
  public static ItemCabeceraTraspasoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false and adding afterwards keeps the returned root as the item layout,
   * which bind requires; parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ItemCabeceraTraspasoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cabecera_traspaso, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCabeceraTraspasoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Example: if card and textView46 exist but textView48 does not, id is R.id.textView48 at the
    // break, and textView59 through txtRecurso are never searched.
    missingId: {
      id = R.id.card;
      MaterialCardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.textView46;
      TextView textView46 = rootView.findViewById(id);
      if (textView46 == null) {
        break missingId;
      }

      id = R.id.textView48;
      TextView textView48 = rootView.findViewById(id);
      if (textView48 == null) {
        break missingId;
      }

      id = R.id.textView59;
      TextView textView59 = rootView.findViewById(id);
      if (textView59 == null) {
        break missingId;
      }

      id = R.id.textView62;
      TextView textView62 = rootView.findViewById(id);
      if (textView62 == null) {
        break missingId;
      }

      id = R.id.txtCodTraspaso;
      TextView txtCodTraspaso = rootView.findViewById(id);
      if (txtCodTraspaso == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtFecha;
      TextView txtFecha = rootView.findViewById(id);
      if (txtFecha == null) {
        break missingId;
      }

      id = R.id.txtObra;
      TextView txtObra = rootView.findViewById(id);
      if (txtObra == null) {
        break missingId;
      }

      id = R.id.txtRecurso;
      TextView txtRecurso = rootView.findViewById(id);
      if (txtRecurso == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a LinearLayout.
      return new ItemCabeceraTraspasoBinding((LinearLayout) rootView, card, textView46, textView48,
          textView59, textView62, txtCodTraspaso, txtDesc, txtFecha, txtObra, txtRecurso);
    }
    // Only a break reaches here, with id left at the failed lookup; the message carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
