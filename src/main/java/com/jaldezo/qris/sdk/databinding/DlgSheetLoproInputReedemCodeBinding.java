/*
 * Inflates or wraps a layout with a LinearLayout root and exposes two ApButton views, an EditText
 * and an error TextView through final fields. The root itself is exposed twice, as rootView and as
 * llInputRedeemCode. inflate hands the new root to bind, which looks up four ids in order and
 * throws for the first that is absent, so only a complete set reaches the private constructor.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.shared.component.button.ApButton;

public final class DlgSheetLoproInputReedemCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ApButton btnRedeemDisable;

  @NonNull
  public final ApButton btnUseVoucher;

  @NonNull
  public final EditText etInputPromoCode;

  @NonNull
  public final LinearLayout llInputRedeemCode;

  @NonNull
  public final TextView tvErrorMessageRedeemCode;

  private DlgSheetLoproInputReedemCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ApButton btnRedeemDisable, @NonNull ApButton btnUseVoucher,
      @NonNull EditText etInputPromoCode, @NonNull LinearLayout llInputRedeemCode,
      @NonNull TextView tvErrorMessageRedeemCode) {
    this.rootView = rootView;
    this.btnRedeemDisable = btnRedeemDisable;
    this.btnUseVoucher = btnUseVoucher;
    this.etInputPromoCode = etInputPromoCode;
    this.llInputRedeemCode = llInputRedeemCode;
    this.tvErrorMessageRedeemCode = tvErrorMessageRedeemCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgSheetLoproInputReedemCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSheetLoproInputReedemCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root and parent only supplies layout
    // params. If attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dlg_sheet_lopro_input_reedem_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSheetLoproInputReedemCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order. A missing et_input_promo_code, for example, leaves id at
    // R.id.et_input_promo_code after both buttons were already found.
    missingId: {
      id = R.id.btn_redeem_disable;
      ApButton btnRedeemDisable = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeemDisable == null) {
        break missingId;
      }

      id = R.id.btn_use_voucher;
      ApButton btnUseVoucher = ViewBindings.findChildViewById(rootView, id);
      if (btnUseVoucher == null) {
        break missingId;
      }

      id = R.id.et_input_promo_code;
      EditText etInputPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (etInputPromoCode == null) {
        break missingId;
      }

      // Taken from the root by cast instead of a lookup, so llInputRedeemCode and getRoot() return
      // the same object. A root that is not a LinearLayout throws ClassCastException here, and id
      // is left unchanged.
      LinearLayout llInputRedeemCode = (LinearLayout) rootView;

      id = R.id.tv_error_message_redeem_code;
      TextView tvErrorMessageRedeemCode = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessageRedeemCode == null) {
        break missingId;
      }

      return new DlgSheetLoproInputReedemCodeBinding((LinearLayout) rootView, btnRedeemDisable,
          btnUseVoucher, etInputPromoCode, llInputRedeemCode, tvErrorMessageRedeemCode);
    }
    // The id is turned into its full resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
