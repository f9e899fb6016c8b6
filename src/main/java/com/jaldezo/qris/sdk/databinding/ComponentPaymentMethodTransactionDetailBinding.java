/*
 * Binds a small layout of an ImageView and a TextView under a LinearLayoutCompat root. inflate
 * builds the tree and delegates to bind. bind finds iv_payment_method_logo and then
 * tv_payment_method before calling the private constructor. If either is absent, it throws
 * NullPointerException with that view's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qris.sdk.R;

public final class ComponentPaymentMethodTransactionDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivPaymentMethodLogo;

  @NonNull
  public final TextView tvPaymentMethod;

  /**
   * Private, so instances are made only by bind once both views are found.
   */
  private ComponentPaymentMethodTransactionDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivPaymentMethodLogo, @NonNull TextView tvPaymentMethod) {
    this.rootView = rootView;
    this.ivPaymentMethodLogo = ivPaymentMethodLogo;
    this.tvPaymentMethod = tvPaymentMethod;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPaymentMethodTransactionDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPaymentMethodTransactionDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent gives only layout params. It is added to parent below only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.component_payment_method_transaction_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPaymentMethodTransactionDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends both failed lookups to one error path. If iv_payment_method_logo is
    // absent, id still holds it and tv_payment_method is never searched.
    missingId: {
      id = R.id.iv_payment_method_logo;
      ImageView ivPaymentMethodLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentMethodLogo == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayoutCompat.
      return new ComponentPaymentMethodTransactionDetailBinding((LinearLayoutCompat) rootView,
          ivPaymentMethodLogo, tvPaymentMethod);
    }
    // Resolves the failing id to a full name, such as package:id/tv_payment_method, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
