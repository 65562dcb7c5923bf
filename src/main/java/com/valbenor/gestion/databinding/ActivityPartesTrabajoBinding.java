/*
 * Binds the activity_partes_trabajo layout, rooted at a RelativeLayout, to typed fields for two
 * floating action buttons, a material card, an image, a list, a toolbar and four text views. Calls
 * flow from either inflate overload to bind, which can also be used on an existing tree. bind
 * resolves the ten views by id in a fixed order; it returns a fully populated binding or throws
 * naming the first id it could not find. The fields are final, so a binding always points at the
 * views of one tree.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityPartesTrabajoBinding implements ViewBinding {
  /**
   * The tree's root; getRoot returns it with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton btnAbrirNuevoParte;

  @NonNull
  public final FloatingActionButton btnAbrirPartesBrigada;

  @NonNull
  public final MaterialCardView cardGenerarPartesPorcentajes;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final RecyclerView listaDias;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtFinPeriodoPartes;

  @NonNull
  public final TextView txtInicioPeriodoPartes;

  @NonNull
  public final TextView txtUltimoParteEnviado;

  @NonNull
  public final TextView txtUltimoParteValidado;

  /**
   * Private; instances come only from bind, after each view has been found.
   */
  private ActivityPartesTrabajoBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnAbrirNuevoParte,
      @NonNull FloatingActionButton btnAbrirPartesBrigada,
      @NonNull MaterialCardView cardGenerarPartesPorcentajes, @NonNull ImageView imageView21,
      @NonNull RecyclerView listaDias, @NonNull Toolbar toolbar,
      @NonNull TextView txtFinPeriodoPartes, @NonNull TextView txtInicioPeriodoPartes,
      @NonNull TextView txtUltimoParteEnviado, @NonNull TextView txtUltimoParteValidado) {
    this.rootView = rootView;
    this.btnAbrirNuevoParte = btnAbrirNuevoParte;
    this.btnAbrirPartesBrigada = btnAbrirPartesBrigada;
    this.cardGenerarPartesPorcentajes = cardGenerarPartesPorcentajes;
    this.imageView21 = imageView21;
    this.listaDias = listaDias;
    this.toolbar = toolbar;
    this.txtFinPeriodoPartes = txtFinPeriodoPartes;
    this.txtInicioPeriodoPartes = txtInicioPeriodoPartes;
    this.txtUltimoParteEnviado = txtUltimoParteEnviado;
    this.txtUltimoParteValidado = txtUltimoParteValidado;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartesTrabajoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching; the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartesTrabajoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets the inflater build layout params for the root; attaching is a
    // separate step so the returned view is the layout root.
    View root = inflater.inflate(R.layout.activity_partes_trabajo, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, since addView is called on the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartesTrabajoBinding bind(@NonNull View rootView) {
    // Holds the id being searched; after a break it names the view that was absent.
    int id;
    // Each null result leaves this block by break; the throw after it is reached only that way,
    // because a full set of views returns from inside.
    missingId: {
      id = R.id.btnAbrirNuevoParte;
      // Checks run from btnAbrirNuevoParte to txtUltimoParteValidado; for example, if
      // cardGenerarPartesPorcentajes is missing, the two buttons are found, the search stops there
      // and later views are not looked up.
      FloatingActionButton btnAbrirNuevoParte = rootView.findViewById(id);
      if (btnAbrirNuevoParte == null) {
        break missingId;
      }

      id = R.id.btnAbrirPartesBrigada;
      FloatingActionButton btnAbrirPartesBrigada = rootView.findViewById(id);
      if (btnAbrirPartesBrigada == null) {
        break missingId;
      }

      id = R.id.cardGenerarPartesPorcentajes;
      // A view with this id that is not a MaterialCardView would fail this assignment with
      // ClassCastException instead of the null path.
      MaterialCardView cardGenerarPartesPorcentajes = rootView.findViewById(id);
      if (cardGenerarPartesPorcentajes == null) {
        break missingId;
      }

      id = R.id.imageView21;
      ImageView imageView21 = rootView.findViewById(id);
      if (imageView21 == null) {
        break missingId;
      }

      id = R.id.listaDias;
      RecyclerView listaDias = rootView.findViewById(id);
      if (listaDias == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtFinPeriodoPartes;
      TextView txtFinPeriodoPartes = rootView.findViewById(id);
      if (txtFinPeriodoPartes == null) {
        break missingId;
      }

      id = R.id.txtInicioPeriodoPartes;
      TextView txtInicioPeriodoPartes = rootView.findViewById(id);
      if (txtInicioPeriodoPartes == null) {
        break missingId;
      }

      id = R.id.txtUltimoParteEnviado;
      TextView txtUltimoParteEnviado = rootView.findViewById(id);
      if (txtUltimoParteEnviado == null) {
        break missingId;
      }

      id = R.id.txtUltimoParteValidado;
      TextView txtUltimoParteValidado = rootView.findViewById(id);
      if (txtUltimoParteValidado == null) {
        break missingId;
      }

      // The cast requires the bound tree's root to be a RelativeLayout; another root type throws
      // ClassCastException.
      return new ActivityPartesTrabajoBinding((RelativeLayout) rootView, btnAbrirNuevoParte,
          btnAbrirPartesBrigada, cardGenerarPartesPorcentajes, imageView21, listaDias, toolbar,
          txtFinPeriodoPartes, txtInicioPeriodoPartes, txtUltimoParteEnviado,
          txtUltimoParteValidado);
    }
    // Builds the message from the resource name of the failing id, so a missing
    // txtUltimoParteEnviado shows its entry name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
