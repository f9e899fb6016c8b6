/*
 * Exposes the ApCardGroup child of the fragment_personal layout as the typed field cardGroup,
 * alongside the ConstraintLayout root. inflate creates the tree and delegates to bind, which
 * performs the single lookup. When no descendant carries cardGroup's id, bind throws a
 * NullPointerException naming that id.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.shared.component.ApCardGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPersonalBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ApCardGroup cardGroup;

  private FragmentPersonalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ApCardGroup cardGroup) {
    this.rootView = rootView;
    this.cardGroup = cardGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout params; addView below attaches only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cardGroup;
      // The root's own id is not searched, so cardGroup must be a descendant; a view of another
      // class under this id throws ClassCastException here.
      ApCardGroup cardGroup = ViewBindings.findChildViewById(rootView, id);
      if (cardGroup == null) {
        break missingId;
      }

      return new FragmentPersonalBinding((ConstraintLayout) rootView, cardGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
