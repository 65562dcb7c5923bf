/*
 * Holds direct references to the views of the item_persona_equipo layout. Either inflate method
 * builds the view tree and passes the root to bind. bind finds ten required children by id in a
 * fixed order and throws, naming the first one that is missing. Otherwise it stores them in the
 * final fields through the private constructor.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemPersonaEquipoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the root by the id of the same name; bind throws if the view is absent, so the
   * field is never null.
   */
  @NonNull
  public final ImageButton btnVerEquipo;

  /**
   * Two fields, cardVerEquipo and personaEquipo, are Material Components card views; a view of any
   * other class under either id makes bind throw ClassCastException.
   */
  @NonNull
  public final MaterialCardView cardVerEquipo;

  @NonNull
  public final TextView diasAnyoAnterior;

  @NonNull
  public final TextView diasDisfrutados;

  @NonNull
  public final TextView diasRestantes;

  @NonNull
  public final TextView diasSolicitados;

  @NonNull
  public final TextView nombreTrabajador;

  @NonNull
  public final MaterialCardView personaEquipo;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView58;

  /**
   * Stores the root and the ten views in parameter order without checks; it is reached only from
   * bind, after every lookup has succeeded.
   */
  private ItemPersonaEquipoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnVerEquipo, @NonNull MaterialCardView cardVerEquipo,
      @NonNull TextView diasAnyoAnterior, @NonNull TextView diasDisfrutados,
      @NonNull TextView diasRestantes, @NonNull TextView diasSolicitados,
      @NonNull TextView nombreTrabajador, @NonNull MaterialCardView personaEquipo,
      @NonNull TextView textView34, @NonNull TextView textView58) {
    this.rootView = rootView;
    this.btnVerEquipo = btnVerEquipo;
    this.cardVerEquipo = cardVerEquipo;
    this.diasAnyoAnterior = diasAnyoAnterior;
    this.diasDisfrutados = diasDisfrutados;
    this.diasRestantes = diasRestantes;
    this.diasSolicitados = diasSolicitados;
    this.nombreTrabajador = nombreTrabajador;
    this.personaEquipo = personaEquipo;
    this.textView34 = textView34;
    this.textView58 = textView58;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonaEquipoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. Inflating with attach false keeps the layout's
   * own root as the result while still taking layout params from the parent; addView then attaches
   * it before bind runs.
   */
  @NonNull
  public static ItemPersonaEquipoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_persona_equipo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonaEquipoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Exits through a break with id set to the failing lookup; only a full run of all ten lookups
    // reaches the return.
    missingId: {
      id = R.id.btnVerEquipo;
      ImageButton btnVerEquipo = rootView.findViewById(id);
      if (btnVerEquipo == null) {
        break missingId;
      }

      id = R.id.cardVerEquipo;
      MaterialCardView cardVerEquipo = rootView.findViewById(id);
      if (cardVerEquipo == null) {
        break missingId;
      }

      id = R.id.diasAnyoAnterior;
      TextView diasAnyoAnterior = rootView.findViewById(id);
      if (diasAnyoAnterior == null) {
        break missingId;
      }

      id = R.id.diasDisfrutados;
      TextView diasDisfrutados = rootView.findViewById(id);
      if (diasDisfrutados == null) {
        break missingId;
      }

      id = R.id.diasRestantes;
      TextView diasRestantes = rootView.findViewById(id);
      if (diasRestantes == null) {
        break missingId;
      }

      id = R.id.diasSolicitados;
      TextView diasSolicitados = rootView.findViewById(id);
      if (diasSolicitados == null) {
        break missingId;
      }

      id = R.id.nombreTrabajador;
      TextView nombreTrabajador = rootView.findViewById(id);
      if (nombreTrabajador == null) {
        break missingId;
      }

      id = R.id.personaEquipo;
      MaterialCardView personaEquipo = rootView.findViewById(id);
      if (personaEquipo == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = rootView.findViewById(id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView58;
      TextView textView58 = rootView.findViewById(id);
      if (textView58 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemPersonaEquipoBinding((LinearLayout) rootView, btnVerEquipo, cardVerEquipo,
          diasAnyoAnterior, diasDisfrutados, diasRestantes, diasSolicitados, nombreTrabajador,
          personaEquipo, textView34, textView58);
    }
    // Turns the id into a name such as package:id/btnVerEquipo and fails with it; only the first
    // missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
