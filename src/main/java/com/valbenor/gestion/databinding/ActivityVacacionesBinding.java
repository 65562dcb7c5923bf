/*
 * Wraps the activity_vacaciones layout so callers get eighteen views found by id, plus its root,
 * as typed non-null fields instead of calling findViewById themselves. Control runs from either
 * inflate overload into bind, which checks every required id in a fixed order and then hands all
 * views to the private constructor. bind can also be called directly on a view tree inflated
 * elsewhere. A binding never holds a null view, because a missing id ends bind with an exception
 * that names it. The fields are final, so after construction a binding keeps the same references
 * into the tree it was built from.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;

public final class ActivityVacacionesBinding implements ViewBinding {
  /**
   * Top-level view of the layout, typed as RelativeLayout because bind casts the root to it; it is
   * exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button comprobarDisponibilidad;

  @NonNull
  public final TextView departamento;

  @NonNull
  public final Button fin;

  @NonNull
  public final Button historialSolicitudes;

  @NonNull
  public final RelativeLayout infoGeneralVacaciones;

  @NonNull
  public final Button inicio;

  @NonNull
  public final RelativeLayout nuevasSolicitudes;

  @NonNull
  public final LinearLayout solicitud;

  @NonNull
  public final TextView textView3;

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
  public final TextView txtDiasDisponibles;

  @NonNull
  public final TextView txtNuevaSolicitud;

  @NonNull
  public final TextView txtTeQuedan;

  /**
   * Private so that every instance comes from bind and so holds views that were all found; the
   * arguments follow the order of the lookups in bind.
   */
  private ActivityVacacionesBinding(@NonNull RelativeLayout rootView,
      @NonNull Button comprobarDisponibilidad, @NonNull TextView departamento, @NonNull Button fin,
      @NonNull Button historialSolicitudes, @NonNull RelativeLayout infoGeneralVacaciones,
      @NonNull Button inicio, @NonNull RelativeLayout nuevasSolicitudes,
      @NonNull LinearLayout solicitud, @NonNull TextView textView3, @NonNull Spinner tipoLicencia,
      @NonNull LinearLayout tipoLicenciaContainer, @NonNull Spinner tipoVacaciones,
      @NonNull LinearLayout tipoVacacionesContainer, @NonNull TextView txtDepartamento,
      @NonNull TextView txtDepartamento2, @NonNull TextView txtDiasDisponibles,
      @NonNull TextView txtNuevaSolicitud, @NonNull TextView txtTeQuedan) {
    this.rootView = rootView;
    this.comprobarDisponibilidad = comprobarDisponibilidad;
    this.departamento = departamento;
    this.fin = fin;
    this.historialSolicitudes = historialSolicitudes;
    this.infoGeneralVacaciones = infoGeneralVacaciones;
    this.inicio = inicio;
    this.nuevasSolicitudes = nuevasSolicitudes;
    this.solicitud = solicitud;
    this.textView3 = textView3;
    this.tipoLicencia = tipoLicencia;
    this.tipoLicenciaContainer = tipoLicenciaContainer;
    this.tipoVacaciones = tipoVacaciones;
    this.tipoVacacionesContainer = tipoVacacionesContainer;
    this.txtDepartamento = txtDepartamento;
    this.txtDepartamento2 = txtDepartamento2;
    this.txtDiasDisponibles = txtDiasDisponibles;
    this.txtNuevaSolicitud = txtNuevaSolicitud;
    this.txtTeQuedan = txtTeQuedan;
  }

  /**
   * Returns the same root that was passed to bind, so a caller that displays this view displays
   * the very tree the fields point into.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached tree: the parent is null and nothing is attached, so the root gets no
   * layout params from a parent.
   */
  @NonNull
  public static ActivityVacacionesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static ActivityVacacionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout
    // root itself rather than parent; parent, when given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_vacaciones, parent, false);
    // Attaching by hand after inflation keeps the layout root in hand, which is what bind must
    // receive rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all eighteen ids, but the view itself must be a
   * RelativeLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static ActivityVacacionesBinding bind(@NonNull View rootView) {
    // The last id looked up is kept so a missing view can be named in the exception.
    int id;
    // Labeled block: each failed lookup breaks out with id still set to that lookup, skipping the
    // constructor and falling through to the throw below, while success returns from inside the
    // block.
    missingId: {
      id = R.id.comprobarDisponibilidad;
      Button comprobarDisponibilidad = rootView.findViewById(id);
      // Lookups run top to bottom, so when several views are absent only the first in this order
      // is reported; for example, if fin and inicio are both missing, the message names fin.
      if (comprobarDisponibilidad == null) {
        break missingId;
      }

      id = R.id.departamento;
      TextView departamento = rootView.findViewById(id);
      if (departamento == null) {
        break missingId;
      }

      id = R.id.fin;
      Button fin = rootView.findViewById(id);
      if (fin == null) {
        break missingId;
      }

      id = R.id.historialSolicitudes;
      Button historialSolicitudes = rootView.findViewById(id);
      if (historialSolicitudes == null) {
        break missingId;
      }

      id = R.id.infoGeneralVacaciones;
      RelativeLayout infoGeneralVacaciones = rootView.findViewById(id);
      if (infoGeneralVacaciones == null) {
        break missingId;
      }

      id = R.id.inicio;
      Button inicio = rootView.findViewById(id);
      if (inicio == null) {
        break missingId;
      }

      id = R.id.nuevasSolicitudes;
      RelativeLayout nuevasSolicitudes = rootView.findViewById(id);
      if (nuevasSolicitudes == null) {
        break missingId;
      }

      id = R.id.solicitud;
      LinearLayout solicitud = rootView.findViewById(id);
      if (solicitud == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      // Each assignment also casts the found view to the declared widget type, so an id attached
      // to a different kind of view throws ClassCastException here rather than breaking out.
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

      id = R.id.txtDiasDisponibles;
      TextView txtDiasDisponibles = rootView.findViewById(id);
      if (txtDiasDisponibles == null) {
        break missingId;
      }

      id = R.id.txtNuevaSolicitud;
      TextView txtNuevaSolicitud = rootView.findViewById(id);
      if (txtNuevaSolicitud == null) {
        break missingId;
      }

      id = R.id.txtTeQuedan;
      TextView txtTeQuedan = rootView.findViewById(id);
      if (txtTeQuedan == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded, so no argument is null.
      return new ActivityVacacionesBinding((RelativeLayout) rootView, comprobarDisponibilidad,
          departamento, fin, historialSolicitudes, infoGeneralVacaciones, inicio, nuevasSolicitudes,
          solicitud, textView3, tipoLicencia, tipoLicenciaContainer, tipoVacaciones,
          tipoVacacionesContainer, txtDepartamento, txtDepartamento2, txtDiasDisponibles,
          txtNuevaSolicitud, txtTeQuedan);
    }
    // getResourceName turns the numeric id back into its full resource name in the form
    // package:id/name, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps every field of a returned binding non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
