/*
 * Binds the views of the `content_compras_urgentes` layout to typed fields, so calling code can
 * reach them without searching by id itself. A caller uses either `inflate` overload, which
 * inflates the layout and passes its root to `bind`, or calls `bind` directly on a view it already
 * inflated. `bind` looks up each view by id in a fixed order and builds the instance through the
 * private constructor only once every lookup has succeeded. As a result, a returned binding has no
 * null view field; otherwise `bind` throws, naming the first id it could not find.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Immutable holder: every field is final and is set once in the constructor, so the binding keeps
 * pointing at the same view objects for its whole life.
 */
public final class ContentComprasUrgentesBinding implements ViewBinding {
  /**
   * Kept private and exposed only through `getRoot`; it is the same view passed to `bind`, cast to
   * `NestedScrollView`.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final EditText campoEmailExistente;

  @NonNull
  public final EditText cifNuevoProveedor;

  @NonNull
  public final FloatingActionButton elegirEmail;

  @NonNull
  public final EditText emailNuevoProveedor;

  /**
   * Declared as plain `View`, so any widget class carrying the `focus_thief` id satisfies the
   * lookup in `bind`.
   */
  @NonNull
  public final View focusThief;

  /**
   * The group and its three radio buttons are looked up by separate ids, so the binding does not
   * depend on the buttons being direct children of the group.
   */
  @NonNull
  public final RadioGroup groupTipoCompra;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final TextView labelEmpresa;

  @NonNull
  public final TextView labelFases;

  @NonNull
  public final TextView labelObras;

  @NonNull
  public final LinearLayout linearDatosAdicionales;

  @NonNull
  public final LinearLayout linearNuevoProveedor;

  @NonNull
  public final LinearLayout linearProveedorExistente;

  @NonNull
  public final EditText nombreNuevoProveedor;

  @NonNull
  public final RadioButton radioMateriales;

  @NonNull
  public final RadioButton radioServicios;

  @NonNull
  public final RadioButton radioSubcontratas;

  @NonNull
  public final Spinner spinnerEmpresas;

  @NonNull
  public final Spinner spinnerFases;

  @NonNull
  public final Spinner spinnerObras;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView txtCifProveedor;

  @NonNull
  public final TextView txtContactoProv;

  @NonNull
  public final TextView txtNombreProveedor;

  @NonNull
  public final TextView txtPoblacionProv;

  @NonNull
  public final TextView txtSinFases;

  @NonNull
  public final TextView txtSinObras;

  @NonNull
  public final TextView txtTelefonoProv;

  @NonNull
  public final EditText valorImporte;

  /**
   * Private so that instances come only from `bind`, which passes a non-null argument for every
   * parameter; the argument order must match the field list used in the `return` of `bind`.
   */
  private ContentComprasUrgentesBinding(@NonNull NestedScrollView rootView, @NonNull Button button3,
      @NonNull Button button4, @NonNull EditText campoEmailExistente,
      @NonNull EditText cifNuevoProveedor, @NonNull FloatingActionButton elegirEmail,
      @NonNull EditText emailNuevoProveedor, @NonNull View focusThief,
      @NonNull RadioGroup groupTipoCompra, @NonNull ImageButton imageButton,
      @NonNull TextView labelEmpresa, @NonNull TextView labelFases, @NonNull TextView labelObras,
      @NonNull LinearLayout linearDatosAdicionales, @NonNull LinearLayout linearNuevoProveedor,
      @NonNull LinearLayout linearProveedorExistente, @NonNull EditText nombreNuevoProveedor,
      @NonNull RadioButton radioMateriales, @NonNull RadioButton radioServicios,
      @NonNull RadioButton radioSubcontratas, @NonNull Spinner spinnerEmpresas,
      @NonNull Spinner spinnerFases, @NonNull Spinner spinnerObras, @NonNull TextView textView24,
      @NonNull TextView textView25, @NonNull TextView textView26, @NonNull TextView textView29,
      @NonNull TextView txtCifProveedor, @NonNull TextView txtContactoProv,
      @NonNull TextView txtNombreProveedor, @NonNull TextView txtPoblacionProv,
      @NonNull TextView txtSinFases, @NonNull TextView txtSinObras,
      @NonNull TextView txtTelefonoProv, @NonNull EditText valorImporte) {
    this.rootView = rootView;
    this.button3 = button3;
    this.button4 = button4;
    this.campoEmailExistente = campoEmailExistente;
    this.cifNuevoProveedor = cifNuevoProveedor;
    this.elegirEmail = elegirEmail;
    this.emailNuevoProveedor = emailNuevoProveedor;
    this.focusThief = focusThief;
    this.groupTipoCompra = groupTipoCompra;
    this.imageButton = imageButton;
    this.labelEmpresa = labelEmpresa;
    this.labelFases = labelFases;
    this.labelObras = labelObras;
    this.linearDatosAdicionales = linearDatosAdicionales;
    this.linearNuevoProveedor = linearNuevoProveedor;
    this.linearProveedorExistente = linearProveedorExistente;
    this.nombreNuevoProveedor = nombreNuevoProveedor;
    this.radioMateriales = radioMateriales;
    this.radioServicios = radioServicios;
    this.radioSubcontratas = radioSubcontratas;
    this.spinnerEmpresas = spinnerEmpresas;
    this.spinnerFases = spinnerFases;
    this.spinnerObras = spinnerObras;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView29 = textView29;
    this.txtCifProveedor = txtCifProveedor;
    this.txtContactoProv = txtContactoProv;
    this.txtNombreProveedor = txtNombreProveedor;
    this.txtPoblacionProv = txtPoblacionProv;
    this.txtSinFases = txtSinFases;
    this.txtSinObras = txtSinObras;
    this.txtTelefonoProv = txtTelefonoProv;
    this.valorImporte = valorImporte;
  }

