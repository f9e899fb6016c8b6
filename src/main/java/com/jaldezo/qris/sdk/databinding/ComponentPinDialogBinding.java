/*
 * Wraps the component_pin_dialog layout so callers reach its icon, its PIN input container, its
 * keypad, its PIN entry field and its toolbar through typed final fields instead of repeated
 * lookups. Both inflate overloads end in bind, which resolves all five child views once, in a
 * fixed order, and builds the instance only when every one of them is present. Otherwise bind
 * throws an exception that names the first id it could not find. The fields never change after
 * construction, so one instance stays tied to the single view tree it was bound to.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.shared.component.JaldezoSdkCompToolbarQr;
import com.jaldezo.qris.sdk.internal.shared.component.pin.ApInputPin;
import com.jaldezo.qris.sdk.internal.shared.component.pin.PinKeyboard;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ComponentPinDialogBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the root to ConstraintLayout, so a layout whose top
   * element is another type fails there with a ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final ImageView jaldezoIcon;

  public final ConstraintLayout containerInputPin;

  public final PinKeyboard keyboard;

  public final ApInputPin pinInput;

  public final JaldezoSdkCompToolbarQr toolbar;

  private ComponentPinDialogBinding(ConstraintLayout rootView,
      ImageView jaldezoIcon, ConstraintLayout containerInputPin,
      PinKeyboard keyboard, ApInputPin pinInput,
      JaldezoSdkCompToolbarQr toolbar) {
    this.rootView = rootView;
    this.jaldezoIcon = jaldezoIcon;
    this.containerInputPin = containerInputPin;
    this.keyboard = keyboard;
    this.pinInput = pinInput;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ComponentPinDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ComponentPinDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets a non-null parent supply layout params for the root, while
    // attaching is left to the next step; with the one-argument overload parent is null and the
    // root is simply created detached.
    View root = inflater.inflate(R.layout.component_pin_dialog, parent, false);
    // Passing true together with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ComponentPinDialogBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so when a break leaves the block, id still holds the id
    // whose lookup came back null; the return inside the block is the only way to skip the throw
    // below.
    missingId: {
      id = R.id.jaldezo_icon;
      ImageView jaldezoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (jaldezoIcon == null) {
        break missingId;
      }

      id = R.id.containerInputPin;
      ConstraintLayout containerInputPin = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerInputPin == null) {
        break missingId;
      }

      id = R.id.keyboard;
      PinKeyboard keyboard = (PinKeyboard) ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.pinInput;
      ApInputPin pinInput = (ApInputPin) ViewBindings.findChildViewById(rootView, id);
      if (pinInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      JaldezoSdkCompToolbarQr toolbar = (JaldezoSdkCompToolbarQr) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null, so every public field of a built
      // binding is non-null.
      return new ComponentPinDialogBinding((ConstraintLayout) rootView, jaldezoIcon,
          containerInputPin, keyboard, pinInput, toolbar);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
