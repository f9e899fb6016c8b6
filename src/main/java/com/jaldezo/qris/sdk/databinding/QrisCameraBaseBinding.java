/*
 * Binds the qris_camera_base layout: a FrameLayout root containing a CameraFocus view and a
 * PreviewView, reached through inflate or bind, with bind refusing to build the binding unless
 * both are found.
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

public final class QrisCameraBaseBinding implements ViewBinding {
  /**
   * The root returned by getRoot; bind casts the given view to FrameLayout, so other root types
   * fail.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CameraFocus cameraOverlay;

  @NonNull
  public final PreviewView viewFinder;

  private QrisCameraBaseBinding(@NonNull FrameLayout rootView,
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
  public static QrisCameraBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the returned root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrisCameraBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the new FrameLayout; addView below does the
    // attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.qris_camera_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrisCameraBaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // cameraOverlay is looked up before viewFinder, so if both are absent the error names
      // cameraOverlay.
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

      return new QrisCameraBaseBinding((FrameLayout) rootView, cameraOverlay, viewFinder);
    }
    // id is whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
