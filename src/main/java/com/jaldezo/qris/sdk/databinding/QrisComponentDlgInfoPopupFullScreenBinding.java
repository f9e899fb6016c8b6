/*
 * Wraps the full-screen info popup layout, a ConstraintLayout root holding two ApButton views, a
 * CardView, an image, two title and description labels, and a LinearLayout with merchant name and
 * transaction date labels. Both inflate overloads build the tree from
 * R.layout.qris_component_dlg_info_popup_full_screen and pass it to bind. bind looks up the nine
 * children in a fixed order and builds the binding only when all of them are found. Otherwise it
 * throws a NullPointerException that names the first missing id. The fields are final and set
 * once, so they keep pointing at the same views for the binding's lifetime.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.shared.component.button.ApButton;

public final class QrisComponentDlgInfoPopupFullScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ApButton buttonPrimary;

  @NonNull
  public final ApButton buttonSecondary;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivCustomImage;

  @NonNull
  public final TextView lblDescDialogCustom;

  @NonNull
  public final TextView lblTitleDialogCustom;

  @NonNull
  public final LinearLayout llMerchantInfo;

  @NonNull
  public final TextView tvMerchantName;

  @NonNull
  public final TextView tvTransactionDate;

  /**
   * Private, so instances come only from bind, once all nine lookups have returned a view.
   */
  private QrisComponentDlgInfoPopupFullScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ApButton buttonPrimary, @NonNull ApButton buttonSecondary,
      @NonNull CardView cardView, @NonNull ImageView ivCustomImage,
      @NonNull TextView lblDescDialogCustom, @NonNull TextView lblTitleDialogCustom,
      @NonNull LinearLayout llMerchantInfo, @NonNull TextView tvMerchantName,
      @NonNull TextView tvTransactionDate) {
    this.rootView = rootView;
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.cardView = cardView;
    this.ivCustomImage = ivCustomImage;
    this.lblDescDialogCustom = lblDescDialogCustom;
    this.lblTitleDialogCustom = lblTitleDialogCustom;
    this.llMerchantInfo = llMerchantInfo;
    this.tvMerchantName = tvMerchantName;
    this.tvTransactionDate = tvTransactionDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrisComponentDlgInfoPopupFullScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root has no layout parameters from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrisComponentDlgInfoPopupFullScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the root detached even when a parent is given, so the
    // parent is used only to build layout parameters and attaching is done by addView. When
    // attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.qris_component_dlg_info_popup_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrisComponentDlgInfoPopupFullScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is overwritten before each search, so a break leaves it holding the id of the view just
    // found to be missing. For example, if every view but tvTransactionDate exists, the eight
    // earlier lookups succeed and the error names tvTransactionDate. Only the first missing view
    // is ever reported, even when several are absent.
    missingId: {
      id = R.id.buttonPrimary;
      ApButton buttonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimary == null) {
        break missingId;
      }

      id = R.id.buttonSecondary;
      ApButton buttonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondary == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivCustomImage;
      ImageView ivCustomImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomImage == null) {
        break missingId;
      }

      id = R.id.lblDescDialogCustom;
      TextView lblDescDialogCustom = ViewBindings.findChildViewById(rootView, id);
      if (lblDescDialogCustom == null) {
        break missingId;
      }

      id = R.id.lblTitleDialogCustom;
      TextView lblTitleDialogCustom = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleDialogCustom == null) {
        break missingId;
      }

      id = R.id.llMerchantInfo;
      LinearLayout llMerchantInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMerchantInfo == null) {
        break missingId;
      }

      id = R.id.tvMerchantName;
      TextView tvMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantName == null) {
        break missingId;
      }

      id = R.id.tvTransactionDate;
      TextView tvTransactionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionDate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a root that is not a ConstraintLayout;
      // that check comes only after all lookups pass.
      return new QrisComponentDlgInfoPopupFullScreenBinding((ConstraintLayout) rootView,
          buttonPrimary, buttonSecondary, cardView, ivCustomImage, lblDescDialogCustom,
          lblTitleDialogCustom, llMerchantInfo, tvMerchantName, tvTransactionDate);
    }
    // Only a break reaches this point. getResourceName maps the numeric id to its
    // package:type/entry name, which makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
