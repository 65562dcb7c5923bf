/*
 * Holds typed references to the three views of layout fragment_compras under a FrameLayout root.
 * inflate inflates the layout and passes the root to bind, which looks up each child in turn and
 * returns a full binding or throws naming the first view it could not find.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentComprasBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardComprasUrgentes;

  @NonNull
  public final TextView valorImporteTotal;

  @NonNull
  public final TextView valorTicketsTotales;

  private FragmentComprasBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cardComprasUrgentes, @NonNull TextView valorImporteTotal,
      @NonNull TextView valorTicketsTotales) {
    this.rootView = rootView;
    this.cardComprasUrgentes = cardComprasUrgentes;
    this.valorImporteTotal = valorImporteTotal;
    this.valorTicketsTotales = valorTicketsTotales;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComprasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComprasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; addView below attaches it when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_compras, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComprasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each findViewById so a break leaves it naming the missing view; with
    // all three absent, cardComprasUrgentes is the one reported.
    missingId: {
      id = R.id.cardComprasUrgentes;
      MaterialCardView cardComprasUrgentes = rootView.findViewById(id);
      if (cardComprasUrgentes == null) {
        break missingId;
      }

      id = R.id.valorImporteTotal;
      TextView valorImporteTotal = rootView.findViewById(id);
      if (valorImporteTotal == null) {
        break missingId;
      }

      id = R.id.valorTicketsTotales;
      TextView valorTicketsTotales = rootView.findViewById(id);
      if (valorTicketsTotales == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new FragmentComprasBinding((FrameLayout) rootView, cardComprasUrgentes,
          valorImporteTotal, valorTicketsTotales);
    }
    // Converts the stored id to its resource name so the message identifies the view, e.g. one
    // ending in id/valorTicketsTotales.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
