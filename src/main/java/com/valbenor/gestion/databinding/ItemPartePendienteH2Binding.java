/*
 * Binds the item_parte_pendiente_h2 layout, a LinearLayout root, to twenty-seven child views:
 * twenty-four TextViews and three plain Views. inflate produces the tree and passes it to bind.
 * bind resolves every id in a fixed order sorted by name and calls the private constructor only
 * when all of them resolve. Any instance therefore holds a complete set of non-null references
 * tied to one inflated tree, and a layout missing any of these ids cannot be bound at all.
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

public final class ItemPartePendienteH2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The twelve numbered TextView fields come first, in the same name order that bind uses to look
   * them up.
   */
  @NonNull
  public final TextView textView69;

  @NonNull
  public final TextView textView71;

  @NonNull
  public final TextView textView73;

  @NonNull
  public final TextView textView76;

  @NonNull
  public final TextView textView78;

  @NonNull
  public final TextView textView80;

  @NonNull
  public final TextView textView82;

  @NonNull
  public final TextView textView83;

  @NonNull
  public final TextView textView85;

  @NonNull
  public final TextView textView88;

  @NonNull
  public final TextView textView89;

  @NonNull
  public final TextView textView91;

  @NonNull
  public final TextView txtAsistenciaGuardia;

  @NonNull
  public final TextView txtCodObra;

  @NonNull
  public final TextView txtDescObra;

  @NonNull
  public final TextView txtDietaCompleta;

  @NonNull
  public final TextView txtFamilia;

  @NonNull
  public final TextView txtGuardia;

  @NonNull
  public final TextView txtHoraFin;

  @NonNull
  public final TextView txtHoraInicio;

  @NonNull
  public final TextView txtIncidencia;

  @NonNull
  public final TextView txtKmEmpresa;

  @NonNull
  public final TextView txtMediaDieta;

  @NonNull
  public final TextView txtPernoctacion;

  /**
   * view16, view17 and view18 are typed as plain View, so only View methods are available on them
   * without a cast, and bind accepts any View subclass under these ids.
   */
  @NonNull
  public final View view16;

  @NonNull
  public final View view17;

  @NonNull
  public final View view18;

  /**
   * The constructor takes the root plus all twenty-seven views in the order bind finds them; only
   * bind calls it, so no field can be null.
   */
  private ItemPartePendienteH2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView textView69, @NonNull TextView textView71, @NonNull TextView textView73,
      @NonNull TextView textView76, @NonNull TextView textView78, @NonNull TextView textView80,
      @NonNull TextView textView82, @NonNull TextView textView83, @NonNull TextView textView85,
      @NonNull TextView textView88, @NonNull TextView textView89, @NonNull TextView textView91,
      @NonNull TextView txtAsistenciaGuardia, @NonNull TextView txtCodObra,
      @NonNull TextView txtDescObra, @NonNull TextView txtDietaCompleta, @NonNull TextView txtFamilia,
      @NonNull TextView txtGuardia, @NonNull TextView txtHoraFin, @NonNull TextView txtHoraInicio,
      @NonNull TextView txtIncidencia, @NonNull TextView txtKmEmpresa,
      @NonNull TextView txtMediaDieta, @NonNull TextView txtPernoctacion, @NonNull View view16,
      @NonNull View view17, @NonNull View view18) {
    this.rootView = rootView;
    this.textView69 = textView69;
    this.textView71 = textView71;
    this.textView73 = textView73;
    this.textView76 = textView76;
    this.textView78 = textView78;
    this.textView80 = textView80;
    this.textView82 = textView82;
    this.textView83 = textView83;
    this.textView85 = textView85;
    this.textView88 = textView88;
    this.textView89 = textView89;
    this.textView91 = textView91;
    this.txtAsistenciaGuardia = txtAsistenciaGuardia;
    this.txtCodObra = txtCodObra;
    this.txtDescObra = txtDescObra;
    this.txtDietaCompleta = txtDietaCompleta;
    this.txtFamilia = txtFamilia;
    this.txtGuardia = txtGuardia;
    this.txtHoraFin = txtHoraFin;
    this.txtHoraInicio = txtHoraInicio;
    this.txtIncidencia = txtIncidencia;
    this.txtKmEmpresa = txtKmEmpresa;
    this.txtMediaDieta = txtMediaDieta;
    this.txtPernoctacion = txtPernoctacion;
    this.view16 = view16;
    this.view17 = view17;
    this.view18 = view18;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartePendienteH2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartePendienteH2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root here and attaching is left to addView,
    // which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_parte_pendiente_h2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, and attaching leaves the root's own subtree unchanged, so the
    // lookups find the same children either way.
    return bind(root);
  }

  @NonNull
  public static ItemPartePendienteH2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // textView69 is checked first, so when it is missing it is the one reported, even if later
      // ids are missing too.
      id = R.id.textView69;
      // Each assignment casts the found view to its declared type, so a view with this id that is
      // not a TextView throws ClassCastException rather than the missing-view error.
      TextView textView69 = rootView.findViewById(id);
      if (textView69 == null) {
        break missingId;
      }

      id = R.id.textView71;
      TextView textView71 = rootView.findViewById(id);
      if (textView71 == null) {
        break missingId;
      }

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

      id = R.id.textView78;
      TextView textView78 = rootView.findViewById(id);
      if (textView78 == null) {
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

      id = R.id.textView83;
      TextView textView83 = rootView.findViewById(id);
      if (textView83 == null) {
        break missingId;
      }

      id = R.id.textView85;
      TextView textView85 = rootView.findViewById(id);
      if (textView85 == null) {
        break missingId;
      }

      // textView88 and textView89 are separate ids and each is checked; if a layout reuses one id,
      // findViewById returns whichever match it reaches first and the check still passes.
      id = R.id.textView88;
      TextView textView88 = rootView.findViewById(id);
      if (textView88 == null) {
        break missingId;
      }

      id = R.id.textView89;
      TextView textView89 = rootView.findViewById(id);
      if (textView89 == null) {
        break missingId;
      }

      id = R.id.textView91;
      TextView textView91 = rootView.findViewById(id);
      if (textView91 == null) {
        break missingId;
      }

      // Ids are checked by name in character order, and textView sorts before txt, so all the
      // numbered views are checked before txtAsistenciaGuardia.
      id = R.id.txtAsistenciaGuardia;
      TextView txtAsistenciaGuardia = rootView.findViewById(id);
      if (txtAsistenciaGuardia == null) {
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

      id = R.id.txtFamilia;
      TextView txtFamilia = rootView.findViewById(id);
      if (txtFamilia == null) {
        break missingId;
      }

      // txtGuardia comes after txtFamilia and before txtHoraFin; with txtFamilia and txtHoraFin
      // both absent, txtFamilia is the id reported.
      id = R.id.txtGuardia;
      TextView txtGuardia = rootView.findViewById(id);
      if (txtGuardia == null) {
        break missingId;
      }

      // txtHoraFin is checked before txtHoraInicio because F sorts before I, wherever the two sit
      // in the layout.
      id = R.id.txtHoraFin;
      TextView txtHoraFin = rootView.findViewById(id);
      if (txtHoraFin == null) {
        break missingId;
      }

      id = R.id.txtHoraInicio;
      TextView txtHoraInicio = rootView.findViewById(id);
      if (txtHoraInicio == null) {
        break missingId;
      }

      id = R.id.txtIncidencia;
      TextView txtIncidencia = rootView.findViewById(id);
      if (txtIncidencia == null) {
        break missingId;
      }

      id = R.id.txtKmEmpresa;
      TextView txtKmEmpresa = rootView.findViewById(id);
      if (txtKmEmpresa == null) {
        break missingId;
      }

      id = R.id.txtMediaDieta;
      TextView txtMediaDieta = rootView.findViewById(id);
      if (txtMediaDieta == null) {
        break missingId;
      }

      id = R.id.txtPernoctacion;
      TextView txtPernoctacion = rootView.findViewById(id);
      if (txtPernoctacion == null) {
        break missingId;
      }

      // The three plain Views are checked last, after all twenty-four TextViews, so a missing
      // view18 is reported only once every TextView is found.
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

      // The root cast to LinearLayout is the only step after the lookups, so a different root type
      // throws ClassCastException with all twenty-seven views already found.
      return new ItemPartePendienteH2Binding((LinearLayout) rootView, textView69, textView71,
          textView73, textView76, textView78, textView80, textView82, textView83, textView85,
          textView88, textView89, textView91, txtAsistenciaGuardia, txtCodObra, txtDescObra,
          txtDietaCompleta, txtFamilia, txtGuardia, txtHoraFin, txtHoraInicio, txtIncidencia,
          txtKmEmpresa, txtMediaDieta, txtPernoctacion, view16, view17, view18);
    }
    // id still holds the failed lookup. If txtKmEmpresa is absent and every earlier view is found,
    // the message ends in "com.valbenor.gestion:id/txtKmEmpresa".
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning a null binding, so callers never receive a partly
    // filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
