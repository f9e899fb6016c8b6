/*
 * Wraps the empty-state layout, a LinearLayout root holding a shimmer container with an image, an
 * illustration image, a text group with title and description, and two pairs of ApButton views,
 * one horizontal and one vertical. Both inflate overloads build the tree from
 * R.layout.qris_component_empty_state and pass it to bind. bind looks up twelve children in a
 * fixed order and constructs the binding only when every one is found. Both button pairs must
 * exist in the layout even if a screen uses only one of them, because a missing one makes bind
 * throw. The root is exposed twice, through getRoot and through apEmptyState.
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
import com.jaldezo.qris.sdk.internal.shared.component.button.ApButton;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class QrisComponentEmptyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, since bind assigns the root to both fields.
   */
  @NonNull
  public final LinearLayout apEmptyState;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout emptyState;

  /**
   * The horizontal and vertical button pairs are separate views, so setting text or listeners on
   * one pair leaves the other pair unchanged.
   */
  @NonNull
  public final ApButton horizontalButtonPrimary;

  @NonNull
  public final ApButton horizontalButtonSecondary;

  @NonNull
  public final LinearLayout horizontalDoubleButton;

  @NonNull
  public final ImageView illustrationEmpty;

  @NonNull
  public final ImageView illustrationShimmer;

  /**
   * Typed as the shimmer library's ShimmerFrameLayout, so the view with id shimmer_layout in the
   * layout must be that class for the assignment to succeed.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final LinearLayout textEmpty;

  @NonNull
  public final TextView titleEmpty;

  @NonNull
  public final ApButton verticalButtonPrimary;

  @NonNull
  public final ApButton verticalButtonSecondary;

  @NonNull
  public final LinearLayout verticalDoubleButton;

  /**
   * Private, so instances are created only by bind, after all twelve lookups succeed.
   */
  private QrisComponentEmptyStateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout apEmptyState, @NonNull TextView description,
      @NonNull LinearLayout emptyState, @NonNull ApButton horizontalButtonPrimary,
      @NonNull ApButton horizontalButtonSecondary, @NonNull LinearLayout horizontalDoubleButton,
      @NonNull ImageView illustrationEmpty, @NonNull ImageView illustrationShimmer,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull LinearLayout textEmpty,
      @NonNull TextView titleEmpty, @NonNull ApButton verticalButtonPrimary,
      @NonNull ApButton verticalButtonSecondary, @NonNull LinearLayout verticalDoubleButton) {
    this.rootView = rootView;
    this.apEmptyState = apEmptyState;
    this.description = description;
    this.emptyState = emptyState;
    this.horizontalButtonPrimary = horizontalButtonPrimary;
    this.horizontalButtonSecondary = horizontalButtonSecondary;
    this.horizontalDoubleButton = horizontalDoubleButton;
    this.illustrationEmpty = illustrationEmpty;
    this.illustrationShimmer = illustrationShimmer;
    this.shimmerLayout = shimmerLayout;
    this.textEmpty = textEmpty;
    this.titleEmpty = titleEmpty;
    this.verticalButtonPrimary = verticalButtonPrimary;
    this.verticalButtonSecondary = verticalButtonSecondary;
    this.verticalDoubleButton = verticalDoubleButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrisComponentEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root has no container layout parameters
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrisComponentEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent shape the layout parameters while the root stays
    // detached. A true attachToParent then relies on addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.qris_component_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrisComponentEmptyStateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every step stores its id first, so the first null result breaks out with id naming that
    // view. For example, if title_empty is missing, the nine lookups before it succeed, the three
    // after it are skipped, and the error names title_empty.
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // before any missing view can be reported. The root is used as is rather than searched for
      // by id.
      LinearLayout apEmptyState = (LinearLayout) rootView;

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.empty_state;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.horizontal_button_primary;
      ApButton horizontalButtonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (horizontalButtonPrimary == null) {
        break missingId;
      }

      id = R.id.horizontal_button_secondary;
      ApButton horizontalButtonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (horizontalButtonSecondary == null) {
        break missingId;
      }

      id = R.id.horizontal_double_button;
      LinearLayout horizontalDoubleButton = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDoubleButton == null) {
        break missingId;
      }

      id = R.id.illustration_empty;
      ImageView illustrationEmpty = ViewBindings.findChildViewById(rootView, id);
      if (illustrationEmpty == null) {
        break missingId;
      }

      // This id is camel case, unlike the snake case ids around it, so its resource name in the
      // layout must match exactly.
      id = R.id.illustrationShimmer;
      ImageView illustrationShimmer = ViewBindings.findChildViewById(rootView, id);
      if (illustrationShimmer == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.text_empty;
      LinearLayout textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      id = R.id.title_empty;
      TextView titleEmpty = ViewBindings.findChildViewById(rootView, id);
      if (titleEmpty == null) {
        break missingId;
      }

      id = R.id.vertical_button_primary;
      ApButton verticalButtonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (verticalButtonPrimary == null) {
        break missingId;
      }

      id = R.id.vertical_button_secondary;
      ApButton verticalButtonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (verticalButtonSecondary == null) {
        break missingId;
      }

      id = R.id.vertical_double_button;
      LinearLayout verticalDoubleButton = ViewBindings.findChildViewById(rootView, id);
      if (verticalDoubleButton == null) {
        break missingId;
      }

      // Casting rootView again gives the same object as apEmptyState.
      return new QrisComponentEmptyStateBinding((LinearLayout) rootView, apEmptyState, description,
          emptyState, horizontalButtonPrimary, horizontalButtonSecondary, horizontalDoubleButton,
          illustrationEmpty, illustrationShimmer, shimmerLayout, textEmpty, titleEmpty,
          verticalButtonPrimary, verticalButtonSecondary, verticalDoubleButton);
    }
    // Reached only by a break; getResourceName turns the numeric id into a package:type/entry
    // string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
