/*
 * Wraps the voucher detail sheet layout, a ConstraintLayout root holding a NestedScrollView and
 * four text views for the voucher title, description, payment method and terms. Both inflate
 * overloads build the tree from R.layout.qris_component_dlg_sheet_apply_voucher_detail and pass it
 * to bind. bind resolves the children in a fixed order and constructs the binding only when every
 * one of them is found. The root itself also appears as a public field, so callers can reach it
 * either through getRoot or through llParentLayout.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qris.sdk.R;

public final class QrisComponentDlgSheetApplyVoucherDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout llParentLayout;

  @NonNull
  public final NestedScrollView scrollViewVoucherDetail;

  @NonNull
  public final TextView tvVoucherDescription;

  @NonNull
  public final TextView tvVoucherPaymentMethod;

  @NonNull
  public final TextView tvVoucherTitle;

  @NonNull
  public final TextView tvVoucherTnc;

  private QrisComponentDlgSheetApplyVoucherDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llParentLayout, @NonNull NestedScrollView scrollViewVoucherDetail,
      @NonNull TextView tvVoucherDescription, @NonNull TextView tvVoucherPaymentMethod,
      @NonNull TextView tvVoucherTitle, @NonNull TextView tvVoucherTnc) {
    this.rootView = rootView;
    this.llParentLayout = llParentLayout;
    this.scrollViewVoucherDetail = scrollViewVoucherDetail;
    this.tvVoucherDescription = tvVoucherDescription;
    this.tvVoucherPaymentMethod = tvVoucherPaymentMethod;
    this.tvVoucherTitle = tvVoucherTitle;
    this.tvVoucherTnc = tvVoucherTnc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrisComponentDlgSheetApplyVoucherDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrisComponentDlgSheetApplyVoucherDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the root stays detached; attaching, when requested, happens
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.qris_component_dlg_sheet_apply_voucher_detail, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrisComponentDlgSheetApplyVoucherDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing view is checked. Unlike the other views, this one is
      // not searched for by id.
      ConstraintLayout llParentLayout = (ConstraintLayout) rootView;

      // The resource ids here are snake case, for example scrollView_voucher_detail, while the
      // fields are camel case, so renaming an id in the layout means changing this line as well.
      id = R.id.scrollView_voucher_detail;
      NestedScrollView scrollViewVoucherDetail = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewVoucherDetail == null) {
        break missingId;
      }

      id = R.id.tv_voucher_description;
      TextView tvVoucherDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherDescription == null) {
        break missingId;
      }

      id = R.id.tv_voucher_payment_method;
      TextView tvVoucherPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_voucher_title;
      TextView tvVoucherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherTitle == null) {
        break missingId;
      }

      id = R.id.tv_voucher_tnc;
      TextView tvVoucherTnc = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherTnc == null) {
        break missingId;
      }

      // Casting rootView again gives the same object as llParentLayout, so both constructor
      // arguments refer to one view.
      return new QrisComponentDlgSheetApplyVoucherDetailBinding((ConstraintLayout) rootView,
          llParentLayout, scrollViewVoucherDetail, tvVoucherDescription, tvVoucherPaymentMethod,
          tvVoucherTitle, tvVoucherTnc);
    }
    // Reached only through a break, with id set to the first view that was not found. If only
    // tv_voucher_tnc is missing, the message names it after the other four lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
