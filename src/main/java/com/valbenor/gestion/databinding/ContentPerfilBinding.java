/*
 * Binds the views of the `content_perfil` layout to typed fields, following the same flow as the
 * other binding: `inflate` produces the root, and `bind` looks up each child by id before the
 * private constructor stores them. If any lookup returns null, `bind` stops at that view and
 * throws an exception naming its id, so a returned binding always has every field set.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;

/**
 * All fields are final and assigned once, so each instance stays tied to the view tree it was
 * bound from.
 */
public final class ContentPerfilBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The lookup result is assigned to `MaterialCardView`, so the view with this id must be that
   * class or a subclass, or the assignment fails at run time.
   */
  @NonNull
  public final MaterialCardView cardRecurso;

  @NonNull
  public final Spinner spinnerAlmacenes;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final TextView txtDelegacion;

  @NonNull
  public final TextView txtDepartamento;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtEmpresa;

  @NonNull
  public final TextView txtMetodoRepartoCoste;

  @NonNull
  public final TextView txtNombre;

  @NonNull
  public final TextView txtRecurso;

  @NonNull
  public final TextView txtUsuario;

  /**
   * Only `bind` calls this, after every lookup has succeeded; parameters must stay in the same
   * order as the arguments at its `return`.
   */
  private ContentPerfilBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView cardRecurso, @NonNull Spinner spinnerAlmacenes,
      @NonNull TextView textView45, @NonNull TextView txtDelegacion,
      @NonNull TextView txtDepartamento, @NonNull TextView txtEmail, @NonNull TextView txtEmpresa,
      @NonNull TextView txtMetodoRepartoCoste, @NonNull TextView txtNombre,
      @NonNull TextView txtRecurso, @NonNull TextView txtUsuario) {
    this.rootView = rootView;
    this.cardRecurso = cardRecurso;
    this.spinnerAlmacenes = spinnerAlmacenes;
    this.textView45 = textView45;
    this.txtDelegacion = txtDelegacion;
    this.txtDepartamento = txtDepartamento;
    this.txtEmail = txtEmail;
    this.txtEmpresa = txtEmpresa;
    this.txtMetodoRepartoCoste = txtMetodoRepartoCoste;
    this.txtNombre = txtNombre;
    this.txtRecurso = txtRecurso;
    this.txtUsuario = txtUsuario;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static ContentPerfilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always receives `false` so that it returns the layout root; attachment, if asked
   * for, happens afterwards through `addView`, which needs a non-null `parent`.
   */
  @NonNull
  public static ContentPerfilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_perfil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPerfilBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A `break` out of this block leaves `id` set to the first view that was not found and falls
    // through to the exception below.
    missingId: {
      id = R.id.cardRecurso;
      MaterialCardView cardRecurso = rootView.findViewById(id);
      if (cardRecurso == null) {
        break missingId;
      }

      id = R.id.spinnerAlmacenes;
      Spinner spinnerAlmacenes = rootView.findViewById(id);
      if (spinnerAlmacenes == null) {
        break missingId;
      }

      id = R.id.textView45;
      TextView textView45 = rootView.findViewById(id);
      if (textView45 == null) {
        break missingId;
      }

      id = R.id.txtDelegacion;
      TextView txtDelegacion = rootView.findViewById(id);
      if (txtDelegacion == null) {
        break missingId;
      }

      id = R.id.txtDepartamento;
      TextView txtDepartamento = rootView.findViewById(id);
      if (txtDepartamento == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextView txtEmail = rootView.findViewById(id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtEmpresa;
      TextView txtEmpresa = rootView.findViewById(id);
      if (txtEmpresa == null) {
        break missingId;
      }

      id = R.id.txtMetodoRepartoCoste;
      TextView txtMetodoRepartoCoste = rootView.findViewById(id);
      if (txtMetodoRepartoCoste == null) {
        break missingId;
      }

      id = R.id.txtNombre;
      TextView txtNombre = rootView.findViewById(id);
      if (txtNombre == null) {
        break missingId;
      }

      id = R.id.txtRecurso;
      TextView txtRecurso = rootView.findViewById(id);
      if (txtRecurso == null) {
        break missingId;
      }

      id = R.id.txtUsuario;
      TextView txtUsuario = rootView.findViewById(id);
      if (txtUsuario == null) {
        break missingId;
      }

      // The cast assumes the layout root is a `NestedScrollView`; binding some other view whose
      // children all match would fail here with `ClassCastException`.
      return new ContentPerfilBinding((NestedScrollView) rootView, cardRecurso, spinnerAlmacenes,
          textView45, txtDelegacion, txtDepartamento, txtEmail, txtEmpresa, txtMetodoRepartoCoste,
          txtNombre, txtRecurso, txtUsuario);
    }
    // Converts the numeric id into its `package:id/name` form so the message names the missing
    // view, for example the `txtEmail` entry if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
