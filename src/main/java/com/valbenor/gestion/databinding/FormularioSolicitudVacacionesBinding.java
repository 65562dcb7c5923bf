/*
 * Holds typed references to the views of layout formulario_solicitud_vacaciones, so callers reach
 * each view without searching the tree again. An instance comes from inflate, which inflates the
 * layout and passes the root to bind, or from bind on a tree inflated elsewhere. bind looks up
 * every required child in a fixed order and then either builds the object with all of them or
 * throws, so each public field is non-null once an instance exists. The root, a NestedScrollView,
 * is kept private and returned by getRoot.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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

public final class FormularioSolicitudVacacionesBinding implements ViewBinding {
  /**
   * Typed as the layout's actual root class so getRoot can narrow the View return type of
   * ViewBinding to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView aspa;

  @NonNull
  public final Button btnAnyadirFoto;

  @NonNull
  public final Button btnAnyadirFotoGaleria;

  @NonNull
  public final Toolbar cabecera;

  @NonNull
  public final MaterialCardView cardFechas;

  @NonNull
  public final MaterialCardView cardFotos;

  @NonNull
  public final MaterialCardView cardSpinners;

  @NonNull
  public final MaterialButton comprobarDisponibilidad;

  @NonNull
  public final TextView departamento;

  @NonNull
  public final MaterialButton fin;

  @NonNull
  public final MaterialButton inicio;

  @NonNull
  public final RecyclerView listaFotos;

  @NonNull
  public final RelativeLayout nuevasSolicitudes;

  @NonNull
  public final EditText observaciones;

  @NonNull
  public final LinearLayout solicitud;

  @NonNull
  public final Spinner tipoLicencia;

  @NonNull
  public final LinearLayout tipoLicenciaContainer;

  @NonNull
  public final Spinner tipoVacaciones;

  @NonNull
  public final LinearLayout tipoVacacionesContainer;

  @NonNull
  public final TextView txtDepartamento;

  @NonNull
  public final TextView txtDepartamento2;

  @NonNull
  public final TextView txtObservaciones;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument was found; the constructor only stores them.
   */
  private FormularioSolicitudVacacionesBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView aspa, @NonNull Button btnAnyadirFoto,
      @NonNull Button btnAnyadirFotoGaleria, @NonNull Toolbar cabecera,
      @NonNull MaterialCardView cardFechas, @NonNull MaterialCardView cardFotos,
      @NonNull MaterialCardView cardSpinners, @NonNull MaterialButton comprobarDisponibilidad,
      @NonNull TextView departamento, @NonNull MaterialButton fin, @NonNull MaterialButton inicio,
      @NonNull RecyclerView listaFotos, @NonNull RelativeLayout nuevasSolicitudes,
      @NonNull EditText observaciones, @NonNull LinearLayout solicitud,
      @NonNull Spinner tipoLicencia, @NonNull LinearLayout tipoLicenciaContainer,
      @NonNull Spinner tipoVacaciones, @NonNull LinearLayout tipoVacacionesContainer,
      @NonNull TextView txtDepartamento, @NonNull TextView txtDepartamento2,
      @NonNull TextView txtObservaciones) {
    this.rootView = rootView;
    this.aspa = aspa;
    this.btnAnyadirFoto = btnAnyadirFoto;
    this.btnAnyadirFotoGaleria = btnAnyadirFotoGaleria;
    this.cabecera = cabecera;
    this.cardFechas = cardFechas;
    this.cardFotos = cardFotos;
    this.cardSpinners = cardSpinners;
    this.comprobarDisponibilidad = comprobarDisponibilidad;
    this.departamento = departamento;
    this.fin = fin;
    this.inicio = inicio;
    this.listaFotos = listaFotos;
    this.nuevasSolicitudes = nuevasSolicitudes;
    this.observaciones = observaciones;
    this.solicitud = solicitud;
    this.tipoLicencia = tipoLicencia;
    this.tipoLicenciaContainer = tipoLicenciaContainer;
    this.tipoVacaciones = tipoVacaciones;
    this.tipoVacacionesContainer = tipoVacacionesContainer;
    this.txtDepartamento = txtDepartamento;
    this.txtDepartamento2 = txtDepartamento2;
    this.txtObservaciones = txtObservaciones;
  }

  /**
   * Returns the view given to bind, which is the tree that all public fields point into.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from any
   * container.
   */
  @NonNull
  public static FormularioSolicitudVacacionesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormularioSolicitudVacacionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit that container;
    // attachToRoot stays false and attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.formulario_solicitud_vacaciones, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the inflated root itself, not the parent, so lookups search only this layout even
    // after it has been added to a container.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all required ids; the root itself must be a
   * NestedScrollView, or the cast in the return throws ClassCastException after all lookups have
   * passed.
   */
  @NonNull
  public static FormularioSolicitudVacacionesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break out of this block it still holds the id of
    // the view that was not found. Lookups run in field order, so when several views are absent
    // only the first is reported, e.g. aspa before cabecera.
    missingId: {
      id = R.id.aspa;
      ImageView aspa = rootView.findViewById(id);
      if (aspa == null) {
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

      id = R.id.cabecera;
      Toolbar cabecera = rootView.findViewById(id);
      if (cabecera == null) {
        break missingId;
      }

      id = R.id.cardFechas;
      MaterialCardView cardFechas = rootView.findViewById(id);
      if (cardFechas == null) {
        break missingId;
      }

      id = R.id.cardFotos;
      MaterialCardView cardFotos = rootView.findViewById(id);
      if (cardFotos == null) {
        break missingId;
      }

      id = R.id.cardSpinners;
      MaterialCardView cardSpinners = rootView.findViewById(id);
      if (cardSpinners == null) {
        break missingId;
      }

      id = R.id.comprobarDisponibilidad;
      MaterialButton comprobarDisponibilidad = rootView.findViewById(id);
      if (comprobarDisponibilidad == null) {
        break missingId;
      }

      id = R.id.departamento;
      TextView departamento = rootView.findViewById(id);
      if (departamento == null) {
        break missingId;
      }

      id = R.id.fin;
      MaterialButton fin = rootView.findViewById(id);
      if (fin == null) {
        break missingId;
      }

      id = R.id.inicio;
      MaterialButton inicio = rootView.findViewById(id);
      if (inicio == null) {
        break missingId;
      }

      id = R.id.listaFotos;
      RecyclerView listaFotos = rootView.findViewById(id);
      if (listaFotos == null) {
        break missingId;
      }

      id = R.id.nuevasSolicitudes;
      RelativeLayout nuevasSolicitudes = rootView.findViewById(id);
      if (nuevasSolicitudes == null) {
        break missingId;
      }

      id = R.id.observaciones;
      EditText observaciones = rootView.findViewById(id);
      if (observaciones == null) {
        break missingId;
      }

      id = R.id.solicitud;
      LinearLayout solicitud = rootView.findViewById(id);
      if (solicitud == null) {
        break missingId;
      }

      id = R.id.tipoLicencia;
      Spinner tipoLicencia = rootView.findViewById(id);
      if (tipoLicencia == null) {
        break missingId;
      }

      id = R.id.tipoLicenciaContainer;
      LinearLayout tipoLicenciaContainer = rootView.findViewById(id);
      if (tipoLicenciaContainer == null) {
        break missingId;
      }

      id = R.id.tipoVacaciones;
      Spinner tipoVacaciones = rootView.findViewById(id);
      if (tipoVacaciones == null) {
        break missingId;
      }

      id = R.id.tipoVacacionesContainer;
      LinearLayout tipoVacacionesContainer = rootView.findViewById(id);
      if (tipoVacacionesContainer == null) {
        break missingId;
      }

      id = R.id.txtDepartamento;
      TextView txtDepartamento = rootView.findViewById(id);
      if (txtDepartamento == null) {
        break missingId;
      }

      id = R.id.txtDepartamento2;
      TextView txtDepartamento2 = rootView.findViewById(id);
      if (txtDepartamento2 == null) {
        break missingId;
      }

      id = R.id.txtObservaciones;
      TextView txtObservaciones = rootView.findViewById(id);
      if (txtObservaciones == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned a view.
      return new FormularioSolicitudVacacionesBinding((NestedScrollView) rootView, aspa,
          btnAnyadirFoto, btnAnyadirFotoGaleria, cabecera, cardFechas, cardFotos, cardSpinners,
          comprobarDisponibilidad, departamento, fin, inicio, listaFotos, nuevasSolicitudes,
          observaciones, solicitud, tipoLicencia, tipoLicenciaContainer, tipoVacaciones,
          tipoVacacionesContainer, txtDepartamento, txtDepartamento2, txtObservaciones);
    }
    // getResourceName turns the integer id into its package:type/entry form so the message names
    // the missing view; a layout without inicio would give a message ending in id/inicio.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means no caller ever holds a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
