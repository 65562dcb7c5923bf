/*
 * Gives typed, non-null references to every view of the content_salida_material layout, rooted at
 * a NestedScrollView, so callers read fields instead of repeating id lookups. A caller either
 * inflates the layout through one of the two inflate overloads, which both finish in bind, or
 * passes an already inflated tree straight to bind. bind resolves the ids under that root in a
 * fixed order and, at the first one absent, throws a NullPointerException naming it. It calls the
 * private constructor only when every lookup succeeds. The resulting object holds nothing but
 * final references, each set once and never changed.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ContentSalidaMaterialBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the view it receives to NestedScrollView,
   * so the layout's top element must be of that type or binding fails with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field is assigned once from bind's lookups and is never null afterwards. Its
   * declared type must match the view under the same id, since findViewById's result is converted
   * to this type on assignment and a mismatch throws ClassCastException.
   */
  @NonNull
  public final FloatingActionButton btnAnyadir;

  @NonNull
  public final FloatingActionButton btnBuscarMaterial;

  @NonNull
  public final FloatingActionButton btnEscanear;

  @NonNull
  public final Button btnRegistrar;

  @NonNull
  public final Button btnSeleccionarObra;

  @NonNull
  public final MaterialCardView cardInfoObra;

  @NonNull
  public final MaterialCardView cardLineas;

  @NonNull
  public final MaterialCardView cardObservaciones;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextInputEditText inputCodigo;

  @NonNull
  public final TextInputEditText inputUds;

  @NonNull
  public final LinearLayout linearDescMaterial;

  @NonNull
  public final LinearLayout linearInfoObra;

  @NonNull
  public final LinearLayout linearStockMaterial;

  @NonNull
  public final RecyclerView listaLineas;

  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final RadioGroup radio;

  @NonNull
  public final RadioButton radioIBE;

  @NonNull
  public final RadioButton radioObra;

  @NonNull
  public final Spinner spinnerFases;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView txtCargaPedido;

  @NonNull
  public final TextView txtCodObra;

  @NonNull
  public final TextView txtDescMaterial;

  @NonNull
  public final TextView txtDescObra;

  @NonNull
  public final TextView txtNombreRecurso;

  @NonNull
  public final TextInputEditText txtObservaciones;

  @NonNull
  public final TextInputEditText txtRecurso;

  @NonNull
  public final TextView txtStockMaterial;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup; the same holds for
   * view5.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view5;

  /**
   * Private, so the only way in is bind, which calls it after all lookups have succeeded. The
   * argument order must follow the parameter list exactly, because several neighbouring parameters
   * share a type and a swap would still compile.
   */
  private ContentSalidaMaterialBinding(@NonNull NestedScrollView rootView,
      @NonNull FloatingActionButton btnAnyadir, @NonNull FloatingActionButton btnBuscarMaterial,
      @NonNull FloatingActionButton btnEscanear, @NonNull Button btnRegistrar,
      @NonNull Button btnSeleccionarObra, @NonNull MaterialCardView cardInfoObra,
      @NonNull MaterialCardView cardLineas, @NonNull MaterialCardView cardObservaciones,
      @NonNull CoordinatorLayout coordinator, @NonNull TextInputEditText inputCodigo,
      @NonNull TextInputEditText inputUds, @NonNull LinearLayout linearDescMaterial,
      @NonNull LinearLayout linearInfoObra, @NonNull LinearLayout linearStockMaterial,
      @NonNull RecyclerView listaLineas, @NonNull LottieAnimationView loading,
      @NonNull RadioGroup radio, @NonNull RadioButton radioIBE, @NonNull RadioButton radioObra,
      @NonNull Spinner spinnerFases, @NonNull TextView textView39, @NonNull TextView txtCargaPedido,
      @NonNull TextView txtCodObra, @NonNull TextView txtDescMaterial,
      @NonNull TextView txtDescObra, @NonNull TextView txtNombreRecurso,
      @NonNull TextInputEditText txtObservaciones, @NonNull TextInputEditText txtRecurso,
      @NonNull TextView txtStockMaterial, @NonNull View view, @NonNull View view5) {
    this.rootView = rootView;
    this.btnAnyadir = btnAnyadir;
    this.btnBuscarMaterial = btnBuscarMaterial;
    this.btnEscanear = btnEscanear;
    this.btnRegistrar = btnRegistrar;
    this.btnSeleccionarObra = btnSeleccionarObra;
    this.cardInfoObra = cardInfoObra;
    this.cardLineas = cardLineas;
    this.cardObservaciones = cardObservaciones;
    this.coordinator = coordinator;
    this.inputCodigo = inputCodigo;
    this.inputUds = inputUds;
    this.linearDescMaterial = linearDescMaterial;
    this.linearInfoObra = linearInfoObra;
    this.linearStockMaterial = linearStockMaterial;
    this.listaLineas = listaLineas;
    this.loading = loading;
    this.radio = radio;
    this.radioIBE = radioIBE;
    this.radioObra = radioObra;
    this.spinnerFases = spinnerFases;
    this.textView39 = textView39;
    this.txtCargaPedido = txtCargaPedido;
    this.txtCodObra = txtCodObra;
    this.txtDescMaterial = txtDescMaterial;
    this.txtDescObra = txtDescObra;
    this.txtNombreRecurso = txtNombreRecurso;
    this.txtObservaciones = txtObservaciones;
    this.txtRecurso = txtRecurso;
    this.txtStockMaterial = txtStockMaterial;
    this.view = view;
    this.view5 = view5;
  }

  /**
   * Returns the same view that was handed to bind, narrowed to NestedScrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and nothing is
   * attached. The caller must place getRoot() in a hierarchy itself.
   */
  @NonNull
  public static ContentSalidaMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSalidaMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params for the root that fit
    // that container. attachToRoot stays false because with true inflate would return the parent
    // instead of the root, and bind would then look up ids from the wrong view.
    View root = inflater.inflate(R.layout.content_salida_material, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true needs a non-null parent,
    // as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both paths end here, so inflated and externally supplied trees go through the same checks.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains the layout's ids, since findViewById searches the view
   * and all its descendants. The cast to NestedScrollView at the end still requires rootView
   * itself to be that type.
   */
  @NonNull
  public static ContentSalidaMaterialBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The block ends with a return, so code after it runs only through a break, and id then still
    // holds the failing lookup's id.
    missingId: {
      // Lookups run in declaration order and stop at the first miss. If both inputCodigo and view5
      // were absent, the error would name inputCodigo and view5 would never be looked up.
      id = R.id.btnAnyadir;
      FloatingActionButton btnAnyadir = rootView.findViewById(id);
      if (btnAnyadir == null) {
        break missingId;
      }

      id = R.id.btnBuscarMaterial;
      FloatingActionButton btnBuscarMaterial = rootView.findViewById(id);
      if (btnBuscarMaterial == null) {
        break missingId;
      }

      id = R.id.btnEscanear;
      FloatingActionButton btnEscanear = rootView.findViewById(id);
      if (btnEscanear == null) {
        break missingId;
      }

      id = R.id.btnRegistrar;
      Button btnRegistrar = rootView.findViewById(id);
      if (btnRegistrar == null) {
        break missingId;
      }

      id = R.id.btnSeleccionarObra;
      Button btnSeleccionarObra = rootView.findViewById(id);
      if (btnSeleccionarObra == null) {
        break missingId;
      }

      id = R.id.cardInfoObra;
      MaterialCardView cardInfoObra = rootView.findViewById(id);
      if (cardInfoObra == null) {
        break missingId;
      }

      id = R.id.cardLineas;
      MaterialCardView cardLineas = rootView.findViewById(id);
      if (cardLineas == null) {
        break missingId;
      }

      id = R.id.cardObservaciones;
      MaterialCardView cardObservaciones = rootView.findViewById(id);
      if (cardObservaciones == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.inputCodigo;
      TextInputEditText inputCodigo = rootView.findViewById(id);
      if (inputCodigo == null) {
        break missingId;
      }

      id = R.id.inputUds;
      TextInputEditText inputUds = rootView.findViewById(id);
      if (inputUds == null) {
        break missingId;
      }

      id = R.id.linearDescMaterial;
      LinearLayout linearDescMaterial = rootView.findViewById(id);
      if (linearDescMaterial == null) {
        break missingId;
      }

      id = R.id.linearInfoObra;
      LinearLayout linearInfoObra = rootView.findViewById(id);
      if (linearInfoObra == null) {
        break missingId;
      }

      id = R.id.linearStockMaterial;
      LinearLayout linearStockMaterial = rootView.findViewById(id);
      if (linearStockMaterial == null) {
        break missingId;
      }

      id = R.id.listaLineas;
      RecyclerView listaLineas = rootView.findViewById(id);
      if (listaLineas == null) {
        break missingId;
      }

      id = R.id.loading;
      LottieAnimationView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      // radio is looked up as a RadioGroup, and radioIBE and radioObra are looked up separately,
      // so all three must exist under rootView whether or not the buttons sit inside the group.
      id = R.id.radio;
      RadioGroup radio = rootView.findViewById(id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.radioIBE;
      RadioButton radioIBE = rootView.findViewById(id);
      if (radioIBE == null) {
        break missingId;
      }

      id = R.id.radioObra;
      RadioButton radioObra = rootView.findViewById(id);
      if (radioObra == null) {
        break missingId;
      }

      id = R.id.spinnerFases;
      Spinner spinnerFases = rootView.findViewById(id);
      if (spinnerFases == null) {
        break missingId;
      }

      id = R.id.textView39;
      TextView textView39 = rootView.findViewById(id);
      if (textView39 == null) {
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

      id = R.id.txtDescMaterial;
      TextView txtDescMaterial = rootView.findViewById(id);
      if (txtDescMaterial == null) {
        break missingId;
      }

      id = R.id.txtDescObra;
      TextView txtDescObra = rootView.findViewById(id);
      if (txtDescObra == null) {
        break missingId;
      }

      id = R.id.txtNombreRecurso;
      TextView txtNombreRecurso = rootView.findViewById(id);
      if (txtNombreRecurso == null) {
        break missingId;
      }

      id = R.id.txtObservaciones;
      TextInputEditText txtObservaciones = rootView.findViewById(id);
      if (txtObservaciones == null) {
        break missingId;
      }

      id = R.id.txtRecurso;
      TextInputEditText txtRecurso = rootView.findViewById(id);
      if (txtRecurso == null) {
        break missingId;
      }

      id = R.id.txtStockMaterial;
      TextView txtStockMaterial = rootView.findViewById(id);
      if (txtStockMaterial == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so the constructor receives no
      // nulls.
      return new ContentSalidaMaterialBinding((NestedScrollView) rootView, btnAnyadir,
          btnBuscarMaterial, btnEscanear, btnRegistrar, btnSeleccionarObra, cardInfoObra, cardLineas,
          cardObservaciones, coordinator, inputCodigo, inputUds, linearDescMaterial, linearInfoObra,
          linearStockMaterial, listaLineas, loading, radio, radioIBE, radioObra, spinnerFases,
          textView39, txtCargaPedido, txtCodObra, txtDescMaterial, txtDescObra, txtNombreRecurso,
          txtObservaciones, txtRecurso, txtStockMaterial, view, view5);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view by its id rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout missing any listed id is caught at binding time, before any
    // field could be read as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
