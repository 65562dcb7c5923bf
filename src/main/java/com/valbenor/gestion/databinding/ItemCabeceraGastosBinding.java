/*
 * Binds one inflated item_cabecera_gastos layout, turning its LinearLayout root, a nested
 * LinearLayout, a card and five TextViews into final fields set once by the private constructor.
 * Both inflate overloads end in bind. bind resolves each id below the root in declaration order
 * and throws NullPointerException naming the first id it cannot find.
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
import com.google.android.material.card.MaterialCardView;

public final class ItemCabeceraGastosBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, cast to LinearLayout; getRoot hands it back.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cabecera;

  @NonNull
  public final MaterialCardView cardComprasUrgentes;

  @NonNull
  public final TextView txtConformado;

  @NonNull
  public final TextView txtNumTicket;

  @NonNull
  public final TextView txtPagado;

  @NonNull
  public final TextView txtProcesado;

  @NonNull
  public final TextView txtTotalSobre;

  private ItemCabeceraGastosBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cabecera,
      @NonNull MaterialCardView cardComprasUrgentes, @NonNull TextView txtConformado,
      @NonNull TextView txtNumTicket, @NonNull TextView txtPagado, @NonNull TextView txtProcesado,
      @NonNull TextView txtTotalSobre) {
    this.rootView = rootView;
    this.cabecera = cabecera;
    this.cardComprasUrgentes = cardComprasUrgentes;
    this.txtConformado = txtConformado;
    this.txtNumTicket = txtNumTicket;
    this.txtPagado = txtPagado;
    this.txtProcesado = txtProcesado;
    this.txtTotalSobre = txtTotalSobre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root is returned detached and its layout attributes get no LayoutParams.
   */
  @NonNull
  public static ItemCabeceraGastosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and then added by hand, so it still gets LayoutParams from
   * parent while bind works on the item itself; attachToParent true with a null parent throws at
   * addView.
   */
  @NonNull
  public static ItemCabeceraGastosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cabecera_gastos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCabeceraGastosBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Example: with cabecera and cardComprasUrgentes present but no txtConformado, the checks stop
    // at the third lookup with id equal to R.id.txtConformado.
    missingId: {
      id = R.id.cabecera;
      LinearLayout cabecera = rootView.findViewById(id);
      if (cabecera == null) {
        break missingId;
      }

      id = R.id.cardComprasUrgentes;
      MaterialCardView cardComprasUrgentes = rootView.findViewById(id);
      if (cardComprasUrgentes == null) {
        break missingId;
      }

      id = R.id.txtConformado;
      TextView txtConformado = rootView.findViewById(id);
      if (txtConformado == null) {
        break missingId;
      }

      id = R.id.txtNumTicket;
      TextView txtNumTicket = rootView.findViewById(id);
      if (txtNumTicket == null) {
        break missingId;
      }

      id = R.id.txtPagado;
      TextView txtPagado = rootView.findViewById(id);
      if (txtPagado == null) {
        break missingId;
      }

      id = R.id.txtProcesado;
      TextView txtProcesado = rootView.findViewById(id);
      if (txtProcesado == null) {
        break missingId;
      }

      id = R.id.txtTotalSobre;
      TextView txtTotalSobre = rootView.findViewById(id);
      if (txtTotalSobre == null) {
        break missingId;
      }

      // All seven lookups passed; a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new ItemCabeceraGastosBinding((LinearLayout) rootView, cabecera, cardComprasUrgentes,
          txtConformado, txtNumTicket, txtPagado, txtProcesado, txtTotalSobre);
    }
    // id is still the id whose lookup returned null, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
