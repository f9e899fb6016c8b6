/*
 * Inflates or wraps a layout with a ConstraintLayout root and keeps final references to ten views
 * below it. These include two separate ApplyVoucherListComponent instances, a shimmer container, a
 * NestedScrollView, an empty-state group and a bottom bar. bind looks up each id in field order
 * and stops at the first one that is absent, throwing an exception that names it. The private
 * constructor runs only after all ten lookups succeed, so every field of a built instance is
 * non-null.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.shared.component.ApCard;
import com.jaldezo.qris.sdk.internal.shared.component.ApEmptyState;
import com.jaldezo.qris.sdk.internal.shared.component.JaldezoSdkCompToolbarQr;
import com.jaldezo.qris.sdk.internal.shared.component.bottombar.ApBottomBar;
import com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.component.ApplyVoucherListComponent;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentApplyVoucherListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ApCard acInputPromoCode;

  @NonNull
  public final ApBottomBar btnUsePromo;

  @NonNull
  public final ApEmptyState emptyStateVoucher;

  /**
   * listEligible and listNotEligible share a type but come from different ids, so each refers to
   * its own view.
   */
  @NonNull
  public final ApplyVoucherListComponent listEligible;

  @NonNull
  public final ApplyVoucherListComponent listNotEligible;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final LinearLayout llRedeemCode;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final NestedScrollView svApplyVoucher;

  @NonNull
  public final JaldezoSdkCompToolbarQr toolbar;

  /**
   * Private. bind is its only caller and passes only views it has already checked.
   */
  private FragmentApplyVoucherListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ApCard acInputPromoCode, @NonNull ApBottomBar btnUsePromo,
      @NonNull ApEmptyState emptyStateVoucher, @NonNull ApplyVoucherListComponent listEligible,
      @NonNull ApplyVoucherListComponent listNotEligible, @NonNull LinearLayout llEmptyView,
      @NonNull LinearLayout llRedeemCode, @NonNull ShimmerFrameLayout shimmer,
      @NonNull NestedScrollView svApplyVoucher, @NonNull JaldezoSdkCompToolbarQr toolbar) {
    this.rootView = rootView;
    this.acInputPromoCode = acInputPromoCode;
    this.btnUsePromo = btnUsePromo;
    this.emptyStateVoucher = emptyStateVoucher;
    this.listEligible = listEligible;
    this.listNotEligible = listNotEligible;
    this.llEmptyView = llEmptyView;
    this.llRedeemCode = llRedeemCode;
    this.shimmer = shimmer;
    this.svApplyVoucher = svApplyVoucher;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplyVoucherListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplyVoucherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root and parent only
    // supplies layout params. When attachToParent is true, parent must be non-null because the
    // root is added to it by hand.
    View root = inflater.inflate(R.layout.fragment_apply_voucher_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast in the return throws ClassCastException after
   * all lookups have passed.
   */
  @NonNull
  public static FragmentApplyVoucherListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id left at that view's id. For example, if
    // the first six views exist but ll_redeem_code is missing, control leaves at that check and
    // the message names ll_redeem_code.
    missingId: {
      id = R.id.ac_input_promo_code;
      ApCard acInputPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (acInputPromoCode == null) {
        break missingId;
      }

      id = R.id.btn_use_promo;
      ApBottomBar btnUsePromo = ViewBindings.findChildViewById(rootView, id);
      if (btnUsePromo == null) {
        break missingId;
      }

      id = R.id.empty_state_voucher;
      ApEmptyState emptyStateVoucher = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateVoucher == null) {
        break missingId;
      }

      id = R.id.list_eligible;
      ApplyVoucherListComponent listEligible = ViewBindings.findChildViewById(rootView, id);
      if (listEligible == null) {
        break missingId;
      }

      id = R.id.list_not_eligible;
      ApplyVoucherListComponent listNotEligible = ViewBindings.findChildViewById(rootView, id);
      if (listNotEligible == null) {
        break missingId;
      }

      id = R.id.ll_empty_view;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.ll_redeem_code;
      LinearLayout llRedeemCode = ViewBindings.findChildViewById(rootView, id);
      if (llRedeemCode == null) {
        break missingId;
      }

      id = R.id.shimmer;
      // Each result is cast to the declared type at assignment. A view of another class at this id
      // throws ClassCastException here instead of breaking out.
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.sv_apply_voucher;
      NestedScrollView svApplyVoucher = ViewBindings.findChildViewById(rootView, id);
      if (svApplyVoucher == null) {
        break missingId;
      }

      // R.id.toolbar is the same constant used by another binding in this package. The search is
      // limited to this rootView, so only this layout's view can match.
      id = R.id.toolbar;
      JaldezoSdkCompToolbarQr toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentApplyVoucherListBinding((ConstraintLayout) rootView, acInputPromoCode,
          btnUsePromo, emptyStateVoucher, listEligible, listNotEligible, llEmptyView, llRedeemCode,
          shimmer, svApplyVoucher, toolbar);
    }
    // Builds the message from the id's full resource name. An id unknown to these resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
