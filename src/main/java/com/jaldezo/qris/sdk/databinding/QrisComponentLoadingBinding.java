/*
 * Wraps the loading layout, a ConstraintLayout root holding a single LottieAnimationView. Both
 * inflate overloads build the tree from R.layout.qris_component_loading and pass it to bind. bind
 * needs no labelled block, because there is only one lookup that can fail.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jaldezo.qris.sdk.R;

public final class QrisComponentLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  private QrisComponentLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView loadingAnimation) {
    this.rootView = rootView;
    this.loadingAnimation = loadingAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrisComponentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrisComponentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, addView is called on parent, so parent must not be null.
    View root = inflater.inflate(R.layout.qris_component_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrisComponentLoadingBinding bind(@NonNull View rootView) {
    int id = R.id.loadingAnimation;
    LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
    if (loadingAnimation == null) {
      // Turns the numeric id into its package:type/entry name, so the message names
      // loadingAnimation.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast fails with ClassCastException if the root is not a ConstraintLayout.
    return new QrisComponentLoadingBinding((ConstraintLayout) rootView, loadingAnimation);
  }
}
