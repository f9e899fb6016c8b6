/*
 * Binds the qris_component_voucher_selection layout to typed fields. The layout is a
 * LinearLayoutCompat root with two nested layouts, two ImageViews, three TextViews and two plain
 * divider Views. inflate produces the root and optionally attaches it. bind then resolves nine
 * children by id and builds the holder only if all are found. The root also appears as
 * layoutApplyVoucher, while the other two LinearLayoutCompat fields are children looked up by id.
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

public final class QrisComponentVoucherSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat applyVoucherJaldezo;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView ivVoucher;

  /**
   * Same object as rootView, assigned in bind without a lookup.
   */
  @NonNull
  public final LinearLayoutCompat layoutApplyVoucher;

  @NonNull
  public final LinearLayoutCompat lcInfo;

  @NonNull
  public final TextView tvCashbackInfo;

  @NonNull
  public final TextView tvInfoVoucherDisabled;

  @NonNull
  public final TextView tvTotalVoucherUsed;

  /**
   * Typed as plain View, so callers get only View methods on the dividers without casting.
   */
  @NonNull
  public final View viewDividerBottom;

  @NonNull
  public final View viewDividerTop;

  private QrisComponentVoucherSelectionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat applyVoucherJaldezo, @NonNull ImageView imgArrow,
      @NonNull ImageView ivVoucher, @NonNull LinearLayoutCompat layoutApplyVoucher,
      @NonNull LinearLayoutCompat lcInfo, @NonNull TextView tvCashbackInfo,
      @NonNull TextView tvInfoVoucherDisabled, @NonNull TextView tvTotalVoucherUsed,
      @NonNull View viewDividerBottom, @NonNull View viewDividerTop) {
    this.rootView = rootView;
    this.applyVoucherJaldezo = applyVoucherJaldezo;
    this.imgArrow = imgArrow;
    this.ivVoucher = ivVoucher;
    this.layoutApplyVoucher = layoutApplyVoucher;
    this.lcInfo = lcInfo;
    this.tvCashbackInfo = tvCashbackInfo;
    this.tvInfoVoucherDisabled = tvInfoVoucherDisabled;
    this.tvTotalVoucherUsed = tvTotalVoucherUsed;
    this.viewDividerBottom = viewDividerBottom;
    this.viewDividerTop = viewDividerTop;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static QrisComponentVoucherSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrisComponentVoucherSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply the parent's layout params without
    // attaching. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.qris_component_voucher_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrisComponentVoucherSelectionBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Checks run in this order, so when several ids are absent only the first is reported,
    // starting with apply_voucher_jaldezo.
    missingId: {
      id = R.id.apply_voucher_jaldezo;
      LinearLayoutCompat applyVoucherJaldezo = ViewBindings.findChildViewById(rootView, id);
      if (applyVoucherJaldezo == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.iv_voucher;
      ImageView ivVoucher = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucher == null) {
        break missingId;
      }

      // Sits between the iv_voucher and lc_info lookups but cannot break out, because it is the
      // root cast and fails only with ClassCastException. Placed here, that exception can fire
      // after three children are found, even if a later id is missing.
      LinearLayoutCompat layoutApplyVoucher = (LinearLayoutCompat) rootView;

      id = R.id.lc_info;
      LinearLayoutCompat lcInfo = ViewBindings.findChildViewById(rootView, id);
      if (lcInfo == null) {
        break missingId;
      }

      id = R.id.tv_cashback_info;
      TextView tvCashbackInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCashbackInfo == null) {
        break missingId;
      }

      id = R.id.tv_info_voucher_disabled;
      TextView tvInfoVoucherDisabled = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoVoucherDisabled == null) {
        break missingId;
      }

      id = R.id.tv_total_voucher_used;
      TextView tvTotalVoucherUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalVoucherUsed == null) {
        break missingId;
      }

      // The two divider lookups come last, so a layout missing only a divider still fails after
      // every text view has been found.
      id = R.id.view_divider_bottom;
      View viewDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerBottom == null) {
        break missingId;
      }

      id = R.id.view_divider_top;
      View viewDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerTop == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the holder then receives eleven references,
      // two of them the root.
      return new QrisComponentVoucherSelectionBinding((LinearLayoutCompat) rootView,
          applyVoucherJaldezo, imgArrow, ivVoucher, layoutApplyVoucher, lcInfo, tvCashbackInfo,
          tvInfoVoucherDisabled, tvTotalVoucherUsed, viewDividerBottom, viewDividerTop);
    }
    // Turns the id of the failed lookup into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
