/*
 * Turns the tenor item layout into a binding over a card, a left icon and a ShimmerFrameLayout,
 * all under a ConstraintLayout root. inflate builds the tree and passes its root to bind. bind
 * checks the three ids in order and throws a NullPointerException naming the first one absent.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.shared.component.ApCard;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KredivoTenorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ApCard cardTenor;

  /**
   * A plain ImageView; any ImageView subclass under this id also passes the cast in bind.
   */
  @NonNull
  public final ImageView iconLeftShimmer;

  /**
   * A ShimmerFrameLayout from the Shimmer library, so the view under tenor_shimmer must be that
   * class or a subclass.
   */
  @NonNull
  public final ShimmerFrameLayout tenorShimmer;

  private KredivoTenorItemBinding(@NonNull ConstraintLayout rootView, @NonNull ApCard cardTenor,
      @NonNull ImageView iconLeftShimmer, @NonNull ShimmerFrameLayout tenorShimmer) {
    this.rootView = rootView;
    this.cardTenor = cardTenor;
    this.iconLeftShimmer = iconLeftShimmer;
    this.tenorShimmer = tenorShimmer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KredivoTenorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KredivoTenorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; adding the root to the parent is left to
    // the check below.
    View root = inflater.inflate(R.layout.kredivo_tenor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KredivoTenorItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Leaving this block by break carries the last tried id out to the error message.
    missingId: {
      id = R.id.card_tenor;
      ApCard cardTenor = ViewBindings.findChildViewById(rootView, id);
      if (cardTenor == null) {
        break missingId;
      }

      id = R.id.iconLeftShimmer;
      ImageView iconLeftShimmer = ViewBindings.findChildViewById(rootView, id);
      if (iconLeftShimmer == null) {
        break missingId;
      }

      id = R.id.tenor_shimmer;
      ShimmerFrameLayout tenorShimmer = ViewBindings.findChildViewById(rootView, id);
      if (tenorShimmer == null) {
        break missingId;
      }

      // All three children are confirmed before the root is cast, so missing views are reported
      // ahead of a wrong root class.
      return new KredivoTenorItemBinding((ConstraintLayout) rootView, cardTenor, iconLeftShimmer,
          tenorShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
