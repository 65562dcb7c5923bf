/*
 * Wraps one inflated item_cabecera_firmas layout and exposes its card, five LinearLayouts and
 * eleven TextViews as final fields, so callers read views without repeated lookups. Instances come
 * only from bind, which is called directly or through either inflate overload. inflate builds the
 * view tree from the layout resource. bind then finds each required id under the root and hands
 * the results to the private constructor. A layout lacking one of these ids fails with a
 * NullPointerException naming that id.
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

public final class ItemCabeceraFirmasBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; it is the same view that was passed to bind, narrowed to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field holds what findViewById returned for the id of the same name, searching
   * the root and its descendants; bind never stores null here, so callers can use these fields
   * without checks.
   */
  @NonNull
  public final LinearLayout LEmpresa;

  @NonNull
  public final LinearLayout LFecha;

  @NonNull
  public final LinearLayout LImporte;

  @NonNull
  public final LinearLayout LObservaciones;

  @NonNull
  public final LinearLayout LSolicitante;

  /**
   * Declared as MaterialCardView, so if the layout gives cardCabecerasFirmas to a view of another
   * type, the assignment in bind throws ClassCastException rather than reporting a missing id.
   */
  @NonNull
  public final MaterialCardView cardCabecerasFirmas;

  @NonNull
  public final TextView labelCodigo;

  @NonNull
  public final TextView labelDiasDisfrutados;

  @NonNull
  public final TextView labelEmpresa;

  @NonNull
  public final TextView labelFecha;

  @NonNull
  public final TextView labelImporte;

  @NonNull
  public final TextView labelObservaciones;

  @NonNull
  public final TextView labelSolicitante;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check.
   */
  private ItemCabeceraFirmasBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout LEmpresa,
      @NonNull LinearLayout LFecha, @NonNull LinearLayout LImporte,
      @NonNull LinearLayout LObservaciones, @NonNull LinearLayout LSolicitante,
      @NonNull MaterialCardView cardCabecerasFirmas, @NonNull TextView labelCodigo,
      @NonNull TextView labelDiasDisfrutados, @NonNull TextView labelEmpresa,
      @NonNull TextView labelFecha, @NonNull TextView labelImporte,
      @NonNull TextView labelObservaciones, @NonNull TextView labelSolicitante,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView13) {
    this.rootView = rootView;
    this.LEmpresa = LEmpresa;
    this.LFecha = LFecha;
    this.LImporte = LImporte;
    this.LObservaciones = LObservaciones;
    this.LSolicitante = LSolicitante;
    this.cardCabecerasFirmas = cardCabecerasFirmas;
    this.labelCodigo = labelCodigo;
    this.labelDiasDisfrutados = labelDiasDisfrutados;
    this.labelEmpresa = labelEmpresa;
    this.labelFecha = labelFecha;
    this.labelImporte = labelImporte;
    this.labelObservaciones = labelObservaciones;
    this.labelSolicitante = labelSolicitante;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no ViewGroup to turn the root's layout attributes into
   * LayoutParams, and the returned root is left detached.
   */
  @NonNull
  public static ItemCabeceraFirmasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach false and adds the root itself, so bind receives the item root
   * rather than the parent; when attachToParent is true, parent must be non-null or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ItemCabeceraFirmasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cabecera_firmas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCabeceraFirmasBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Example: if LEmpresa is found but LFecha is not, id still holds R.id.LFecha when the break
    // runs, so the message names LFecha and none of the later ids are searched.
    missingId: {
      id = R.id.LEmpresa;
      LinearLayout LEmpresa = rootView.findViewById(id);
      if (LEmpresa == null) {
        break missingId;
      }

      id = R.id.LFecha;
      LinearLayout LFecha = rootView.findViewById(id);
      if (LFecha == null) {
        break missingId;
      }

      id = R.id.LImporte;
      LinearLayout LImporte = rootView.findViewById(id);
      if (LImporte == null) {
        break missingId;
      }

      id = R.id.LObservaciones;
      LinearLayout LObservaciones = rootView.findViewById(id);
      if (LObservaciones == null) {
        break missingId;
      }

      id = R.id.LSolicitante;
      LinearLayout LSolicitante = rootView.findViewById(id);
      if (LSolicitante == null) {
        break missingId;
      }

      id = R.id.cardCabecerasFirmas;
      MaterialCardView cardCabecerasFirmas = rootView.findViewById(id);
      if (cardCabecerasFirmas == null) {
        break missingId;
      }

      id = R.id.labelCodigo;
      TextView labelCodigo = rootView.findViewById(id);
      if (labelCodigo == null) {
        break missingId;
      }

      id = R.id.labelDiasDisfrutados;
      TextView labelDiasDisfrutados = rootView.findViewById(id);
      if (labelDiasDisfrutados == null) {
        break missingId;
      }

      id = R.id.labelEmpresa;
      TextView labelEmpresa = rootView.findViewById(id);
      if (labelEmpresa == null) {
        break missingId;
      }

      id = R.id.labelFecha;
      TextView labelFecha = rootView.findViewById(id);
      if (labelFecha == null) {
        break missingId;
      }

      id = R.id.labelImporte;
      TextView labelImporte = rootView.findViewById(id);
      if (labelImporte == null) {
        break missingId;
      }

      id = R.id.labelObservaciones;
      TextView labelObservaciones = rootView.findViewById(id);
      if (labelObservaciones == null) {
        break missingId;
      }

      id = R.id.labelSolicitante;
      TextView labelSolicitante = rootView.findViewById(id);
      if (labelSolicitante == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ItemCabeceraFirmasBinding((LinearLayout) rootView, LEmpresa, LFecha, LImporte,
          LObservaciones, LSolicitante, cardCabecerasFirmas, labelCodigo, labelDiasDisfrutados,
          labelEmpresa, labelFecha, labelImporte, labelObservaciones, labelSolicitante, textView10,
          textView11, textView12, textView13);
    }
    // Only reachable through a break, so id is the first id not found; getResourceName turns it
    // into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
