/*
 * Binds the fourteen views of activity_detalles_firmas to typed fields: three image buttons, a
 * floating action button, two cards, two labels, an image, a linear container, two recycler lists,
 * the toolbar and the root layout. Thirteen are found by id in bind. scrollDetallesFirmas is not
 * looked up at all; it is the root view itself. inflate creates the tree and passes its root to
 * bind, which either returns a full binding through the private constructor or throws naming the
 * first absent id.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ActivityDetallesFirmasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnAdjuntoDocumento;

  @NonNull
  public final ImageButton btnFirmar;

  /**
   * Unlike the other three buttons, this one is typed as FloatingActionButton, so callers get that
   * class's methods without casting.
   */
  @NonNull
  public final FloatingActionButton btnMarcarLeido;

  @NonNull
  public final ImageButton btnRechazar;

  @NonNull
  public final MaterialCardView cardInfoCabecera;

  @NonNull
  public final MaterialCardView cardInfoDetalles;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final TextView labelInfoCabecera;

  @NonNull
  public final TextView labelInfoDetalles;

  @NonNull
  public final LinearLayout listaCardDetalles;

  @NonNull
  public final RecyclerView listaInfoCabeceras;

  @NonNull
  public final RecyclerView listaInfoDetalles;

  /**
   * Always the same object as rootView, since bind takes it from the root rather than from a
   * lookup, so it has no null check of its own.
   */
  @NonNull
  public final RelativeLayout scrollDetallesFirmas;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityDetallesFirmasBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnAdjuntoDocumento, @NonNull ImageButton btnFirmar,
      @NonNull FloatingActionButton btnMarcarLeido, @NonNull ImageButton btnRechazar,
      @NonNull MaterialCardView cardInfoCabecera, @NonNull MaterialCardView cardInfoDetalles,
      @NonNull ImageView imageView14, @NonNull TextView labelInfoCabecera,
      @NonNull TextView labelInfoDetalles, @NonNull LinearLayout listaCardDetalles,
      @NonNull RecyclerView listaInfoCabeceras, @NonNull RecyclerView listaInfoDetalles,
      @NonNull RelativeLayout scrollDetallesFirmas, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnAdjuntoDocumento = btnAdjuntoDocumento;
    this.btnFirmar = btnFirmar;
    this.btnMarcarLeido = btnMarcarLeido;
    this.btnRechazar = btnRechazar;
    this.cardInfoCabecera = cardInfoCabecera;
    this.cardInfoDetalles = cardInfoDetalles;
    this.imageView14 = imageView14;
    this.labelInfoCabecera = labelInfoCabecera;
    this.labelInfoDetalles = labelInfoDetalles;
    this.listaCardDetalles = listaCardDetalles;
    this.listaInfoCabeceras = listaInfoCabeceras;
    this.listaInfoDetalles = listaInfoDetalles;
    this.scrollDetallesFirmas = scrollDetallesFirmas;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetallesFirmasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetallesFirmasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching waits until after inflation so bind
    // always receives the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.activity_detalles_firmas, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each field is found by searching rootView and its descendants. A view that sits outside this
   * tree, or whose id is reused with a different widget type, will not bind correctly.
   */
  @NonNull
  public static ActivityDetallesFirmasBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a break leaves the block it names exactly the
    // view that returned null.
    missingId: {
      id = R.id.btnAdjuntoDocumento;
      ImageButton btnAdjuntoDocumento = rootView.findViewById(id);
      if (btnAdjuntoDocumento == null) {
        break missingId;
      }

      id = R.id.btnFirmar;
      ImageButton btnFirmar = rootView.findViewById(id);
      if (btnFirmar == null) {
        break missingId;
      }

      id = R.id.btnMarcarLeido;
      FloatingActionButton btnMarcarLeido = rootView.findViewById(id);
      if (btnMarcarLeido == null) {
        break missingId;
      }

      id = R.id.btnRechazar;
      ImageButton btnRechazar = rootView.findViewById(id);
      if (btnRechazar == null) {
        break missingId;
      }

      id = R.id.cardInfoCabecera;
      MaterialCardView cardInfoCabecera = rootView.findViewById(id);
      if (cardInfoCabecera == null) {
        break missingId;
      }

      id = R.id.cardInfoDetalles;
      MaterialCardView cardInfoDetalles = rootView.findViewById(id);
      if (cardInfoDetalles == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = rootView.findViewById(id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.labelInfoCabecera;
      TextView labelInfoCabecera = rootView.findViewById(id);
      if (labelInfoCabecera == null) {
        break missingId;
      }

      id = R.id.labelInfoDetalles;
      TextView labelInfoDetalles = rootView.findViewById(id);
      if (labelInfoDetalles == null) {
        break missingId;
      }

      id = R.id.listaCardDetalles;
      LinearLayout listaCardDetalles = rootView.findViewById(id);
      if (listaCardDetalles == null) {
        break missingId;
      }

      id = R.id.listaInfoCabeceras;
      RecyclerView listaInfoCabeceras = rootView.findViewById(id);
      if (listaInfoCabeceras == null) {
        break missingId;
      }

      id = R.id.listaInfoDetalles;
      RecyclerView listaInfoDetalles = rootView.findViewById(id);
      if (listaInfoDetalles == null) {
        break missingId;
      }

      // Takes the root directly, so a root that is not a RelativeLayout fails here with a
      // ClassCastException rather than with the missing-view message.
      RelativeLayout scrollDetallesFirmas = (RelativeLayout) rootView;

      // Looked up after the root step. Because the root step sets no id, only a failure here could
      // report R.id.toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as scrollDetallesFirmas, so
      // both fields refer to one view.
      return new ActivityDetallesFirmasBinding((RelativeLayout) rootView, btnAdjuntoDocumento,
          btnFirmar, btnMarcarLeido, btnRechazar, cardInfoCabecera, cardInfoDetalles, imageView14,
          labelInfoCabecera, labelInfoDetalles, listaCardDetalles, listaInfoCabeceras,
          listaInfoDetalles, scrollDetallesFirmas, toolbar);
    }
    // getResourceName converts the stored id to its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