  /**
   * Returns the scroll view at the top of the layout, which a caller hands to an activity or adds
   * to a container to show this content.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's `layout_*` attributes are not resolved against
   * any container and the view is not attached anywhere.
   */
  @NonNull
  public static ContentComprasUrgentesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a non-null `parent` lets the inflater build layout params for the root; when
   * `attachToParent` is true with a null `parent`, the `addView` call throws
   * `NullPointerException`.
   */
  @NonNull
  public static ContentComprasUrgentesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `false` is passed even when attaching, because with `true` the inflater returns the parent
    // instead of the layout root, and `bind` needs the root.
    View root = inflater.inflate(R.layout.content_compras_urgentes, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation gives the same result as attaching during inflation
      // while still keeping the root reference.
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same checks as an externally supplied view.
    return bind(root);
  }

  /**
   * `findViewById` searches `rootView` and its descendants; the lookups run in field order and
   * stop at the first miss, so later ids are never checked once one fails.
   */
  @NonNull
  public static ContentComprasUrgentesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: each `break` skips the `return` and lands on the error path with `id` still
    // holding the failing id; for example, if `button3` is found but `button4` is not, `id` equals
    // `R.id.button4` at the break and the exception names that id.
    missingId: {
      id = R.id.button3;
      Button button3 = rootView.findViewById(id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      Button button4 = rootView.findViewById(id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.campoEmailExistente;
      EditText campoEmailExistente = rootView.findViewById(id);
      if (campoEmailExistente == null) {
        break missingId;
      }

      id = R.id.cifNuevoProveedor;
      EditText cifNuevoProveedor = rootView.findViewById(id);
      if (cifNuevoProveedor == null) {
        break missingId;
      }

      id = R.id.elegirEmail;
      FloatingActionButton elegirEmail = rootView.findViewById(id);
      if (elegirEmail == null) {
        break missingId;
      }

      id = R.id.emailNuevoProveedor;
      EditText emailNuevoProveedor = rootView.findViewById(id);
      if (emailNuevoProveedor == null) {
        break missingId;
      }

      // The resource id uses an underscore while the field is camelCase; renaming the id in the
      // layout means changing this line as well.
      id = R.id.focus_thief;
      View focusThief = rootView.findViewById(id);
      if (focusThief == null) {
        break missingId;
      }

      id = R.id.groupTipoCompra;
      RadioGroup groupTipoCompra = rootView.findViewById(id);
      if (groupTipoCompra == null) {
        break missingId;
      }

      id = R.id.imageButton;
      ImageButton imageButton = rootView.findViewById(id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.labelEmpresa;
      TextView labelEmpresa = rootView.findViewById(id);
      if (labelEmpresa == null) {
        break missingId;
      }

      id = R.id.labelFases;
      TextView labelFases = rootView.findViewById(id);
      if (labelFases == null) {
        break missingId;
      }

      id = R.id.labelObras;
      TextView labelObras = rootView.findViewById(id);
      if (labelObras == null) {
        break missingId;
      }

      id = R.id.linearDatosAdicionales;
      LinearLayout linearDatosAdicionales = rootView.findViewById(id);
      if (linearDatosAdicionales == null) {
        break missingId;
      }

      id = R.id.linearNuevoProveedor;
      LinearLayout linearNuevoProveedor = rootView.findViewById(id);
      if (linearNuevoProveedor == null) {
        break missingId;
      }

      id = R.id.linearProveedorExistente;
      LinearLayout linearProveedorExistente = rootView.findViewById(id);
      if (linearProveedorExistente == null) {
        break missingId;
      }

      id = R.id.nombreNuevoProveedor;
      EditText nombreNuevoProveedor = rootView.findViewById(id);
      if (nombreNuevoProveedor == null) {
        break missingId;
      }

      id = R.id.radioMateriales;
      RadioButton radioMateriales = rootView.findViewById(id);
      if (radioMateriales == null) {
        break missingId;
      }

      id = R.id.radioServicios;
      RadioButton radioServicios = rootView.findViewById(id);
      if (radioServicios == null) {
        break missingId;
      }

      id = R.id.radioSubcontratas;
      RadioButton radioSubcontratas = rootView.findViewById(id);
      if (radioSubcontratas == null) {
        break missingId;
      }

      id = R.id.spinnerEmpresas;
      Spinner spinnerEmpresas = rootView.findViewById(id);
      if (spinnerEmpresas == null) {
        break missingId;
      }

      id = R.id.spinnerFases;
      Spinner spinnerFases = rootView.findViewById(id);
      if (spinnerFases == null) {
        break missingId;
      }

      id = R.id.spinnerObras;
      Spinner spinnerObras = rootView.findViewById(id);
      if (spinnerObras == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = rootView.findViewById(id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = rootView.findViewById(id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = rootView.findViewById(id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = rootView.findViewById(id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.txtCifProveedor;
      TextView txtCifProveedor = rootView.findViewById(id);
      if (txtCifProveedor == null) {
        break missingId;
      }

      id = R.id.txtContactoProv;
      TextView txtContactoProv = rootView.findViewById(id);
      if (txtContactoProv == null) {
        break missingId;
      }

      id = R.id.txtNombreProveedor;
      TextView txtNombreProveedor = rootView.findViewById(id);
      if (txtNombreProveedor == null) {
        break missingId;
      }

      id = R.id.txtPoblacionProv;
      TextView txtPoblacionProv = rootView.findViewById(id);
      if (txtPoblacionProv == null) {
        break missingId;
      }

      id = R.id.txtSinFases;
      TextView txtSinFases = rootView.findViewById(id);
      if (txtSinFases == null) {
        break missingId;
      }

      id = R.id.txtSinObras;
      TextView txtSinObras = rootView.findViewById(id);
      if (txtSinObras == null) {
        break missingId;
      }

      id = R.id.txtTelefonoProv;
      TextView txtTelefonoProv = rootView.findViewById(id);
      if (txtTelefonoProv == null) {
        break missingId;
      }

      id = R.id.valorImporte;
      EditText valorImporte = rootView.findViewById(id);
      if (valorImporte == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null; the cast throws `ClassCastException` if
      // `rootView` is not a `NestedScrollView`, even though every child was found.
      return new ContentComprasUrgentesBinding((NestedScrollView) rootView, button3, button4,
          campoEmailExistente, cifNuevoProveedor, elegirEmail, emailNuevoProveedor, focusThief,
          groupTipoCompra, imageButton, labelEmpresa, labelFases, labelObras,
          linearDatosAdicionales, linearNuevoProveedor, linearProveedorExistente,
          nombreNuevoProveedor, radioMateriales, radioServicios, radioSubcontratas, spinnerEmpresas,
          spinnerFases, spinnerObras, textView24, textView25, textView26, textView29,
          txtCifProveedor, txtContactoProv, txtNombreProveedor, txtPoblacionProv, txtSinFases,
          txtSinObras, txtTelefonoProv, valorImporte);
    }
    // `getResourceName` gives the full `package:type/entry` form, so the message identifies the
    // exact id resource rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a complete binding or an
    // exception, never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
