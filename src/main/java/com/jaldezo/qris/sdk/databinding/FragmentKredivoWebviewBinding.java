/*
 * Binds an ApLoading, the toolbar view and a WebView from a FrameLayout-rooted layout to final
 * fields. The inflate overloads hand the inflated root to bind, which looks up the three children
 * in order and builds an instance only if all exist. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.shared.component.ApLoading;
import com.jaldezo.qris.sdk.internal.shared.component.JaldezoSdkCompToolbarQr;

import androidx.viewbinding.ViewBinding;

/**
 * @noinspection ALL
 */
public final class FragmentKredivoWebviewBinding implements ViewBinding {
  /**
   * bind fills this by casting the given root to FrameLayout, so a root of another type throws
   * ClassCastException, but only after all three lookups pass.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ApLoading pbLoading;

  @NonNull
  public final JaldezoSdkCompToolbarQr toolbar;

  @NonNull
  public final WebView webview;

  private FragmentKredivoWebviewBinding(@NonNull final FrameLayout rootView,
      @NonNull final ApLoading pbLoading, @NonNull final JaldezoSdkCompToolbarQr toolbar,
      @NonNull final WebView webview) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKredivoWebviewBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKredivoWebviewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates unattached so that the returned view is the layout root bind expects, then attaches
    // by hand; a true attachToParent with a null parent throws at addView.
    final View root = inflater.inflate(R.layout.fragment_kredivo_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKredivoWebviewBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run pb_loading, toolbar, webview in that order, so when two are missing the
    // error names the earlier one.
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

      return new FragmentKredivoWebviewBinding((FrameLayout) rootView, pbLoading, toolbar, webview);
    }
    // Resolves the id left by the break into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
