/*
 * Checks the layout's single required child before building the binding. inflate delegates to
 * bind, and bind throws NullPointerException naming main_nav_host_fragment when that child is
 * absent. getRoot returns the ConstraintLayout root.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qris.sdk.R;

/**
 * View binding for R.layout.jaldezo_qris_activity, with one required child that hosts the
 * fragments.
 */
public final class JaldezoQrisActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView mainNavHostFragment;

  private JaldezoQrisActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView mainNavHostFragment) {
    this.rootView = rootView;
    this.mainNavHostFragment = mainNavHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JaldezoQrisActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JaldezoQrisActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only shapes layout params. It is attached below
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.jaldezo_qris_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JaldezoQrisActivityBinding bind(@NonNull View rootView) {
    // Only one child is required, so a plain null check replaces the labelled block used in
    // bindings with several children.
    int id = R.id.main_nav_host_fragment;
    FragmentContainerView mainNavHostFragment = ViewBindings.findChildViewById(rootView, id);
    if (mainNavHostFragment == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
    return new JaldezoQrisActivityBinding((ConstraintLayout) rootView, mainNavHostFragment);
  }
}
