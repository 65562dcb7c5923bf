/*
 * Holds typed references to the views of layout fragment_almacenes, whose root is a LinearLayout.
 * inflate inflates that layout and hands the root to bind; bind finds each of the eleven required
 * children in a fixed order and builds the object only if every one exists, otherwise it throws
 * with the missing view's resource name. Once an instance exists, all its public fields are
 * non-null.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentAlmacenesBinding implements ViewBinding {
  /**
   * The layout's outermost view, stored with its concrete type so getRoot can return LinearLayout
   * instead of View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardAlbaranesCompra;

  @NonNull
  public final MaterialCardView cardHerramientas;

  @NonNull
  public final MaterialCardView cardSalidasAlmacen;

  @NonNull
  public final ImageView imageView24;

  @NonNull
  public final ImageView imageView25;

  @NonNull
  public final TextView textView66;

  @NonNull
  public final TextView textView81;

  @NonNull
  public final TextView textView86;

  @NonNull
  public final TextView txtCustodia;

  @NonNull
  public final TextView txtPendientes;

  @NonNull
  public final TextView txtPropiedad;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private FragmentAlmacenesBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardAlbaranesCompra, @NonNull MaterialCardView cardHerramientas,
      @NonNull MaterialCardView cardSalidasAlmacen, @NonNull ImageView imageView24,
      @NonNull ImageView imageView25, @NonNull TextView textView66, @NonNull TextView textView81,
      @NonNull TextView textView86, @NonNull TextView txtCustodia, @NonNull TextView txtPendientes,
      @NonNull TextView txtPropiedad) {
    this.rootView = rootView;
    this.cardAlbaranesCompra = cardAlbaranesCompra;
    this.cardHerramientas = cardHerramientas;
    this.cardSalidasAlmacen = cardSalidasAlmacen;
    this.imageView24 = imageView24;
    this.imageView25 = imageView25;
    this.textView66 = textView66;
    this.textView81 = textView81;
    this.textView86 = textView86;
    this.txtCustodia = txtCustodia;
    this.txtPendientes = txtPendientes;
    this.txtPropiedad = txtPropiedad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false, so the root gets no
   * container layout params.
   */
  @NonNull
  public static FragmentAlmacenesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlmacenesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, when requested, happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_almacenes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The passed root must be a LinearLayout, since the return casts it after the lookups.
   */
  @NonNull
  public static FragmentAlmacenesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the first missing view in field
    // order, for example cardAlbaranesCompra if several are absent.
    missingId: {
      id = R.id.cardAlbaranesCompra;
      MaterialCardView cardAlbaranesCompra = rootView.findViewById(id);
      if (cardAlbaranesCompra == null) {
        break missingId;
      }

      id = R.id.cardHerramientas;
      MaterialCardView cardHerramientas = rootView.findViewById(id);
      if (cardHerramientas == null) {
        break missingId;
      }

      id = R.id.cardSalidasAlmacen;
      MaterialCardView cardSalidasAlmacen = rootView.findViewById(id);
      if (cardSalidasAlmacen == null) {
        break missingId;
      }

      id = R.id.imageView24;
      ImageView imageView24 = rootView.findViewById(id);
      if (imageView24 == null) {
        break missingId;
      }

      id = R.id.imageView25;
      ImageView imageView25 = rootView.findViewById(id);
      if (imageView25 == null) {
        break missingId;
      }

      id = R.id.textView66;
      TextView textView66 = rootView.findViewById(id);
      if (textView66 == null) {
        break missingId;
      }

      id = R.id.textView81;
      TextView textView81 = rootView.findViewById(id);
      if (textView81 == null) {
        break missingId;
      }

      id = R.id.textView86;
      TextView textView86 = rootView.findViewById(id);
      if (textView86 == null) {
        break missingId;
      }

      id = R.id.txtCustodia;
      TextView txtCustodia = rootView.findViewById(id);
      if (txtCustodia == null) {
        break missingId;
      }

      id = R.id.txtPendientes;
      TextView txtPendientes = rootView.findViewById(id);
      if (txtPendientes == null) {
        break missingId;
      }

      id = R.id.txtPropiedad;
      TextView txtPropiedad = rootView.findViewById(id);
      if (txtPropiedad == null) {
        break missingId;
      }

      // Reached only when none of the eleven lookups returned null.
      return new FragmentAlmacenesBinding((LinearLayout) rootView, cardAlbaranesCompra,
          cardHerramientas, cardSalidasAlmacen, imageView24, imageView25, textView66, textView81,
          textView86, txtCustodia, txtPendientes, txtPropiedad);
    }
    // The integer id becomes a readable resource name, so the exception names the missing view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
