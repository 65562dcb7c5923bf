/*
 * Binds the views of the layout activity_detalle_parte_brigada_view to typed final fields. inflate
 * builds the view tree and hands its root to bind, which finds each required child by id and
 * passes them all to the private constructor. An instance exists only once all eleven child views
 * have been found; otherwise bind throws before any object is made. Callers keep the instance and
 * reach the cards, arrows, lists, toolbar and total text through its fields, with getRoot giving
 * the whole tree.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;

public final class ActivityDetalleParteBrigadaViewBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed only through getRoot, whose return
   * type is narrowed to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cardExplicacionBorrado;

  @NonNull
  public final MaterialCardView cardFiltroFechas;

  @NonNull
  public final MaterialCardView cardFiltroOperarios;

  @NonNull
  public final ImageView flechaFechas;

  @NonNull
  public final ImageView flechaOperarios;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final RecyclerView listaFechasCheck;

  @NonNull
  public final RecyclerView listaOperariosCheck;

  @NonNull
  public final RecyclerView listaPartes;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtTotalPartes;

  /**
   * Private, so only bind can build an instance, and bind does so only after checking every view
   * for null.
   */
  private ActivityDetalleParteBrigadaViewBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cardExplicacionBorrado,
      @NonNull MaterialCardView cardFiltroFechas, @NonNull MaterialCardView cardFiltroOperarios,
      @NonNull ImageView flechaFechas, @NonNull ImageView flechaOperarios,
      @NonNull ImageView imageView21, @NonNull RecyclerView listaFechasCheck,
      @NonNull RecyclerView listaOperariosCheck, @NonNull RecyclerView listaPartes,
      @NonNull Toolbar toolbar, @NonNull TextView txtTotalPartes) {
    this.rootView = rootView;
    this.cardExplicacionBorrado = cardExplicacionBorrado;
    this.cardFiltroFechas = cardFiltroFechas;
    this.cardFiltroOperarios = cardFiltroOperarios;
    this.flechaFechas = flechaFechas;
    this.flechaOperarios = flechaOperarios;
    this.imageView21 = imageView21;
    this.listaFechasCheck = listaFechasCheck;
    this.listaOperariosCheck = listaOperariosCheck;
    this.listaPartes = listaPartes;
    this.toolbar = toolbar;
    this.txtTotalPartes = txtTotalPartes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no layout params are generated for the root and the tree stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityDetalleParteBrigadaViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetalleParteBrigadaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params for the root. Attaching is
    // left false here and done by hand below, so the same call also works when parent is null.
    View root = inflater.inflate(R.layout.activity_detalle_parte_brigada_view, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each id in turn. The first id not found ends the
   * labeled block, so only that id is reported even if later ones are also missing.
   */
  @NonNull
  public static ActivityDetalleParteBrigadaViewBinding bind(@NonNull View rootView) {
    // Declared outside the block so that, after a break, it still holds the id of the view that
    // was not found.
    int id;
    // The labeled block is the single exit for every failed lookup. Returning from inside it is
    // the only way to avoid the throw below.
    missingId: {
      id = R.id.cardExplicacionBorrado;
      MaterialCardView cardExplicacionBorrado = rootView.findViewById(id);
      if (cardExplicacionBorrado == null) {
        break missingId;
      }

      id = R.id.cardFiltroFechas;
      MaterialCardView cardFiltroFechas = rootView.findViewById(id);
      if (cardFiltroFechas == null) {
        break missingId;
      }

      id = R.id.cardFiltroOperarios;
      MaterialCardView cardFiltroOperarios = rootView.findViewById(id);
      if (cardFiltroOperarios == null) {
        break missingId;
      }

      id = R.id.flechaFechas;
      ImageView flechaFechas = rootView.findViewById(id);
      if (flechaFechas == null) {
        break missingId;
      }

      id = R.id.flechaOperarios;
      ImageView flechaOperarios = rootView.findViewById(id);
      if (flechaOperarios == null) {
        break missingId;
      }

      id = R.id.imageView21;
      ImageView imageView21 = rootView.findViewById(id);
      if (imageView21 == null) {
        break missingId;
      }

      id = R.id.listaFechasCheck;
      RecyclerView listaFechasCheck = rootView.findViewById(id);
      if (listaFechasCheck == null) {
        break missingId;
      }

      id = R.id.listaOperariosCheck;
      RecyclerView listaOperariosCheck = rootView.findViewById(id);
      if (listaOperariosCheck == null) {
        break missingId;
      }

      id = R.id.listaPartes;
      RecyclerView listaPartes = rootView.findViewById(id);
      if (listaPartes == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtTotalPartes;
      TextView txtTotalPartes = rootView.findViewById(id);
      if (txtTotalPartes == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a RelativeLayout; any other view type makes this
      // throw a ClassCastException.
      return new ActivityDetalleParteBrigadaViewBinding((RelativeLayout) rootView,
          cardExplicacionBorrado, cardFiltroFechas, cardFiltroOperarios, flechaFechas,
          flechaOperarios, imageView21, listaFechasCheck, listaOperariosCheck, listaPartes, toolbar,
          txtTotalPartes);
    }
    // Turns the numeric id into its full resource name for the message. For example, if toolbar
    // was missing, the name would be com.valbenor.gestion:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
