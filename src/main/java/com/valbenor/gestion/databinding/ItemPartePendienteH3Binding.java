/*
 * Holds direct references to the views of the item_parte_pendiente_h3 layout, so callers can read
 * and set them as fields instead of searching the view tree each time. Both inflate methods build
 * the view tree from that layout and hand its root to bind. bind looks up every required child by
 * id in a fixed order and stops at the first one it cannot find, reporting it by resource name. If
 * all are found, bind passes them to the private constructor. Once built, an instance never
 * changes which views it points to, and getRoot returns the top LinearLayout under which every
 * lookup was made.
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

/**
 * Instances are created only through bind, because the constructor is private; implementing
 * ViewBinding lets generic code reach the root through getRoot without knowing this class.
 */
public final class ItemPartePendienteH3Binding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout; bind casts the inflated root to that type, so the
   * layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Thirteen LinearLayout fields, from containerDieta through datosBrigada, are each found by the
   * id of the same name; bind refuses to build an instance if any of them is absent, so callers
   * can use them without null checks.
   */
  @NonNull
  public final LinearLayout containerDieta;

  @NonNull
  public final LinearLayout containerHorasAveria;

  @NonNull
  public final LinearLayout containerHorasExtras;

  @NonNull
  public final LinearLayout containerHorasExtras2;

  @NonNull
  public final LinearLayout containerHorasFestivas;

  @NonNull
  public final LinearLayout containerHorasNocturnas;

  @NonNull
  public final LinearLayout containerHorasNormales;

  @NonNull
  public final LinearLayout containerHorasSabado;

  @NonNull
  public final LinearLayout containerHorasVehiculo;

  @NonNull
  public final LinearLayout containerHorasViaje;

  @NonNull
  public final LinearLayout containerInsertador;

  @NonNull
  public final LinearLayout containerTotalHoras;

  @NonNull
  public final LinearLayout datosBrigada;

  /**
   * Ten TextView fields, from labelHorasAveria through labelTotalHoras, are each bound to the id
   * of the same name; a view under one of these ids that is not a TextView makes bind throw
   * ClassCastException rather than report the view as missing.
   */
  @NonNull
  public final TextView labelHorasAveria;

  @NonNull
  public final TextView labelHorasExtras;

  @NonNull
  public final TextView labelHorasExtras2;

  @NonNull
  public final TextView labelHorasFestivas;

  @NonNull
  public final TextView labelHorasNocturnas;

  @NonNull
  public final TextView labelHorasNormales;

  @NonNull
  public final TextView labelHorasSabado;

  @NonNull
  public final TextView labelHorasVehiculo;

  @NonNull
  public final TextView labelHorasViaje;

  @NonNull
  public final TextView labelTotalHoras;

  /**
   * These four TextView fields are named only by their ids; they are required like every other
   * field, so deleting one of them from the layout makes bind fail with its name.
   */
  @NonNull
  public final TextView textView73;

  @NonNull
  public final TextView textView76;

  @NonNull
  public final TextView textView80;

  @NonNull
  public final TextView textView82;

  /**
   * Twenty TextView fields, from txtCodFase through txtNombreTrabajador, follow the same rule: one
   * field per id, all required, and all fixed for the life of the instance because the fields are
   * final.
   */
  @NonNull
  public final TextView txtCodFase;

  @NonNull
  public final TextView txtCodObra;

  @NonNull
  public final TextView txtDescObra;

  @NonNull
  public final TextView txtDietaCompleta;

  @NonNull
  public final TextView txtFase;

  @NonNull
  public final TextView txtFecha;

  @NonNull
  public final TextView txtHorasAveria;

  @NonNull
  public final TextView txtHorasExtras;

  @NonNull
  public final TextView txtHorasExtras2;

  @NonNull
  public final TextView txtHorasFestivas;

  @NonNull
  public final TextView txtHorasNocturnas;

  @NonNull
  public final TextView txtHorasNormales;

  @NonNull
  public final TextView txtHorasSabado;

  @NonNull
  public final TextView txtHorasTotales;

  @NonNull
  public final TextView txtHorasVehiculo;

  @NonNull
  public final TextView txtHorasViaje;

  @NonNull
  public final TextView txtIncidencia;

  @NonNull
  public final TextView txtMediaDieta;

  @NonNull
  public final TextView txtNombreInsertador;

  @NonNull
  public final TextView txtNombreTrabajador;

  /**
   * Typed as plain View, so bind accepts any view class under these ids; code that needs a
   * subclass must cast it itself.
   */
  @NonNull
  public final View view16;

  @NonNull
  public final View view17;

  @NonNull
  public final View view18;

  /**
   * Takes the root and then one view per field in declaration order, and only stores them; it
   * performs no checks because bind has already proven each argument non-null. Many parameters
   * share a type, so reordering the arguments at the call in bind would still compile and would
   * silently swap views.
   */
  private ItemPartePendienteH3Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerDieta, @NonNull LinearLayout containerHorasAveria,
      @NonNull LinearLayout containerHorasExtras, @NonNull LinearLayout containerHorasExtras2,
      @NonNull LinearLayout containerHorasFestivas, @NonNull LinearLayout containerHorasNocturnas,
      @NonNull LinearLayout containerHorasNormales, @NonNull LinearLayout containerHorasSabado,
      @NonNull LinearLayout containerHorasVehiculo, @NonNull LinearLayout containerHorasViaje,
      @NonNull LinearLayout containerInsertador, @NonNull LinearLayout containerTotalHoras,
      @NonNull LinearLayout datosBrigada, @NonNull TextView labelHorasAveria,
      @NonNull TextView labelHorasExtras, @NonNull TextView labelHorasExtras2,
      @NonNull TextView labelHorasFestivas, @NonNull TextView labelHorasNocturnas,
      @NonNull TextView labelHorasNormales, @NonNull TextView labelHorasSabado,
      @NonNull TextView labelHorasVehiculo, @NonNull TextView labelHorasViaje,
      @NonNull TextView labelTotalHoras, @NonNull TextView textView73, @NonNull TextView textView76,
      @NonNull TextView textView80, @NonNull TextView textView82, @NonNull TextView txtCodFase,
      @NonNull TextView txtCodObra, @NonNull TextView txtDescObra,
      @NonNull TextView txtDietaCompleta, @NonNull TextView txtFase, @NonNull TextView txtFecha,
      @NonNull TextView txtHorasAveria, @NonNull TextView txtHorasExtras,
      @NonNull TextView txtHorasExtras2, @NonNull TextView txtHorasFestivas,
      @NonNull TextView txtHorasNocturnas, @NonNull TextView txtHorasNormales,
      @NonNull TextView txtHorasSabado, @NonNull TextView txtHorasTotales,
      @NonNull TextView txtHorasVehiculo, @NonNull TextView txtHorasViaje,
      @NonNull TextView txtIncidencia, @NonNull TextView txtMediaDieta,
      @NonNull TextView txtNombreInsertador, @NonNull TextView txtNombreTrabajador,
      @NonNull View view16, @NonNull View view17, @NonNull View view18) {
    // Fields are assigned in the same order as the parameters, and each is final, so this is the
    // only place the references are ever set.
    this.rootView = rootView;
    this.containerDieta = containerDieta;
    this.containerHorasAveria = containerHorasAveria;
    this.containerHorasExtras = containerHorasExtras;
    this.containerHorasExtras2 = containerHorasExtras2;
    this.containerHorasFestivas = containerHorasFestivas;
    this.containerHorasNocturnas = containerHorasNocturnas;
    this.containerHorasNormales = containerHorasNormales;
    this.containerHorasSabado = containerHorasSabado;
    this.containerHorasVehiculo = containerHorasVehiculo;
    this.containerHorasViaje = containerHorasViaje;
    this.containerInsertador = containerInsertador;
    this.containerTotalHoras = containerTotalHoras;
    this.datosBrigada = datosBrigada;
    this.labelHorasAveria = labelHorasAveria;
    this.labelHorasExtras = labelHorasExtras;
    this.labelHorasExtras2 = labelHorasExtras2;
    this.labelHorasFestivas = labelHorasFestivas;
    this.labelHorasNocturnas = labelHorasNocturnas;
    this.labelHorasNormales = labelHorasNormales;
    this.labelHorasSabado = labelHorasSabado;
    this.labelHorasVehiculo = labelHorasVehiculo;
    this.labelHorasViaje = labelHorasViaje;
    this.labelTotalHoras = labelTotalHoras;
    this.textView73 = textView73;
    this.textView76 = textView76;
    this.textView80 = textView80;
    this.textView82 = textView82;
    this.txtCodFase = txtCodFase;
    this.txtCodObra = txtCodObra;
    this.txtDescObra = txtDescObra;
    this.txtDietaCompleta = txtDietaCompleta;
    this.txtFase = txtFase;
    this.txtFecha = txtFecha;
    this.txtHorasAveria = txtHorasAveria;
    this.txtHorasExtras = txtHorasExtras;
    this.txtHorasExtras2 = txtHorasExtras2;
    this.txtHorasFestivas = txtHorasFestivas;
    this.txtHorasNocturnas = txtHorasNocturnas;
    this.txtHorasNormales = txtHorasNormales;
    this.txtHorasSabado = txtHorasSabado;
    this.txtHorasTotales = txtHorasTotales;
    this.txtHorasVehiculo = txtHorasVehiculo;
    this.txtHorasViaje = txtHorasViaje;
    this.txtIncidencia = txtIncidencia;
    this.txtMediaDieta = txtMediaDieta;
    this.txtNombreInsertador = txtNombreInsertador;
    this.txtNombreTrabajador = txtNombreTrabajador;
    this.view16 = view16;
    this.view17 = view17;
    this.view18 = view18;
  }

  /**
   * Returns the same root that was passed to bind, narrowed from View to LinearLayout through a
   * covariant return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the returned root has no parent and no
   * layout params derived from one; the caller is responsible for placing it.
   */
  @NonNull
  public static ItemPartePendienteH3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because the method calls addView on
   * it; with a null parent only attachToParent false is valid.
   */
  @NonNull
  public static ItemPartePendienteH3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets LayoutInflater build layout params for the root from the
    // parent's type without adding it. Inflating with true would return the parent instead of the
    // root, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.item_parte_pendiente_h3, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if a required view is missing, the root is already in
      // the parent when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the root and its descendants with findViewById for all fifty required ids in the
   * order below, and returns a new instance on each call; binding the same root twice yields two
   * instances pointing to the same views.
   */
  @NonNull
  public static ItemPartePendienteH3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block exits normally only through the return at its end; a break skips to the
    // error code after it, with id still holding the id that just failed.
    missingId: {
      // Each step assigns id before the lookup so that, on a break, id names exactly the view that
      // was not found.
      id = R.id.containerDieta;
      LinearLayout containerDieta = rootView.findViewById(id);
      if (containerDieta == null) {
        break missingId;
      }

      id = R.id.containerHorasAveria;
      LinearLayout containerHorasAveria = rootView.findViewById(id);
      if (containerHorasAveria == null) {
        break missingId;
      }

      id = R.id.containerHorasExtras;
      LinearLayout containerHorasExtras = rootView.findViewById(id);
      if (containerHorasExtras == null) {
        break missingId;
      }

      id = R.id.containerHorasExtras2;
      LinearLayout containerHorasExtras2 = rootView.findViewById(id);
      if (containerHorasExtras2 == null) {
        break missingId;
      }

      id = R.id.containerHorasFestivas;
      LinearLayout containerHorasFestivas = rootView.findViewById(id);
      if (containerHorasFestivas == null) {
        break missingId;
      }

      id = R.id.containerHorasNocturnas;
      LinearLayout containerHorasNocturnas = rootView.findViewById(id);
      if (containerHorasNocturnas == null) {
        break missingId;
      }

      id = R.id.containerHorasNormales;
      LinearLayout containerHorasNormales = rootView.findViewById(id);
      if (containerHorasNormales == null) {
        break missingId;
      }

      id = R.id.containerHorasSabado;
      LinearLayout containerHorasSabado = rootView.findViewById(id);
      if (containerHorasSabado == null) {
        break missingId;
      }

      id = R.id.containerHorasVehiculo;
      LinearLayout containerHorasVehiculo = rootView.findViewById(id);
      if (containerHorasVehiculo == null) {
        break missingId;
      }

      id = R.id.containerHorasViaje;
      LinearLayout containerHorasViaje = rootView.findViewById(id);
      if (containerHorasViaje == null) {
        break missingId;
      }

      id = R.id.containerInsertador;
      LinearLayout containerInsertador = rootView.findViewById(id);
      if (containerInsertador == null) {
        break missingId;
      }

      id = R.id.containerTotalHoras;
      LinearLayout containerTotalHoras = rootView.findViewById(id);
      if (containerTotalHoras == null) {
        break missingId;
      }

      id = R.id.datosBrigada;
      LinearLayout datosBrigada = rootView.findViewById(id);
      if (datosBrigada == null) {
        break missingId;
      }

      // From here the lookups assign to TextView; findViewById's generic result is cast to the
      // variable type, so a wrong view class under one of these ids throws ClassCastException
      // instead of taking the break.
      id = R.id.labelHorasAveria;
      TextView labelHorasAveria = rootView.findViewById(id);
      if (labelHorasAveria == null) {
        break missingId;
      }

      id = R.id.labelHorasExtras;
      TextView labelHorasExtras = rootView.findViewById(id);
      if (labelHorasExtras == null) {
        break missingId;
      }

      id = R.id.labelHorasExtras2;
      TextView labelHorasExtras2 = rootView.findViewById(id);
      if (labelHorasExtras2 == null) {
        break missingId;
      }

      id = R.id.labelHorasFestivas;
      TextView labelHorasFestivas = rootView.findViewById(id);
      if (labelHorasFestivas == null) {
        break missingId;
      }

      id = R.id.labelHorasNocturnas;
      TextView labelHorasNocturnas = rootView.findViewById(id);
      if (labelHorasNocturnas == null) {
        break missingId;
      }

      id = R.id.labelHorasNormales;
      TextView labelHorasNormales = rootView.findViewById(id);
      if (labelHorasNormales == null) {
        break missingId;
      }

      id = R.id.labelHorasSabado;
      TextView labelHorasSabado = rootView.findViewById(id);
      if (labelHorasSabado == null) {
        break missingId;
      }

      id = R.id.labelHorasVehiculo;
      TextView labelHorasVehiculo = rootView.findViewById(id);
      if (labelHorasVehiculo == null) {
        break missingId;
      }

      id = R.id.labelHorasViaje;
      TextView labelHorasViaje = rootView.findViewById(id);
      if (labelHorasViaje == null) {
        break missingId;
      }

      id = R.id.labelTotalHoras;
      TextView labelTotalHoras = rootView.findViewById(id);
      if (labelTotalHoras == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when several are missing: if both textView73 and
      // txtFecha were absent, only textView73 would be named, since it is checked first.
      id = R.id.textView73;
      TextView textView73 = rootView.findViewById(id);
      if (textView73 == null) {
        break missingId;
      }

      id = R.id.textView76;
      TextView textView76 = rootView.findViewById(id);
      if (textView76 == null) {
        break missingId;
      }

      id = R.id.textView80;
      TextView textView80 = rootView.findViewById(id);
      if (textView80 == null) {
        break missingId;
      }

      id = R.id.textView82;
      TextView textView82 = rootView.findViewById(id);
      if (textView82 == null) {
        break missingId;
      }

      id = R.id.txtCodFase;
      TextView txtCodFase = rootView.findViewById(id);
      if (txtCodFase == null) {
        break missingId;
      }

      id = R.id.txtCodObra;
      TextView txtCodObra = rootView.findViewById(id);
      if (txtCodObra == null) {
        break missingId;
      }

      id = R.id.txtDescObra;
      TextView txtDescObra = rootView.findViewById(id);
      if (txtDescObra == null) {
        break missingId;
      }

      id = R.id.txtDietaCompleta;
      TextView txtDietaCompleta = rootView.findViewById(id);
      if (txtDietaCompleta == null) {
        break missingId;
      }

      id = R.id.txtFase;
      TextView txtFase = rootView.findViewById(id);
      if (txtFase == null) {
        break missingId;
      }

      id = R.id.txtFecha;
      TextView txtFecha = rootView.findViewById(id);
      if (txtFecha == null) {
        break missingId;
      }

      id = R.id.txtHorasAveria;
      TextView txtHorasAveria = rootView.findViewById(id);
      if (txtHorasAveria == null) {
        break missingId;
      }

      id = R.id.txtHorasExtras;
      TextView txtHorasExtras = rootView.findViewById(id);
      if (txtHorasExtras == null) {
        break missingId;
      }

      id = R.id.txtHorasExtras2;
      TextView txtHorasExtras2 = rootView.findViewById(id);
      if (txtHorasExtras2 == null) {
        break missingId;
      }

      id = R.id.txtHorasFestivas;
      TextView txtHorasFestivas = rootView.findViewById(id);
      if (txtHorasFestivas == null) {
        break missingId;
      }

      id = R.id.txtHorasNocturnas;
      TextView txtHorasNocturnas = rootView.findViewById(id);
      if (txtHorasNocturnas == null) {
        break missingId;
      }

      id = R.id.txtHorasNormales;
      TextView txtHorasNormales = rootView.findViewById(id);
      if (txtHorasNormales == null) {
        break missingId;
      }

      id = R.id.txtHorasSabado;
      TextView txtHorasSabado = rootView.findViewById(id);
      if (txtHorasSabado == null) {
        break missingId;
      }

      id = R.id.txtHorasTotales;
      TextView txtHorasTotales = rootView.findViewById(id);
      if (txtHorasTotales == null) {
        break missingId;
      }

      id = R.id.txtHorasVehiculo;
      TextView txtHorasVehiculo = rootView.findViewById(id);
      if (txtHorasVehiculo == null) {
        break missingId;
      }

      id = R.id.txtHorasViaje;
      TextView txtHorasViaje = rootView.findViewById(id);
      if (txtHorasViaje == null) {
        break missingId;
      }

      id = R.id.txtIncidencia;
      TextView txtIncidencia = rootView.findViewById(id);
      if (txtIncidencia == null) {
        break missingId;
      }

      id = R.id.txtMediaDieta;
      TextView txtMediaDieta = rootView.findViewById(id);
      if (txtMediaDieta == null) {
        break missingId;
      }

      id = R.id.txtNombreInsertador;
      TextView txtNombreInsertador = rootView.findViewById(id);
      if (txtNombreInsertador == null) {
        break missingId;
      }

      id = R.id.txtNombreTrabajador;
      TextView txtNombreTrabajador = rootView.findViewById(id);
      if (txtNombreTrabajador == null) {
        break missingId;
      }

      // The last three lookups keep the result as plain View, so only the presence of the id
      // matters here, not the class of the view.
      id = R.id.view16;
      View view16 = rootView.findViewById(id);
      if (view16 == null) {
        break missingId;
      }

      id = R.id.view17;
      View view17 = rootView.findViewById(id);
      if (view17 == null) {
        break missingId;
      }

      id = R.id.view18;
      View view18 = rootView.findViewById(id);
      if (view18 == null) {
        break missingId;
      }

      // Reached only when all fifty lookups succeeded. The cast throws ClassCastException if the
      // root passed in is not a LinearLayout, even when every id was found beneath it.
      return new ItemPartePendienteH3Binding((LinearLayout) rootView, containerDieta,
          containerHorasAveria, containerHorasExtras, containerHorasExtras2, containerHorasFestivas,
          containerHorasNocturnas, containerHorasNormales, containerHorasSabado,
          containerHorasVehiculo, containerHorasViaje, containerInsertador, containerTotalHoras,
          datosBrigada, labelHorasAveria, labelHorasExtras, labelHorasExtras2, labelHorasFestivas,
          labelHorasNocturnas, labelHorasNormales, labelHorasSabado, labelHorasVehiculo,
          labelHorasViaje, labelTotalHoras, textView73, textView76, textView80, textView82,
          txtCodFase, txtCodObra, txtDescObra, txtDietaCompleta, txtFase, txtFecha, txtHorasAveria,
          txtHorasExtras, txtHorasExtras2, txtHorasFestivas, txtHorasNocturnas, txtHorasNormales,
          txtHorasSabado, txtHorasTotales, txtHorasVehiculo, txtHorasViaje, txtIncidencia,
          txtMediaDieta, txtNombreInsertador, txtNombreTrabajador, view16, view17, view18);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, so a
    // missing txtFecha is reported with a name ending in id/txtFecha; it throws
    // Resources.NotFoundException if the id is not a resource at all.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked exception that both inflate methods let propagate; it names only
    // the first missing view, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
