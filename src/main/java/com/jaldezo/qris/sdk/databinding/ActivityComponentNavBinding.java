/*
 * Binds the nav-item layout to typed fields. inflate builds the view tree and hands it to bind,
 * which looks up each required child by id and then builds the instance through the private
 * constructor. The root LinearLayout itself fills navItemComponent, so bind searches only for
 * navItemLayout and navLabel, and it throws if either one is absent.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qris.sdk.R;

public final class ActivityComponentNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout navItemComponent;

  @NonNull
  public final LinearLayout navItemLayout;

  @NonNull
  public final TextView navLabel;

  /**
   * Private, so every instance comes from bind after each looked-up view has been checked as
   * non-null.
   */
  private ActivityComponentNavBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout navItemComponent, @NonNull LinearLayout navItemLayout,
      @NonNull TextView navLabel) {
    this.rootView = rootView;
    this.navItemComponent = navItemComponent;
    this.navItemLayout = navItemLayout;
    this.navLabel = navLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComponentNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComponentNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent supplies only layout params. Attaching
    // happens separately, and bind always receives the inflated root. When attachToParent is true,
    // parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_component_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComponentNavBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the layout root is not a LinearLayout. The same reference fills
    // both rootView and navItemComponent, because the child lookups search below the root, not the
    // root itself.
    LinearLayout root = (LinearLayout) rootView;

    int id;
    // Each failed lookup breaks out with id still holding the view it was seeking. For example, if
    // navLabel is absent, id equals R.id.navLabel and the exception below names it.
    missingId: {
      id = R.id.navItemLayout;
      LinearLayout navItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (navItemLayout == null) {
        break missingId;
      }

      id = R.id.navLabel;
      TextView navLabel = ViewBindings.findChildViewById(rootView, id);
      if (navLabel == null) {
        break missingId;
      }

      return new ActivityComponentNavBinding((LinearLayout) rootView, root, navItemLayout, navLabel
          );
    }
    // Turns the numeric id into a full resource name, such as package:id/navLabel, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
