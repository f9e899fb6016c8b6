/*
 * Binds the qris_scanner_fragment layout to final, typed references for twenty-three child views
 * under a ConstraintLayout root. Callers get an instance from one of the two inflate methods,
 * which inflate the layout and pass its root to bind, or by calling bind directly on a tree they
 * already hold. bind looks up each required id in a fixed order. It then either builds the holder
 * through the private constructor or throws, naming the first id it could not find, so a returned
 * instance never holds a null view.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.QrisCameraBase;
import com.jaldezo.qris.sdk.internal.shared.component.JaldezoSdkCompToolbarQr;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds no behavior beyond lookup: every public field is final and set once, so the references
 * stay fixed for the life of the instance, while the root is kept private and reached only through
 * getRoot.
 */
public final class QrisScannerFragmentBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, which casts it to ConstraintLayout only after all child
   * lookups succeed; a root of another type fails at that cast with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier helpers are bound like any other child, so bind throws if either barrier id is removed
   * from the layout.
   */
  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Barrier barrierTop;

  /**
   * Each of the three actions appears twice, as a plain button and a Single variant, and bind
   * requires all six, so the layout must keep both variants of every button.
   */
  @NonNull
  public final MaterialButton btnMpmTransfer;

  @NonNull
  public final MaterialButton btnMpmTransferSingle;

  @NonNull
  public final MaterialButton btnQrCodeCpm;

  @NonNull
  public final MaterialButton btnQrCodeCpmSingle;

  @NonNull
  public final MaterialButton btnQrCodeTap;

  @NonNull
  public final MaterialButton btnQrCodeTapSingle;

  /**
   * bind casts this id to QrisCameraBase, so the layout element must be that class or a subclass,
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final QrisCameraBase cameraOverlay;

  /**
   * Like the buttons, the containers come as a plain and a Single pair, and bind requires both.
   */
  @NonNull
  public final LinearLayout layoutButtonContainer;

  @NonNull
  public final LinearLayout layoutButtonContainerSingle;

  /**
   * Bound as ImageView rather than a ViewGroup, matching the cast in bind, so only ImageView
   * members are reachable through this field and through layoutGallery.
   */
  @NonNull
  public final ImageView layoutFlash;

  @NonNull
  public final ImageView layoutGallery;

  @NonNull
  public final LinearLayout layoutLabelJaldezo;

  @NonNull
  public final LinearLayout layoutQrisMethodSelection;

  @NonNull
  public final LinearLayout layoutToolsContainer;

  @NonNull
  public final TextView lblJaldezo;

  @NonNull
  public final ImageView qrisGuide;

  @NonNull
  public final LottieAnimationView scanAnim;

  /**
   * Typed as plain View and looked up without a cast, so any view type may carry this id; the same
   * holds for separatorLine2.
   */
  @NonNull
  public final View separatorLine;

  @NonNull
  public final View separatorLine2;

  @NonNull
  public final JaldezoSdkCompToolbarQr toolbar;

  @NonNull
  public final TextView tvTitleMethod;

  /**
   * Private, so bind is the only way to create an instance; it stores each argument as given and
   * relies on bind having checked every one for null.
   */
  private QrisScannerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBottom, @NonNull Barrier barrierTop, @NonNull MaterialButton btnMpmTransfer,
      @NonNull MaterialButton btnMpmTransferSingle, @NonNull MaterialButton btnQrCodeCpm,
      @NonNull MaterialButton btnQrCodeCpmSingle, @NonNull MaterialButton btnQrCodeTap,
      @NonNull MaterialButton btnQrCodeTapSingle, @NonNull QrisCameraBase cameraOverlay,
      @NonNull LinearLayout layoutButtonContainer, @NonNull LinearLayout layoutButtonContainerSingle,
      @NonNull ImageView layoutFlash, @NonNull ImageView layoutGallery,
      @NonNull LinearLayout layoutLabelJaldezo, @NonNull LinearLayout layoutQrisMethodSelection,
      @NonNull LinearLayout layoutToolsContainer, @NonNull TextView lblJaldezo,
      @NonNull ImageView qrisGuide, @NonNull LottieAnimationView scanAnim,
      @NonNull View separatorLine, @NonNull View separatorLine2,
      @NonNull JaldezoSdkCompToolbarQr toolbar, @NonNull TextView tvTitleMethod) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.barrierTop = barrierTop;
    this.btnMpmTransfer = btnMpmTransfer;
    this.btnMpmTransferSingle = btnMpmTransferSingle;
    this.btnQrCodeCpm = btnQrCodeCpm;
    this.btnQrCodeCpmSingle = btnQrCodeCpmSingle;
    this.btnQrCodeTap = btnQrCodeTap;
    this.btnQrCodeTapSingle = btnQrCodeTapSingle;
    this.cameraOverlay = cameraOverlay;
    this.layoutButtonContainer = layoutButtonContainer;
    this.layoutButtonContainerSingle = layoutButtonContainerSingle;
    this.layoutFlash = layoutFlash;
    this.layoutGallery = layoutGallery;
    this.layoutLabelJaldezo = layoutLabelJaldezo;
    this.layoutQrisMethodSelection = layoutQrisMethodSelection;
    this.layoutToolsContainer = layoutToolsContainer;
    this.lblJaldezo = lblJaldezo;
    this.qrisGuide = qrisGuide;
    this.scanAnim = scanAnim;
    this.separatorLine = separatorLine;
    this.separatorLine2 = separatorLine2;
    this.toolbar = toolbar;
    this.tvTitleMethod = tvTitleMethod;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to ConstraintLayout and returns the same root
   * view that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root is detached and the caller
   * must add it to a hierarchy.
   */
  @NonNull
  public static QrisScannerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrisScannerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout parameters for it, while
    // attachToRoot is always false; this way inflate returns the inflated root itself rather than
    // the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.qris_scanner_fragment, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree built from this layout, not only one produced by inflate; each lookup
   * searches beneath rootView by id, in the order the fields are declared.
   */
  @NonNull
  public static QrisScannerFragmentBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when a check breaks out, id still holds the id that was not
    // found.
    int id;
    // The labeled block turns any failed lookup into a jump to the error path after it, while
    // passing every check returns from inside. The String named missingId below shares the label's
    // name without conflict, because Java keeps labels in a separate namespace.
    missingId: {
      id = R.id.barrierBottom;
      Barrier barrierBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.barrierTop;
      Barrier barrierTop = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      id = R.id.btnMpmTransfer;
      MaterialButton btnMpmTransfer = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnMpmTransfer == null) {
        break missingId;
      }

      id = R.id.btnMpmTransferSingle;
      MaterialButton btnMpmTransferSingle = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnMpmTransferSingle == null) {
        break missingId;
      }

      id = R.id.btnQrCodeCpm;
      MaterialButton btnQrCodeCpm = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnQrCodeCpm == null) {
        break missingId;
      }

      id = R.id.btnQrCodeCpmSingle;
      MaterialButton btnQrCodeCpmSingle = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnQrCodeCpmSingle == null) {
        break missingId;
      }

      id = R.id.btnQrCodeTap;
      MaterialButton btnQrCodeTap = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnQrCodeTap == null) {
        break missingId;
      }

      id = R.id.btnQrCodeTapSingle;
      MaterialButton btnQrCodeTapSingle = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnQrCodeTapSingle == null) {
        break missingId;
      }

      id = R.id.cameraOverlay;
      QrisCameraBase cameraOverlay = (QrisCameraBase) ViewBindings.findChildViewById(rootView, id);
      if (cameraOverlay == null) {
        break missingId;
      }

      id = R.id.layoutButtonContainer;
      LinearLayout layoutButtonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonContainer == null) {
        break missingId;
      }

      id = R.id.layoutButtonContainerSingle;
      LinearLayout layoutButtonContainerSingle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonContainerSingle == null) {
        break missingId;
      }

      id = R.id.layoutFlash;
      ImageView layoutFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (layoutFlash == null) {
        break missingId;
      }

      id = R.id.layoutGallery;
      ImageView layoutGallery = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (layoutGallery == null) {
        break missingId;
      }

      id = R.id.layoutLabelJaldezo;
      LinearLayout layoutLabelJaldezo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLabelJaldezo == null) {
        break missingId;
      }

      id = R.id.layoutQrisMethodSelection;
      LinearLayout layoutQrisMethodSelection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutQrisMethodSelection == null) {
        break missingId;
      }

      id = R.id.layoutToolsContainer;
      LinearLayout layoutToolsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutToolsContainer == null) {
        break missingId;
      }

      id = R.id.lblJaldezo;
      TextView lblJaldezo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblJaldezo == null) {
        break missingId;
      }

      id = R.id.qrisGuide;
      ImageView qrisGuide = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (qrisGuide == null) {
        break missingId;
      }

      id = R.id.scanAnim;
      LottieAnimationView scanAnim = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (scanAnim == null) {
        break missingId;
      }

      id = R.id.separatorLine;
      // No cast here, because the field is typed as View.
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      id = R.id.separatorLine2;
      View separatorLine2 = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      JaldezoSdkCompToolbarQr toolbar = (JaldezoSdkCompToolbarQr) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitleMethod;
      TextView tvTitleMethod = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMethod == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeed.
      return new QrisScannerFragmentBinding((ConstraintLayout) rootView, barrierBottom, barrierTop,
          btnMpmTransfer, btnMpmTransferSingle, btnQrCodeCpm, btnQrCodeCpmSingle, btnQrCodeTap,
          btnQrCodeTapSingle, cameraOverlay, layoutButtonContainer, layoutButtonContainerSingle,
          layoutFlash, layoutGallery, layoutLabelJaldezo, layoutQrisMethodSelection,
          layoutToolsContainer, lblJaldezo, qrisGuide, scanAnim, separatorLine, separatorLine2,
          toolbar, tvTitleMethod);
    }
    // Example: if every view through qrisGuide is found but scanAnim is not, id still equals
    // R.id.scanAnim, and getResourceName returns its full name in package:id/scanAnim form for the
    // message. Only the first missing view in lookup order is reported, even when several are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding is ever returned; the failure surfaces as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
