/*
 * Holds typed references to twelve child views of the fragment_payment_amount layout, among them a
 * PaymentAmountKeyboardNumberView, a ComponentHeaderConfirmation and an ApButton. Both inflate
 * methods create the tree and pass it to bind. bind checks the ids one after another, keeps the
 * current one in id, and calls the private constructor only once all twelve are found. Otherwise
 * it raises a NullPointerException carrying the name of the first absent id. The result's fields
 * are final and non-null, and getRoot returns the ConstraintLayout root.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.shared.component.JaldezoSdkCompToolbarQr;
import com.jaldezo.qris.sdk.internal.shared.component.ComponentHeaderConfirmation;
import com.jaldezo.qris.sdk.internal.shared.component.PaymentAmountKeyboardNumberView;
import com.jaldezo.qris.sdk.internal.shared.component.button.ApButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPaymentAmountBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayoutCompat botComponent;

  public final View breakGray;

  public final ApButton btnContinue;

  public final ComponentHeaderConfirmation header;

  public final TextView labelAmount;

  public final View labelAmountLine;

  /**
   * Filled from R.id.lbl_rp_tip; the field name is the camel-case form of that snake_case id, as
   * with lblTip and lblTipTitle.
   */
  public final TextView lblRpTip;

  public final TextView lblTip;

  public final TextView lblTipTitle;

  public final PaymentAmountKeyboardNumberView padView;

  public final LinearLayout tipArea;

  public final JaldezoSdkCompToolbarQr toolbar;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument reaches it as null.
   */
  private FragmentPaymentAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat botComponent, @NonNull View breakGray,
      @NonNull ApButton btnContinue, @NonNull ComponentHeaderConfirmation header,
      @NonNull TextView labelAmount, @NonNull View labelAmountLine, @NonNull TextView lblRpTip,
      @NonNull TextView lblTip, @NonNull TextView lblTipTitle,
      @NonNull PaymentAmountKeyboardNumberView padView, @NonNull LinearLayout tipArea,
      @NonNull JaldezoSdkCompToolbarQr toolbar) {
    this.rootView = rootView;
    this.botComponent = botComponent;
    this.breakGray = breakGray;
    this.btnContinue = btnContinue;
    this.header = header;
    this.labelAmount = labelAmount;
    this.labelAmountLine = labelAmountLine;
    this.lblRpTip = lblRpTip;
    this.lblTip = lblTip;
    this.lblTipTitle = lblTipTitle;
    this.padView = padView;
    this.tipArea = tipArea;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are built for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; attachment happens below through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_payment_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentAmountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Order decides which name is reported. With both lbl_tip and padView absent, lbl_tip is
    // checked eighth, so the exception names it and padView is never searched.
    missingId: {
      id = R.id.botComponent;
      LinearLayoutCompat botComponent = ViewBindings.findChildViewById(rootView, id);
      if (botComponent == null) {
        break missingId;
      }

      id = R.id.breakGray;
      View breakGray = ViewBindings.findChildViewById(rootView, id);
      if (breakGray == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      ApButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.header;
      ComponentHeaderConfirmation header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.labelAmount;
      TextView labelAmount = ViewBindings.findChildViewById(rootView, id);
      if (labelAmount == null) {
        break missingId;
      }

      id = R.id.labelAmountLine;
      View labelAmountLine = ViewBindings.findChildViewById(rootView, id);
      if (labelAmountLine == null) {
        break missingId;
      }

      id = R.id.lbl_rp_tip;
      TextView lblRpTip = ViewBindings.findChildViewById(rootView, id);
      if (lblRpTip == null) {
        break missingId;
      }

      id = R.id.lbl_tip;
      TextView lblTip = ViewBindings.findChildViewById(rootView, id);
      if (lblTip == null) {
        break missingId;
      }

      id = R.id.lbl_tip_title;
      TextView lblTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTipTitle == null) {
        break missingId;
      }

      id = R.id.padView;
      // A view found under padView that is not a PaymentAmountKeyboardNumberView makes this
      // assignment throw ClassCastException rather than break to the error path.
      PaymentAmountKeyboardNumberView padView = ViewBindings.findChildViewById(rootView, id);
      if (padView == null) {
        break missingId;
      }

      id = R.id.tipArea;
      LinearLayout tipArea = ViewBindings.findChildViewById(rootView, id);
      if (tipArea == null) {
        break missingId;
      }

      id = R.id.toolbar;
      JaldezoSdkCompToolbarQr toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout for this cast to succeed.
      return new FragmentPaymentAmountBinding((ConstraintLayout) rootView, botComponent, breakGray,
          btnContinue, header, labelAmount, labelAmountLine, lblRpTip, lblTip, lblTipTitle, padView,
          tipArea, toolbar);
    }
    // Reached only through a break, so id is always the resource id that failed, never an
    // unassigned value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
