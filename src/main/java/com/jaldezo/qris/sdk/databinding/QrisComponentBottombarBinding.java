/*
 * Gives typed access to the thirty-five required views of the qris_component_bottombar layout
 * under its LinearLayout root: three CardViews, ten LinearLayouts, ten TextViews, four ImageViews,
 * five ApButtons and three ApCheckboxes. The inflate overloads build the tree and pass its root to
 * bind, which resolves the ids in alphabetical order of resource name and then calls the private
 * constructor. Any missing id stops bind with a NullPointerException naming it, so no instance
 * ever holds a null field. The binding keeps no state beyond these references.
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
import androidx.cardview.widget.CardView;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.shared.component.ApCheckbox;
import com.jaldezo.qris.sdk.internal.shared.component.button.ApButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All view fields are public final: callers may change the views' content and visibility but
 * cannot replace a reference after bind has set it.
 */
public final class QrisComponentBottombarBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a LinearLayout so callers can add it to a
   * hierarchy without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under additional_icon_single_and_detail; like every field here, it is assigned once in
   * the constructor and never changes afterwards.
   */
  @NonNull
  public final ImageView additionalIconSingleAndDetail;

  @NonNull
  public final LinearLayout additionalSingleAndDetail;

  @NonNull
  public final TextView additionalTextSingleAndDetail;

  /**
   * bottomContent and its two suffixed siblings are three separate LinearLayouts, each resolved
   * from its own id; bind requires all three, so removing one from the layout makes every bind
   * fail.
   */
  @NonNull
  public final LinearLayout bottomContent;

  @NonNull
  public final LinearLayout bottomContentHorizontal;

  @NonNull
  public final LinearLayout bottomContentSingleAndDetail;

  /**
   * bottomDescription is a TextView while bottomDescriptionIcon is an ImageView; each field's type
   * must match the class of the view under its id, or the cast in bind throws.
   */
  @NonNull
  public final TextView bottomDescription;

  @NonNull
  public final TextView bottomDescriptionHorizontal;

  @NonNull
  public final ImageView bottomDescriptionIcon;

  @NonNull
  public final ImageView bottomDescriptionIconHorizontal;

  @NonNull
  public final TextView bottomDescriptionSingleAndDetail;

  @NonNull
  public final ImageView bottomIconSingleAndDetail;

  /**
   * Resolved from the short id description; if several views in the tree carried that id, the
   * lookup would return the first one met in depth-first order, as findViewById does.
   */
  @NonNull
  public final TextView description;

  @NonNull
  public final TextView descriptionAboveContentSingleAndDetail;

  @NonNull
  public final TextView descriptionContentSingleAndDetail;

  @NonNull
  public final TextView descriptionHorizontal;

  @NonNull
  public final TextView descriptionSingleAndDetail;

  /**
   * One of three CardView fields, with singleAndDetail and vertical, each resolved from an id
   * equal to its name in lower snake case.
   */
  @NonNull
  public final CardView horizontal;

  @NonNull
  public final LinearLayout horizontalDoubleButton;

  /**
   * The five label button fields use the SDK's ApButton type, so the view under each of their ids
   * must be an ApButton or a subclass of it.
   */
  @NonNull
  public final ApButton labelButtonHorizontalLeft;

  @NonNull
  public final ApButton labelButtonHorizontalRight;

  @NonNull
  public final ApButton labelButtonSingleAndDetailRight;

  @NonNull
  public final ApButton labelButtonVerticalBottom;

  @NonNull
  public final ApButton labelButtonVerticalTop;

  @NonNull
  public final CardView singleAndDetail;

  @NonNull
  public final LinearLayout singleAndDetailDoubleButton;

  @NonNull
  public final TextView titleContentSingleAndDetail;

  /**
   * The three checkbox fields are ApCheckbox instances; any view of another class under one of
   * these ids makes bind throw ClassCastException.
   */
  @NonNull
  public final ApCheckbox topCheckbox;

  @NonNull
  public final ApCheckbox topCheckboxHorizontal;

  @NonNull
  public final ApCheckbox topCheckboxSingleAndDetail;

  /**
   * topDescription and its two suffixed siblings are LinearLayouts, unlike the bottom description
   * fields, which are TextViews.
   */
  @NonNull
  public final LinearLayout topDescription;

  @NonNull
  public final LinearLayout topDescriptionHorizontal;

  @NonNull
  public final LinearLayout topDescriptionSingleAndDetail;

  @NonNull
  public final CardView vertical;

  @NonNull
  public final LinearLayout verticalDoubleButton;

  /**
   * Takes the views in the same alphabetical order as the fields and bind's lookups; since many
   * parameters share a type, two swapped arguments of the same type would still compile and leave
   * fields pointing at the wrong views.
   */
  private QrisComponentBottombarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView additionalIconSingleAndDetail,
      @NonNull LinearLayout additionalSingleAndDetail,
      @NonNull TextView additionalTextSingleAndDetail, @NonNull LinearLayout bottomContent,
      @NonNull LinearLayout bottomContentHorizontal,
      @NonNull LinearLayout bottomContentSingleAndDetail, @NonNull TextView bottomDescription,
      @NonNull TextView bottomDescriptionHorizontal, @NonNull ImageView bottomDescriptionIcon,
      @NonNull ImageView bottomDescriptionIconHorizontal,
      @NonNull TextView bottomDescriptionSingleAndDetail,
      @NonNull ImageView bottomIconSingleAndDetail, @NonNull TextView description,
      @NonNull TextView descriptionAboveContentSingleAndDetail,
      @NonNull TextView descriptionContentSingleAndDetail,
      @NonNull TextView descriptionHorizontal, @NonNull TextView descriptionSingleAndDetail,
      @NonNull CardView horizontal, @NonNull LinearLayout horizontalDoubleButton,
      @NonNull ApButton labelButtonHorizontalLeft, @NonNull ApButton labelButtonHorizontalRight,
      @NonNull ApButton labelButtonSingleAndDetailRight,
      @NonNull ApButton labelButtonVerticalBottom, @NonNull ApButton labelButtonVerticalTop,
      @NonNull CardView singleAndDetail, @NonNull LinearLayout singleAndDetailDoubleButton,
      @NonNull TextView titleContentSingleAndDetail, @NonNull ApCheckbox topCheckbox,
      @NonNull ApCheckbox topCheckboxHorizontal,
      @NonNull ApCheckbox topCheckboxSingleAndDetail, @NonNull LinearLayout topDescription,
      @NonNull LinearLayout topDescriptionHorizontal,
      @NonNull LinearLayout topDescriptionSingleAndDetail, @NonNull CardView vertical,
      @NonNull LinearLayout verticalDoubleButton) {
    // Plain assignments with no checks; the fields are non-null only because bind tests each view
    // before calling here.
    this.rootView = rootView;
    this.additionalIconSingleAndDetail = additionalIconSingleAndDetail;
    this.additionalSingleAndDetail = additionalSingleAndDetail;
    this.additionalTextSingleAndDetail = additionalTextSingleAndDetail;
    this.bottomContent = bottomContent;
    this.bottomContentHorizontal = bottomContentHorizontal;
    this.bottomContentSingleAndDetail = bottomContentSingleAndDetail;
    this.bottomDescription = bottomDescription;
    this.bottomDescriptionHorizontal = bottomDescriptionHorizontal;
    this.bottomDescriptionIcon = bottomDescriptionIcon;
    this.bottomDescriptionIconHorizontal = bottomDescriptionIconHorizontal;
    this.bottomDescriptionSingleAndDetail = bottomDescriptionSingleAndDetail;
    this.bottomIconSingleAndDetail = bottomIconSingleAndDetail;
    this.description = description;
    this.descriptionAboveContentSingleAndDetail = descriptionAboveContentSingleAndDetail;
    this.descriptionContentSingleAndDetail = descriptionContentSingleAndDetail;
    this.descriptionHorizontal = descriptionHorizontal;
    this.descriptionSingleAndDetail = descriptionSingleAndDetail;
    this.horizontal = horizontal;
    this.horizontalDoubleButton = horizontalDoubleButton;
    this.labelButtonHorizontalLeft = labelButtonHorizontalLeft;
    this.labelButtonHorizontalRight = labelButtonHorizontalRight;
    this.labelButtonSingleAndDetailRight = labelButtonSingleAndDetailRight;
    this.labelButtonVerticalBottom = labelButtonVerticalBottom;
    this.labelButtonVerticalTop = labelButtonVerticalTop;
    this.singleAndDetail = singleAndDetail;
    this.singleAndDetailDoubleButton = singleAndDetailDoubleButton;
    this.titleContentSingleAndDetail = titleContentSingleAndDetail;
    this.topCheckbox = topCheckbox;
    this.topCheckboxHorizontal = topCheckboxHorizontal;
    this.topCheckboxSingleAndDetail = topCheckboxSingleAndDetail;
    this.topDescription = topDescription;
    this.topDescriptionHorizontal = topDescriptionHorizontal;
    this.topDescriptionSingleAndDetail = topDescriptionSingleAndDetail;
    this.vertical = vertical;
    this.verticalDoubleButton = verticalDoubleButton;
  }

  /**
   * Returns the same LinearLayout that was passed to the constructor, so changes made through it
   * show in the live hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static QrisComponentBottombarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrisComponentBottombarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the inflated root, which bind needs; with
    // true it would return parent instead, and parent supplies layout params either way.
    View root = inflater.inflate(R.layout.qris_component_bottombar, parent, false);
    if (attachToParent) {
      // Attaching afterwards gives the same tree as attachToRoot true; parent must be non-null
      // here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a tree inflated elsewhere; the root must be a LinearLayout, and all thirty-five
   * ids must resolve beneath it.
   */
  @NonNull
  public static QrisComponentBottombarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Setting id before every lookup keeps it pointing at the view being searched, so a break
    // carries that id out of the block; a full pass returns from inside and never falls through.
    missingId: {
      id = R.id.additional_icon_single_and_detail;
      // findChildViewById searches the descendants of rootView but skips rootView itself, so an id
      // on the root would not satisfy this lookup.
      ImageView additionalIconSingleAndDetail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (additionalIconSingleAndDetail == null) {
        break missingId;
      }

      id = R.id.additional_single_and_detail;
      LinearLayout additionalSingleAndDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (additionalSingleAndDetail == null) {
        break missingId;
      }

      id = R.id.additional_text_single_and_detail;
      TextView additionalTextSingleAndDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (additionalTextSingleAndDetail == null) {
        break missingId;
      }

      id = R.id.bottom_content;
      LinearLayout bottomContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomContent == null) {
        break missingId;
      }

      id = R.id.bottom_content_horizontal;
      LinearLayout bottomContentHorizontal = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomContentHorizontal == null) {
        break missingId;
      }

      id = R.id.bottom_content_single_and_detail;
      LinearLayout bottomContentSingleAndDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomContentSingleAndDetail == null) {
        break missingId;
      }

      // As with every step, the cast runs before the null test; null casts to any type without
      // error, so only a wrong class throws at this point.
      id = R.id.bottom_description;
      TextView bottomDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomDescription == null) {
        break missingId;
      }

      id = R.id.bottom_description_horizontal;
      TextView bottomDescriptionHorizontal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomDescriptionHorizontal == null) {
        break missingId;
      }

      id = R.id.bottom_description_icon;
      ImageView bottomDescriptionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomDescriptionIcon == null) {
        break missingId;
      }

      id = R.id.bottom_description_icon_horizontal;
      ImageView bottomDescriptionIconHorizontal = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomDescriptionIconHorizontal == null) {
        break missingId;
      }

      id = R.id.bottom_description_single_and_detail;
      TextView bottomDescriptionSingleAndDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomDescriptionSingleAndDetail == null) {
        break missingId;
      }

      id = R.id.bottom_icon_single_and_detail;
      ImageView bottomIconSingleAndDetail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomIconSingleAndDetail == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_above_content_single_and_detail;
      TextView descriptionAboveContentSingleAndDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionAboveContentSingleAndDetail == null) {
        break missingId;
      }

      id = R.id.description_content_single_and_detail;
      TextView descriptionContentSingleAndDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionContentSingleAndDetail == null) {
        break missingId;
      }

      id = R.id.description_horizontal;
      TextView descriptionHorizontal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionHorizontal == null) {
        break missingId;
      }

      id = R.id.description_single_and_detail;
      TextView descriptionSingleAndDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionSingleAndDetail == null) {
        break missingId;
      }

      // If this CardView is missing, the exception names horizontal, and the later lookups,
      // including single_and_detail and vertical, are never attempted.
      id = R.id.horizontal;
      CardView horizontal = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (horizontal == null) {
        break missingId;
      }

      id = R.id.horizontal_double_button;
      LinearLayout horizontalDoubleButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (horizontalDoubleButton == null) {
        break missingId;
      }

      id = R.id.label_button_horizontal_left;
      // First of the five ApButton lookups; a view of another class under
      // label_button_horizontal_left stops bind with ClassCastException rather than the
      // missing-view message.
      ApButton labelButtonHorizontalLeft = (ApButton) ViewBindings.findChildViewById(rootView, id);
      if (labelButtonHorizontalLeft == null) {
        break missingId;
      }

      id = R.id.label_button_horizontal_right;
      ApButton labelButtonHorizontalRight = (ApButton) ViewBindings.findChildViewById(rootView, id);
      if (labelButtonHorizontalRight == null) {
        break missingId;
      }

      id = R.id.label_button_single_and_detail_right;
      ApButton labelButtonSingleAndDetailRight = (ApButton) ViewBindings.findChildViewById(rootView, id);
      if (labelButtonSingleAndDetailRight == null) {
        break missingId;
      }

      id = R.id.label_button_vertical_bottom;
      ApButton labelButtonVerticalBottom = (ApButton) ViewBindings.findChildViewById(rootView, id);
      if (labelButtonVerticalBottom == null) {
        break missingId;
      }

      id = R.id.label_button_vertical_top;
      ApButton labelButtonVerticalTop = (ApButton) ViewBindings.findChildViewById(rootView, id);
      if (labelButtonVerticalTop == null) {
        break missingId;
      }

      id = R.id.single_and_detail;
      CardView singleAndDetail = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (singleAndDetail == null) {
        break missingId;
      }

      id = R.id.single_and_detail_double_button;
      LinearLayout singleAndDetailDoubleButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (singleAndDetailDoubleButton == null) {
        break missingId;
      }

      id = R.id.title_content_single_and_detail;
      TextView titleContentSingleAndDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleContentSingleAndDetail == null) {
        break missingId;
      }

      id = R.id.top_checkbox;
      // top_checkbox, top_checkbox_horizontal and top_checkbox_single_and_detail are checked one
      // after another, so a missing one among them is reported ahead of any missing
      // top_description id.
      ApCheckbox topCheckbox = (ApCheckbox) ViewBindings.findChildViewById(rootView, id);
      if (topCheckbox == null) {
        break missingId;
      }

      id = R.id.top_checkbox_horizontal;
      ApCheckbox topCheckboxHorizontal = (ApCheckbox) ViewBindings.findChildViewById(rootView, id);
      if (topCheckboxHorizontal == null) {
        break missingId;
      }

      id = R.id.top_checkbox_single_and_detail;
      ApCheckbox topCheckboxSingleAndDetail = (ApCheckbox) ViewBindings.findChildViewById(rootView, id);
      if (topCheckboxSingleAndDetail == null) {
        break missingId;
      }

      id = R.id.top_description;
      LinearLayout topDescription = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topDescription == null) {
        break missingId;
      }

      id = R.id.top_description_horizontal;
      LinearLayout topDescriptionHorizontal = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topDescriptionHorizontal == null) {
        break missingId;
      }

      id = R.id.top_description_single_and_detail;
      LinearLayout topDescriptionSingleAndDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topDescriptionSingleAndDetail == null) {
        break missingId;
      }

      id = R.id.vertical;
      CardView vertical = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (vertical == null) {
        break missingId;
      }

      id = R.id.vertical_double_button;
      // Last of the thirty-five lookups; getting past it means every id resolved to a view of the
      // expected type.
      LinearLayout verticalDoubleButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (verticalDoubleButton == null) {
        break missingId;
      }

      // Casting rootView is the only check on the root itself; a root of another class throws
      // ClassCastException here, after every child lookup has already passed.
      return new QrisComponentBottombarBinding((LinearLayout) rootView,
          additionalIconSingleAndDetail, additionalSingleAndDetail, additionalTextSingleAndDetail,
          bottomContent, bottomContentHorizontal, bottomContentSingleAndDetail, bottomDescription,
          bottomDescriptionHorizontal, bottomDescriptionIcon, bottomDescriptionIconHorizontal,
          bottomDescriptionSingleAndDetail, bottomIconSingleAndDetail, description,
          descriptionAboveContentSingleAndDetail, descriptionContentSingleAndDetail,
          descriptionHorizontal, descriptionSingleAndDetail, horizontal, horizontalDoubleButton,
          labelButtonHorizontalLeft, labelButtonHorizontalRight, labelButtonSingleAndDetailRight,
          labelButtonVerticalBottom, labelButtonVerticalTop, singleAndDetail,
          singleAndDetailDoubleButton, titleContentSingleAndDetail, topCheckbox,
          topCheckboxHorizontal, topCheckboxSingleAndDetail, topDescription,
          topDescriptionHorizontal, topDescriptionSingleAndDetail, vertical, verticalDoubleButton);
    }
    // Example: with every view present except top_checkbox_horizontal, the twenty-eight earlier
    // lookups pass, the break leaves id at that resource, and getResourceName turns it into a name
    // ending in id/top_checkbox_horizontal.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing name is reported; if two views are absent, the second shows up only
    // after the first is restored and bind runs again.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
