/*
 * Holds typed references to a FrameLayout root and its two children, a CameraFocus overlay and a
 * CameraX PreviewView, taken from the qris_component_qr_scanner_comp_view layout. Both inflate
 * overloads lead to bind. bind looks up each child by id and either builds the holder or throws a
 * NullPointerException naming the first absent id.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.shared.component.camera.CameraFocus;

public final class QrisComponentQrScannerCompViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CameraFocus cameraOverlay;

  @NonNull
  public final PreviewView viewFinder;

  private QrisComponentQrScannerCompViewBinding(@NonNull FrameLayout rootView,
      @NonNull CameraFocus cameraOverlay, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.cameraOverlay = cameraOverlay;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrisComponentQrScannerCompViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrisComponentQrScannerCompViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // attaching to it. Attaching is then done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.qris_component_qr_scanner_comp_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrisComponentQrScannerCompViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cameraOverlay;
      CameraFocus cameraOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cameraOverlay == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a FrameLayout; any other root type
      // throws ClassCastException here, after both children were found.
      return new QrisComponentQrScannerCompViewBinding((FrameLayout) rootView, cameraOverlay,
          viewFinder);
    }
    // id still holds the value assigned just before the break, which is the lookup that came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
