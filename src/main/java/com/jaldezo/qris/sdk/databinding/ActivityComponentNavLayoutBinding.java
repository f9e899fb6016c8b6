/*
 * Binds the nav layout to typed fields, pairing a TabLayout child with the LinearLayoutCompat
 * root. inflate builds the tree and passes it to bind. bind requires the navLayout child and
 * throws NullPointerException naming that resource if it is missing. navLinearLayout is the root
 * itself, not a looked-up child.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qris.sdk.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityComponentNavLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TabLayout navLayout;

  @NonNull
  public final LinearLayoutCompat navLinearLayout;

  private ActivityComponentNavLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TabLayout navLayout, @NonNull LinearLayoutCompat navLinearLayout) {
    this.rootView = rootView;
    this.navLayout = navLayout;
    this.navLinearLayout = navLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComponentNavLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComponentNavLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to get layout params. With attachToParent true, a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_component_nav_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComponentNavLayoutBinding bind(@NonNull View rootView) {
    // Only one child is looked up, so no labelled break block is needed. The lookup searches the
    // root's descendants, not the root.
    int id = R.id.navLayout;
    TabLayout navLayout = ViewBindings.findChildViewById(rootView, id);
    if (navLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root doubles as navLinearLayout. This cast and the one below throw ClassCastException if
    // the layout root is of another type.
    LinearLayoutCompat navLinearLayout = (LinearLayoutCompat) rootView;

    return new ActivityComponentNavLayoutBinding((LinearLayoutCompat) rootView, navLayout,
        navLinearLayout);
  }
}
