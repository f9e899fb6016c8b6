/*
 * Wraps the info popup layout, a ConstraintLayout root with two ApButton views, an image and two
 * text labels, so callers reach those views through final fields instead of repeated lookups. Both
 * inflate overloads build the tree from R.layout.qris_component_dlg_info_popup and pass it to
 * bind. bind finds each child by id and then constructs the binding, so an instance exists only
 * when all five children were found. bind can also be called directly on a tree inflated
 * elsewhere.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.shared.component.button.ApButton;

public final class QrisComponentDlgInfoPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ApButton buttonPrimary;

  @NonNull
  public final ApButton buttonSecondary;

  @NonNull
  public final ImageView ivCustomImage;

  @NonNull
  public final TextView lblDescDialogCustom;

  @NonNull
  public final TextView lblTitleDialogCustom;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has returned a
   * view.
   */
  private QrisComponentDlgInfoPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ApButton buttonPrimary, @NonNull ApButton buttonSecondary,
      @NonNull ImageView ivCustomImage, @NonNull TextView lblDescDialogCustom,
      @NonNull TextView lblTitleDialogCustom) {
    this.rootView = rootView;
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.ivCustomImage = ivCustomImage;
    this.lblDescDialogCustom = lblDescDialogCustom;
    this.lblTitleDialogCustom = lblTitleDialogCustom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrisComponentDlgInfoPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container until the caller
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrisComponentDlgInfoPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the parent's layout
    // parameters are applied but the root stays detached until addView below. A true
    // attachToParent needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.qris_component_dlg_info_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrisComponentDlgInfoPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before the search, so the first null result breaks out with id
    // naming that view. If buttonSecondary is absent, the last three lookups are skipped and the
    // error names buttonSecondary.
    missingId: {
      id = R.id.buttonPrimary;
      ApButton buttonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimary == null) {
        break missingId;
      }

      id = R.id.buttonSecondary;
      ApButton buttonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondary == null) {
        break missingId;
      }

      id = R.id.ivCustomImage;
      ImageView ivCustomImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomImage == null) {
        break missingId;
      }

      id = R.id.lblDescDialogCustom;
      TextView lblDescDialogCustom = ViewBindings.findChildViewById(rootView, id);
      if (lblDescDialogCustom == null) {
        break missingId;
      }

      id = R.id.lblTitleDialogCustom;
      TextView lblTitleDialogCustom = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleDialogCustom == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new QrisComponentDlgInfoPopupBinding((ConstraintLayout) rootView, buttonPrimary,
          buttonSecondary, ivCustomImage, lblDescDialogCustom, lblTitleDialogCustom);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name, so the message ends with a readable name such as
    // id/buttonSecondary.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
