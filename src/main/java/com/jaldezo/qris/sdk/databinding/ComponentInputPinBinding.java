/*
 * Binds a PIN entry layout to typed fields: under a ConstraintLayout root there are six EditText
 * fields, an error TextView, a title TextView and an inner ConstraintLayout. inflate builds the
 * tree from R.layout.component_input_pin and hands it to bind. bind looks the children up in the
 * order error_message, input_pin_1 to input_pin_6, pin_layout, pin_Title. The first one not found
 * is named in a NullPointerException, and no binding is returned.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qris.sdk.R;

public final class ComponentInputPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorMessage;

  /**
   * The six input fields are separate views, not an array. Code that handles all of them must
   * refer to each of inputPin1 through inputPin6.
   */
  @NonNull
  public final EditText inputPin1;

  @NonNull
  public final EditText inputPin2;

  @NonNull
  public final EditText inputPin3;

  @NonNull
  public final EditText inputPin4;

  @NonNull
  public final EditText inputPin5;

  @NonNull
  public final EditText inputPin6;

  @NonNull
  public final ConstraintLayout pinLayout;

  @NonNull
  public final TextView pinTitle;

  /**
   * Private, so every instance comes from bind with all nine looked-up views non-null.
   */
  private ComponentInputPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorMessage, @NonNull EditText inputPin1, @NonNull EditText inputPin2,
      @NonNull EditText inputPin3, @NonNull EditText inputPin4, @NonNull EditText inputPin5,
      @NonNull EditText inputPin6, @NonNull ConstraintLayout pinLayout,
      @NonNull TextView pinTitle) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.inputPin1 = inputPin1;
    this.inputPin2 = inputPin2;
    this.inputPin3 = inputPin3;
    this.inputPin4 = inputPin4;
    this.inputPin5 = inputPin5;
    this.inputPin6 = inputPin6;
    this.pinLayout = pinLayout;
    this.pinTitle = pinTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentInputPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentInputPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params. The root is added
    // below only if attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.component_input_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentInputPinBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break leaves it at the failing id. For example,
    // if input_pin_4 is absent, the message names input_pin_4 and input_pin_5 onward are never
    // searched.
    missingId: {
      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      // Layout ids use underscores, such as input_pin_1, while fields use camel case, such as
      // inputPin1. The id, not the field name, drives the lookup.
      id = R.id.input_pin_1;
      EditText inputPin1 = ViewBindings.findChildViewById(rootView, id);
      if (inputPin1 == null) {
        break missingId;
      }

      id = R.id.input_pin_2;
      EditText inputPin2 = ViewBindings.findChildViewById(rootView, id);
      if (inputPin2 == null) {
        break missingId;
      }

      id = R.id.input_pin_3;
      EditText inputPin3 = ViewBindings.findChildViewById(rootView, id);
      if (inputPin3 == null) {
        break missingId;
      }

      id = R.id.input_pin_4;
      EditText inputPin4 = ViewBindings.findChildViewById(rootView, id);
      if (inputPin4 == null) {
        break missingId;
      }

      id = R.id.input_pin_5;
      EditText inputPin5 = ViewBindings.findChildViewById(rootView, id);
      if (inputPin5 == null) {
        break missingId;
      }

      id = R.id.input_pin_6;
      EditText inputPin6 = ViewBindings.findChildViewById(rootView, id);
      if (inputPin6 == null) {
        break missingId;
      }

      id = R.id.pin_layout;
      ConstraintLayout pinLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinLayout == null) {
        break missingId;
      }

      // This id keeps its capital T, so pinTitle is found through R.id.pin_Title, not pin_title.
      id = R.id.pin_Title;
      TextView pinTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nine children are found, and it throws
      // ClassCastException if the root has another type.
      return new ComponentInputPinBinding((ConstraintLayout) rootView, errorMessage, inputPin1,
          inputPin2, inputPin3, inputPin4, inputPin5, inputPin6, pinLayout, pinTitle);
    }
    // Converts the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
