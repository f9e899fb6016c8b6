/*
 * Binds the payment_method_item layout, whose ConstraintLayout root holds an ApButton, a
 * MaterialCardView, three TextViews, a LinearLayoutCompat and two ImageViews. inflate produces the
 * view and hands it to bind, and bind returns a binding only after finding all eight views,
 * otherwise it throws with the first absent id.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.shared.component.button.ApButton;
import com.google.android.material.card.MaterialCardView;

public final class PaymentMethodItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot only; it is the same object that was given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ApButton btnTopUp;

  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final TextView labelInfo;

  @NonNull
  public final TextView labelValue;

  @NonNull
  public final TextView labeltitle;

  @NonNull
  public final LinearLayoutCompat layoutText;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView radiobutton;

  /**
   * Called only from bind, with arguments in the same order as the fields; it stores them without
   * checking.
   */
  private PaymentMethodItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ApButton btnTopUp, @NonNull MaterialCardView container,
      @NonNull TextView labelInfo, @NonNull TextView labelValue, @NonNull TextView labeltitle,
      @NonNull LinearLayoutCompat layoutText, @NonNull ImageView logo,
      @NonNull ImageView radiobutton) {
    this.rootView = rootView;
    this.btnTopUp = btnTopUp;
    this.container = container;
    this.labelInfo = labelInfo;
    this.labelValue = labelValue;
    this.labeltitle = labeltitle;
    this.layoutText = layoutText;
    this.logo = logo;
    this.radiobutton = radiobutton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is done by hand below so the
    // inflater returns the new view itself.
    View root = inflater.inflate(R.layout.payment_method_item, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups go from btn_top_up first to radiobutton last; the first one returning null ends the
    // search, so later ids are not checked.
    missingId: {
      id = R.id.btn_top_up;
      // A view with this id that is not an ApButton fails the implicit cast with a
      // ClassCastException rather than yielding null.
      ApButton btnTopUp = ViewBindings.findChildViewById(rootView, id);
      if (btnTopUp == null) {
        break missingId;
      }

      id = R.id.container;
      MaterialCardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.labelInfo;
      TextView labelInfo = ViewBindings.findChildViewById(rootView, id);
      if (labelInfo == null) {
        break missingId;
      }

      id = R.id.labelValue;
      TextView labelValue = ViewBindings.findChildViewById(rootView, id);
      if (labelValue == null) {
        break missingId;
      }

      id = R.id.labeltitle;
      TextView labeltitle = ViewBindings.findChildViewById(rootView, id);
      if (labeltitle == null) {
        break missingId;
      }

      id = R.id.layoutText;
      LinearLayoutCompat layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.radiobutton;
      ImageView radiobutton = ViewBindings.findChildViewById(rootView, id);
      if (radiobutton == null) {
        break missingId;
      }

      // All eight views are non-null here; casting rootView assumes the layout's root is a
      // ConstraintLayout.
      return new PaymentMethodItemBinding((ConstraintLayout) rootView, btnTopUp, container,
          labelInfo, labelValue, labeltitle, layoutText, logo, radiobutton);
    }
    // Only reached via break, with id still holding the failed lookup's id, for example
    // R.id.labelValue when that view is absent; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
