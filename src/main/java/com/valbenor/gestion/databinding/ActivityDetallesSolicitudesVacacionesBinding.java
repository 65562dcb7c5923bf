/*
 * Binds the views of the layout activity_detalles_solicitudes_vacaciones, whose root is a
 * NestedScrollView, into one object of final typed fields. Both inflate overloads inflate that
 * layout and hand its root to bind, and bind can also be called on a root that is already
 * inflated. bind looks up all 22 required child views by ID and throws a NullPointerException
 * naming the first one missing. Only when every lookup succeeds does it call the private
 * constructor, so a returned binding never holds a null view. Instances share no state, and each
 * call yields a new binding over the given hierarchy.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivityDetallesSolicitudesVacacionesBinding implements ViewBinding {
  /**
   * The layout root. bind casts its argument to NestedScrollView before storing it here, so
   * getRoot returns exactly the view bind was given, and a root of another class fails with
   * ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Every public field is final and set once from a lookup in bind, so it stays non-null for the
   * binding's life. Its declared type must match the widget class used in the layout, or the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton btnAdjuntarJustificante;

  @NonNull
  public final Button btnAnyadirFoto;

  @NonNull
  public final Button btnAnyadirFotoGaleria;

  @NonNull
  public final MaterialButton btnDescargarJustificante;

  @NonNull
  public final Button btnEnviarDocumentacion;

  @NonNull
  public final MaterialCardView cardFotos;

  @NonNull
  public final ImageView imgEstado;

  @NonNull
  public final LinearLayout linearJustificante;

  @NonNull
  public final RecyclerView listaFotos;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView41;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final TextView textView47;

  /**
   * Declared as the AppCompat Toolbar, so the layout must use that class rather than the framework
   * Toolbar; a framework Toolbar with this ID would fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtDias;

  @NonNull
  public final TextView txtEstado;

  @NonNull
  public final TextView txtFechaSolicitud;

  @NonNull
  public final TextView txtFin;

  @NonNull
  public final TextView txtInicio;

  @NonNull
  public final TextView txtJustificanteEnviado;

  @NonNull
  public final TextView txtResponsable;

  @NonNull
  public final TextView txtTipo;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor just stores the references.
   */
  private ActivityDetallesSolicitudesVacacionesBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnAdjuntarJustificante, @NonNull Button btnAnyadirFoto,
      @NonNull Button btnAnyadirFotoGaleria, @NonNull MaterialButton btnDescargarJustificante,
      @NonNull Button btnEnviarDocumentacion, @NonNull MaterialCardView cardFotos,
      @NonNull ImageView imgEstado, @NonNull LinearLayout linearJustificante,
      @NonNull RecyclerView listaFotos, @NonNull TextView textView40, @NonNull TextView textView41,
      @NonNull TextView textView43, @NonNull TextView textView47, @NonNull Toolbar toolbar,
      @NonNull TextView txtDias, @NonNull TextView txtEstado, @NonNull TextView txtFechaSolicitud,
      @NonNull TextView txtFin, @NonNull TextView txtInicio,
      @NonNull TextView txtJustificanteEnviado, @NonNull TextView txtResponsable,
      @NonNull TextView txtTipo) {
    this.rootView = rootView;
    this.btnAdjuntarJustificante = btnAdjuntarJustificante;
    this.btnAnyadirFoto = btnAnyadirFoto;
    this.btnAnyadirFotoGaleria = btnAnyadirFotoGaleria;
    this.btnDescargarJustificante = btnDescargarJustificante;
    this.btnEnviarDocumentacion = btnEnviarDocumentacion;
    this.cardFotos = cardFotos;
    this.imgEstado = imgEstado;
    this.linearJustificante = linearJustificante;
    this.listaFotos = listaFotos;
    this.textView40 = textView40;
    this.textView41 = textView41;
    this.textView43 = textView43;
    this.textView47 = textView47;
    this.toolbar = toolbar;
    this.txtDias = txtDias;
    this.txtEstado = txtEstado;
    this.txtFechaSolicitud = txtFechaSolicitud;
    this.txtFin = txtFin;
    this.txtInicio = txtInicio;
    this.txtJustificanteEnviado = txtJustificanteEnviado;
    this.txtResponsable = txtResponsable;
    this.txtTipo = txtTipo;
  }

  /**
   * Returns the stored root, typed as NestedScrollView so callers such as an activity's
   * setContentView can use it without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetallesSolicitudesVacacionesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached; the
    // caller must add it somewhere, for example with setContentView, before it shows.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetallesSolicitudesVacacionesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. The parent, if any, only supplies layout params,
    // and addView below does the attaching, so this call returns the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_detalles_solicitudes_vacaciones, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws NullPointerException
      // here, before any view lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetallesSolicitudesVacacionesBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out with id still holding the ID that was not found, skipping the
    // constructor call and falling through to the throw. Order decides the report: if both
    // btnAdjuntarJustificante and txtTipo are absent, only btnAdjuntarJustificante is named.
    missingId: {
      id = R.id.btnAdjuntarJustificante;
      // findViewById searches rootView and its descendants, and the result is cast to the local's
      // type, so a view with this ID but another class throws ClassCastException instead of
      // breaking out.
      MaterialButton btnAdjuntarJustificante = rootView.findViewById(id);
      if (btnAdjuntarJustificante == null) {
        break missingId;
      }

      id = R.id.btnAnyadirFoto;
      Button btnAnyadirFoto = rootView.findViewById(id);
      if (btnAnyadirFoto == null) {
        break missingId;
      }

      id = R.id.btnAnyadirFotoGaleria;
      Button btnAnyadirFotoGaleria = rootView.findViewById(id);
      if (btnAnyadirFotoGaleria == null) {
        break missingId;
      }

      id = R.id.btnDescargarJustificante;
      MaterialButton btnDescargarJustificante = rootView.findViewById(id);
      if (btnDescargarJustificante == null) {
        break missingId;
      }

      id = R.id.btnEnviarDocumentacion;
      Button btnEnviarDocumentacion = rootView.findViewById(id);
      if (btnEnviarDocumentacion == null) {
        break missingId;
      }

      id = R.id.cardFotos;
      MaterialCardView cardFotos = rootView.findViewById(id);
      if (cardFotos == null) {
        break missingId;
      }

      id = R.id.imgEstado;
      ImageView imgEstado = rootView.findViewById(id);
      if (imgEstado == null) {
        break missingId;
      }

      id = R.id.linearJustificante;
      LinearLayout linearJustificante = rootView.findViewById(id);
      if (linearJustificante == null) {
        break missingId;
      }

      id = R.id.listaFotos;
      RecyclerView listaFotos = rootView.findViewById(id);
      if (listaFotos == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textView40 = rootView.findViewById(id);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.textView41;
      TextView textView41 = rootView.findViewById(id);
      if (textView41 == null) {
        break missingId;
      }

      id = R.id.textView43;
      TextView textView43 = rootView.findViewById(id);
      if (textView43 == null) {
        break missingId;
      }

      id = R.id.textView47;
      TextView textView47 = rootView.findViewById(id);
      if (textView47 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtDias;
      TextView txtDias = rootView.findViewById(id);
      if (txtDias == null) {
        break missingId;
      }

      id = R.id.txtEstado;
      TextView txtEstado = rootView.findViewById(id);
      if (txtEstado == null) {
        break missingId;
      }

      id = R.id.txtFechaSolicitud;
      TextView txtFechaSolicitud = rootView.findViewById(id);
      if (txtFechaSolicitud == null) {
        break missingId;
      }

      id = R.id.txtFin;
      TextView txtFin = rootView.findViewById(id);
      if (txtFin == null) {
        break missingId;
      }

      id = R.id.txtInicio;
      TextView txtInicio = rootView.findViewById(id);
      if (txtInicio == null) {
        break missingId;
      }

      id = R.id.txtJustificanteEnviado;
      TextView txtJustificanteEnviado = rootView.findViewById(id);
      if (txtJustificanteEnviado == null) {
        break missingId;
      }

      id = R.id.txtResponsable;
      TextView txtResponsable = rootView.findViewById(id);
      if (txtResponsable == null) {
        break missingId;
      }

      id = R.id.txtTipo;
      TextView txtTipo = rootView.findViewById(id);
      if (txtTipo == null) {
        break missingId;
      }

      // Reached only after all 22 lookups returned non-null; the cast requires the view passed to
      // bind to be a NestedScrollView itself.
      return new ActivityDetallesSolicitudesVacacionesBinding((NestedScrollView) rootView,
          btnAdjuntarJustificante, btnAnyadirFoto, btnAnyadirFotoGaleria, btnDescargarJustificante,
          btnEnviarDocumentacion, cardFotos, imgEstado, linearJustificante, listaFotos, textView40,
          textView41, textView43, textView47, toolbar, txtDias, txtEstado, txtFechaSolicitud,
          txtFin, txtInicio, txtJustificanteEnviado, txtResponsable, txtTipo);
    }
    // Converts the numeric ID into its full resource name, of the form package:id/entry, so the
    // message says which view is missing; an ID unknown to these resources throws
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so a layout lacking a required view crashes at
    // bind time rather than leaving a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
