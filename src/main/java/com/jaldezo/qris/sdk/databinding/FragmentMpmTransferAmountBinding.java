/*
 * Binds the eight child views of a ConstraintLayout-rooted layout, among them an EditText, an
 * ApButton and the toolbar view, to final fields. Callers use an inflate overload, which inflates
 * the layout and passes its root to bind, or they call bind on a root they already hold. bind
 * searches for each id in a fixed order and constructs the binding only when every search
 * succeeds. The first failure becomes a NullPointerException carrying that id's resource name.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.shared.component.JaldezoSdkCompToolbarQr;
import com.jaldezo.qris.sdk.internal.shared.component.button.ApButton;

import androidx.viewbinding.ViewBinding;

/**
 * @noinspection ALL
 */
public final class FragmentMpmTransferAmountBinding implements ViewBinding {
  /**
   * Set from the root passed to bind after a cast to ConstraintLayout, so binding a root of
   * another class throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All public fields are non-null in any instance, since the constructor runs only after bind has
   * confirmed every lookup.
   */
  @NonNull
  public final ApButton btnConfirm;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final ImageView ivClearAmount;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final View lineAmount;

  @NonNull
  public final JaldezoSdkCompToolbarQr toolbar;

  @NonNull
  public final TextView tvAmountLabel;

  @NonNull
  public final TextView tvMinAmountInfo;

  private FragmentMpmTransferAmountBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ApButton btnConfirm, @NonNull final EditText etAmount,
      @NonNull final ImageView ivClearAmount, @NonNull final ConstraintLayout layoutBottom,
      @NonNull final View lineAmount, @NonNull final JaldezoSdkCompToolbarQr toolbar,
      @NonNull final TextView tvAmountLabel, @NonNull final TextView tvMinAmountInfo) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etAmount = etAmount;
    this.ivClearAmount = ivClearAmount;
    this.layoutBottom = layoutBottom;
    this.lineAmount = lineAmount;
    this.toolbar = toolbar;
    this.tvAmountLabel = tvAmountLabel;
    this.tvMinAmountInfo = tvMinAmountInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMpmTransferAmountBinding inflate(@NonNull final LayoutInflater inflater) {
    // Without a parent the root gets no parent layout params and is returned detached; the caller
    // must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMpmTransferAmountBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent; attaching, when asked, happens on the next lines.
    final View root = inflater.inflate(R.layout.fragment_mpm_transfer_amount, parent, false);
    // A true flag with a null parent throws NullPointerException here, so callers passing true
    // must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMpmTransferAmountBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The first lookup to return null breaks out with id still set to that view's id. For example,
    // with btnConfirm and etAmount present but ivClearAmount absent, the message names
    // ivClearAmount.
    missingId: {
      id = R.id.btnConfirm;
      ApButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etAmount;
      // The local's declared type fixes the cast applied to the generic result, so a non-EditText
      // view under this id throws ClassCastException instead of reaching the missing-view path.
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.ivClearAmount;
      ImageView ivClearAmount = ViewBindings.findChildViewById(rootView, id);
      if (ivClearAmount == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.lineAmount;
      View lineAmount = ViewBindings.findChildViewById(rootView, id);
      if (lineAmount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      JaldezoSdkCompToolbarQr toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAmountLabel;
      TextView tvAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountLabel == null) {
        break missingId;
      }

      id = R.id.tvMinAmountInfo;
      TextView tvMinAmountInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMinAmountInfo == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the arguments must stay in the
      // constructor's parameter order.
      return new FragmentMpmTransferAmountBinding((ConstraintLayout) rootView, btnConfirm, etAmount,
          ivClearAmount, layoutBottom, lineAmount, toolbar, tvAmountLabel, tvMinAmountInfo);
    }
    // getResourceName yields a name of the form package:id/entry for the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
