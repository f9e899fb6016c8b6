/*
 * Gives typed, non-null access to the views of the payment_amount_keyboard_number_view layout:
 * four ConstraintLayout views and twelve JaldezoSdkCompKeyboardNumberItemView views under a
 * ConstraintLayout root. Both inflate methods inflate the layout and then call bind, while callers
 * that already hold the inflated view call bind directly. bind resolves every required id before
 * it builds the instance, so a binding either has all sixteen views or is never created.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.shared.component.JaldezoSdkCompKeyboardNumberItemView;

public final class PaymentAmountKeyboardNumberViewBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot; it is the very view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  /**
   * Like every public field, this is set once by the constructor from a view that bind has already
   * checked, so callers need no null check.
   */
  @NonNull
  public final JaldezoSdkCompKeyboardNumberItemView pad0;

  @NonNull
  public final JaldezoSdkCompKeyboardNumberItemView pad000;

  @NonNull
  public final JaldezoSdkCompKeyboardNumberItemView pad1;

  @NonNull
  public final JaldezoSdkCompKeyboardNumberItemView pad2;

  @NonNull
  public final JaldezoSdkCompKeyboardNumberItemView pad3;

  @NonNull
  public final JaldezoSdkCompKeyboardNumberItemView pad4;

  @NonNull
  public final JaldezoSdkCompKeyboardNumberItemView pad5;

  @NonNull
  public final JaldezoSdkCompKeyboardNumberItemView pad6;

  @NonNull
  public final JaldezoSdkCompKeyboardNumberItemView pad7;

  @NonNull
  public final JaldezoSdkCompKeyboardNumberItemView pad8;

  @NonNull
  public final JaldezoSdkCompKeyboardNumberItemView pad9;

  @NonNull
  public final JaldezoSdkCompKeyboardNumberItemView padBackspace;

  /**
   * Private, so the only instances are those built by bind after all its lookups succeed.
   */
  private PaymentAmountKeyboardNumberViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4,
      @NonNull JaldezoSdkCompKeyboardNumberItemView pad0,
      @NonNull JaldezoSdkCompKeyboardNumberItemView pad000,
      @NonNull JaldezoSdkCompKeyboardNumberItemView pad1,
      @NonNull JaldezoSdkCompKeyboardNumberItemView pad2,
      @NonNull JaldezoSdkCompKeyboardNumberItemView pad3,
      @NonNull JaldezoSdkCompKeyboardNumberItemView pad4,
      @NonNull JaldezoSdkCompKeyboardNumberItemView pad5,
      @NonNull JaldezoSdkCompKeyboardNumberItemView pad6,
      @NonNull JaldezoSdkCompKeyboardNumberItemView pad7,
      @NonNull JaldezoSdkCompKeyboardNumberItemView pad8,
      @NonNull JaldezoSdkCompKeyboardNumberItemView pad9,
      @NonNull JaldezoSdkCompKeyboardNumberItemView padBackspace) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.pad0 = pad0;
    this.pad000 = pad000;
    this.pad1 = pad1;
    this.pad2 = pad2;
    this.pad3 = pad3;
    this.pad4 = pad4;
    this.pad5 = pad5;
    this.pad6 = pad6;
    this.pad7 = pad7;
    this.pad8 = pad8;
    this.pad9 = pad9;
    this.padBackspace = padBackspace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Declared as ConstraintLayout rather than the View of ViewBinding.getRoot, so callers get the
    // concrete type without a cast.
    return rootView;
  }

  @NonNull
  public static PaymentAmountKeyboardNumberViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root and attaches nothing;
    // the caller places the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentAmountKeyboardNumberViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here because inflating with attachment would return the parent rather
    // than the new view, and bind needs the new view; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.payment_amount_keyboard_number_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentAmountKeyboardNumberViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in a fixed order, so when several views are absent the error names the
    // earliest one; for example, with pad3 and pad8 both absent the message names pad3, and pad8
    // is never looked up.
    missingId: {
      // id is set before each lookup so that a break leaves it holding the id that failed.
      id = R.id.constraintLayout;
      // The generic return is cast to the declared type, so a view with this id but of another
      // class throws a ClassCastException instead of breaking out.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.pad0;
      JaldezoSdkCompKeyboardNumberItemView pad0 = ViewBindings.findChildViewById(rootView, id);
      if (pad0 == null) {
        break missingId;
      }

      id = R.id.pad000;
      JaldezoSdkCompKeyboardNumberItemView pad000 = ViewBindings.findChildViewById(rootView, id);
      if (pad000 == null) {
        break missingId;
      }

      id = R.id.pad1;
      JaldezoSdkCompKeyboardNumberItemView pad1 = ViewBindings.findChildViewById(rootView, id);
      if (pad1 == null) {
        break missingId;
      }

      id = R.id.pad2;
      JaldezoSdkCompKeyboardNumberItemView pad2 = ViewBindings.findChildViewById(rootView, id);
      if (pad2 == null) {
        break missingId;
      }

      id = R.id.pad3;
      JaldezoSdkCompKeyboardNumberItemView pad3 = ViewBindings.findChildViewById(rootView, id);
      if (pad3 == null) {
        break missingId;
      }

      id = R.id.pad4;
      JaldezoSdkCompKeyboardNumberItemView pad4 = ViewBindings.findChildViewById(rootView, id);
      if (pad4 == null) {
        break missingId;
      }

      id = R.id.pad5;
      JaldezoSdkCompKeyboardNumberItemView pad5 = ViewBindings.findChildViewById(rootView, id);
      if (pad5 == null) {
        break missingId;
      }

      id = R.id.pad6;
      JaldezoSdkCompKeyboardNumberItemView pad6 = ViewBindings.findChildViewById(rootView, id);
      if (pad6 == null) {
        break missingId;
      }

      id = R.id.pad7;
      JaldezoSdkCompKeyboardNumberItemView pad7 = ViewBindings.findChildViewById(rootView, id);
      if (pad7 == null) {
        break missingId;
      }

      id = R.id.pad8;
      JaldezoSdkCompKeyboardNumberItemView pad8 = ViewBindings.findChildViewById(rootView, id);
      if (pad8 == null) {
        break missingId;
      }

      id = R.id.pad9;
      JaldezoSdkCompKeyboardNumberItemView pad9 = ViewBindings.findChildViewById(rootView, id);
      if (pad9 == null) {
        break missingId;
      }

      id = R.id.padBackspace;
      JaldezoSdkCompKeyboardNumberItemView padBackspace = ViewBindings.findChildViewById(rootView, id);
      if (padBackspace == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; the cast also requires bind's argument
      // to be a ConstraintLayout, otherwise a ClassCastException is thrown.
      return new PaymentAmountKeyboardNumberViewBinding((ConstraintLayout) rootView, constraintLayout,
          constraintLayout2, constraintLayout3, constraintLayout4, pad0, pad000, pad1, pad2, pad3,
          pad4, pad5, pad6, pad7, pad8, pad9, padBackspace);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
