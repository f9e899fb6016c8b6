/*
 * Turns the tenor view layout into a binding whose ConstraintLayout root is also exposed as
 * cardTenorView. The root holds a title, a description, two LinearLayout containers and a
 * CircularProgressIndicator. inflate builds the tree and passes its root to bind. bind first takes
 * the root as the card view, then resolves five child ids in order and throws a
 * NullPointerException naming the first one missing.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaldezo.qris.sdk.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KredivoTenorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the same object as rootView, so this field and getRoot always refer to one view.
   */
  @NonNull
  public final ConstraintLayout cardTenorView;

  @NonNull
  public final TextView contentDescription;

  @NonNull
  public final LinearLayout contentLeading;

  @NonNull
  public final LinearLayout contentList;

  @NonNull
  public final TextView contentTitle;

  /**
   * A Material CircularProgressIndicator; the layout must give waitCircular this class or a
   * subclass for the cast in bind to succeed.
   */
  @NonNull
  public final CircularProgressIndicator waitCircular;

  private KredivoTenorViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardTenorView, @NonNull TextView contentDescription,
      @NonNull LinearLayout contentLeading, @NonNull LinearLayout contentList,
      @NonNull TextView contentTitle, @NonNull CircularProgressIndicator waitCircular) {
    this.rootView = rootView;
    this.cardTenorView = cardTenorView;
    this.contentDescription = contentDescription;
    this.contentLeading = contentLeading;
    this.contentList = contentList;
    this.contentTitle = contentTitle;
    this.waitCircular = waitCircular;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KredivoTenorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are dropped and the caller attaches the
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KredivoTenorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attachment happens by hand below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.kredivo_tenor_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KredivoTenorViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Unlike in the sibling bindings, this cast runs before any lookup, so a root of another
      // class throws ClassCastException before any child is checked.
      ConstraintLayout cardTenorView = (ConstraintLayout) rootView;

      id = R.id.content_description;
      // findChildViewById does not match rootView itself, so the root is bound by the cast above
      // rather than looked up here.
      TextView contentDescription = ViewBindings.findChildViewById(rootView, id);
      if (contentDescription == null) {
        break missingId;
      }

      id = R.id.content_leading;
      LinearLayout contentLeading = ViewBindings.findChildViewById(rootView, id);
      if (contentLeading == null) {
        break missingId;
      }

      id = R.id.content_list;
      LinearLayout contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.waitCircular;
      CircularProgressIndicator waitCircular = ViewBindings.findChildViewById(rootView, id);
      if (waitCircular == null) {
        break missingId;
      }

      return new KredivoTenorViewBinding((ConstraintLayout) rootView, cardTenorView,
          contentDescription, contentLeading, contentList, contentTitle, waitCircular);
    }
    // id holds whichever of the five child ids failed; the root never causes this path since it is
    // not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
