/*
 * Binds the header layout R.layout.component_header_confirmation: a ConstraintLayout root with
 * three label TextViews, a FrameLayout, an ImageView and a TextView named tvInitial. inflate
 * builds the tree and delegates to bind. bind looks up the six children in field order and passes
 * them to the private constructor. If any is absent, bind throws NullPointerException naming the
 * first missing id instead of returning a partial binding.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qris.sdk.R;

public final class ComponentHeaderConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lblAcquirerMpan;

  @NonNull
  public final TextView lblMerchantName;

  @NonNull
  public final TextView lblMerhantInformation;

  @NonNull
  public final FrameLayout logo;

  @NonNull
  public final ImageView logoBackground;

  @NonNull
  public final TextView tvInitial;

  /**
   * Private, so only bind creates instances, and only once all six views are found.
   */
  private ComponentHeaderConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView lblAcquirerMpan, @NonNull TextView lblMerchantName,
      @NonNull TextView lblMerhantInformation, @NonNull FrameLayout logo,
      @NonNull ImageView logoBackground, @NonNull TextView tvInitial) {
    this.rootView = rootView;
    this.lblAcquirerMpan = lblAcquirerMpan;
    this.lblMerchantName = lblMerchantName;
    this.lblMerhantInformation = lblMerhantInformation;
    this.logo = logo;
    this.logoBackground = logoBackground;
    this.tvInitial = tvInitial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentHeaderConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentHeaderConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, using parent only for layout params. It is added to parent next only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.component_header_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentHeaderConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to one shared error path. For example, if
    // lblMerchantName is missing, id holds R.id.lblMerchantName, and the later lookups from
    // lblMerhantInformation onward are skipped.
    missingId: {
      id = R.id.lblAcquirerMpan;
      TextView lblAcquirerMpan = ViewBindings.findChildViewById(rootView, id);
      if (lblAcquirerMpan == null) {
        break missingId;
      }

      id = R.id.lblMerchantName;
      TextView lblMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (lblMerchantName == null) {
        break missingId;
      }

      id = R.id.lblMerhantInformation;
      TextView lblMerhantInformation = ViewBindings.findChildViewById(rootView, id);
      if (lblMerhantInformation == null) {
        break missingId;
      }

      id = R.id.logo;
      // Cast to FrameLayout on assignment. A view with this id but of another class throws
      // ClassCastException instead of the missing-view error.
      FrameLayout logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logoBackground;
      ImageView logoBackground = ViewBindings.findChildViewById(rootView, id);
      if (logoBackground == null) {
        break missingId;
      }

      id = R.id.tvInitial;
      TextView tvInitial = ViewBindings.findChildViewById(rootView, id);
      if (tvInitial == null) {
        break missingId;
      }

      // The root cast happens only after every child lookup succeeds, and it throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ComponentHeaderConfirmationBinding((ConstraintLayout) rootView, lblAcquirerMpan,
          lblMerchantName, lblMerhantInformation, logo, logoBackground, tvInitial);
    }
    // Produces a name such as package:id/tvInitial so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
