/*
 * Wraps the views of the fragment_ticket_gastos layout so callers can reach each one through a
 * typed field instead of repeated id lookups. Both inflate methods create the view tree and then
 * pass it to bind. bind looks up every required view by id, stops at the first one that is absent
 * and throws, and otherwise hands all the references to the private constructor. Once built, an
 * instance only holds references and has no other state.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;

/**
 * The binding for "fragment_ticket_gastos.xml". Top level type is {@link android.widget.ScrollView}.
 */
@SuppressWarnings("unused")
public final class FragmentTicketGastosBinding implements ViewBinding {
  /** The content root of the layout. This field accesses the top level type. */
  private final ScrollView rootView;

  /**
   * Each public field is assigned once in the constructor from a lookup in bind that has already
   * passed its null check, so no field is null on a constructed instance; each refers to the live
   * view in the tree, so changes made through it show in the layout.
   */
  public final ImageView aspa;

  public final Button btnAnyadirFoto;

  public final Button btnAnyadirFotoGaleria;

  public final Button btnAnyadirTrabajador;

  public final Button btnEnviarTicket;

  public final Button btnFechaReal;

  public final Button btnSeleccionarConcepto;

  public final Button btnSeleccionarObra;

  /**
   * Typed as the AppCompat Toolbar, so the layout element with this id must be that class or a
   * subclass, otherwise the assignment in bind fails with a ClassCastException rather than
   * reaching the null check.
   */
  public final Toolbar cabecera;

  /**
   * The four cards are separate fields, so each can be shown, hidden or styled independently of
   * the views inside it.
   */
  public final MaterialCardView cardDatosObra;

  public final MaterialCardView cardFotos;

  public final MaterialCardView cardInfoTicket;

  public final MaterialCardView cardTrabajadores;

  public final EditText comensales;

  public final CheckBox esFactura;

  /**
   * Held only as a plain View, so code using it has just the View API; its layout id is
   * focus_thief, which is written differently from the field name.
   */
  public final View focusThief;

  public final EditText importe;

  public final EditText inputCantidadSuministros;

  /**
   * l1, obras1, obras2 and obras3 are kept as LinearLayout containers, so their children can be
   * added, removed or hidden through these fields.
   */
  public final LinearLayout l1;

  public final TextView labelVacaciones;

  public final LinearLayout layoutComensales;

  public final LinearLayout linearSuministros;

  public final RecyclerView listaFotos;

  public final RecyclerView listaOperarios;

  public final LinearLayout obras1;

  public final LinearLayout obras2;

  public final LinearLayout obras3;

  public final EditText observaciones;

  /**
   * The same object as the private root: bind fills both from the root view itself and does no id
   * lookup for it.
   */
  public final ScrollView scrollGastos;

  public final Spinner spinnerConcepto;

  public final Spinner spinnerDelegaciones;

  public final Spinner spinnerFases;

  public final Spinner spinnerMoneda;

  /**
   * Like the other spinners, this field carries no adapter or selection state of its own, so any
   * adapter has to be set through it after binding.
   */
  public final Spinner spinnerSuministros;

  public final TextView textView7;

  public final TextView txtComensales;

  public final TextView txtConcepto;

  public final TextView txtDescripcionObraSeleccionada;

  public final TextView txtFechaReal;

  public final TextView txtImporte;

  public final TextView txtMoneda;

  public final TextView txtObraSeleccionada;

  public final TextView txtObservaciones;

