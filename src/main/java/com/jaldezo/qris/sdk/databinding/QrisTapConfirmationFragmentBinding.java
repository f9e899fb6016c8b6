/*
 * Binds the qris_tap_confirmation_fragment layout to final references for eight child views under
 * a ConstraintLayout root. The two inflate methods inflate the layout and pass its root to bind,
 * which can also be called directly. bind checks each id in declaration order and either returns a
 * complete binding or throws, naming the first id it did not find.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.shared.component.JaldezoSdkCompToolbarQr;
import com.jaldezo.qris.sdk.internal.shared.component.ComponentPaymentMethod;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QrisTapConfirmationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under the layout id background_image, which is spelled differently from this field,
   * and cast to MaterialCardView.
   */
  @NonNull
  public final MaterialCardView backgroundImage;

  /**
   * bind casts this id to ComponentPaymentMethod, so the layout element must be that type or a
   * subclass.
   */
  @NonNull
  public final ComponentPaymentMethod balancePaymentMethod;

  @NonNull
  public final TextView belowCardText;

  @NonNull
  public final LottieAnimationView illustration;

  @NonNull
  public final TextView illustrationLabel;

  @NonNull
  public final LinearLayout paymentSection;

  @NonNull
  public final TextView titlePaymentMethod;

  @NonNull
  public final JaldezoSdkCompToolbarQr toolbar;

  /**
   * Private; only bind calls it, and only with values it has already checked for null.
   */
  private QrisTapConfirmationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView backgroundImage,
      @NonNull ComponentPaymentMethod balancePaymentMethod, @NonNull TextView belowCardText,
      @NonNull LottieAnimationView illustration, @NonNull TextView illustrationLabel,
      @NonNull LinearLayout paymentSection, @NonNull TextView titlePaymentMethod,
      @NonNull JaldezoSdkCompToolbarQr toolbar) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.balancePaymentMethod = balancePaymentMethod;
    this.belowCardText = belowCardText;
    this.illustration = illustration;
    this.illustrationLabel = illustrationLabel;
    this.paymentSection = paymentSection;
    this.titlePaymentMethod = titlePaymentMethod;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrisTapConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrisTapConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attachment is handled below, so the inflated root,
    // not the parent, reaches bind.
    View root = inflater.inflate(R.layout.qris_tap_confirmation_fragment, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrisTapConfirmationFragmentBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it identifies the view that was missing.
    int id;
    // Any failed lookup breaks out to the error path; passing all eight checks returns from inside
    // the block.
    missingId: {
      id = R.id.background_image;
      MaterialCardView backgroundImage = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.balancePaymentMethod;
      ComponentPaymentMethod balancePaymentMethod = (ComponentPaymentMethod) ViewBindings.findChildViewById(rootView, id);
      if (balancePaymentMethod == null) {
        break missingId;
      }

      id = R.id.belowCardText;
      TextView belowCardText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (belowCardText == null) {
        break missingId;
      }

      id = R.id.illustration;
      LottieAnimationView illustration = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.illustrationLabel;
      TextView illustrationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (illustrationLabel == null) {
        break missingId;
      }

      id = R.id.paymentSection;
      LinearLayout paymentSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (paymentSection == null) {
        break missingId;
      }

      id = R.id.titlePaymentMethod;
      TextView titlePaymentMethod = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titlePaymentMethod == null) {
        break missingId;
      }

      id = R.id.toolbar;
      JaldezoSdkCompToolbarQr toolbar = (JaldezoSdkCompToolbarQr) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs only after all children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new QrisTapConfirmationFragmentBinding((ConstraintLayout) rootView, backgroundImage,
          balancePaymentMethod, belowCardText, illustration, illustrationLabel, paymentSection,
          titlePaymentMethod, toolbar);
    }
    // Example: if backgroundImage and balancePaymentMethod are found but belowCardText is not, id
    // holds R.id.belowCardText and the message ends with its resource name in
    // package:id/belowCardText form; the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
