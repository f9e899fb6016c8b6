/*
 * Holds typed references to the views of the qris_component_bottomsheet layout, so callers need no
 * per-view lookups. Either inflate overload inflates that layout and passes the root to bind. bind
 * finds each required child by id in a fixed order and builds the object only when every one is
 * present; otherwise it throws, naming the first absent id. The root ConstraintLayout is stored
 * twice: as the private root that getRoot returns and as the public designBottomSheet field. All
 * fields are final and set once in the private constructor, so a binding never changes after bind
 * returns.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.shared.component.bottombar.ApBottomBar;
import com.jaldezo.qris.sdk.internal.shared.component.button.ApButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QrisComponentBottomsheetBinding implements ViewBinding {

    /**
     * Root view returned by getRoot; it is the same object as designBottomSheet, because bind
     * passes the root for both.
     */
    private final ConstraintLayout rootView;

    public final LinearLayout BottomSheetAlert;

    public final LinearLayout apBottomSheet;

    /**
     * Bar widget from the SDK's shared components; bind casts whatever view carries the bottom_bar
     * id to this type, so the layout must declare this class there.
     */
    public final ApBottomBar bottomBar;

    public final LinearLayout bottomSheetContent;

    public final ImageView closeButton;

    public final LinearLayout customViewContainer;

    /**
     * The layout's root itself rather than a child; bind does not look it up by id but casts the
     * view it was given.
     */
    public final ConstraintLayout designBottomSheet;

    public final ApButton horizontalButtonPrimary;

    public final ApButton horizontalButtonSecondary;

    public final LinearLayout horizontalDoubleButton;

    public final ImageView illustration;

    public final FrameLayout layoutBottomBar;

    public final NestedScrollView nscBottomSheetContent;

    public final TextView subTitle;

    public final TextView title;

    public final FrameLayout topDialog;

    /**
     * Typed as plain View because bind stores the found view without a cast, so any view class
     * works under top_handle.
     */
    public final View topHandle;

    public final TextView topTitle;

    public final ApButton verticalButtonPrimary;

    public final ApButton verticalButtonSecondary;

    public final LinearLayout verticalDoubleButton;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument.
     * The argument order must match the call in bind, because many parameters share a type and a
     * swap would still compile.
     */
    private QrisComponentBottomsheetBinding(@NonNull final ConstraintLayout rootView, @NonNull final LinearLayout BottomSheetAlert, @NonNull final LinearLayout apBottomSheet, @NonNull final ApBottomBar bottomBar, @NonNull final LinearLayout bottomSheetContent, @NonNull final ImageView closeButton, @NonNull final LinearLayout customViewContainer, @NonNull final ConstraintLayout designBottomSheet, @NonNull final ApButton horizontalButtonPrimary, @NonNull final ApButton horizontalButtonSecondary, @NonNull final LinearLayout horizontalDoubleButton, @NonNull final ImageView illustration, @NonNull final FrameLayout layoutBottomBar, @NonNull final NestedScrollView nscBottomSheetContent, @NonNull final TextView subTitle, @NonNull final TextView title, @NonNull final FrameLayout topDialog, @NonNull final View topHandle, @NonNull final TextView topTitle, @NonNull final ApButton verticalButtonPrimary, @NonNull final ApButton verticalButtonSecondary, @NonNull final LinearLayout verticalDoubleButton) {
        this.rootView = rootView;
        this.BottomSheetAlert = BottomSheetAlert;
        this.apBottomSheet = apBottomSheet;
        this.bottomBar = bottomBar;
        this.bottomSheetContent = bottomSheetContent;
        this.closeButton = closeButton;
        this.customViewContainer = customViewContainer;
        this.designBottomSheet = designBottomSheet;
        this.horizontalButtonPrimary = horizontalButtonPrimary;
        this.horizontalButtonSecondary = horizontalButtonSecondary;
        this.horizontalDoubleButton = horizontalDoubleButton;
        this.illustration = illustration;
        this.layoutBottomBar = layoutBottomBar;
        this.nscBottomSheetContent = nscBottomSheetContent;
        this.subTitle = subTitle;
        this.title = title;
        this.topDialog = topDialog;
        this.topHandle = topHandle;
        this.topTitle = topTitle;
        this.verticalButtonPrimary = verticalButtonPrimary;
        this.verticalButtonSecondary = verticalButtonSecondary;
        this.verticalDoubleButton = verticalDoubleButton;
    }

    /**
     * Resolves each required child under view by id, with one nested null check per view, so the
     * first absent id stops the chain. id2 is updated before each lookup, so when a lookup returns
     * null it still holds that id and the exception names it. For example, a layout lacking
     * close_button fails with the resource name of R.id.close_button after the four earlier
     * lookups succeed. Each found view is cast to its field type, so a view of another class under
     * a matching id raises ClassCastException instead.
     */
    public static QrisComponentBottomsheetBinding bind(@NonNull final View view) {
        int id2 = R.id.BottomSheet_Alert;
        // Lookups start here with BottomSheet_Alert; this order decides which id the exception
        // reports when several are absent.
        final LinearLayout BottomSheetAlert = (LinearLayout) ViewBindings.findChildViewById(view, id2);
        if (BottomSheetAlert != null) {
            id2 = R.id.ap_bottom_sheet;
            final LinearLayout apBottomSheet = (LinearLayout) ViewBindings.findChildViewById(view, id2);
            if (apBottomSheet != null) {
                id2 = R.id.bottom_bar;
                final ApBottomBar apBottomBar = (ApBottomBar) ViewBindings.findChildViewById(view, id2);
                if (apBottomBar != null) {
                    id2 = R.id.bottomSheet_content;
                    final LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, id2);
                    if (linearLayout3 != null) {
                        id2 = R.id.close_button;
                        final ImageView imageView;
                        if ((imageView = (ImageView) ViewBindings.findChildViewById(view, id2)) != null) {
                            id2 = R.id.custom_view_container;
                            final LinearLayout linearLayout2;
                            if ((linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id2)) != null) {
                                // The root is cast between child lookups; a root that is not a
                                // ConstraintLayout fails here with ClassCastException, not with
                                // the NullPointerException at the end.
                                final ConstraintLayout designBottomSheet = (ConstraintLayout) view;
                                id2 = R.id.horizontal_button_primary;
                                final ApButton apButton;
                                if ((apButton = (ApButton) ViewBindings.findChildViewById(view, id2)) != null) {
                                    id2 = R.id.horizontal_button_secondary;
                                    final ApButton apButton2;
                                    if ((apButton2 = (ApButton) ViewBindings.findChildViewById(view, id2)) != null) {
                                        id2 = R.id.horizontal_double_button;
                                        final LinearLayout linearLayout4;
                                        if ((linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, id2)) != null) {
                                            id2 = R.id.illustration;
                                            final ImageView imageView2;
                                            if ((imageView2 = (ImageView) ViewBindings.findChildViewById(view, id2)) != null) {
                                                id2 = R.id.layout_bottom_bar;
                                                final FrameLayout frameLayout;
                                                if ((frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id2)) != null) {
                                                    id2 = R.id.nsc_bottom_sheet_content;
                                                    final NestedScrollView nestedScrollView;
                                                    if ((nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id2)) != null) {
                                                        id2 = R.id.subTitle;
                                                        final TextView textView;
                                                        if ((textView = (TextView) ViewBindings.findChildViewById(view, id2)) != null) {
                                                            id2 = R.id.title;
                                                            final TextView textView2;
                                                            if ((textView2 = (TextView) ViewBindings.findChildViewById(view, id2)) != null) {
                                                                id2 = R.id.top_dialog;
                                                                final FrameLayout frameLayout2;
                                                                if ((frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, id2)) != null) {
                                                                    id2 = R.id.top_handle;
                                                                    final View topHandle;
                                                                    // No cast, since the field is typed View.
                                                                    if ((topHandle = ViewBindings.findChildViewById(view, id2)) != null) {
                                                                        id2 = R.id.top_title;
                                                                        final TextView textView3;
                                                                        if ((textView3 = (TextView) ViewBindings.findChildViewById(view, id2)) != null) {
                                                                            id2 = R.id.vertical_button_primary;
                                                                            final ApButton apButton3;
                                                                            if ((apButton3 = (ApButton) ViewBindings.findChildViewById(view, id2)) != null) {
                                                                                id2 = R.id.vertical_button_secondary;
                                                                                final ApButton apButton4;
                                                                                if ((apButton4 = (ApButton) ViewBindings.findChildViewById(view, id2)) != null) {
                                                                                    id2 = R.id.vertical_double_button;
                                                                                    final LinearLayout linearLayout5;
                                                                                    if ((linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, id2)) != null) {
                                                                                        // The root is passed twice, once as rootView and
                                                                                        // once as designBottomSheet.
                                                                                        return new QrisComponentBottomsheetBinding(designBottomSheet, BottomSheetAlert, apBottomSheet, apBottomBar, linearLayout3, imageView, linearLayout2, designBottomSheet, apButton, apButton2, linearLayout4, imageView2, frameLayout, nestedScrollView, textView, textView2, frameLayout2, topHandle, textView3, apButton3, apButton4, linearLayout5);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the stored id into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id2)));
    }

    /**
     * Inflates with no parent, so the root gets no layout params derived from a parent and is not
     * attached; the caller adds getRoot to a container itself.
     */
    @NonNull
    public static QrisComponentBottomsheetBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so a given parent still supplies layout params, then adds
     * the view by hand when attachToParent is true. A null viewGroup with attachToParent true ends
     * in a NullPointerException from addView. In every case bind runs on the inflated root, so its
     * checks apply to each binding returned here.
     */
    @NonNull
    public static QrisComponentBottomsheetBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(R.layout.qris_component_bottomsheet, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the root narrowed to ConstraintLayout, which the ViewBinding interface allows
     * because its getRoot returns View.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