  /**
   * Private, so instances come only from bind, directly or through inflate, after every argument
   * has passed its null check; the argument order must match the call in bind exactly, because
   * many arguments share a type and a swapped pair would still compile.
   */
  private FragmentTicketGastosBinding(@NonNull ScrollView rootView, @NonNull ImageView aspa,
      @NonNull Button btnAnyadirFoto, @NonNull Button btnAnyadirFotoGaleria,
      @NonNull Button btnAnyadirTrabajador, @NonNull Button btnEnviarTicket,
      @NonNull Button btnFechaReal, @NonNull Button btnSeleccionarConcepto,
      @NonNull Button btnSeleccionarObra, @NonNull Toolbar cabecera,
      @NonNull MaterialCardView cardDatosObra, @NonNull MaterialCardView cardFotos,
      @NonNull MaterialCardView cardInfoTicket, @NonNull MaterialCardView cardTrabajadores,
      @NonNull EditText comensales, @NonNull CheckBox esFactura, @NonNull View focusThief,
      @NonNull EditText importe, @NonNull EditText inputCantidadSuministros, @NonNull LinearLayout l1,
      @NonNull TextView labelVacaciones, @NonNull LinearLayout layoutComensales,
      @NonNull LinearLayout linearSuministros, @NonNull RecyclerView listaFotos,
      @NonNull RecyclerView listaOperarios, @NonNull LinearLayout obras1,
      @NonNull LinearLayout obras2, @NonNull LinearLayout obras3, @NonNull EditText observaciones,
      @NonNull ScrollView scrollGastos, @NonNull Spinner spinnerConcepto,
      @NonNull Spinner spinnerDelegaciones, @NonNull Spinner spinnerFases,
      @NonNull Spinner spinnerMoneda, @NonNull Spinner spinnerSuministros,
      @NonNull TextView textView7, @NonNull TextView txtComensales, @NonNull TextView txtConcepto,
      @NonNull TextView txtDescripcionObraSeleccionada, @NonNull TextView txtFechaReal,
      @NonNull TextView txtImporte, @NonNull TextView txtMoneda,
      @NonNull TextView txtObraSeleccionada, @NonNull TextView txtObservaciones) {
    // Only stores references; no view is changed, measured or attached here.
    this.rootView = rootView;
    this.aspa = aspa;
    this.btnAnyadirFoto = btnAnyadirFoto;
    this.btnAnyadirFotoGaleria = btnAnyadirFotoGaleria;
    this.btnAnyadirTrabajador = btnAnyadirTrabajador;
    this.btnEnviarTicket = btnEnviarTicket;
    this.btnFechaReal = btnFechaReal;
    this.btnSeleccionarConcepto = btnSeleccionarConcepto;
    this.btnSeleccionarObra = btnSeleccionarObra;
    this.cabecera = cabecera;
    this.cardDatosObra = cardDatosObra;
    this.cardFotos = cardFotos;
    this.cardInfoTicket = cardInfoTicket;
    this.cardTrabajadores = cardTrabajadores;
    this.comensales = comensales;
    this.esFactura = esFactura;
    this.focusThief = focusThief;
    this.importe = importe;
    this.inputCantidadSuministros = inputCantidadSuministros;
    this.l1 = l1;
    this.labelVacaciones = labelVacaciones;
    this.layoutComensales = layoutComensales;
    this.linearSuministros = linearSuministros;
    this.listaFotos = listaFotos;
    this.listaOperarios = listaOperarios;
    this.obras1 = obras1;
    this.obras2 = obras2;
    this.obras3 = obras3;
    this.observaciones = observaciones;
    this.scrollGastos = scrollGastos;
    this.spinnerConcepto = spinnerConcepto;
    this.spinnerDelegaciones = spinnerDelegaciones;
    this.spinnerFases = spinnerFases;
    this.spinnerMoneda = spinnerMoneda;
    this.spinnerSuministros = spinnerSuministros;
    this.textView7 = textView7;
    this.txtComensales = txtComensales;
    this.txtConcepto = txtConcepto;
    this.txtDescripcionObraSeleccionada = txtDescripcionObraSeleccionada;
    this.txtFechaReal = txtFechaReal;
    this.txtImporte = txtImporte;
    this.txtMoneda = txtMoneda;
    this.txtObraSeleccionada = txtObraSeleccionada;
    this.txtObservaciones = txtObservaciones;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView at the top of the tree, the same object as scrollGastos.
    return rootView;
  }

