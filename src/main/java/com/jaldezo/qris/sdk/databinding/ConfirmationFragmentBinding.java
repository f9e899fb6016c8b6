/*
 * Binds the confirmation_fragment layout, giving typed access to twelve child views: an alert, two
 * payment-method components, a bottom bar, a voucher selector, the detail list, a header, a frame
 * container, a swipe-refresh layout, two title labels and a toolbar. inflate creates the tree and
 * hands it to bind, which checks each id in turn. bind then either builds the binding with all
 * twelve views or throws naming the first missing id. The instance only holds references; nothing
 * here sets an adapter on detailRecyclerView or a listener on swipeRefresh.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.shared.component.ApAlert;
import com.jaldezo.qris.sdk.internal.shared.component.JaldezoSdkCompToolbarQr;
import com.jaldezo.qris.sdk.internal.shared.component.ComponentHeaderConfirmation;
import com.jaldezo.qris.sdk.internal.shared.component.ComponentPaymentMethod;
import com.jaldezo.qris.sdk.internal.shared.component.bottombar.ApBottomBar;
import com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.component.VoucherSelectionComponent;
import com.jaldezo.qris.sdk.internal.ui.confirmation.component.PaymentMethodComponent;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConfirmationFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ApAlert alertInfoTip;

  /**
   * ComponentPaymentMethod and the PaymentMethodComponent type of paymentMethod are different
   * classes from different packages, so the two fields are not interchangeable.
   */
  public final ComponentPaymentMethod balancePaymentMethod;

  public final ApBottomBar bottomBar;

  public final VoucherSelectionComponent compVoucher;

  /**
   * Only the view is bound; its layout manager and adapter come from the layout or from callers.
   */
  public final RecyclerView detailRecyclerView;

  public final ComponentHeaderConfirmation header;

  public final FrameLayout instantTopUpFl;

  public final PaymentMethodComponent paymentMethod;

  /**
   * Found by searching below rootView like the rest, so it may sit at any depth under the root
   * rather than only as a direct child.
   */
  public final SwipeRefreshLayout swipeRefresh;

  public final TextView titleDetail;

  public final TextView titlePaymentMethod;

  public final JaldezoSdkCompToolbarQr toolbar;

  private ConfirmationFragmentBinding(ConstraintLayout rootView,
      ApAlert alertInfoTip, ComponentPaymentMethod balancePaymentMethod,
      ApBottomBar bottomBar, VoucherSelectionComponent compVoucher,
      RecyclerView detailRecyclerView, ComponentHeaderConfirmation header,
      FrameLayout instantTopUpFl, PaymentMethodComponent paymentMethod,
      SwipeRefreshLayout swipeRefresh, TextView titleDetail,
      TextView titlePaymentMethod, JaldezoSdkCompToolbarQr toolbar) {
    this.rootView = rootView;
    this.alertInfoTip = alertInfoTip;
    this.balancePaymentMethod = balancePaymentMethod;
    this.bottomBar = bottomBar;
    this.compVoucher = compVoucher;
    this.detailRecyclerView = detailRecyclerView;
    this.header = header;
    this.instantTopUpFl = instantTopUpFl;
    this.paymentMethod = paymentMethod;
    this.swipeRefresh = swipeRefresh;
    this.titleDetail = titleDetail;
    this.titlePaymentMethod = titlePaymentMethod;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ConfirmationFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ConfirmationFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent, if any, used only for layout params.
    View root = inflater.inflate(R.layout.confirmation_fragment, parent, false);
    if (attachToParent) {
      // Adding happens before bind runs, so if a required view is missing the exception propagates
      // with the root already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConfirmationFragmentBinding bind(View rootView) {
    int id;
    // Ids are checked in field order; e.g. with both header and toolbar absent, header (sixth)
    // triggers the break and the message names header only.
    missingId: {
      id = R.id.alert_info_tip;
      ApAlert alertInfoTip = (ApAlert) ViewBindings.findChildViewById(rootView, id);
      if (alertInfoTip == null) {
        break missingId;
      }

      id = R.id.balancePaymentMethod;
      // Each lookup returns a View that is cast to the declared field type; a view of another
      // class under this id fails with ClassCastException, which does not go through the
      // missing-id path.
      ComponentPaymentMethod balancePaymentMethod = (ComponentPaymentMethod) ViewBindings.findChildViewById(rootView, id);
      if (balancePaymentMethod == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      ApBottomBar bottomBar = (ApBottomBar) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.comp_voucher;
      VoucherSelectionComponent compVoucher = (VoucherSelectionComponent) ViewBindings.findChildViewById(rootView, id);
      if (compVoucher == null) {
        break missingId;
      }

      id = R.id.detail_recycler_view;
      RecyclerView detailRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (detailRecyclerView == null) {
        break missingId;
      }

      id = R.id.header;
      ComponentHeaderConfirmation header = (ComponentHeaderConfirmation) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.instant_top_up_fl;
      FrameLayout instantTopUpFl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (instantTopUpFl == null) {
        break missingId;
      }

      id = R.id.paymentMethod;
      PaymentMethodComponent paymentMethod = (PaymentMethodComponent) ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.titleDetail;
      TextView titleDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleDetail == null) {
        break missingId;
      }

      id = R.id.titlePaymentMethod;
      TextView titlePaymentMethod = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titlePaymentMethod == null) {
        break missingId;
      }

      id = R.id.toolbar;
      JaldezoSdkCompToolbarQr toolbar = (JaldezoSdkCompToolbarQr) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null, so every public field of a built
      // binding is non-null.
      return new ConfirmationFragmentBinding((ConstraintLayout) rootView, alertInfoTip,
          balancePaymentMethod, bottomBar, compVoucher, detailRecyclerView, header, instantTopUpFl,
          paymentMethod, swipeRefresh, titleDetail, titlePaymentMethod, toolbar);
    }
    // No binding exists on this path; the message carries the resource name of the id held at the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
