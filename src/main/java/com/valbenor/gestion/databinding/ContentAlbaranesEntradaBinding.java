/*
 * Wraps the content_albaranes_entrada layout, whose root must be a NestedScrollView, and gives
 * typed references to thirty-two of its views as final public fields. Callers either inflate the
 * layout through one of the inflate overloads or pass an already inflated root to bind. Both paths
 * end in bind, which looks up every view by id once and hands them all to the private constructor.
 * A binding therefore never holds a null view: if any id is absent from the tree, bind throws
 * before an instance exists.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ContentAlbaranesEntradaBinding implements ViewBinding {
  /**
   * The tree in which every public field was found. getRoot returns it so the caller can attach
   * the whole layout or set it as content.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field below is filled from the R.id constant of the same name, in the same order
   * that bind looks them up. The field's type is enforced when bind assigns the lookup result, so
   * a view of another class under that id fails with a ClassCastException rather than yielding
   * null.
   */
  @NonNull
  public final Button btnAnyadirFoto;

  @NonNull
  public final Button btnAnyadirFotoGaleria;

  @NonNull
  public final Button btnFecha;

  @NonNull
  public final MaterialButton btnInsertarYRegistrarAlbaran;

  @NonNull
  public final FloatingActionButton btnLlamar;

  @NonNull
  public final MaterialButton btnRegistarUdsRecibidas;

  @NonNull
  public final MaterialButton btnRegistrarAlbaran;

  @NonNull
  public final LinearLayout cabecera;

  @NonNull
  public final MaterialCardView cardCabeceraPedido;

  @NonNull
  public final MaterialCardView cardFotos;

  @NonNull
  public final MaterialCardView cardIncidencias;

  @NonNull
  public final MaterialCardView cardInfoAlbaran;

  @NonNull
  public final MaterialCardView cardLineasPedido;

  @NonNull
  public final EditText inputNumAlbaran;

  @NonNull
  public final RecyclerView listaFotos;

  @NonNull
  public final RecyclerView listaLineas;

  @NonNull
  public final Switch swHayIncidencias;

  @NonNull
  public final Switch swMostrarLineas;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView txtCantPendiente;

  @NonNull
  public final TextView txtCargaPedido;

  @NonNull
  public final TextView txtCodObra;

  @NonNull
  public final TextView txtDescObra;

  @NonNull
  public final TextView txtDireccion;

  @NonNull
  public final TextView txtFecha;

  @NonNull
  public final TextView txtNombreJefeObra;

  @NonNull
  public final TextView txtNumPedido;

  @NonNull
  public final TextInputEditText txtObservaciones;

  @NonNull
  public final TextView txtProveedor;

  /**
   * Typed as plain View, so whatever class the layout places under this id is accepted and can
   * never fail a cast.
   */
  @NonNull
  public final View viewCabecera;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor itself only stores references and performs no checks of its own.
   */
  private ContentAlbaranesEntradaBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnAnyadirFoto, @NonNull Button btnAnyadirFotoGaleria,
      @NonNull Button btnFecha, @NonNull MaterialButton btnInsertarYRegistrarAlbaran,
      @NonNull FloatingActionButton btnLlamar, @NonNull MaterialButton btnRegistarUdsRecibidas,
      @NonNull MaterialButton btnRegistrarAlbaran, @NonNull LinearLayout cabecera,
      @NonNull MaterialCardView cardCabeceraPedido, @NonNull MaterialCardView cardFotos,
      @NonNull MaterialCardView cardIncidencias, @NonNull MaterialCardView cardInfoAlbaran,
      @NonNull MaterialCardView cardLineasPedido, @NonNull EditText inputNumAlbaran,
      @NonNull RecyclerView listaFotos, @NonNull RecyclerView listaLineas,
      @NonNull Switch swHayIncidencias, @NonNull Switch swMostrarLineas,
      @NonNull TextView textView35, @NonNull TextView textView37, @NonNull TextView textView38,
      @NonNull TextView txtCantPendiente, @NonNull TextView txtCargaPedido,
      @NonNull TextView txtCodObra, @NonNull TextView txtDescObra, @NonNull TextView txtDireccion,
      @NonNull TextView txtFecha, @NonNull TextView txtNombreJefeObra,
      @NonNull TextView txtNumPedido, @NonNull TextInputEditText txtObservaciones,
      @NonNull TextView txtProveedor, @NonNull View viewCabecera) {
    this.rootView = rootView;
    this.btnAnyadirFoto = btnAnyadirFoto;
    this.btnAnyadirFotoGaleria = btnAnyadirFotoGaleria;
    this.btnFecha = btnFecha;
    this.btnInsertarYRegistrarAlbaran = btnInsertarYRegistrarAlbaran;
    this.btnLlamar = btnLlamar;
    this.btnRegistarUdsRecibidas = btnRegistarUdsRecibidas;
    this.btnRegistrarAlbaran = btnRegistrarAlbaran;
    this.cabecera = cabecera;
    this.cardCabeceraPedido = cardCabeceraPedido;
    this.cardFotos = cardFotos;
    this.cardIncidencias = cardIncidencias;
    this.cardInfoAlbaran = cardInfoAlbaran;
    this.cardLineasPedido = cardLineasPedido;
    this.inputNumAlbaran = inputNumAlbaran;
    this.listaFotos = listaFotos;
    this.listaLineas = listaLineas;
    this.swHayIncidencias = swHayIncidencias;
    this.swMostrarLineas = swMostrarLineas;
    this.textView35 = textView35;
    this.textView37 = textView37;
    this.textView38 = textView38;
    this.txtCantPendiente = txtCantPendiente;
    this.txtCargaPedido = txtCargaPedido;
    this.txtCodObra = txtCodObra;
    this.txtDescObra = txtDescObra;
    this.txtDireccion = txtDireccion;
    this.txtFecha = txtFecha;
    this.txtNombreJefeObra = txtNombreJefeObra;
    this.txtNumPedido = txtNumPedido;
    this.txtObservaciones = txtObservaciones;
    this.txtProveedor = txtProveedor;
    this.viewCabecera = viewCabecera;
  }

  /**
   * Declares the narrower NestedScrollView return type that ViewBinding's getRoot allows through
   * covariance, so callers get the scroll view without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes have no parent type to build
   * LayoutParams from. The caller must attach the returned root itself.
   */
  @NonNull
  public static ContentAlbaranesEntradaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced directly
   * below. When false, parent may be null and only influences the root's layout parameters.
   */
  @NonNull
  public static ContentAlbaranesEntradaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to the
    // parent without adding the root. The view added below therefore already carries matching
    // parameters. This call also returns the layout root itself rather than the parent, which bind
    // needs for its cast to NestedScrollView.
    View root = inflater.inflate(R.layout.content_albaranes_entrada, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind only searches the tree below root, so it behaves the same whether or not the root was
    // just attached to parent.
    return bind(root);
  }

  @NonNull
  public static ContentAlbaranesEntradaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name below.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the error path,
    // with id still holding the failing constant. Reaching the return at the end means all 32
    // lookups succeeded. The lookups run in a fixed order and stop at the first null.
    missingId: {
      id = R.id.btnAnyadirFoto;
      // findViewById checks the root and then its descendants and returns the first view with this
      // id. Its generic result is cast to the local variable's declared type at this assignment.
      Button btnAnyadirFoto = rootView.findViewById(id);
      if (btnAnyadirFoto == null) {
        break missingId;
      }

      id = R.id.btnAnyadirFotoGaleria;
      Button btnAnyadirFotoGaleria = rootView.findViewById(id);
      if (btnAnyadirFotoGaleria == null) {
        break missingId;
      }

      id = R.id.btnFecha;
      Button btnFecha = rootView.findViewById(id);
      if (btnFecha == null) {
        break missingId;
      }

      id = R.id.btnInsertarYRegistrarAlbaran;
      MaterialButton btnInsertarYRegistrarAlbaran = rootView.findViewById(id);
      if (btnInsertarYRegistrarAlbaran == null) {
        break missingId;
      }

      id = R.id.btnLlamar;
      FloatingActionButton btnLlamar = rootView.findViewById(id);
      if (btnLlamar == null) {
        break missingId;
      }

      id = R.id.btnRegistarUdsRecibidas;
      MaterialButton btnRegistarUdsRecibidas = rootView.findViewById(id);
      if (btnRegistarUdsRecibidas == null) {
        break missingId;
      }

      id = R.id.btnRegistrarAlbaran;
      MaterialButton btnRegistrarAlbaran = rootView.findViewById(id);
      if (btnRegistrarAlbaran == null) {
        break missingId;
      }

      id = R.id.cabecera;
      LinearLayout cabecera = rootView.findViewById(id);
      if (cabecera == null) {
        break missingId;
      }

      id = R.id.cardCabeceraPedido;
      MaterialCardView cardCabeceraPedido = rootView.findViewById(id);
      if (cardCabeceraPedido == null) {
        break missingId;
      }

      id = R.id.cardFotos;
      MaterialCardView cardFotos = rootView.findViewById(id);
      if (cardFotos == null) {
        break missingId;
      }

      id = R.id.cardIncidencias;
      MaterialCardView cardIncidencias = rootView.findViewById(id);
      if (cardIncidencias == null) {
        break missingId;
      }

      id = R.id.cardInfoAlbaran;
      MaterialCardView cardInfoAlbaran = rootView.findViewById(id);
      if (cardInfoAlbaran == null) {
        break missingId;
      }

      id = R.id.cardLineasPedido;
      MaterialCardView cardLineasPedido = rootView.findViewById(id);
      if (cardLineasPedido == null) {
        break missingId;
      }

      id = R.id.inputNumAlbaran;
      EditText inputNumAlbaran = rootView.findViewById(id);
      if (inputNumAlbaran == null) {
        break missingId;
      }

      id = R.id.listaFotos;
      RecyclerView listaFotos = rootView.findViewById(id);
      if (listaFotos == null) {
        break missingId;
      }

      id = R.id.listaLineas;
      RecyclerView listaLineas = rootView.findViewById(id);
      if (listaLineas == null) {
        break missingId;
      }

      id = R.id.swHayIncidencias;
      Switch swHayIncidencias = rootView.findViewById(id);
      if (swHayIncidencias == null) {
        break missingId;
      }

      id = R.id.swMostrarLineas;
      Switch swMostrarLineas = rootView.findViewById(id);
      if (swMostrarLineas == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = rootView.findViewById(id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = rootView.findViewById(id);
      if (textView37 == null) {
        break missingId;
      }

      id = R.id.textView38;
      TextView textView38 = rootView.findViewById(id);
      if (textView38 == null) {
        break missingId;
      }

      id = R.id.txtCantPendiente;
      TextView txtCantPendiente = rootView.findViewById(id);
      if (txtCantPendiente == null) {
        break missingId;
      }

      id = R.id.txtCargaPedido;
      TextView txtCargaPedido = rootView.findViewById(id);
      if (txtCargaPedido == null) {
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

      id = R.id.txtDireccion;
      TextView txtDireccion = rootView.findViewById(id);
      if (txtDireccion == null) {
        break missingId;
      }

      id = R.id.txtFecha;
      TextView txtFecha = rootView.findViewById(id);
      if (txtFecha == null) {
        break missingId;
      }

      id = R.id.txtNombreJefeObra;
      TextView txtNombreJefeObra = rootView.findViewById(id);
      if (txtNombreJefeObra == null) {
        break missingId;
      }

      id = R.id.txtNumPedido;
      TextView txtNumPedido = rootView.findViewById(id);
      if (txtNumPedido == null) {
        break missingId;
      }

      id = R.id.txtObservaciones;
      // Requires a TextInputEditText specifically; a plain EditText under this id passes the null
      // check but fails the cast at this assignment.
      TextInputEditText txtObservaciones = rootView.findViewById(id);
      if (txtObservaciones == null) {
        break missingId;
      }

      id = R.id.txtProveedor;
      TextView txtProveedor = rootView.findViewById(id);
      if (txtProveedor == null) {
        break missingId;
      }

      id = R.id.viewCabecera;
      // The last lookup; once it succeeds, no further failure path remains apart from the root
      // cast in the return.
      View viewCabecera = rootView.findViewById(id);
      if (viewCabecera == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView. Calling bind on any other view
      // that happens to contain all 32 ids fails here with a ClassCastException instead of the
      // missing-view exception below.
      return new ContentAlbaranesEntradaBinding((NestedScrollView) rootView, btnAnyadirFoto,
          btnAnyadirFotoGaleria, btnFecha, btnInsertarYRegistrarAlbaran, btnLlamar,
          btnRegistarUdsRecibidas, btnRegistrarAlbaran, cabecera, cardCabeceraPedido, cardFotos,
          cardIncidencias, cardInfoAlbaran, cardLineasPedido, inputNumAlbaran, listaFotos,
          listaLineas, swHayIncidencias, swMostrarLineas, textView35, textView37, textView38,
          txtCantPendiente, txtCargaPedido, txtCodObra, txtDescObra, txtDireccion, txtFecha,
          txtNombreJefeObra, txtNumPedido, txtObservaciones, txtProveedor, viewCabecera);
    }
    // Only the first absent id is reported, since the lookups stop at the first null. For example,
    // if the tree has every view up to cardIncidencias but lacks cardFotos, id still equals
    // R.id.cardFotos. getResourceName then returns a full name of the form package:id/cardFotos,
    // and the message becomes the fixed prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the absence as a NullPointerException carrying the resource name, so the failing id
    // is readable in the stack trace without looking up the numeric constant.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
