/*
 * Binds the component_pin_keyboard layout: a delete button, ten buttons named for the digits, five
 * containers and a placeholder view become typed final fields. bind checks seventeen ids one after
 * another and stops at the first absent one, so the exception message names only that id even when
 * several are missing. The root is stored twice, as the private rootView and as the public
 * clParent field, and both always refer to the same object. Both inflate overloads go through
 * bind, so no binding is ever built without these checks.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaldezo.qris.sdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ComponentPinKeyboardBinding implements ViewBinding {
  /**
   * Same object as clParent; getRoot returns it as a ConstraintLayout because bind casts the
   * inflated root to that type.
   */
  private final ConstraintLayout rootView;

  public final AppCompatButton btnDelete;

  public final AppCompatButton btnEight;

  public final AppCompatButton btnFive;

  public final AppCompatButton btnFour;

  public final AppCompatButton btnNine;

  public final AppCompatButton btnOne;

  public final AppCompatButton btnSeven;

  public final AppCompatButton btnSix;

  public final AppCompatButton btnThree;

  public final AppCompatButton btnTwo;

  public final AppCompatButton btnZero;

  public final ConstraintLayout clDelete;

  public final ConstraintLayout clFirst;

  public final ConstraintLayout clFourth;

  /**
   * Never looked up by id: bind fills it with the root itself, so it has no missing-id check of
   * its own and equals getRoot().
   */
  public final ConstraintLayout clParent;

  public final ConstraintLayout clSecond;

  public final ConstraintLayout clThird;

  /**
   * Typed as plain View, so any kind of view carrying the view_empty id is accepted without a cast
   * that could fail.
   */
  public final View viewEmpty;

  private ComponentPinKeyboardBinding(ConstraintLayout rootView,
      AppCompatButton btnDelete, AppCompatButton btnEight, AppCompatButton btnFive,
      AppCompatButton btnFour, AppCompatButton btnNine, AppCompatButton btnOne,
      AppCompatButton btnSeven, AppCompatButton btnSix, AppCompatButton btnThree,
      AppCompatButton btnTwo, AppCompatButton btnZero, ConstraintLayout clDelete,
      ConstraintLayout clFirst, ConstraintLayout clFourth,
      ConstraintLayout clParent, ConstraintLayout clSecond,
      ConstraintLayout clThird, View viewEmpty) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEight = btnEight;
    this.btnFive = btnFive;
    this.btnFour = btnFour;
    this.btnNine = btnNine;
    this.btnOne = btnOne;
    this.btnSeven = btnSeven;
    this.btnSix = btnSix;
    this.btnThree = btnThree;
    this.btnTwo = btnTwo;
    this.btnZero = btnZero;
    this.clDelete = clDelete;
    this.clFirst = clFirst;
    this.clFourth = clFourth;
    this.clParent = clParent;
    this.clSecond = clSecond;
    this.clThird = clThird;
    this.viewEmpty = viewEmpty;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ComponentPinKeyboardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ComponentPinKeyboardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; a non-null parent only provides layout params here.
    View root = inflater.inflate(R.layout.component_pin_keyboard, parent, false);
    // If bind throws after this, the root stays added to parent even though no binding is
    // returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ComponentPinKeyboardBinding bind(View rootView) {
    int id;
    // The order of checks decides which id gets reported: with btn_five and btn_two both absent,
    // the break comes at btn_five, the third lookup, and btn_two is never searched.
    missingId: {
      id = R.id.btn_delete;
      // The cast is unchecked against the layout, so a view found under btn_delete that is not an
      // AppCompatButton raises ClassCastException here rather than the missing-view exception.
      AppCompatButton btnDelete = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_eight;
      AppCompatButton btnEight = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnEight == null) {
        break missingId;
      }

      id = R.id.btn_five;
      AppCompatButton btnFive = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnFive == null) {
        break missingId;
      }

      id = R.id.btn_four;
      AppCompatButton btnFour = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnFour == null) {
        break missingId;
      }

      id = R.id.btn_nine;
      AppCompatButton btnNine = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNine == null) {
        break missingId;
      }

      id = R.id.btn_one;
      AppCompatButton btnOne = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnOne == null) {
        break missingId;
      }

      id = R.id.btn_seven;
      AppCompatButton btnSeven = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSeven == null) {
        break missingId;
      }

      id = R.id.btn_six;
      AppCompatButton btnSix = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSix == null) {
        break missingId;
      }

      id = R.id.btn_three;
      AppCompatButton btnThree = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnThree == null) {
        break missingId;
      }

      id = R.id.btn_two;
      AppCompatButton btnTwo = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnTwo == null) {
        break missingId;
      }

      id = R.id.btn_zero;
      AppCompatButton btnZero = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnZero == null) {
        break missingId;
      }

      id = R.id.cl_delete;
      ConstraintLayout clDelete = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clDelete == null) {
        break missingId;
      }

      id = R.id.cl_first;
      ConstraintLayout clFirst = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFirst == null) {
        break missingId;
      }

      id = R.id.cl_fourth;
      ConstraintLayout clFourth = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFourth == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, since ViewBindings.findChildViewById searches
      // only the children of rootView and their descendants and would not match the root itself.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.cl_second;
      ConstraintLayout clSecond = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSecond == null) {
        break missingId;
      }

      id = R.id.cl_third;
      ConstraintLayout clThird = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clThird == null) {
        break missingId;
      }

      id = R.id.view_empty;
      // Left uncast, unlike the buttons and containers, because the field is declared as View.
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // clParent and the first argument are the same reference, cast twice from rootView.
      return new ComponentPinKeyboardBinding((ConstraintLayout) rootView, btnDelete, btnEight,
          btnFive, btnFour, btnNine, btnOne, btnSeven, btnSix, btnThree, btnTwo, btnZero, clDelete,
          clFirst, clFourth, clParent, clSecond, clThird, viewEmpty);
    }
    // For a missing placeholder, the name would end in id/view_empty; only the id held at the
    // break is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, so callers that want to handle a broken layout must catch
    // that type rather than an inflation exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
