/*
 * Binds the qris_placeholder_voucher layout, a LinearLayout root holding one ImageView, to typed
 * fields. inflate creates the root and optionally attaches it. bind either finds iv_voucher
 * beneath that root or throws a NullPointerException with that id's resource name.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qris.sdk.R;

public final class QrisPlaceholderVoucherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVoucher;

  private QrisPlaceholderVoucherBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivVoucher) {
    this.rootView = rootView;
    this.ivVoucher = ivVoucher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrisPlaceholderVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrisPlaceholderVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.qris_placeholder_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrisPlaceholderVoucherBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The voucher selection binding looks up the same R.id.iv_voucher, but each lookup searches
      // only under its own root, so the two do not clash.
      id = R.id.iv_voucher;
      ImageView ivVoucher = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucher == null) {
        break missingId;
      }

      return new QrisPlaceholderVoucherBinding((LinearLayout) rootView, ivVoucher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
