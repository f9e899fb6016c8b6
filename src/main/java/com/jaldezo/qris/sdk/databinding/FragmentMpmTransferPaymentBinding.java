/*
 * Turns the fragment_mpm_transfer_payment layout into an object whose public final fields hold
 * fifteen of its child views, each typed as its widget class. Callers either inflate, which builds
 * the view tree and may add it to a parent, or pass an existing tree to bind. Both paths end in
 * bind, which looks up every id and only then calls the private constructor. No field of a built
 * instance is therefore null, and a layout lacking any of the ids fails at bind time rather than
 * later.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.shared.component.JaldezoSdkCompToolbarQr;
import com.jaldezo.qris.sdk.internal.shared.component.button.ApButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMpmTransferPaymentBinding implements ViewBinding {
  /**
   * The inflated root, kept private and handed out only through getRoot; bind stores it after
   * casting it to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final FrameLayout avatarContainer;

  public final LinearLayoutCompat botComponent;

  public final View breakGray;

  public final ApButton btnContinue;

  public final EditText etAmount;

  public final View labelAmountLine;

  public final TextView labelCurrency;

  public final ConstraintLayout layoutBottom;

  public final ConstraintLayout receiverInfoArea;

  public final JaldezoSdkCompToolbarQr toolbar;

  public final TextView tvAvatarInitial;

  public final TextView tvMinTransfer;

  public final TextView tvReceiverInfo;

  public final TextView tvReceiverLabel;

  public final TextView tvReceiverName;

  /**
   * Private so that bind is the only way in; it stores the views exactly as bind found them and
   * performs no checks of its own.
   */
  private FragmentMpmTransferPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout avatarContainer, @NonNull LinearLayoutCompat botComponent,
      @NonNull View breakGray, @NonNull ApButton btnContinue, @NonNull EditText etAmount,
      @NonNull View labelAmountLine, @NonNull TextView labelCurrency,
      @NonNull ConstraintLayout layoutBottom, @NonNull ConstraintLayout receiverInfoArea,
      @NonNull JaldezoSdkCompToolbarQr toolbar, @NonNull TextView tvAvatarInitial,
      @NonNull TextView tvMinTransfer, @NonNull TextView tvReceiverInfo,
      @NonNull TextView tvReceiverLabel, @NonNull TextView tvReceiverName) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.botComponent = botComponent;
    this.breakGray = breakGray;
    this.btnContinue = btnContinue;
    this.etAmount = etAmount;
    this.labelAmountLine = labelAmountLine;
    this.labelCurrency = labelCurrency;
    this.layoutBottom = layoutBottom;
    this.receiverInfoArea = receiverInfoArea;
    this.toolbar = toolbar;
    this.tvAvatarInitial = tvAvatarInitial;
    this.tvMinTransfer = tvMinTransfer;
    this.tvReceiverInfo = tvReceiverInfo;
    this.tvReceiverLabel = tvReceiverLabel;
    this.tvReceiverName = tvReceiverName;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMpmTransferPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for, so the root's
    // layout_ attributes are not applied until some caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMpmTransferPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so that attaching happens through addView below; a non-null
    // parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.fragment_mpm_transfer_payment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if a view is missing the exception is thrown while the
    // root already sits in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMpmTransferPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in this fixed order and stop at the first failure. If both etAmount and toolbar
    // are absent, etAmount is checked fifth, the break leaves id equal to R.id.etAmount, and
    // toolbar is never looked up.
    missingId: {
      id = R.id.avatarContainer;
      // findChildViewById searches only the descendants of rootView, never rootView itself, and
      // the assignment to a typed local throws ClassCastException if the view with this id has
      // another class.
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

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

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.labelAmountLine;
      View labelAmountLine = ViewBindings.findChildViewById(rootView, id);
      if (labelAmountLine == null) {
        break missingId;
      }

      id = R.id.labelCurrency;
      TextView labelCurrency = ViewBindings.findChildViewById(rootView, id);
      if (labelCurrency == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.receiverInfoArea;
      ConstraintLayout receiverInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (receiverInfoArea == null) {
        break missingId;
      }

      id = R.id.toolbar;
      JaldezoSdkCompToolbarQr toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAvatarInitial;
      TextView tvAvatarInitial = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarInitial == null) {
        break missingId;
      }

      id = R.id.tvMinTransfer;
      TextView tvMinTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvMinTransfer == null) {
        break missingId;
      }

      id = R.id.tvReceiverInfo;
      TextView tvReceiverInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverInfo == null) {
        break missingId;
      }

      id = R.id.tvReceiverLabel;
      TextView tvReceiverLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverLabel == null) {
        break missingId;
      }

      id = R.id.tvReceiverName;
      TextView tvReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverName == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException after
      // all fifteen lookups have passed.
      return new FragmentMpmTransferPaymentBinding((ConstraintLayout) rootView, avatarContainer,
          botComponent, breakGray, btnContinue, etAmount, labelAmountLine, labelCurrency,
          layoutBottom, receiverInfoArea, toolbar, tvAvatarInitial, tvMinTransfer, tvReceiverInfo,
          tvReceiverLabel, tvReceiverName);
    }
    // getResourceName gives the name in package:type/entry form, so the etAmount example yields a
    // message ending in id/etAmount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
