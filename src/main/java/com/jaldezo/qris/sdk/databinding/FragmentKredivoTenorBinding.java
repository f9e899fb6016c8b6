/*
 * Binds the child views of one inflated layout to typed final fields, so callers reach them
 * without their own id lookups. Either inflate overload inflates the layout and hands its root to
 * bind, or a caller passes bind a root it already holds. bind looks up twenty children in a fixed
 * order and runs the private constructor only after all of them are found. The first absent id
 * ends binding with a NullPointerException that names it. An instance holds only view references
 * and keeps no other state.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.shared.component.JaldezoSdkCompToolbarQr;
import com.jaldezo.qris.sdk.internal.shared.component.bottombar.ApBottomBar;

import androidx.viewbinding.ViewBinding;

/**
 * @noinspection ALL, NotNullFieldNotInitialized
 */
public final class FragmentKredivoTenorBinding implements ViewBinding {
  /**
   * The layout's root, reachable only through getRoot; bind fills it by casting the view it
   * receives to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the child that bind found under the matching id; none can be null in a
   * built instance, because bind throws before construction when any lookup fails.
   */
  @NonNull
  public final ApBottomBar bottomBar;

  @NonNull
  public final ConstraintLayout clLoanDetail;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RecyclerView rvTenor;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final JaldezoSdkCompToolbarQr toolbar;

  @NonNull
  public final TextView tvAdminAmount;

  @NonNull
  public final TextView tvAdminLabel;

  @NonNull
  public final TextView tvInterestAmount;

  @NonNull
  public final TextView tvInterestLabel;

  @NonNull
  public final TextView tvLoanAmount;

  @NonNull
  public final TextView tvLoanFee;

  @NonNull
  public final TextView tvLoanFeeLabel;

  @NonNull
  public final TextView tvLoanTotal;

  @NonNull
  public final View view2;

  /**
   * Private, so bind is the only way to build an instance; it only stores views that bind has
   * already checked for null.
   */
  private FragmentKredivoTenorBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ApBottomBar bottomBar, @NonNull final ConstraintLayout clLoanDetail,
      @NonNull final ImageView imageView2, @NonNull final RecyclerView rvTenor,
      @NonNull final ScrollView scrollView2, @NonNull final TextView textView10,
      @NonNull final TextView textView2, @NonNull final TextView textView3,
      @NonNull final TextView textView4, @NonNull final TextView textView8,
      @NonNull final JaldezoSdkCompToolbarQr toolbar, @NonNull final TextView tvAdminAmount,
      @NonNull final TextView tvAdminLabel, @NonNull final TextView tvInterestAmount,
      @NonNull final TextView tvInterestLabel, @NonNull final TextView tvLoanAmount,
      @NonNull final TextView tvLoanFee, @NonNull final TextView tvLoanFeeLabel,
      @NonNull final TextView tvLoanTotal, @NonNull final View view2) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.clLoanDetail = clLoanDetail;
    this.imageView2 = imageView2;
    this.rvTenor = rvTenor;
    this.scrollView2 = scrollView2;
    this.textView10 = textView10;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView8 = textView8;
    this.toolbar = toolbar;
    this.tvAdminAmount = tvAdminAmount;
    this.tvAdminLabel = tvAdminLabel;
    this.tvInterestAmount = tvInterestAmount;
    this.tvInterestLabel = tvInterestLabel;
    this.tvLoanAmount = tvLoanAmount;
    this.tvLoanFee = tvLoanFee;
    this.tvLoanFeeLabel = tvLoanFeeLabel;
    this.tvLoanTotal = tvLoanTotal;
    this.view2 = view2;
  }

  /**
   * Returns the same root object that was given to bind, not a copy, so adding or removing it
   * moves the hierarchy that every field points into.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root gets no layout params from a parent and
   * stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentKredivoTenorBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it directly
   * and a null parent throws NullPointerException.
   */
  @NonNull
  public static FragmentKredivoTenorBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passes false to the inflater even when attaching is requested: the parent is used only to
    // build the root's layout params, and the call returns the layout root itself, which bind
    // needs, rather than the parent.
    final View root = inflater.inflate(R.layout.fragment_kredivo_tenor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts a root from any source. The root must be a ConstraintLayout, or the cast at
   * construction throws ClassCastException, and that cast is reached only after all twenty lookups
   * succeed.
   */
  @NonNull
  public static FragmentKredivoTenorBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before searching. For example, if every view up to tv_interest_label is
    // found but tv_loan_amount is not, id still holds the tv_loan_amount id when control reaches
    // the throw.
    missingId: {
      id = R.id.bottomBar;
      // findChildViewById searches beneath the root and returns null when nothing matches. Its
      // generic result takes its type from the local variable, so a view of another class under
      // this id fails here with ClassCastException, not with the missing-view message.
      ApBottomBar bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.cl_loan_detail;
      ConstraintLayout clLoanDetail = ViewBindings.findChildViewById(rootView, id);
      if (clLoanDetail == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.rv_tenor;
      RecyclerView rvTenor = ViewBindings.findChildViewById(rootView, id);
      if (rvTenor == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      JaldezoSdkCompToolbarQr toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_admin_amount;
      TextView tvAdminAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminAmount == null) {
        break missingId;
      }

      id = R.id.tv_admin_label;
      TextView tvAdminLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminLabel == null) {
        break missingId;
      }

      id = R.id.tv_interest_amount;
      TextView tvInterestAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvInterestAmount == null) {
        break missingId;
      }

      id = R.id.tv_interest_label;
      TextView tvInterestLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInterestLabel == null) {
        break missingId;
      }

      id = R.id.tv_loan_amount;
      TextView tvLoanAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanAmount == null) {
        break missingId;
      }

      id = R.id.tv_loan_fee;
      TextView tvLoanFee = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanFee == null) {
        break missingId;
      }

      id = R.id.tv_loan_fee_label;
      TextView tvLoanFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanFeeLabel == null) {
        break missingId;
      }

      id = R.id.tv_loan_total;
      TextView tvLoanTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanTotal == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when no lookup returned null; the order of the arguments must match the
      // constructor's parameters, since many are TextViews and a swap would still compile.
      return new FragmentKredivoTenorBinding((ConstraintLayout) rootView, bottomBar, clLoanDetail,
          imageView2, rvTenor, scrollView2, textView10, textView2, textView3, textView4, textView8,
          toolbar, tvAdminAmount, tvAdminLabel, tvInterestAmount, tvInterestLabel, tvLoanAmount,
          tvLoanFee, tvLoanFeeLabel, tvLoanTotal, view2);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, so the
    // message reads like "Missing required view with ID: <package>:id/tv_loan_total".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown with no cause attached; the message is the only way for a caller to tell which view
    // was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
