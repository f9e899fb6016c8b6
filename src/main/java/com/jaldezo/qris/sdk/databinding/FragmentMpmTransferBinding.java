/*
 * Binds the nineteen child views of a ConstraintLayout-rooted layout to public final fields, among
 * them an ApBadge, an ApButton, an ApLoading, two ImageViews and several TextViews. An inflate
 * overload inflates the layout and passes its root to bind, or a caller binds a root it already
 * has. bind looks up every child in a fixed order and calls the private constructor only once all
 * have been found. The first id that yields no view stops binding with a NullPointerException
 * whose message carries that id's full name.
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
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.shared.component.ApBadge;
import com.jaldezo.qris.sdk.internal.shared.component.ApLoading;
import com.jaldezo.qris.sdk.internal.shared.component.JaldezoSdkCompToolbarQr;
import com.jaldezo.qris.sdk.internal.shared.component.button.ApButton;

import androidx.viewbinding.ViewBinding;

/**
 * @noinspection ALL
 */
public final class FragmentMpmTransferBinding implements ViewBinding {
  /**
   * Holds the root that bind cast to ConstraintLayout; getRoot returns this exact object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * None of the public fields is null in a built instance, since bind checks each lookup before
   * construction.
   */
  @NonNull
  public final ApBadge badgeExpiry;

  /**
   * Typed as LinearLayout, so the view under btnSetAmount must be a LinearLayout or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnSetAmount;

  @NonNull
  public final ApButton btnShare;

  @NonNull
  public final ConstraintLayout containerShare;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutQrContainer;

  @NonNull
  public final ConstraintLayout layoutUser;

  @NonNull
  public final ApLoading loadingView;

  @NonNull
  public final JaldezoSdkCompToolbarQr toolbar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAvatarInitial;

  @NonNull
  public final TextView tvExpiryLabel;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvSetAmountLabel;

  /**
   * Private; only bind calls it, and it just stores the views it is given.
   */
  private FragmentMpmTransferBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ApBadge badgeExpiry, @NonNull final LinearLayout btnSetAmount,
      @NonNull final ApButton btnShare, @NonNull final ConstraintLayout containerShare,
      @NonNull final View divider, @NonNull final ImageView ivAvatar,
      @NonNull final ImageView ivQr, @NonNull final ConstraintLayout layoutBottom,
      @NonNull final ConstraintLayout layoutQrContainer, @NonNull final ConstraintLayout layoutUser,
      @NonNull final ApLoading loadingView, @NonNull final JaldezoSdkCompToolbarQr toolbar,
      @NonNull final TextView tvAmount, @NonNull final TextView tvAvatarInitial,
      @NonNull final TextView tvExpiryLabel, @NonNull final TextView tvInfo,
      @NonNull final TextView tvName, @NonNull final TextView tvNote,
      @NonNull final TextView tvSetAmountLabel) {
    this.rootView = rootView;
    this.badgeExpiry = badgeExpiry;
    this.btnSetAmount = btnSetAmount;
    this.btnShare = btnShare;
    this.containerShare = containerShare;
    this.divider = divider;
    this.ivAvatar = ivAvatar;
    this.ivQr = ivQr;
    this.layoutBottom = layoutBottom;
    this.layoutQrContainer = layoutQrContainer;
    this.layoutUser = layoutUser;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
    this.tvAmount = tvAmount;
    this.tvAvatarInitial = tvAvatarInitial;
    this.tvExpiryLabel = tvExpiryLabel;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvNote = tvNote;
    this.tvSetAmountLabel = tvSetAmountLabel;
  }

  /**
   * Returns the stored root, not a copy, so callers attaching or detaching it act on the same
   * hierarchy the fields reference.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMpmTransferBinding inflate(@NonNull final LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the returned root is detached and has no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMpmTransferBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attaching is never delegated to the inflater, so the call returns the layout root that bind
    // expects rather than the parent.
    final View root = inflater.inflate(R.layout.fragment_mpm_transfer, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView, so such
    // callers must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a binding failure leaves the root already inside parent.
    return bind(root);
  }

  /**
   * Works on a root inflated anywhere. The root must be a ConstraintLayout, and that cast is the
   * last check, reached only after all nineteen lookups succeed.
   */
  @NonNull
  public static FragmentMpmTransferBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes id before searching, so the break leaves id on the failing view. For
    // example, if every view through toolbar is found but tvAmount is absent, id holds the
    // tvAmount id at the throw.
    missingId: {
      id = R.id.badgeExpiry;
      // findChildViewById searches beneath the root and returns null when no view matches. Its
      // result is cast to the local's declared type, so a view of another class under this id
      // throws ClassCastException rather than being reported as missing.
      ApBadge badgeExpiry = ViewBindings.findChildViewById(rootView, id);
      if (badgeExpiry == null) {
        break missingId;
      }

      id = R.id.btnSetAmount;
      LinearLayout btnSetAmount = ViewBindings.findChildViewById(rootView, id);
      if (btnSetAmount == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ApButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.containerShare;
      ConstraintLayout containerShare = ViewBindings.findChildViewById(rootView, id);
      if (containerShare == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivQr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutQrContainer;
      ConstraintLayout layoutQrContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutQrContainer == null) {
        break missingId;
      }

      id = R.id.layoutUser;
      ConstraintLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ApLoading loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      JaldezoSdkCompToolbarQr toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAvatarInitial;
      TextView tvAvatarInitial = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarInitial == null) {
        break missingId;
      }

      id = R.id.tvExpiryLabel;
      TextView tvExpiryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryLabel == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvSetAmountLabel;
      TextView tvSetAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSetAmountLabel == null) {
        break missingId;
      }

      // Reached only when no lookup returned null; with so many ConstraintLayout and TextView
      // arguments, a swap in this order would compile but fill the wrong fields.
      return new FragmentMpmTransferBinding((ConstraintLayout) rootView, badgeExpiry, btnSetAmount,
          btnShare, containerShare, divider, ivAvatar, ivQr, layoutBottom, layoutQrContainer,
          layoutUser, loadingView, toolbar, tvAmount, tvAvatarInitial, tvExpiryLabel, tvInfo, tvName,
          tvNote, tvSetAmountLabel);
    }
    // Converts the numeric id left by the break into its package:id/entry name, for example
    // "<package>:id/tvSetAmountLabel" when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown with no cause; the message text is the only way for a caller to tell which view was
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
