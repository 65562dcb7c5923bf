/*
 * Binds the dialog_radio layout, a LinearLayout root with a MaterialCardView, an inner
 * LinearLayout, a RadioGroup and four RadioButtons, keeping each as a final field. The inflate
 * overloads inflate the root, attach it only on request and call bind. bind checks the seven ids
 * in declaration order, leaves its labelled block at the first absent one and throws a
 * NullPointerException naming it; otherwise it builds the instance.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;

public final class DialogRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardDietas;

  @NonNull
  public final LinearLayout containerDietas;

  @NonNull
  public final RadioButton radioCompleta;

  /**
   * radioDietas and the four buttons are separate lookups, and findViewById searches the whole
   * subtree. Each button must therefore exist under rootView whether or not it sits inside this
   * group.
   */
  @NonNull
  public final RadioGroup radioDietas;

  @NonNull
  public final RadioButton radioInternacional;

  @NonNull
  public final RadioButton radioMedia;

  @NonNull
  public final RadioButton radioSinDieta;

  /**
   * Only bind calls this, after all seven lookups have returned views. The four RadioButton
   * parameters share a type, so their order must match the field assignments exactly.
   */
  private DialogRadioBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardDietas, @NonNull LinearLayout containerDietas,
      @NonNull RadioButton radioCompleta, @NonNull RadioGroup radioDietas,
      @NonNull RadioButton radioInternacional, @NonNull RadioButton radioMedia,
      @NonNull RadioButton radioSinDieta) {
    this.rootView = rootView;
    this.cardDietas = cardDietas;
    this.containerDietas = containerDietas;
    this.radioCompleta = radioCompleta;
    this.radioDietas = radioDietas;
    this.radioInternacional = radioInternacional;
    this.radioMedia = radioMedia;
    this.radioSinDieta = radioSinDieta;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the root for bind. attachToParent true then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRadioBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This is the first id checked. If it and radioSinDieta were both missing, only cardDietas
      // would be reported.
      id = R.id.cardDietas;
      MaterialCardView cardDietas = rootView.findViewById(id);
      if (cardDietas == null) {
        break missingId;
      }

      id = R.id.containerDietas;
      LinearLayout containerDietas = rootView.findViewById(id);
      if (containerDietas == null) {
        break missingId;
      }

      id = R.id.radioCompleta;
      RadioButton radioCompleta = rootView.findViewById(id);
      if (radioCompleta == null) {
        break missingId;
      }

      id = R.id.radioDietas;
      RadioGroup radioDietas = rootView.findViewById(id);
      if (radioDietas == null) {
        break missingId;
      }

      id = R.id.radioInternacional;
      RadioButton radioInternacional = rootView.findViewById(id);
      if (radioInternacional == null) {
        break missingId;
      }

      id = R.id.radioMedia;
      RadioButton radioMedia = rootView.findViewById(id);
      if (radioMedia == null) {
        break missingId;
      }

      id = R.id.radioSinDieta;
      RadioButton radioSinDieta = rootView.findViewById(id);
      if (radioSinDieta == null) {
        break missingId;
      }

      // Reached only when all seven lookups found views. The cast requires rootView itself to be a
      // LinearLayout.
      return new DialogRadioBinding((LinearLayout) rootView, cardDietas, containerDietas,
          radioCompleta, radioDietas, radioInternacional, radioMedia, radioSinDieta);
    }
    // Reached only through a break, with id still set to the failing lookup. getResourceName
    // renders it in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
