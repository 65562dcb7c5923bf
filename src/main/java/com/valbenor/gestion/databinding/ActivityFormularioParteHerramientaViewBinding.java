/*
 * Holds typed references to the views of the activity_formulario_parte_herramienta_view layout, so
 * callers can reach them without doing their own lookups. Either inflate overload builds the view
 * tree and hands its root to bind. bind finds each required child by id and passes the full set to
 * the private constructor. bind can also be called on a tree that was inflated elsewhere. Every
 * reference is final and set once, so a binding always reflects the tree it was built from. If the
 * layout lacks any of the ids, bind throws instead of returning a partial binding.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;

/**
 * The constructor is private, so instances come only from bind, and both inflate overloads go
 * through bind as well.
 */
public final class ActivityFormularioParteHerramientaViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as the RelativeLayout it was cast
   * to in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as CircularProgressButton from the loadingbutton library, so callers get that widget's
   * own methods without a cast.
   */
  @NonNull
  public final CircularProgressButton btnEnviar;

  @NonNull
  public final MaterialCardView cardSeleccionarHerramienta;

  @NonNull
  public final MaterialCardView cardSeleccionarRecursoDestino;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final TextView labelSeleccionHerramienta;

  @NonNull
  public final LinearLayout linearHerramienta;

  @NonNull
  public final LinearLayout linearInfoHerramienta;

  @NonNull
  public final LinearLayout linearMotivoBaja;

  @NonNull
  public final LinearLayout linearRecursoDestino;

  /**
   * This binding only finds the RecyclerView. It sets no adapter or layout manager, so the code
   * that uses the binding must supply both.
   */
  @NonNull
  public final RecyclerView listaHerramientas;

  /**
   * Bound with no adapter, as with the list above, so the caller must fill it before it shows any
   * entries.
   */
  @NonNull
  public final Spinner spinnerMotivosBaja;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView84;

  @NonNull
  public final TextView textView87;

  @NonNull
  public final TextView textView93;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCodigoHerramienta;

  @NonNull
  public final TextView txtMarcajeHerramienta;

  @NonNull
  public final TextView txtNoHerramienta;

  @NonNull
  public final TextView txtNombreHerramienta;

  @NonNull
  public final TextView txtNombreRecursoDestino;

  /**
   * The one field typed as EditText, so callers can use the EditText API, such as getText
   * returning an Editable, directly.
   */
  @NonNull
  public final EditText txtObservaciones;

  @NonNull
  public final TextView txtRecursoDestino;

  private ActivityFormularioParteHerramientaViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressButton btnEnviar, @NonNull MaterialCardView cardSeleccionarHerramienta,
      @NonNull MaterialCardView cardSeleccionarRecursoDestino, @NonNull ImageView imageView19,
      @NonNull TextView labelSeleccionHerramienta, @NonNull LinearLayout linearHerramienta,
      @NonNull LinearLayout linearInfoHerramienta, @NonNull LinearLayout linearMotivoBaja,
      @NonNull LinearLayout linearRecursoDestino, @NonNull RecyclerView listaHerramientas,
      @NonNull Spinner spinnerMotivosBaja, @NonNull TextView textView14, @NonNull TextView textView5,
      @NonNull TextView textView84, @NonNull TextView textView87, @NonNull TextView textView93,
      @NonNull Toolbar toolbar, @NonNull TextView txtCodigoHerramienta,
      @NonNull TextView txtMarcajeHerramienta, @NonNull TextView txtNoHerramienta,
      @NonNull TextView txtNombreHerramienta, @NonNull TextView txtNombreRecursoDestino,
      @NonNull EditText txtObservaciones, @NonNull TextView txtRecursoDestino) {
    this.rootView = rootView;
    this.btnEnviar = btnEnviar;
    this.cardSeleccionarHerramienta = cardSeleccionarHerramienta;
    this.cardSeleccionarRecursoDestino = cardSeleccionarRecursoDestino;
    this.imageView19 = imageView19;
    this.labelSeleccionHerramienta = labelSeleccionHerramienta;
    this.linearHerramienta = linearHerramienta;
    this.linearInfoHerramienta = linearInfoHerramienta;
    this.linearMotivoBaja = linearMotivoBaja;
    this.linearRecursoDestino = linearRecursoDestino;
    this.listaHerramientas = listaHerramientas;
    this.spinnerMotivosBaja = spinnerMotivosBaja;
    this.textView14 = textView14;
    this.textView5 = textView5;
    this.textView84 = textView84;
    this.textView87 = textView87;
    this.textView93 = textView93;
    this.toolbar = toolbar;
    this.txtCodigoHerramienta = txtCodigoHerramienta;
    this.txtMarcajeHerramienta = txtMarcajeHerramienta;
    this.txtNoHerramienta = txtNoHerramienta;
    this.txtNombreHerramienta = txtNombreHerramienta;
    this.txtNombreRecursoDestino = txtNombreRecursoDestino;
    this.txtObservaciones = txtObservaciones;
    this.txtRecursoDestino = txtRecursoDestino;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout type, so layout-specific calls
   * on the root need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root then gets no LayoutParams from a parent, so layout_width and
   * layout_height on the layout's root take effect only once some parent adds the view.
   */
  @NonNull
  public static ActivityFormularioParteHerramientaViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormularioParteHerramientaViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent with attach set to false. The parent's LayoutParams are then built for the
    // root, while the return value stays the inflated root itself; with attach true,
    // LayoutInflater would return the parent, and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_formulario_parte_herramienta_view, parent, false);
    // A true flag needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormularioParteHerramientaViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A failed lookup breaks out of this labelled block and skips the return, while id still holds
    // the id just tried; the code after the block turns that id into the error message.
    missingId: {
      // Lookups run in field order. For example, if both btnEnviar and toolbar are absent, only
      // btnEnviar is reported.
      id = R.id.btnEnviar;
      CircularProgressButton btnEnviar = rootView.findViewById(id);
      if (btnEnviar == null) {
        break missingId;
      }

      id = R.id.card_seleccionar_herramienta;
      MaterialCardView cardSeleccionarHerramienta = rootView.findViewById(id);
      if (cardSeleccionarHerramienta == null) {
        break missingId;
      }

      id = R.id.card_seleccionar_recurso_destino;
      MaterialCardView cardSeleccionarRecursoDestino = rootView.findViewById(id);
      if (cardSeleccionarRecursoDestino == null) {
        break missingId;
      }

      id = R.id.imageView19;
      ImageView imageView19 = rootView.findViewById(id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.label_seleccion_herramienta;
      TextView labelSeleccionHerramienta = rootView.findViewById(id);
      if (labelSeleccionHerramienta == null) {
        break missingId;
      }

      id = R.id.linearHerramienta;
      LinearLayout linearHerramienta = rootView.findViewById(id);
      if (linearHerramienta == null) {
        break missingId;
      }

      id = R.id.linear_info_herramienta;
      LinearLayout linearInfoHerramienta = rootView.findViewById(id);
      if (linearInfoHerramienta == null) {
        break missingId;
      }

      id = R.id.linear_motivo_baja;
      LinearLayout linearMotivoBaja = rootView.findViewById(id);
      if (linearMotivoBaja == null) {
        break missingId;
      }

      id = R.id.linear_recurso_destino;
      LinearLayout linearRecursoDestino = rootView.findViewById(id);
      if (linearRecursoDestino == null) {
        break missingId;
      }

      id = R.id.listaHerramientas;
      RecyclerView listaHerramientas = rootView.findViewById(id);
      if (listaHerramientas == null) {
        break missingId;
      }

      id = R.id.spinner_motivos_baja;
      Spinner spinnerMotivosBaja = rootView.findViewById(id);
      if (spinnerMotivosBaja == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView84;
      TextView textView84 = rootView.findViewById(id);
      if (textView84 == null) {
        break missingId;
      }

      id = R.id.textView87;
      TextView textView87 = rootView.findViewById(id);
      if (textView87 == null) {
        break missingId;
      }

      id = R.id.textView93;
      TextView textView93 = rootView.findViewById(id);
      if (textView93 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_codigo_herramienta;
      TextView txtCodigoHerramienta = rootView.findViewById(id);
      if (txtCodigoHerramienta == null) {
        break missingId;
      }

      id = R.id.txt_marcaje_herramienta;
      TextView txtMarcajeHerramienta = rootView.findViewById(id);
      if (txtMarcajeHerramienta == null) {
        break missingId;
      }

      id = R.id.txt_no_herramienta;
      TextView txtNoHerramienta = rootView.findViewById(id);
      if (txtNoHerramienta == null) {
        break missingId;
      }

      id = R.id.txt_nombre_herramienta;
      TextView txtNombreHerramienta = rootView.findViewById(id);
      if (txtNombreHerramienta == null) {
        break missingId;
      }

      id = R.id.txt_nombre_recurso_destino;
      TextView txtNombreRecursoDestino = rootView.findViewById(id);
      if (txtNombreRecursoDestino == null) {
        break missingId;
      }

      id = R.id.txt_observaciones;
      EditText txtObservaciones = rootView.findViewById(id);
      if (txtObservaciones == null) {
        break missingId;
      }

      id = R.id.txt_recurso_destino;
      TextView txtRecursoDestino = rootView.findViewById(id);
      if (txtRecursoDestino == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout; any other root type
      // throws ClassCastException here, even after every child was found.
      return new ActivityFormularioParteHerramientaViewBinding((RelativeLayout) rootView, btnEnviar,
          cardSeleccionarHerramienta, cardSeleccionarRecursoDestino, imageView19,
          labelSeleccionHerramienta, linearHerramienta, linearInfoHerramienta, linearMotivoBaja,
          linearRecursoDestino, listaHerramientas, spinnerMotivosBaja, textView14, textView5,
          textView84, textView87, textView93, toolbar, txtCodigoHerramienta,
          txtMarcajeHerramienta, txtNoHerramienta, txtNombreHerramienta, txtNombreRecursoDestino,
          txtObservaciones, txtRecursoDestino);
    }
    // Reached only through a break, so id is always the id of a view that findViewById did not
    // find.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example
    // "com.valbenor.gestion:id/txt_recurso_destino", so a layout variant lacking one view can be
    // traced from the crash alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
