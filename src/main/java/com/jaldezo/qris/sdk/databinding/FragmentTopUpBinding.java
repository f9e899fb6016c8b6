/*
 * Turns the top-up fragment layout into typed view references. inflate builds the view tree from
 * the layout resource and passes its root to bind. bind finds a loading indicator, a toolbar and a
 * WebView beneath that root and keeps them in final fields. Callers may also call bind directly on
 * a tree they already inflated. Either way, an absent child ends in a NullPointerException that
 * names it, so no binding is returned with a field unset.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.shared.component.ApLoading;
import com.jaldezo.qris.sdk.internal.shared.component.JaldezoSdkCompToolbarQr;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTopUpBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed as ConstraintLayout because bind casts the root it
   * receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ApLoading pbLoading;

  @NonNull
  public final JaldezoSdkCompToolbarQr toolbar;

  @NonNull
  public final WebView webview;

  private FragmentTopUpBinding(@NonNull ConstraintLayout rootView, @NonNull ApLoading pbLoading,
      @NonNull JaldezoSdkCompToolbarQr toolbar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so a caller passing true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.fragment_top_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopUpBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.pb_loading;
      ApLoading pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      JaldezoSdkCompToolbarQr toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a missing child is reported
      // before a root of another class could raise a ClassCastException.
      return new FragmentTopUpBinding((ConstraintLayout) rootView, pbLoading, toolbar, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
