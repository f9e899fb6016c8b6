/*
 * Inflates or wraps a layout whose single FrameLayout root is exposed both through getRoot() and
 * as fakeBlurOverlay. No child views are looked up, so bind only checks for null and casts.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldezo.qris.sdk.R;

public final class FakeBlurBackgroundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, since bind assigns it from the root rather than searching below
   * it.
   */
  @NonNull
  public final FrameLayout fakeBlurOverlay;

  private FakeBlurBackgroundBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fakeBlurOverlay) {
    this.rootView = rootView;
    this.fakeBlurOverlay = fakeBlurOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FakeBlurBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FakeBlurBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fake_blur_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FakeBlurBackgroundBinding bind(@NonNull View rootView) {
    // This is the only check bind makes. Casting null would succeed, so without it both fields
    // could be null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    FrameLayout fakeBlurOverlay = (FrameLayout) rootView;

    return new FakeBlurBackgroundBinding((FrameLayout) rootView, fakeBlurOverlay);
  }
}
