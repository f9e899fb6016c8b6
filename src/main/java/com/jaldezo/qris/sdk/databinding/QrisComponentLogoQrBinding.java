/*
 * Wraps the QR logo layout, a FrameLayout root holding one TextView for an initial. Both inflate
 * overloads build the tree from R.layout.qris_component_logo_qr and pass it to bind. bind needs
 * only one lookup, so it throws as soon as tvInitial is missing.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qris.sdk.R;

public final class QrisComponentLogoQrBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvInitial;

  private QrisComponentLogoQrBinding(@NonNull FrameLayout rootView, @NonNull TextView tvInitial) {
    this.rootView = rootView;
    this.tvInitial = tvInitial;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrisComponentLogoQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrisComponentLogoQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here; when attachToParent is true, the separate addView call needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.qris_component_logo_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrisComponentLogoQrBinding bind(@NonNull View rootView) {
    int id = R.id.tvInitial;
    TextView tvInitial = ViewBindings.findChildViewById(rootView, id);
    if (tvInitial == null) {
      // getResourceName maps the id to its package:type/entry name, so the message names
      // tvInitial.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root passed to bind is not a FrameLayout.
    return new QrisComponentLogoQrBinding((FrameLayout) rootView, tvInitial);
  }
}
