/*
 * Holds direct references to the eleven required child views of the activity_welcome_3 layout,
 * plus its RelativeLayout root. Both inflate overloads build the tree from that layout and
 * delegate to bind. bind resolves each child by ID in a fixed order and throws a
 * NullPointerException naming the first one that is absent. It constructs the holder only after
 * that, so every field of a successfully built instance is set.
 */
package com.valbenor.gestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbenor.gestion.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityWelcome3Binding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view to hand to setContentView or to add to a container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton back;

  @NonNull
  public final TextView deLaMano;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final LinearLayout l2;

  @NonNull
  public final LinearLayout l3;

  @NonNull
  public final FloatingActionButton next;

  @NonNull
  public final TextView txtExperiencia;

  @NonNull
  public final TextView txtInformacion;

  /**
   * Private so that instances can only come from bind, which has already checked each argument for
   * null.
   */
  private ActivityWelcome3Binding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton back, @NonNull TextView deLaMano,
      @NonNull ImageView imageView2, @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull LinearLayout l1, @NonNull LinearLayout l2, @NonNull LinearLayout l3,
      @NonNull FloatingActionButton next, @NonNull TextView txtExperiencia,
      @NonNull TextView txtInformacion) {
    this.rootView = rootView;
    this.back = back;
    this.deLaMano = deLaMano;
    this.imageView2 = imageView2;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.l1 = l1;
    this.l2 = l2;
    this.l3 = l3;
    this.next = next;
    this.txtExperiencia = txtExperiencia;
    this.txtInformacion = txtInformacion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcome3Binding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcome3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When the caller asks for attachment, the root is added by
    // addView below rather than by the inflater.
    View root = inflater.inflate(R.layout.activity_welcome_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcome3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each successful lookup overwrites id before the next one, so after a break id is the first
    // missing ID in the order listed.
    missingId: {
      id = R.id.back;
      // If l2 and next were both missing, the break would happen at l2, and next would never be
      // looked up or reported.
      FloatingActionButton back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.deLaMano;
      TextView deLaMano = rootView.findViewById(id);
      if (deLaMano == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.l1;
      LinearLayout l1 = rootView.findViewById(id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.l2;
      LinearLayout l2 = rootView.findViewById(id);
      if (l2 == null) {
        break missingId;
      }

      id = R.id.l3;
      LinearLayout l3 = rootView.findViewById(id);
      if (l3 == null) {
        break missingId;
      }

      id = R.id.next;
      FloatingActionButton next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.txtExperiencia;
      TextView txtExperiencia = rootView.findViewById(id);
      if (txtExperiencia == null) {
        break missingId;
      }

      id = R.id.txtInformacion;
      TextView txtInformacion = rootView.findViewById(id);
      if (txtInformacion == null) {
        break missingId;
      }

      // This is reached only when all eleven lookups returned non-null. The cast requires the
      // inflated root to be a RelativeLayout.
      return new ActivityWelcome3Binding((RelativeLayout) rootView, back, deLaMano, imageView2,
          imageView4, imageView5, l1, l2, l3, next, txtExperiencia, txtInformacion);
    }
    // getResourceName gives the package-qualified name, for example one ending in
    // id/txtInformacion when that view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
