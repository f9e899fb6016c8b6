/*
 * Binds the qris_component_toast layout, a LinearLayout root with text, icon, button and nested
 * layout children, to typed fields. The two inflate overloads lead to bind. bind resolves all
 * seven children by id in declaration order and only then builds the holder. A caller therefore
 * receives either every reference or a NullPointerException naming the first id that was absent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.shared.component.button.ApButton;

public final class QrisComponentToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView leftIcon;

  /**
   * Typed as a ConstraintLayout container, distinct from the ApButton in rightIconBtnToast; the
   * two are separate lookups, so both ids must exist in the layout.
   */
  @NonNull
  public final ConstraintLayout rightIcon;

  @NonNull
  public final ApButton rightIconBtnToast;

  @NonNull
  public final TextView title;

  /**
   * A child found by id, not the root itself, even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout toastLayout;

  @NonNull
  public final LinearLayout wordingLayout;

  private QrisComponentToastBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull ImageView leftIcon,
      @NonNull ConstraintLayout rightIcon, @NonNull ApButton rightIconBtnToast,
      @NonNull TextView title, @NonNull LinearLayout toastLayout,
      @NonNull LinearLayout wordingLayout) {
    this.rootView = rootView;
    this.description = description;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.rightIconBtnToast = rightIconBtnToast;
    this.title = title;
    this.toastLayout = toastLayout;
    this.wordingLayout = wordingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrisComponentToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrisComponentToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can compute layout params. addView below does the
    // attaching, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.qris_component_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrisComponentToastBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups start with description and continue through leftIcon, rightIcon,
      // rightIconBtnToast, title, toastLayout and wordingLayout. If several are absent, only the
      // first in that order is named.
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

      id = R.id.rightIconBtnToast;
      ApButton rightIconBtnToast = ViewBindings.findChildViewById(rootView, id);
      if (rightIconBtnToast == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toastLayout;
      LinearLayout toastLayout = ViewBindings.findChildViewById(rootView, id);
      if (toastLayout == null) {
        break missingId;
      }

      id = R.id.wordingLayout;
      LinearLayout wordingLayout = ViewBindings.findChildViewById(rootView, id);
      if (wordingLayout == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root cast throws ClassCastException if
      // the layout's top view is not a LinearLayout.
      return new QrisComponentToastBinding((LinearLayout) rootView, description, leftIcon,
          rightIcon, rightIconBtnToast, title, toastLayout, wordingLayout);
    }
    // getResourceName turns the integer id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
