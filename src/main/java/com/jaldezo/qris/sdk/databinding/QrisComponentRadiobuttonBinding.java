/*
 * Binds the qris_component_radiobutton layout, whose LinearLayout root holds a RadioButton and a
 * TextView label, into one holder of typed fields. inflate creates the layout, optionally attaches
 * it, and hands the root to bind. bind resolves the children by id in a fixed order, radio_button
 * first, and throws a NullPointerException with the resource name of the first one it cannot find.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qris.sdk.R;

public final class QrisComponentRadiobuttonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView radioButtonLabel;

  /**
   * Refers to the same LinearLayout object as rootView, so changes made through either field
   * affect one view.
   */
  @NonNull
  public final LinearLayout radioButtonLayout;

  private QrisComponentRadiobuttonBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton radioButton, @NonNull TextView radioButtonLabel,
      @NonNull LinearLayout radioButtonLayout) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.radioButtonLabel = radioButtonLabel;
    this.radioButtonLayout = radioButtonLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrisComponentRadiobuttonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrisComponentRadiobuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand rather than by the inflater, so a true flag with a null
    // parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.qris_component_radiobutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrisComponentRadiobuttonBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.radioButtonLabel;
      TextView radioButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonLabel == null) {
        break missingId;
      }

      // No lookup is needed here because the layout is the root itself. This step cannot fail with
      // a missing id, only with ClassCastException if the root is not a LinearLayout.
      LinearLayout radioButtonLayout = (LinearLayout) rootView;

      return new QrisComponentRadiobuttonBinding((LinearLayout) rootView, radioButton,
          radioButtonLabel, radioButtonLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
