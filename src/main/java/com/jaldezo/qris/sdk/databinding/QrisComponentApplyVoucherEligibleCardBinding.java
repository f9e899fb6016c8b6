/*
 * Binds the qris_component_apply_voucher_eligible_card layout, a LinearLayout root with two
 * CardViews, an ApCheckbox, two ImageViews, an inner LinearLayout and five TextViews. The inflate
 * overloads inflate the layout and pass the result to bind. bind finds each of the eleven views by
 * id and constructs the binding only if none is absent, so all public fields are non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.shared.component.ApCheckbox;

public final class QrisComponentApplyVoucherEligibleCardBinding implements ViewBinding {
  /**
   * The root view itself, not one of the looked-up children; getRoot returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardAp;

  @NonNull
  public final CardView cardContent;

  @NonNull
  public final ApCheckbox cbSelectVoucher;

  @NonNull
  public final ImageView imgExpiryInfo;

  @NonNull
  public final ImageView ivLogo;

  /**
   * A LinearLayout distinct from rootView, found by R.id.layout_content under the root.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvExpiryInfo;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMaxCashbackInfo;

  @NonNull
  public final TextView tvMinTrxInfo;

  @NonNull
  public final TextView tvTitleVoucher;

  /**
   * Private and used only by bind, which passes the views in field order after checking each one
   * for null.
   */
  private QrisComponentApplyVoucherEligibleCardBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardAp, @NonNull CardView cardContent, @NonNull ApCheckbox cbSelectVoucher,
      @NonNull ImageView imgExpiryInfo, @NonNull ImageView ivLogo,
      @NonNull LinearLayout layoutContent, @NonNull TextView tvExpiryInfo, @NonNull TextView tvInfo,
      @NonNull TextView tvMaxCashbackInfo, @NonNull TextView tvMinTrxInfo,
      @NonNull TextView tvTitleVoucher) {
    this.rootView = rootView;
    this.cardAp = cardAp;
    this.cardContent = cardContent;
    this.cbSelectVoucher = cbSelectVoucher;
    this.imgExpiryInfo = imgExpiryInfo;
    this.ivLogo = ivLogo;
    this.layoutContent = layoutContent;
    this.tvExpiryInfo = tvExpiryInfo;
    this.tvInfo = tvInfo;
    this.tvMaxCashbackInfo = tvMaxCashbackInfo;
    this.tvMinTrxInfo = tvMinTrxInfo;
    this.tvTitleVoucher = tvTitleVoucher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout, narrowing ViewBinding's View return, so callers can use LinearLayout
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static QrisComponentApplyVoucherEligibleCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller must add the returned view to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrisComponentApplyVoucherEligibleCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, because with true the inflater would
    // return the parent; the parent is used only for layout params.
    View root = inflater.inflate(R.layout.qris_component_apply_voucher_eligible_card, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent makes this call throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrisComponentApplyVoucherEligibleCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Eleven lookups run from card_ap to tv_title_voucher; once one breaks, those after it are
    // skipped, so only the first gap in the layout is reported.
    missingId: {
      id = R.id.card_ap;
      CardView cardAp = ViewBindings.findChildViewById(rootView, id);
      if (cardAp == null) {
        break missingId;
      }

      id = R.id.card_content;
      CardView cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.cb_select_voucher;
      // The result is cast to ApCheckbox; a different view class under this id throws a
      // ClassCastException, which the null check below does not catch.
      ApCheckbox cbSelectVoucher = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectVoucher == null) {
        break missingId;
      }

      id = R.id.img_expiry_info;
      ImageView imgExpiryInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgExpiryInfo == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_expiry_info;
      TextView tvExpiryInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryInfo == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_max_cashback_info;
      TextView tvMaxCashbackInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxCashbackInfo == null) {
        break missingId;
      }

      id = R.id.tv_min_trx_info;
      TextView tvMinTrxInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMinTrxInfo == null) {
        break missingId;
      }

      id = R.id.tv_title_voucher;
      TextView tvTitleVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVoucher == null) {
        break missingId;
      }

      // All eleven views were found; rootView must itself be a LinearLayout or this cast throws.
      return new QrisComponentApplyVoucherEligibleCardBinding((LinearLayout) rootView, cardAp,
          cardContent, cbSelectVoucher, imgExpiryInfo, ivLogo, layoutContent, tvExpiryInfo, tvInfo,
          tvMaxCashbackInfo, tvMinTrxInfo, tvTitleVoucher);
    }
    // For example, if tv_info is absent, id was set to R.id.tv_info just before the failed lookup,
    // and that id's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
