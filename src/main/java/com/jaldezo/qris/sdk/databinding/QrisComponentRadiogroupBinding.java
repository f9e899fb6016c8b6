/*
 * Wraps the qris_component_radiogroup layout, whose only bound view is its LinearLayout root,
 * exposed both through getRoot and as radioGroupLayout. bind does no child lookups, so it can only
 * fail on a null root or on a root that is not a LinearLayout.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldezo.qris.sdk.R;

public final class QrisComponentRadiogroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout radioGroupLayout;

  private QrisComponentRadiogroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout radioGroupLayout) {
    this.rootView = rootView;
    this.radioGroupLayout = radioGroupLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrisComponentRadiogroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrisComponentRadiogroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qris_component_radiogroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrisComponentRadiogroupBinding bind(@NonNull View rootView) {
    // With no child lookups to fail on, this is the only guard, and it reports the parameter name
    // rather than a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up pointing at the same object, so radioGroupLayout and getRoot are
    // interchangeable.
    LinearLayout radioGroupLayout = (LinearLayout) rootView;

    return new QrisComponentRadiogroupBinding((LinearLayout) rootView, radioGroupLayout);
  }
}
