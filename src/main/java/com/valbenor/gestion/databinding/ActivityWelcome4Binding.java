/*
 * Binds the activity_welcome_4 layout: the inflate overloads create its view tree, and bind
 * resolves nine required children by ID into final fields of a holder rooted at a RelativeLayout.
 * The first child whose lookup returns null stops the process with a NullPointerException carrying
 * that view's resource name. No partly filled instance is ever returned.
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

public final class ActivityWelcome4Binding implements ViewBinding {
  /**
   * Private root of the tree, exposed through getRoot as the ViewBinding contract requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton back;

  @NonNull
  public final TextView deLaMano;

  @NonNull
  public final TextView empezamos;

  @NonNull
  public final FloatingActionButton finish;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final LinearLayout l2;

  @NonNull
  public final TextView txtInformacion;

  /**
   * Only bind reaches this constructor, and only with every view already found.
   */
  private ActivityWelcome4Binding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton back, @NonNull TextView deLaMano, @NonNull TextView empezamos,
      @NonNull FloatingActionButton finish, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull LinearLayout l1, @NonNull LinearLayout l2,
      @NonNull TextView txtInformacion) {
    this.rootView = rootView;
    this.back = back;
    this.deLaMano = deLaMano;
    this.empezamos = empezamos;
    this.finish = finish;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.l1 = l1;
    this.l2 = l2;
    this.txtInformacion = txtInformacion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcome4Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcome4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params. Attachment happens through
    // addView below, and only if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_welcome_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcome4Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its ID into id first, so breaking out leaves id pointing at the view
    // that was not found.
    missingId: {
      id = R.id.back;
      // Order matters for error reporting: with empezamos and l2 both absent, the exception names
      // empezamos.
      FloatingActionButton back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.deLaMano;
      TextView deLaMano = rootView.findViewById(id);
      if (deLaMano == null) {
        break missingId;
      }

      id = R.id.empezamos;
      TextView empezamos = rootView.findViewById(id);
      if (empezamos == null) {
        break missingId;
      }

      id = R.id.finish;
      FloatingActionButton finish = rootView.findViewById(id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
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

      id = R.id.txtInformacion;
      TextView txtInformacion = rootView.findViewById(id);
      if (txtInformacion == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which fails with ClassCastException for any other root
      // type.
      return new ActivityWelcome4Binding((RelativeLayout) rootView, back, deLaMano, empezamos,
          finish, imageView2, imageView3, l1, l2, txtInformacion);
    }
    // Converts the failing ID into a readable name such as one ending in id/finish for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
