/*
 * Binds the qris_component_badge layout: inflate creates the LinearLayout root and optionally adds
 * it to a parent, then bind finds badgeLayout and badgeText beneath it in that order. bind either
 * returns a binding holding all three views or throws a NullPointerException naming the first
 * missing id.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaldezo.qris.sdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QrisComponentBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found below the root, since findChildViewById skips the root itself, so when bind succeeds
   * this is a different LinearLayout from rootView.
   */
  @NonNull
  public final LinearLayout badgeLayout;

  @NonNull
  public final TextView badgeText;

  private QrisComponentBadgeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout badgeLayout, @NonNull TextView badgeText) {
    this.rootView = rootView;
    this.badgeLayout = badgeLayout;
    this.badgeText = badgeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrisComponentBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrisComponentBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment, if any, happens through addView, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.qris_component_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrisComponentBadgeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.badgeLayout;
      LinearLayout badgeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = R.id.badgeText;
      TextView badgeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the view passed to bind is not a
      // LinearLayout.
      return new QrisComponentBadgeBinding((LinearLayout) rootView, badgeLayout, badgeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
