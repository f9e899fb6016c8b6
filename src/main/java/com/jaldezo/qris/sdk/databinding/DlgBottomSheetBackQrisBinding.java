/*
 * Binds the dlg_bottom_sheet_back_qris layout, where two MaterialButtons, an icon, a description
 * label, a title label and a line view become final fields. bind resolves the six ids in order and
 * builds the binding only if all of them are found. Otherwise it throws a NullPointerException
 * carrying the resource name of the first absent id. Both inflate overloads lead to bind, and the
 * one-argument form leaves the root detached.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaldezo.qris.sdk.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DlgBottomSheetBackQrisBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton btnPrimary;

  public final MaterialButton btnSecondary;

  public final ImageView imgIcon;

  public final TextView labelDescription;

  public final TextView labelTitle;

  /**
   * Plain View with no cast, so any view type under the line id is accepted.
   */
  public final View line;

  private DlgBottomSheetBackQrisBinding(ConstraintLayout rootView,
      MaterialButton btnPrimary, MaterialButton btnSecondary, ImageView imgIcon,
      TextView labelDescription, TextView labelTitle, View line) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.imgIcon = imgIcon;
    this.labelDescription = labelDescription;
    this.labelTitle = labelTitle;
    this.line = line;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater ignores the root element's layout attributes, and the caller
   * must attach the returned root itself.
   */
  public static DlgBottomSheetBackQrisBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DlgBottomSheetBackQrisBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to the addView below, which throws if parent is null while
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dlg_bottom_sheet_back_qris, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView need not come from inflate: any ConstraintLayout holding views with these six ids can
   * be bound, and the ids are searched among its descendants before the root is cast.
   */
  public static DlgBottomSheetBackQrisBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnPrimary;
      MaterialButton btnPrimary = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.btnSecondary;
      MaterialButton btnSecondary = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.labelDescription;
      TextView labelDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelDescription == null) {
        break missingId;
      }

      id = R.id.labelTitle;
      TextView labelTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a root of another type shows up as
      // a ClassCastException only when no id is missing.
      return new DlgBottomSheetBackQrisBinding((ConstraintLayout) rootView, btnPrimary,
          btnSecondary, imgIcon, labelDescription, labelTitle, line);
    }
    // For example, if only the icon is absent, btnPrimary and btnSecondary are found first and the
    // message ends with the name for id/imgIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
