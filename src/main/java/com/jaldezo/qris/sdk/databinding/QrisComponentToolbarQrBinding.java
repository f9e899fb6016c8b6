/*
 * Binds the qris_component_toolbar_qr layout to typed fields: a ConstraintLayout root with four
 * ImageFilterViews, a LinearLayoutCompat wrapper and a title TextView. inflate creates the view
 * tree and optionally attaches it. bind then resolves the six children by id, stops at the first
 * absent one, and exposes the root twice, as getRoot and as toolbarBackground. Callers therefore
 * get either a complete holder or a NullPointerException carrying the missing resource name.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qris.sdk.R;

public final class QrisComponentToolbarQrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView jaldezoLogo;

  @NonNull
  public final ImageFilterView jaldezoPattern;

  @NonNull
  public final ImageFilterView btnBack;

  /**
   * This image and the LinearLayoutCompat in iconShareDetailTransactionLayout are separate
   * lookups, so both ids must exist in the layout even if a caller uses only one.
   */
  @NonNull
  public final ImageFilterView iconShareDetailTransactionImg;

  @NonNull
  public final LinearLayoutCompat iconShareDetailTransactionLayout;

  @NonNull
  public final TextView labelToolbarTitle;

  /**
   * Not a child: bind assigns the root itself here, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout toolbarBackground;

  private QrisComponentToolbarQrBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView jaldezoLogo, @NonNull ImageFilterView jaldezoPattern,
      @NonNull ImageFilterView btnBack, @NonNull ImageFilterView iconShareDetailTransactionImg,
      @NonNull LinearLayoutCompat iconShareDetailTransactionLayout,
      @NonNull TextView labelToolbarTitle, @NonNull ConstraintLayout toolbarBackground) {
    this.rootView = rootView;
    this.jaldezoLogo = jaldezoLogo;
    this.jaldezoPattern = jaldezoPattern;
    this.btnBack = btnBack;
    this.iconShareDetailTransactionImg = iconShareDetailTransactionImg;
    this.iconShareDetailTransactionLayout = iconShareDetailTransactionLayout;
    this.labelToolbarTitle = labelToolbarTitle;
    this.toolbarBackground = toolbarBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrisComponentToolbarQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrisComponentToolbarQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView does the attaching just below. The value
    // handed to bind is therefore always the layout's own top view, never the parent.
    View root = inflater.inflate(R.layout.qris_component_toolbar_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrisComponentToolbarQrBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Lookups run in this order, so with several views absent the error names the first one:
    // jaldezoLogo, jaldezoPattern, btnBack, iconShareDetailTransactionImg,
    // iconShareDetailTransactionLayout, labelToolbarTitle.
    missingId: {
      id = R.id.jaldezoLogo;
      ImageFilterView jaldezoLogo = ViewBindings.findChildViewById(rootView, id);
      if (jaldezoLogo == null) {
        break missingId;
      }

      id = R.id.jaldezoPattern;
      ImageFilterView jaldezoPattern = ViewBindings.findChildViewById(rootView, id);
      if (jaldezoPattern == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageFilterView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iconShareDetailTransactionImg;
      ImageFilterView iconShareDetailTransactionImg = ViewBindings.findChildViewById(rootView, id);
      if (iconShareDetailTransactionImg == null) {
        break missingId;
      }

      id = R.id.iconShareDetailTransactionLayout;
      LinearLayoutCompat iconShareDetailTransactionLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconShareDetailTransactionLayout == null) {
        break missingId;
      }

      id = R.id.labelToolbarTitle;
      TextView labelToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelToolbarTitle == null) {
        break missingId;
      }

      // This cast runs only after all six lookups succeed, so a wrong root type surfaces as
      // ClassCastException rather than a missing-id message.
      ConstraintLayout toolbarBackground = (ConstraintLayout) rootView;

      return new QrisComponentToolbarQrBinding((ConstraintLayout) rootView, jaldezoLogo,
          jaldezoPattern, btnBack, iconShareDetailTransactionImg, iconShareDetailTransactionLayout,
          labelToolbarTitle, toolbarBackground);
    }
    // id still holds the last value assigned before the break, which is the lookup that came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
