/*
 * Binds the qris_component_apply_voucher_list layout: a ConstraintLayout root holding an ApButton,
 * a RecyclerView, a TextView and a CircularProgressIndicator. Views come from inflate or from an
 * existing view passed to bind, and bind builds the binding only once all four ids resolve.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.shared.component.button.ApButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class QrisComponentApplyVoucherListBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout; it is the argument that was given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ApButton btnViewMore;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEligibilityTitle;

  @NonNull
  public final CircularProgressIndicator waitMore;

  /**
   * Only bind calls this, always with four views it has checked for null.
   */
  private QrisComponentApplyVoucherListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ApButton btnViewMore, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvEligibilityTitle, @NonNull CircularProgressIndicator waitMore) {
    this.rootView = rootView;
    this.btnViewMore = btnViewMore;
    this.recyclerView = recyclerView;
    this.tvEligibilityTitle = tvEligibilityTitle;
    this.waitMore = waitMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrisComponentApplyVoucherListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrisComponentApplyVoucherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the layout params, but the inflater never attaches, so root is
    // the new view that bind expects.
    View root = inflater.inflate(R.layout.qris_component_apply_voucher_list, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrisComponentApplyVoucherListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // btn_view_more is checked first and waitMore last; with both absent, only btn_view_more
      // appears in the error.
      id = R.id.btn_view_more;
      ApButton btnViewMore = ViewBindings.findChildViewById(rootView, id);
      if (btnViewMore == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_eligibility_title;
      TextView tvEligibilityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEligibilityTitle == null) {
        break missingId;
      }

      id = R.id.waitMore;
      CircularProgressIndicator waitMore = ViewBindings.findChildViewById(rootView, id);
      if (waitMore == null) {
        break missingId;
      }

      // Reaching here means all four lookups succeeded; a root of any type other than
      // ConstraintLayout makes this cast throw.
      return new QrisComponentApplyVoucherListBinding((ConstraintLayout) rootView, btnViewMore,
          recyclerView, tvEligibilityTitle, waitMore);
    }
    // id holds the first lookup that returned null, converted here to its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
