/*
 * Binds the qris_dlg_contact_cs layout to typed fields: a LinearLayout root with three
 * MaterialCardView cards, an illustration ImageView and a title TextView. The inflate overloads
 * create the tree and pass its root to bind. bind resolves five children by id, from
 * card_call_center through tv_title, and builds the holder only when every one is present.
 * Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qris.sdk.R;
import com.google.android.material.card.MaterialCardView;

public final class QrisDlgContactCsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three cards share the MaterialCardView type, so swapping their ids in the layout would
   * still bind without error, just to the wrong fields.
   */
  @NonNull
  public final MaterialCardView cardCallCenter;

  @NonNull
  public final MaterialCardView cardEmail;

  @NonNull
  public final MaterialCardView cardWhatsapp;

  @NonNull
  public final ImageView imgIllustration;

  @NonNull
  public final TextView tvTitle;

  private QrisDlgContactCsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardCallCenter, @NonNull MaterialCardView cardEmail,
      @NonNull MaterialCardView cardWhatsapp, @NonNull ImageView imgIllustration,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardCallCenter = cardCallCenter;
    this.cardEmail = cardEmail;
    this.cardWhatsapp = cardWhatsapp;
    this.imgIllustration = imgIllustration;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrisDlgContactCsBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflater has no parent to build layout params from, so the root's own layout attributes
    // are dropped until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrisDlgContactCsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root, not the parent, goes to bind because attaching is left to addView below; a true
    // flag with a null parent throws there.
    View root = inflater.inflate(R.layout.qris_dlg_contact_cs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrisDlgContactCsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.card_call_center;
      MaterialCardView cardCallCenter = ViewBindings.findChildViewById(rootView, id);
      if (cardCallCenter == null) {
        break missingId;
      }

      id = R.id.card_email;
      MaterialCardView cardEmail = ViewBindings.findChildViewById(rootView, id);
      if (cardEmail == null) {
        break missingId;
      }

      id = R.id.card_whatsapp;
      MaterialCardView cardWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (cardWhatsapp == null) {
        break missingId;
      }

      id = R.id.img_illustration;
      ImageView imgIllustration = ViewBindings.findChildViewById(rootView, id);
      if (imgIllustration == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only once all five lookups return views; the cast requires the layout's top view
      // to be a LinearLayout.
      return new QrisDlgContactCsBinding((LinearLayout) rootView, cardCallCenter, cardEmail,
          cardWhatsapp, imgIllustration, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
