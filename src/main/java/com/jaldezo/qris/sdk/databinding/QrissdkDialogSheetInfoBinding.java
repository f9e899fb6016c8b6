/*
 * Binds the qrissdk_dialog_sheet_info layout, whose root is a LinearLayout, to final references
 * for six child views: two buttons, an icon, a title, a message label and a nested LinearLayout.
 * The inflate methods inflate the layout and pass the root to bind, which checks each id in order
 * and throws, naming the first one missing.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaldezo.qris.sdk.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QrissdkDialogSheetInfoBinding implements ViewBinding {
  /**
   * Unlike the other bindings in this package, this root is a LinearLayout, so bind casts to that
   * type and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnSecondary;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView labelMsg;

  /**
   * Looked up under the layout id ll_payment_password and bound as a LinearLayout.
   */
  @NonNull
  public final LinearLayout llPaymentPassword;

  @NonNull
  public final TextView title;

  private QrissdkDialogSheetInfoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull MaterialButton btnSecondary,
      @NonNull ImageView imgIcon, @NonNull TextView labelMsg,
      @NonNull LinearLayout llPaymentPassword, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnSecondary = btnSecondary;
    this.imgIcon = imgIcon;
    this.labelMsg = labelMsg;
    this.llPaymentPassword = llPaymentPassword;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrissdkDialogSheetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrissdkDialogSheetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout parameters; attachment is done below, so bind gets the inflated
    // root itself.
    View root = inflater.inflate(R.layout.qrissdk_dialog_sheet_info, parent, false);
    // A true attachToParent requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrissdkDialogSheetInfoBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out to the exception, with id tracking the lookup in progress;
    // finding all six returns from inside the block.
    missingId: {
      id = R.id.btnConfirm;
      MaterialButton btnConfirm = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnSecondary;
      MaterialButton btnSecondary = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.labelMsg;
      TextView labelMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelMsg == null) {
        break missingId;
      }

      id = R.id.ll_payment_password;
      LinearLayout llPaymentPassword = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPaymentPassword == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, after the six
      // children were already found.
      return new QrissdkDialogSheetInfoBinding((LinearLayout) rootView, btnConfirm, btnSecondary,
          imgIcon, labelMsg, llPaymentPassword, title);
    }
    // Example: if btnConfirm is present but btnSecondary is not, id holds R.id.btnSecondary and
    // the message ends with package:id/btnSecondary.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
