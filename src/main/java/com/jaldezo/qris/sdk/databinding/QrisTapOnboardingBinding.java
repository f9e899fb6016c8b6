/*
 * Binds the qris_tap_onboarding layout to final references for nineteen child views under a
 * ConstraintLayout root. These are a toolbar and title, three numbered icon and text pairs, a
 * description title with two sets of subtitle, text and icon, two progressbar views, a divider and
 * a bottom bar. Both inflate methods inflate this layout and pass the root to bind, which can also
 * be used directly on an existing tree. bind checks every id in declaration order and returns a
 * binding only if all are present; otherwise it throws, naming the first one missing.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.shared.component.JaldezoSdkCompToolbarQr;
import com.jaldezo.qris.sdk.internal.shared.component.bottombar.ApBottomBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QrisTapOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind casts this id to ApBottomBar, so the layout element must be that class or a subclass.
   */
  @NonNull
  public final ApBottomBar bottomBar;

  /**
   * The description fields come as a first and a second set, each a subtitle and a text, plus one
   * shared descriptiontitle; all five are TextViews and all are required.
   */
  @NonNull
  public final TextView descriptionfirstsubtitle;

  @NonNull
  public final TextView descriptionfirsttext;

  @NonNull
  public final TextView descriptionsecondsubtitle;

  @NonNull
  public final TextView descriptionsecondtext;

  @NonNull
  public final TextView descriptiontitle;

  /**
   * Typed as plain View and found without a cast, so any view type may use this id; the same holds
   * for firstprogressbar and secondprogressbar.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView firstdescriptionicon;

  @NonNull
  public final View firstprogressbar;

  @NonNull
  public final ImageView seconddescriptionicon;

  @NonNull
  public final View secondprogressbar;

  /**
   * Steps 1 to 3 each pair an ImageView icon with a TextView label, and bind requires all six.
   */
  @NonNull
  public final ImageView step1icon;

  @NonNull
  public final TextView step1text;

  @NonNull
  public final ImageView step2icon;

  @NonNull
  public final TextView step2text;

  @NonNull
  public final ImageView step3icon;

  @NonNull
  public final TextView step3text;

  @NonNull
  public final TextView title;

  @NonNull
  public final JaldezoSdkCompToolbarQr toolbar;

  /**
   * Private; bind is the only caller and passes each view only after its null check.
   */
  private QrisTapOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ApBottomBar bottomBar, @NonNull TextView descriptionfirstsubtitle,
      @NonNull TextView descriptionfirsttext, @NonNull TextView descriptionsecondsubtitle,
      @NonNull TextView descriptionsecondtext, @NonNull TextView descriptiontitle,
      @NonNull View divider, @NonNull ImageView firstdescriptionicon,
      @NonNull View firstprogressbar, @NonNull ImageView seconddescriptionicon,
      @NonNull View secondprogressbar, @NonNull ImageView step1icon, @NonNull TextView step1text,
      @NonNull ImageView step2icon, @NonNull TextView step2text, @NonNull ImageView step3icon,
      @NonNull TextView step3text, @NonNull TextView title,
      @NonNull JaldezoSdkCompToolbarQr toolbar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.descriptionfirstsubtitle = descriptionfirstsubtitle;
    this.descriptionfirsttext = descriptionfirsttext;
    this.descriptionsecondsubtitle = descriptionsecondsubtitle;
    this.descriptionsecondtext = descriptionsecondtext;
    this.descriptiontitle = descriptiontitle;
    this.divider = divider;
    this.firstdescriptionicon = firstdescriptionicon;
    this.firstprogressbar = firstprogressbar;
    this.seconddescriptionicon = seconddescriptionicon;
    this.secondprogressbar = secondprogressbar;
    this.step1icon = step1icon;
    this.step1text = step1text;
    this.step2icon = step2icon;
    this.step2text = step2text;
    this.step3icon = step3icon;
    this.step3text = step3text;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root that bind received, narrowing the ViewBinding return type.
    return rootView;
  }

  /**
   * Inflates detached, with no parent, so the caller must add the returned root to a hierarchy.
   */
  @NonNull
  public static QrisTapOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrisTapOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout parameters and attachToRoot stays false, so the inflated
    // root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.qris_tap_onboarding, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrisTapOnboardingBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that it names the missing view after a break.
    int id;
    // A failed check jumps past the return to the exception below; passing all nineteen checks
    // returns from inside the block.
    missingId: {
      id = R.id.bottomBar;
      ApBottomBar bottomBar = (ApBottomBar) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.descriptionfirstsubtitle;
      TextView descriptionfirstsubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionfirstsubtitle == null) {
        break missingId;
      }

      id = R.id.descriptionfirsttext;
      TextView descriptionfirsttext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionfirsttext == null) {
        break missingId;
      }

      id = R.id.descriptionsecondsubtitle;
      TextView descriptionsecondsubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionsecondsubtitle == null) {
        break missingId;
      }

      id = R.id.descriptionsecondtext;
      TextView descriptionsecondtext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionsecondtext == null) {
        break missingId;
      }

      id = R.id.descriptiontitle;
      TextView descriptiontitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptiontitle == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast here, because the field is a plain View.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.firstdescriptionicon;
      ImageView firstdescriptionicon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstdescriptionicon == null) {
        break missingId;
      }

      id = R.id.firstprogressbar;
      View firstprogressbar = ViewBindings.findChildViewById(rootView, id);
      if (firstprogressbar == null) {
        break missingId;
      }

      id = R.id.seconddescriptionicon;
      ImageView seconddescriptionicon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (seconddescriptionicon == null) {
        break missingId;
      }

      id = R.id.secondprogressbar;
      View secondprogressbar = ViewBindings.findChildViewById(rootView, id);
      if (secondprogressbar == null) {
        break missingId;
      }

      id = R.id.step1icon;
      ImageView step1icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (step1icon == null) {
        break missingId;
      }

      id = R.id.step1text;
      TextView step1text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (step1text == null) {
        break missingId;
      }

      id = R.id.step2icon;
      ImageView step2icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (step2icon == null) {
        break missingId;
      }

      id = R.id.step2text;
      TextView step2text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (step2text == null) {
        break missingId;
      }

      id = R.id.step3icon;
      ImageView step3icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (step3icon == null) {
        break missingId;
      }

      id = R.id.step3text;
      TextView step3text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (step3text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      JaldezoSdkCompToolbarQr toolbar = (JaldezoSdkCompToolbarQr) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child was found, so a root of
      // another type fails with ClassCastException at this point.
      return new QrisTapOnboardingBinding((ConstraintLayout) rootView, bottomBar,
          descriptionfirstsubtitle, descriptionfirsttext, descriptionsecondsubtitle,
          descriptionsecondtext, descriptiontitle, divider, firstdescriptionicon,
          firstprogressbar, seconddescriptionicon, secondprogressbar, step1icon, step1text,
          step2icon, step2text, step3icon, step3text, title, toolbar);
    }
    // Example: with bottomBar and all five description text views present but divider absent, id
    // holds R.id.divider and the message ends with package:id/divider. None of the later ids, such
    // as step1icon, are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
