/*
 * Inflates or wraps a bottom-sheet layout with a ConstraintLayout root and keeps final references
 * to eight of its descendant views, so callers need no id lookups. Both inflate overloads end in
 * bind, and bind is the only caller of the private constructor, so an instance exists only when
 * all eight views were found. bind checks the ids in a fixed order and turns the first absent one
 * into an exception that names it.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qris.sdk.R;

public final class DlgBottomSheetOtpConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat btnSendWhatsapp;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView labelTopTitle;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvNotConnectedYet;

  @NonNull
  public final TextView tvOtpCodeWillBeSent;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvSendSms;

  /**
   * Private so that only bind can create an instance, and only after every argument has been
   * checked for null.
   */
  private DlgBottomSheetOtpConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat btnSendWhatsapp, @NonNull ImageView imgIcon,
      @NonNull TextView labelTopTitle, @NonNull View line, @NonNull TextView tvNotConnectedYet,
      @NonNull TextView tvOtpCodeWillBeSent, @NonNull TextView tvPhoneNumber,
      @NonNull TextView tvSendSms) {
    this.rootView = rootView;
    this.btnSendWhatsapp = btnSendWhatsapp;
    this.imgIcon = imgIcon;
    this.labelTopTitle = labelTopTitle;
    this.line = line;
    this.tvNotConnectedYet = tvNotConnectedYet;
    this.tvOtpCodeWillBeSent = tvOtpCodeWillBeSent;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvSendSms = tvSendSms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgBottomSheetOtpConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so the call returns the layout's own
   * root rather than parent, which still supplies layout params. The root is then added by hand,
   * and attachToParent true requires a non-null parent.
   */
  @NonNull
  public static DlgBottomSheetOtpConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_bottom_sheet_otp_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static DlgBottomSheetOtpConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block, so the return is skipped. For example, if
    // btnSendWhatsapp and imgIcon are found but labelTopTitle is not, id still holds
    // R.id.labelTopTitle when control leaves the block.
    missingId: {
      id = R.id.btnSendWhatsapp;
      LinearLayoutCompat btnSendWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btnSendWhatsapp == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.labelTopTitle;
      TextView labelTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTopTitle == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvNotConnectedYet;
      TextView tvNotConnectedYet = ViewBindings.findChildViewById(rootView, id);
      if (tvNotConnectedYet == null) {
        break missingId;
      }

      id = R.id.tvOtpCodeWillBeSent;
      TextView tvOtpCodeWillBeSent = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpCodeWillBeSent == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvSendSms;
      TextView tvSendSms = ViewBindings.findChildViewById(rootView, id);
      if (tvSendSms == null) {
        break missingId;
      }

      return new DlgBottomSheetOtpConfirmBinding((ConstraintLayout) rootView, btnSendWhatsapp,
          imgIcon, labelTopTitle, line, tvNotConnectedYet, tvOtpCodeWillBeSent, tvPhoneNumber,
          tvSendSms);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, and throws
    // Resources.NotFoundException instead if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
