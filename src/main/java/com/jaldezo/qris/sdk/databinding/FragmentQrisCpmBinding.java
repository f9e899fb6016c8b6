/*
 * Binds fifteen child views of the fragment_qris_cpm layout to typed public fields, among them an
 * ImageView, an ApBadge, a ComponentPaymentMethod, an ApButton and three ConstraintLayouts below
 * the root. Callers reach an instance only through inflate or bind. inflate creates the view tree,
 * optionally adds it to a parent, and then hands it to bind, which resolves every id in a fixed
 * order before calling the private constructor. Any absent id aborts with a NullPointerException
 * naming the first one missing, so the fields of a returned binding are never null.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.shared.component.ApBadge;
import com.jaldezo.qris.sdk.internal.shared.component.JaldezoSdkCompToolbarQr;
import com.jaldezo.qris.sdk.internal.shared.component.ComponentPaymentMethod;
import com.jaldezo.qris.sdk.internal.shared.component.button.ApButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentQrisCpmBinding implements ViewBinding {
  /**
   * Separate from clContent, clContentExpired and layoutMain, which are ConstraintLayouts found
   * beneath this root.
   */
  private final ConstraintLayout rootView;

  public final ApBadge badge;

  public final ComponentPaymentMethod balancePaymentMethod;

  public final ApButton btnRenew;

  public final ConstraintLayout clContent;

  public final ConstraintLayout clContentExpired;

  public final ImageView ivQr;

  public final ConstraintLayout layoutMain;

  public final LinearLayout llDivider;

  public final JaldezoSdkCompToolbarQr toolbar;

  public final TextView tvMessageTimeout;

  public final TextView tvMethodTitle;

  public final TextView tvQrCpm;

  public final TextView tvQrCpmLimitAmount;

  public final TextView tvTimeTitle;

  public final TextView tvTitleTimeout;

  /**
   * Private; bind is the only caller, and it passes the views in the same order as the fields are
   * declared.
   */
  private FragmentQrisCpmBinding(@NonNull ConstraintLayout rootView, @NonNull ApBadge badge,
      @NonNull ComponentPaymentMethod balancePaymentMethod, @NonNull ApButton btnRenew,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clContentExpired,
      @NonNull ImageView ivQr, @NonNull ConstraintLayout layoutMain,
      @NonNull LinearLayout llDivider, @NonNull JaldezoSdkCompToolbarQr toolbar,
      @NonNull TextView tvMessageTimeout, @NonNull TextView tvMethodTitle,
      @NonNull TextView tvQrCpm, @NonNull TextView tvQrCpmLimitAmount,
      @NonNull TextView tvTimeTitle, @NonNull TextView tvTitleTimeout) {
    this.rootView = rootView;
    this.badge = badge;
    this.balancePaymentMethod = balancePaymentMethod;
    this.btnRenew = btnRenew;
    this.clContent = clContent;
    this.clContentExpired = clContentExpired;
    this.ivQr = ivQr;
    this.layoutMain = layoutMain;
    this.llDivider = llDivider;
    this.toolbar = toolbar;
    this.tvMessageTimeout = tvMessageTimeout;
    this.tvMethodTitle = tvMethodTitle;
    this.tvQrCpm = tvQrCpm;
    this.tvQrCpmLimitAmount = tvQrCpmLimitAmount;
    this.tvTimeTitle = tvTimeTitle;
    this.tvTitleTimeout = tvTitleTimeout;
  }

  /**
   * Returns the same object passed to bind, narrowed to ConstraintLayout through a covariant
   * override of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrisCpmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root's layout_ attributes have no
    // container to produce params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrisCpmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching, when requested, happens through addView on
    // parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_qris_cpm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A root added to parent above stays there if bind then throws.
    return bind(root);
  }

  @NonNull
  public static FragmentQrisCpmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, with tv_qr_cpm and tv_title_timeout both absent, eleven lookups pass, the
    // twelfth breaks with id equal to R.id.tv_qr_cpm, and tv_title_timeout is never searched.
    missingId: {
      id = R.id.badge;
      // findChildViewById walks only the children of rootView and their subtrees, so an id set on
      // the root itself is not found here.
      ApBadge badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.balancePaymentMethod;
      // The found view must be a ComponentPaymentMethod; any other class under this id throws
      // ClassCastException at this assignment instead of reaching the missing-view error.
      ComponentPaymentMethod balancePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (balancePaymentMethod == null) {
        break missingId;
      }

      id = R.id.btn_renew;
      ApButton btnRenew = ViewBindings.findChildViewById(rootView, id);
      if (btnRenew == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_content_expired;
      ConstraintLayout clContentExpired = ViewBindings.findChildViewById(rootView, id);
      if (clContentExpired == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.ll_divider;
      LinearLayout llDivider = ViewBindings.findChildViewById(rootView, id);
      if (llDivider == null) {
        break missingId;
      }

      id = R.id.toolbar;
      JaldezoSdkCompToolbarQr toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_message_timeout;
      TextView tvMessageTimeout = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTimeout == null) {
        break missingId;
      }

      id = R.id.tv_method_title;
      TextView tvMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMethodTitle == null) {
        break missingId;
      }

      id = R.id.tv_qr_cpm;
      TextView tvQrCpm = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCpm == null) {
        break missingId;
      }

      id = R.id.tv_qr_cpm_limit_amount;
      TextView tvQrCpmLimitAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCpmLimitAmount == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_timeout;
      TextView tvTitleTimeout = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTimeout == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentQrisCpmBinding((ConstraintLayout) rootView, badge, balancePaymentMethod,
          btnRenew, clContent, clContentExpired, ivQr, layoutMain, llDivider, toolbar,
          tvMessageTimeout, tvMethodTitle, tvQrCpm, tvQrCpmLimitAmount, tvTimeTitle, tvTitleTimeout);
    }
    // getResourceName turns the integer id into a package:id/entry string, so the example above
    // yields a message ending in id/tv_qr_cpm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
