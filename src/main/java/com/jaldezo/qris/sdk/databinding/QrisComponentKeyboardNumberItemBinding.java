/*
 * Wraps one key of a number pad: a ConstraintLayout root with a MaterialCardView, an icon image
 * and a title label. Both inflate overloads build the tree from
 * R.layout.qris_component_keyboard_number_item and pass it to bind. bind finds the three children
 * and constructs the binding only when all three are present. Otherwise it throws a
 * NullPointerException that names the first missing id.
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
import com.google.android.material.card.MaterialCardView;

public final class QrisComponentKeyboardNumberItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardPad;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView labelPadTitle;

  private QrisComponentKeyboardNumberItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardPad, @NonNull ImageView imgIcon,
      @NonNull TextView labelPadTitle) {
    this.rootView = rootView;
    this.cardPad = cardPad;
    this.imgIcon = imgIcon;
    this.labelPadTitle = labelPadTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrisComponentKeyboardNumberItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout parameters until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrisComponentKeyboardNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root stays detached; a true attachToParent then calls addView on
    // parent, which therefore must not be null.
    View root = inflater.inflate(R.layout.qris_component_keyboard_number_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrisComponentKeyboardNumberItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The id is stored before each search, so a break leaves it naming the missing view. If
    // imgIcon is absent, labelPadTitle is never looked up and the error names imgIcon.
    missingId: {
      id = R.id.cardPad;
      MaterialCardView cardPad = ViewBindings.findChildViewById(rootView, id);
      if (cardPad == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.labelPadTitle;
      TextView labelPadTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelPadTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new QrisComponentKeyboardNumberItemBinding((ConstraintLayout) rootView, cardPad,
          imgIcon, labelPadTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
