/*
 * Binds the alert component layout: a LinearLayoutCompat root with seven required views, namely
 * two layouts, a left ImageView, title and description TextViews, a ConstraintLayout and an
 * ApButton. inflate creates the tree from R.layout.component_alert and passes it to bind. bind
 * looks up each child in a fixed order and constructs the binding only when all seven are found.
 * Otherwise it throws NullPointerException naming the first one missing. Callers reach the views
 * through the public final fields and the root through getRoot.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.shared.component.button.ApButton;

public final class ComponentAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout alertLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ConstraintLayout rightIcon;

  @NonNull
  public final ApButton rightIconBtnAlert;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout wordingLayout;

  /**
   * Private, so instances exist only after bind has found every view. Each field is final and is
   * assigned once here.
   */
  private ComponentAlertBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout alertLayout, @NonNull TextView description,
      @NonNull ImageView leftIcon, @NonNull ConstraintLayout rightIcon,
      @NonNull ApButton rightIconBtnAlert, @NonNull TextView title,
      @NonNull LinearLayout wordingLayout) {
    this.rootView = rootView;
    this.alertLayout = alertLayout;
    this.description = description;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.rightIconBtnAlert = rightIconBtnAlert;
    this.title = title;
    this.wordingLayout = wordingLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes layout params. The view is added below, and
    // only when attachToParent is true; in that case parent must be non-null.
    View root = inflater.inflate(R.layout.component_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentAlertBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that failed. For
    // example, if leftIcon is absent, the message names leftIcon, and rightIcon through
    // wordingLayout are never searched.
    missingId: {
      id = R.id.alertLayout;
      LinearLayout alertLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ConstraintLayout rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.rightIconBtnAlert;
      // The generic lookup is cast to ApButton on assignment. A view with this id but of another
      // class throws ClassCastException rather than reaching the missing-view path.
      ApButton rightIconBtnAlert = ViewBindings.findChildViewById(rootView, id);
      if (rightIconBtnAlert == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wordingLayout;
      LinearLayout wordingLayout = ViewBindings.findChildViewById(rootView, id);
      if (wordingLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only after all seven children are found. A root of
      // another type throws ClassCastException here.
      return new ComponentAlertBinding((LinearLayoutCompat) rootView, alertLayout, description,
          leftIcon, rightIcon, rightIconBtnAlert, title, wordingLayout);
    }
    // getResourceName gives the full name, such as package:id/title, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
