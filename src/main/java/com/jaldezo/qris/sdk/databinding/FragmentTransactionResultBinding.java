/*
 * Turns the transaction result layout, rooted in a ConstraintLayout, into ten typed child
 * references. These are a bottom bar, an upload-receipt badge component, a merchant info
 * container, a Lottie animation view and six text views. inflate builds the tree from the layout
 * resource and hands the root to bind. bind resolves the ids in a fixed order and either returns a
 * complete binding or throws a NullPointerException naming the first absent view.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.shared.component.bottombar.ApBottomBar;
import com.jaldezo.qris.sdk.internal.ui.transactiondetail.component.QrisSdkUploadReceiptBadgeComponent;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTransactionResultBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; bind fills it by casting the view it receives to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ApBottomBar componentBottomBar;

  /**
   * The same component class the transaction detail binding holds as uploadReceiptBadgeComponent,
   * but looked up here under the id componentUploadReceipt, so the two layouts do not share an id
   * for it.
   */
  @NonNull
  public final QrisSdkUploadReceiptBadgeComponent componentUploadReceipt;

  @NonNull
  public final LinearLayout llMerchantInfo;

  /**
   * A Lottie LottieAnimationView, so the layout must declare this id with that class or a subclass
   * for the cast in bind to pass.
   */
  @NonNull
  public final LottieAnimationView lottieIcon;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMerchantName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTransactionDate;

  @NonNull
  public final TextView tvTransactionLabel;

  /**
   * Called only from bind once all ten lookups succeed, so every public field starts non-null.
   */
  private FragmentTransactionResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ApBottomBar componentBottomBar,
      @NonNull QrisSdkUploadReceiptBadgeComponent componentUploadReceipt,
      @NonNull LinearLayout llMerchantInfo, @NonNull LottieAnimationView lottieIcon,
      @NonNull TextView tvAmount, @NonNull TextView tvDescription, @NonNull TextView tvMerchantName,
      @NonNull TextView tvTitle, @NonNull TextView tvTransactionDate,
      @NonNull TextView tvTransactionLabel) {
    this.rootView = rootView;
    this.componentBottomBar = componentBottomBar;
    this.componentUploadReceipt = componentUploadReceipt;
    this.llMerchantInfo = llMerchantInfo;
    this.lottieIcon = lottieIcon;
    this.tvAmount = tvAmount;
    this.tvDescription = tvDescription;
    this.tvMerchantName = tvMerchantName;
    this.tvTitle = tvTitle;
    this.tvTransactionDate = tvTransactionDate;
    this.tvTransactionLabel = tvTransactionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_ attributes are not applied
    // and the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled below rather than by the inflater, so this call returns the layout's
    // own root instead of the parent.
    View root = inflater.inflate(R.layout.fragment_transaction_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A break from any check lands after this block with id set to the view that was just missed.
    missingId: {
      id = R.id.componentBottomBar;
      // Checks stop at the first null, so once one view is missing the later ids in this sequence
      // are never looked up.
      ApBottomBar componentBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (componentBottomBar == null) {
        break missingId;
      }

      id = R.id.componentUploadReceipt;
      QrisSdkUploadReceiptBadgeComponent componentUploadReceipt = ViewBindings.findChildViewById(rootView, id);
      if (componentUploadReceipt == null) {
        break missingId;
      }

      id = R.id.llMerchantInfo;
      LinearLayout llMerchantInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMerchantInfo == null) {
        break missingId;
      }

      id = R.id.lottieIcon;
      LottieAnimationView lottieIcon = ViewBindings.findChildViewById(rootView, id);
      if (lottieIcon == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvMerchantName;
      TextView tvMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTransactionDate;
      TextView tvTransactionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionDate == null) {
        break missingId;
      }

      id = R.id.tvTransactionLabel;
      TextView tvTransactionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionLabel == null) {
        break missingId;
      }

      // Casting the root last means a layout with a different root class still reports missing
      // children first.
      return new FragmentTransactionResultBinding((ConstraintLayout) rootView,
          componentBottomBar, componentUploadReceipt, llMerchantInfo, lottieIcon, tvAmount,
          tvDescription, tvMerchantName, tvTitle, tvTransactionDate, tvTransactionLabel);
    }
    // The resource name, not the numeric id, goes into the message, so it reads like id/tvAmount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
