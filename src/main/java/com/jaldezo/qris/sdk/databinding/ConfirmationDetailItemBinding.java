/*
 * Binds the confirmation_detail_item layout, exposing a title label, a value label and a separator
 * line as final fields. bind resolves them in that order and throws naming the first missing id,
 * and both inflate overloads route through bind.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaldezo.qris.sdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConfirmationDetailItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView labelTitle;

  public final TextView labelValue;

  /**
   * Kept as plain View, so no cast can fail for it.
   */
  public final View separatorLine;

  private ConfirmationDetailItemBinding(ConstraintLayout rootView,
      TextView labelTitle, TextView labelValue, View separatorLine) {
    this.rootView = rootView;
    this.labelTitle = labelTitle;
    this.labelValue = labelValue;
    this.separatorLine = separatorLine;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ConfirmationDetailItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ConfirmationDetailItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params only; attaching is left to the addView below, which
    // fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.confirmation_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConfirmationDetailItemBinding bind(View rootView) {
    int id;
    // Breaking out of this block with id still set is how the missing view is identified; e.g. if
    // only separatorLine is absent, id holds R.id.separatorLine when the block is left.
    missingId: {
      id = R.id.labelTitle;
      TextView labelTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.labelValue;
      TextView labelValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelValue == null) {
        break missingId;
      }

      id = R.id.separatorLine;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed, so a missing child is reported
      // before a wrongly typed root would be.
      return new ConfirmationDetailItemBinding((ConstraintLayout) rootView, labelTitle, labelValue,
          separatorLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