  @NonNull
  public static FragmentTicketGastosBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned tree has no parent and the root's layout
    // parameters from the XML are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketGastosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root instead of the
    // parent, while a non-null parent still supplies matching layout parameters; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_ticket_gastos, parent, false);
    if (attachToParent) {
      // Precondition: a true attachToParent needs a non-null parent, or this call throws a
      // NullPointerException; the view is attached before bind runs, so if bind then throws, the
      // view stays in parent.
      parent.addView(root);
    }
    // Same lookups as a direct bind call on an existing tree.
    return bind(root);
  }

  @NonNull
  public static FragmentTicketGastosBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    // Each step sets id before its lookup, so when a lookup fails and breaks out of the block, id
    // holds exactly the failed id. Example: if btnEnviarTicket is absent, the lookups for aspa,
    // btnAnyadirFoto, btnAnyadirFotoGaleria and btnAnyadirTrabajador succeed, id is left as
    // R.id.btnEnviarTicket, and no later view is searched.
    missingId: {
      id = R.id.aspa;
      // findViewById also checks rootView itself and then its descendants, returning the first
      // match it finds, so an id repeated in the layout binds only one of its views.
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

      id = R.id.btnAnyadirTrabajador;
      Button btnAnyadirTrabajador = rootView.findViewById(id);
      if (btnAnyadirTrabajador == null) {
        break missingId;
      }

      id = R.id.btnEnviarTicket;
      Button btnEnviarTicket = rootView.findViewById(id);
      if (btnEnviarTicket == null) {
        break missingId;
      }

      id = R.id.btnFechaReal;
      Button btnFechaReal = rootView.findViewById(id);
      if (btnFechaReal == null) {
        break missingId;
      }

      id = R.id.btnSeleccionarConcepto;
      Button btnSeleccionarConcepto = rootView.findViewById(id);
      if (btnSeleccionarConcepto == null) {
        break missingId;
      }

      id = R.id.btnSeleccionarObra;
      Button btnSeleccionarObra = rootView.findViewById(id);
      if (btnSeleccionarObra == null) {
        break missingId;
      }

      id = R.id.cabecera;
      Toolbar cabecera = rootView.findViewById(id);
      if (cabecera == null) {
        break missingId;
      }

      id = R.id.cardDatosObra;
      MaterialCardView cardDatosObra = rootView.findViewById(id);
      if (cardDatosObra == null) {
        break missingId;
      }

      id = R.id.cardFotos;
      MaterialCardView cardFotos = rootView.findViewById(id);
      if (cardFotos == null) {
        break missingId;
      }

      id = R.id.cardInfoTicket;
      MaterialCardView cardInfoTicket = rootView.findViewById(id);
      if (cardInfoTicket == null) {
        break missingId;
      }

      id = R.id.cardTrabajadores;
      MaterialCardView cardTrabajadores = rootView.findViewById(id);
      if (cardTrabajadores == null) {
        break missingId;
      }

      id = R.id.comensales;
      EditText comensales = rootView.findViewById(id);
      if (comensales == null) {
        break missingId;
      }

      id = R.id.esFactura;
      CheckBox esFactura = rootView.findViewById(id);
      if (esFactura == null) {
        break missingId;
      }

      // The resource id is focus_thief while the field is focusThief; renaming one of them does
      // not rename the other.
      id = R.id.focus_thief;
      View focusThief = rootView.findViewById(id);
      if (focusThief == null) {
        break missingId;
      }

      id = R.id.importe;
      EditText importe = rootView.findViewById(id);
      if (importe == null) {
        break missingId;
      }

      id = R.id.inputCantidadSuministros;
      EditText inputCantidadSuministros = rootView.findViewById(id);
      if (inputCantidadSuministros == null) {
        break missingId;
      }

      id = R.id.l1;
      LinearLayout l1 = rootView.findViewById(id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.labelVacaciones;
      TextView labelVacaciones = rootView.findViewById(id);
      if (labelVacaciones == null) {
        break missingId;
      }

      id = R.id.layoutComensales;
      LinearLayout layoutComensales = rootView.findViewById(id);
      if (layoutComensales == null) {
        break missingId;
      }

      id = R.id.linearSuministros;
      LinearLayout linearSuministros = rootView.findViewById(id);
      if (linearSuministros == null) {
        break missingId;
      }

      id = R.id.listaFotos;
      RecyclerView listaFotos = rootView.findViewById(id);
      if (listaFotos == null) {
        break missingId;
      }

      id = R.id.listaOperarios;
      RecyclerView listaOperarios = rootView.findViewById(id);
      if (listaOperarios == null) {
        break missingId;
      }

      id = R.id.obras1;
      LinearLayout obras1 = rootView.findViewById(id);
      if (obras1 == null) {
        break missingId;
      }

      id = R.id.obras2;
      LinearLayout obras2 = rootView.findViewById(id);
      if (obras2 == null) {
        break missingId;
      }

      id = R.id.obras3;
      LinearLayout obras3 = rootView.findViewById(id);
      if (obras3 == null) {
        break missingId;
      }

      id = R.id.observaciones;
      EditText observaciones = rootView.findViewById(id);
      if (observaciones == null) {
        break missingId;
      }

      // Not a lookup but a cast of the root itself; if the root is not a ScrollView this throws a
      // ClassCastException, and since the cast comes after the observaciones lookup, a missing
      // earlier view is reported first.
      ScrollView scrollGastos = (ScrollView) rootView;

      id = R.id.spinnerConcepto;
      Spinner spinnerConcepto = rootView.findViewById(id);
      if (spinnerConcepto == null) {
        break missingId;
      }

      id = R.id.spinnerDelegaciones;
      Spinner spinnerDelegaciones = rootView.findViewById(id);
      if (spinnerDelegaciones == null) {
        break missingId;
      }

      id = R.id.spinnerFases;
      Spinner spinnerFases = rootView.findViewById(id);
      if (spinnerFases == null) {
        break missingId;
      }

      id = R.id.spinnerMoneda;
      Spinner spinnerMoneda = rootView.findViewById(id);
      if (spinnerMoneda == null) {
        break missingId;
      }

      id = R.id.spinnerSuministros;
      Spinner spinnerSuministros = rootView.findViewById(id);
      if (spinnerSuministros == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.txtComensales;
      TextView txtComensales = rootView.findViewById(id);
      if (txtComensales == null) {
        break missingId;
      }

      id = R.id.txtConcepto;
      TextView txtConcepto = rootView.findViewById(id);
      if (txtConcepto == null) {
        break missingId;
      }

      id = R.id.txtDescripcionObraSeleccionada;
      TextView txtDescripcionObraSeleccionada = rootView.findViewById(id);
      if (txtDescripcionObraSeleccionada == null) {
        break missingId;
      }

      id = R.id.txtFechaReal;
      TextView txtFechaReal = rootView.findViewById(id);
      if (txtFechaReal == null) {
        break missingId;
      }

      id = R.id.txtImporte;
      TextView txtImporte = rootView.findViewById(id);
      if (txtImporte == null) {
        break missingId;
      }

      id = R.id.txtMoneda;
      TextView txtMoneda = rootView.findViewById(id);
      if (txtMoneda == null) {
        break missingId;
      }

      id = R.id.txtObraSeleccionada;
      TextView txtObraSeleccionada = rootView.findViewById(id);
      if (txtObraSeleccionada == null) {
        break missingId;
      }

      id = R.id.txtObservaciones;
      TextView txtObservaciones = rootView.findViewById(id);
      if (txtObservaciones == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all arguments are non-null; the root is cast
      // again here, giving the same object as scrollGastos.
      return new FragmentTicketGastosBinding((ScrollView) rootView, aspa, btnAnyadirFoto,
          btnAnyadirFotoGaleria, btnAnyadirTrabajador, btnEnviarTicket, btnFechaReal,
          btnSeleccionarConcepto, btnSeleccionarObra, cabecera, cardDatosObra, cardFotos,
          cardInfoTicket, cardTrabajadores, comensales, esFactura, focusThief, importe,
          inputCantidadSuministros, l1, labelVacaciones, layoutComensales, linearSuministros,
          listaFotos, listaOperarios, obras1, obras2, obras3, observaciones, scrollGastos,
          spinnerConcepto, spinnerDelegaciones, spinnerFases, spinnerMoneda, spinnerSuministros,
          textView7, txtComensales, txtConcepto, txtDescripcionObraSeleccionada, txtFechaReal,
          txtImporte, txtMoneda, txtObraSeleccionada, txtObservaciones);
    }
    // Reached only through a break; getResourceName gives the full package:type/entry form, so the
    // message reads like "Missing required view with ID: <package>:id/importe".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that catch only other exception types will not
    // stop it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
