/*
 * Gives typed access to the fourteen required views of the
 * qris_component_apply_voucher_not_eligible_card layout, whose root is a LinearLayout. The inflate
 * overloads build the view tree, optionally add it to a parent, and pass the root to bind. bind
 * resolves each id in a fixed order and either builds an instance or throws, naming the first id
 * it could not find. An instance therefore exists only when every public field holds a view.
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

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.shared.component.ApCheckbox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QrisComponentApplyVoucherNotEligibleCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardApNotEli;

  @NonNull
  public final CardView cardContent;

  /**
   * Typed as the SDK's ApCheckbox, so bind throws ClassCastException if the view with id
   * cb_select_voucher is of any other class.
   */
  @NonNull
  public final ApCheckbox cbSelectVoucher;

  @NonNull
  public final ImageView imgExpiryInfo;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llLoproVoucherCard;

  @NonNull
  public final LinearLayout llLoproVoucherFooter;

  @NonNull
  public final ImageView llLoproVoucherFooterIcon;

  @NonNull
  public final TextView llLoproVoucherFooterInfo;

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
   * Private, so bind is the only caller; it stores the references without checking them and relies
   * on bind having rejected every null first.
   */
  private QrisComponentApplyVoucherNotEligibleCardBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardApNotEli, @NonNull CardView cardContent,
      @NonNull ApCheckbox cbSelectVoucher, @NonNull ImageView imgExpiryInfo,
      @NonNull ImageView ivLogo, @NonNull LinearLayout llLoproVoucherCard,
      @NonNull LinearLayout llLoproVoucherFooter, @NonNull ImageView llLoproVoucherFooterIcon,
      @NonNull TextView llLoproVoucherFooterInfo, @NonNull TextView tvExpiryInfo,
      @NonNull TextView tvInfo, @NonNull TextView tvMaxCashbackInfo,
      @NonNull TextView tvMinTrxInfo, @NonNull TextView tvTitleVoucher) {
    this.rootView = rootView;
    this.cardApNotEli = cardApNotEli;
    this.cardContent = cardContent;
    this.cbSelectVoucher = cbSelectVoucher;
    this.imgExpiryInfo = imgExpiryInfo;
    this.ivLogo = ivLogo;
    this.llLoproVoucherCard = llLoproVoucherCard;
    this.llLoproVoucherFooter = llLoproVoucherFooter;
    this.llLoproVoucherFooterIcon = llLoproVoucherFooterIcon;
    this.llLoproVoucherFooterInfo = llLoproVoucherFooterInfo;
    this.tvExpiryInfo = tvExpiryInfo;
    this.tvInfo = tvInfo;
    this.tvMaxCashbackInfo = tvMaxCashbackInfo;
    this.tvMinTrxInfo = tvMinTrxInfo;
    this.tvTitleVoucher = tvTitleVoucher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static QrisComponentApplyVoucherNotEligibleCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater build layout params for parent while
   * still returning the inflated root, which bind needs; with attachToRoot true the inflater would
   * return parent instead. parent must be non-null whenever attachToParent is true, or addView
   * throws.
   */
  @NonNull
  public static QrisComponentApplyVoucherNotEligibleCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qris_component_apply_voucher_not_eligible_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any existing view tree; the root must be a LinearLayout, and each required id must
   * resolve below it to a view of the type it is cast to.
   */
  @NonNull
  public static QrisComponentApplyVoucherNotEligibleCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup so that, after a break, it still names the view that was
    // not found; a full pass returns from inside the block and never reaches the code after it.
    missingId: {
      id = R.id.card_ap_not_eli;
      // findChildViewById searches the root's descendants but not the root itself; the cast runs
      // before the null test, which is harmless because null casts to any type.
      CardView cardApNotEli = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardApNotEli == null) {
        break missingId;
      }

      id = R.id.card_content;
      CardView cardContent = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.cb_select_voucher;
      ApCheckbox cbSelectVoucher = (ApCheckbox) ViewBindings.findChildViewById(rootView, id);
      if (cbSelectVoucher == null) {
        break missingId;
      }

      id = R.id.img_expiry_info;
      ImageView imgExpiryInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgExpiryInfo == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_lopro_voucher_card;
      LinearLayout llLoproVoucherCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLoproVoucherCard == null) {
        break missingId;
      }

      id = R.id.ll_lopro_voucher_footer;
      LinearLayout llLoproVoucherFooter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLoproVoucherFooter == null) {
        break missingId;
      }

      id = R.id.ll_lopro_voucher_footer_icon;
      ImageView llLoproVoucherFooterIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (llLoproVoucherFooterIcon == null) {
        break missingId;
      }

      id = R.id.ll_lopro_voucher_footer_info;
      TextView llLoproVoucherFooterInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (llLoproVoucherFooterInfo == null) {
        break missingId;
      }

      id = R.id.tv_expiry_info;
      TextView tvExpiryInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryInfo == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_max_cashback_info;
      TextView tvMaxCashbackInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaxCashbackInfo == null) {
        break missingId;
      }

      id = R.id.tv_min_trx_info;
      TextView tvMinTrxInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMinTrxInfo == null) {
        break missingId;
      }

      id = R.id.tv_title_voucher;
      TextView tvTitleVoucher = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVoucher == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view given to bind is not a LinearLayout,
      // even after all fourteen lookups have succeeded.
      return new QrisComponentApplyVoucherNotEligibleCardBinding((LinearLayout) rootView,
          cardApNotEli, cardContent, cbSelectVoucher, imgExpiryInfo, ivLogo, llLoproVoucherCard,
          llLoproVoucherFooter, llLoproVoucherFooterIcon, llLoproVoucherFooterInfo, tvExpiryInfo,
          tvInfo, tvMaxCashbackInfo, tvMinTrxInfo, tvTitleVoucher);
    }
    // Reached only through a break. Example: if card_content and tv_info are both absent, id holds
    // card_content because it is checked earlier, so the message ends in id/card_content and
    // tv_info goes unreported until the next attempt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
