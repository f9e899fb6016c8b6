/*
 * Turns the transaction detail layout, rooted in a LinearLayoutCompat, into one object holding
 * twenty-three typed child references. These include text views for company info, labels and
 * totals, three RecyclerViews, a scroll container, a toolbar, a loading frame and a receipt badge
 * component. inflate creates the tree from the layout resource and delegates to bind. bind
 * resolves each id in a fixed order and either returns a fully populated binding or throws. Every
 * field is final and assigned once, in the private constructor that only bind calls.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.shared.component.ApBadge;
import com.jaldezo.qris.sdk.internal.shared.component.JaldezoSdkCompToolbarQr;
import com.jaldezo.qris.sdk.internal.ui.transactiondetail.component.QrisSdkUploadReceiptBadgeComponent;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTransactionDetailBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; bind supplies it by casting the view it was given to
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView companyInfoAddress;

  @NonNull
  public final TextView companyInfoName;

  @NonNull
  public final TextView companyInfoNpwp;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final ImageView ivLogoHeader;

  @NonNull
  public final TextView labelAmount;

  @NonNull
  public final TextView labelDate;

  /**
   * Typed as ApBadge, so the view under labelStatus must be that class. A plain TextView there
   * would throw ClassCastException in bind instead of the missing-view error.
   */
  @NonNull
  public final ApBadge labelStatus;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final LinearLayout llCompanyInfo;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llTransactionDetail;

  /**
   * Unlike the three LinearLayout fields above it, this one is a LinearLayoutCompat. The layout
   * must declare it as that class or a subclass, or the cast in bind fails.
   */
  @NonNull
  public final LinearLayoutCompat llTransactionDetailContainer;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final RecyclerView rvDetailPrice;

  @NonNull
  public final RecyclerView rvDetails;

  @NonNull
  public final RecyclerView rvPaymentMethod;

  /**
   * A LinearLayoutCompat inside this layout, not a platform Toast, so it is found like any other
   * child view.
   */
  @NonNull
  public final LinearLayoutCompat toast;

  @NonNull
  public final JaldezoSdkCompToolbarQr toolbar;

  @NonNull
  public final TextView tvPaymentMethodLabel;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final QrisSdkUploadReceiptBadgeComponent uploadReceiptBadgeComponent;

  /**
   * Declared as plain View, so whatever view class carries this id passes the lookup; only its
   * absence can fail.
   */
  @NonNull
  public final View viewCompanyInfo;

  private FragmentTransactionDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView companyInfoAddress, @NonNull TextView companyInfoName,
      @NonNull TextView companyInfoNpwp, @NonNull FrameLayout flLoading,
      @NonNull ImageView ivLogoHeader, @NonNull TextView labelAmount, @NonNull TextView labelDate,
      @NonNull ApBadge labelStatus, @NonNull TextView labelTitle,
      @NonNull LinearLayout llCompanyInfo, @NonNull LinearLayout llHistory,
      @NonNull LinearLayout llTransactionDetail,
      @NonNull LinearLayoutCompat llTransactionDetailContainer, @NonNull NestedScrollView nsvContent,
      @NonNull RecyclerView rvDetailPrice, @NonNull RecyclerView rvDetails,
      @NonNull RecyclerView rvPaymentMethod, @NonNull LinearLayoutCompat toast,
      @NonNull JaldezoSdkCompToolbarQr toolbar, @NonNull TextView tvPaymentMethodLabel,
      @NonNull TextView tvTotalPrice,
      @NonNull QrisSdkUploadReceiptBadgeComponent uploadReceiptBadgeComponent,
      @NonNull View viewCompanyInfo) {
    this.rootView = rootView;
    this.companyInfoAddress = companyInfoAddress;
    this.companyInfoName = companyInfoName;
    this.companyInfoNpwp = companyInfoNpwp;
    this.flLoading = flLoading;
    this.ivLogoHeader = ivLogoHeader;
    this.labelAmount = labelAmount;
    this.labelDate = labelDate;
    this.labelStatus = labelStatus;
    this.labelTitle = labelTitle;
    this.llCompanyInfo = llCompanyInfo;
    this.llHistory = llHistory;
    this.llTransactionDetail = llTransactionDetail;
    this.llTransactionDetailContainer = llTransactionDetailContainer;
    this.nsvContent = nsvContent;
    this.rvDetailPrice = rvDetailPrice;
    this.rvDetails = rvDetails;
    this.rvPaymentMethod = rvPaymentMethod;
    this.toast = toast;
    this.toolbar = toolbar;
    this.tvPaymentMethodLabel = tvPaymentMethodLabel;
    this.tvTotalPrice = tvTotalPrice;
    this.uploadReceiptBadgeComponent = uploadReceiptBadgeComponent;
    this.viewCompanyInfo = viewCompanyInfo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from. The layout_
    // attributes on the layout's root are therefore not applied, and the caller must attach the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent together with false gives the root layout params suited to that parent
    // without adding it yet.
    View root = inflater.inflate(R.layout.fragment_transaction_detail, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried,
    // so the code after it can name that view. A full pass returns from inside and never reaches
    // that code.
    missingId: {
      id = R.id.companyInfoAddress;
      // findChildViewById searches the children of rootView and their descendants, and returns
      // null for every id when rootView is not a ViewGroup. Its generic result is cast to the
      // declared type on assignment, so a view of the wrong class fails here with
      // ClassCastException rather than being reported as missing.
      TextView companyInfoAddress = ViewBindings.findChildViewById(rootView, id);
      if (companyInfoAddress == null) {
        break missingId;
      }

      id = R.id.companyInfoName;
      TextView companyInfoName = ViewBindings.findChildViewById(rootView, id);
      if (companyInfoName == null) {
        break missingId;
      }

      id = R.id.companyInfoNpwp;
      TextView companyInfoNpwp = ViewBindings.findChildViewById(rootView, id);
      if (companyInfoNpwp == null) {
        break missingId;
      }

      id = R.id.fl_loading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.ivLogoHeader;
      ImageView ivLogoHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoHeader == null) {
        break missingId;
      }

      id = R.id.labelAmount;
      TextView labelAmount = ViewBindings.findChildViewById(rootView, id);
      if (labelAmount == null) {
        break missingId;
      }

      // Lookups run in field order. If labelDate and toolbar were both absent, this check fails
      // first, toolbar is never looked up, and the message names only labelDate.
      id = R.id.labelDate;
      TextView labelDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDate == null) {
        break missingId;
      }

      id = R.id.labelStatus;
      ApBadge labelStatus = ViewBindings.findChildViewById(rootView, id);
      if (labelStatus == null) {
        break missingId;
      }

      id = R.id.labelTitle;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.ll_companyInfo;
      LinearLayout llCompanyInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCompanyInfo == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.ll_transaction_detail;
      LinearLayout llTransactionDetail = ViewBindings.findChildViewById(rootView, id);
      if (llTransactionDetail == null) {
        break missingId;
      }

      id = R.id.ll_transaction_detail_container;
      LinearLayoutCompat llTransactionDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTransactionDetailContainer == null) {
        break missingId;
      }

      id = R.id.nsv_content;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.rvDetailPrice;
      RecyclerView rvDetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (rvDetailPrice == null) {
        break missingId;
      }

      id = R.id.rvDetails;
      RecyclerView rvDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvDetails == null) {
        break missingId;
      }

      id = R.id.rv_payment_method;
      RecyclerView rvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.toast;
      LinearLayoutCompat toast = ViewBindings.findChildViewById(rootView, id);
      if (toast == null) {
        break missingId;
      }

      id = R.id.toolbar;
      JaldezoSdkCompToolbarQr toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_payment_method_label;
      TextView tvPaymentMethodLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethodLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.uploadReceiptBadgeComponent;
      QrisSdkUploadReceiptBadgeComponent uploadReceiptBadgeComponent = ViewBindings.findChildViewById(rootView, id);
      if (uploadReceiptBadgeComponent == null) {
        break missingId;
      }

      id = R.id.viewCompanyInfo;
      View viewCompanyInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewCompanyInfo == null) {
        break missingId;
      }

      // The root cast comes only after all twenty-three lookups, so a missing child is always
      // reported ahead of a root of the wrong class.
      return new FragmentTransactionDetailBinding((LinearLayoutCompat) rootView, companyInfoAddress,
          companyInfoName, companyInfoNpwp, flLoading, ivLogoHeader, labelAmount, labelDate,
          labelStatus, labelTitle, llCompanyInfo, llHistory, llTransactionDetail,
          llTransactionDetailContainer, nsvContent, rvDetailPrice, rvDetails, rvPaymentMethod,
          toast, toolbar, tvPaymentMethodLabel, tvTotalPrice, uploadReceiptBadgeComponent,
          viewCompanyInfo);
    }
    // getResourceName gives the full package:type/entry form, so the message ends with text such
    // as id/labelDate rather than the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate and bind are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
