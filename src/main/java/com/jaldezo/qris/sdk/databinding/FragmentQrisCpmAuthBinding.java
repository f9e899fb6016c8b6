/*
 * Binds six children of the fragment_qris_cpm_auth layout to typed fields: an ApBottomBar, a
 * FrameLayout, two LottieAnimationView instances and two TextViews. The entry points either
 * inflate or receive the tree, and both lead into bind. bind resolves the ids in a fixed order and
 * only then calls the private constructor, so a built instance never holds a null view. A missing
 * id ends the lookup with a NullPointerException naming the first absent resource.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.shared.component.bottombar.ApBottomBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentQrisCpmAuthBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ApBottomBar componentBottomBar;

  public final FrameLayout loadingOverlay;

  /**
   * lottieIcon and lottieLoading share the LottieAnimationView class and are told apart only by
   * their ids.
   */
  public final LottieAnimationView lottieIcon;

  public final LottieAnimationView lottieLoading;

  public final TextView tvMessage;

  public final TextView tvTitle;

  private FragmentQrisCpmAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ApBottomBar componentBottomBar, @NonNull FrameLayout loadingOverlay,
      @NonNull LottieAnimationView lottieIcon, @NonNull LottieAnimationView lottieLoading,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.componentBottomBar = componentBottomBar;
    this.loadingOverlay = loadingOverlay;
    this.lottieIcon = lottieIcon;
    this.lottieLoading = lottieLoading;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrisCpmAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrisCpmAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below. With attachToParent true the parent must be non-null;
    // with false, parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_qris_cpm_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrisCpmAuthBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // With tv_message missing, four lookups pass, id holds R.id.tv_message at the break, and
    // tv_title is never checked.
    missingId: {
      id = R.id.componentBottomBar;
      ApBottomBar componentBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (componentBottomBar == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.lottieIcon;
      LottieAnimationView lottieIcon = ViewBindings.findChildViewById(rootView, id);
      if (lottieIcon == null) {
        break missingId;
      }

      id = R.id.lottieLoading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root passed to bind is a ConstraintLayout.
      return new FragmentQrisCpmAuthBinding((ConstraintLayout) rootView, componentBottomBar,
          loadingOverlay, lottieIcon, lottieLoading, tvMessage, tvTitle);
    }
    // The resource name, not the raw integer id, goes into the message, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
