/*
 * Holds typed references to the views of the qris_component_button layout: the label, the left and
 * right icons, the progress bar, and two shimmer layouts with their icons. inflate inflates the
 * layout and passes its root to bind, which resolves each child by id in a fixed order and throws
 * naming the first absent one. The root LinearLayout serves both as getRoot's value and as the
 * linearLayoutFitDevice field.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaldezo.qris.sdk.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QrisComponentButtonBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ImageView iconLeftShimmer;

    public final ImageView iconRightShimmer;

    public final TextView labelBtn;

    public final ImageView leftIcon;

    public final LinearLayout leftLinearLayout;

    public final LinearLayout linearLayoutBtn;

    /**
     * Not a child but the layout root itself, the same object getRoot returns.
     */
    public final LinearLayout linearLayoutFitDevice;

    public final ProgressBar progressBarBtn;

    public final ImageView rightIcon;

    public final LinearLayout rightLinearLayout;

    /**
     * Type from the Facebook Shimmer library; bind casts the view found under shimmer_layout_left
     * to it.
     */
    public final ShimmerFrameLayout shimmerLayoutLeft;

    public final ShimmerFrameLayout shimmerLayoutRight;

    /**
     * Reachable only from bind, after every argument has passed its null check. The LinearLayout
     * and ImageView parameters share types, so their order must match the call in bind.
     */
    private QrisComponentButtonBinding(@NonNull final LinearLayout rootView, @NonNull final ImageView iconLeftShimmer, @NonNull final ImageView iconRightShimmer, @NonNull final TextView labelBtn, @NonNull final ImageView leftIcon, @NonNull final LinearLayout leftLinearLayout, @NonNull final LinearLayout linearLayoutBtn, @NonNull final LinearLayout linearLayoutFitDevice, @NonNull final ProgressBar progressBarBtn, @NonNull final ImageView rightIcon, @NonNull final LinearLayout rightLinearLayout, @NonNull final ShimmerFrameLayout shimmerLayoutLeft, @NonNull final ShimmerFrameLayout shimmerLayoutRight) {
        this.rootView = rootView;
        this.iconLeftShimmer = iconLeftShimmer;
        this.iconRightShimmer = iconRightShimmer;
        this.labelBtn = labelBtn;
        this.leftIcon = leftIcon;
        this.leftLinearLayout = leftLinearLayout;
        this.linearLayoutBtn = linearLayoutBtn;
        this.linearLayoutFitDevice = linearLayoutFitDevice;
        this.progressBarBtn = progressBarBtn;
        this.rightIcon = rightIcon;
        this.rightLinearLayout = rightLinearLayout;
        this.shimmerLayoutLeft = shimmerLayoutLeft;
        this.shimmerLayoutRight = shimmerLayoutRight;
    }

    /**
     * Each lookup assigns id inside its call, so id always holds the id last searched; when a
     * lookup returns null, the exception below names that id. Of the eleven child ids, the first
     * absent one in this order is reported: a layout without progressBarBtn reports it even if
     * rightIcon is also absent.
     */
    public static QrisComponentButtonBinding bind(@NonNull final View view) {
        int id;
        final ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id = R.id.iconLeftShimmer);
        if (imageView != null) {
            final ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id = R.id.iconRightShimmer);
            if (imageView2 != null) {
                final TextView textView = (TextView) ViewBindings.findChildViewById(view, id = R.id.labelBtn);
                if (textView != null) {
                    final ImageView leftIconView = (ImageView) ViewBindings.findChildViewById(view, id = R.id.leftIcon);
                    if (leftIconView != null) {
                        final LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id = R.id.leftLinearLayout);
                        if (linearLayout2 != null) {
                            final LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, id = R.id.linearLayoutBtn);
                            if (linearLayout3 != null) {
                                // Cast of the root, made between child lookups; a root of another
                                // class fails here with ClassCastException rather than the
                                // NullPointerException below.
                                final LinearLayout rootView = (LinearLayout) view;
                                final ProgressBar progressBar;
                                if ((progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id = R.id.progressBarBtn)) != null) {
                                    final ImageView rightIconView = (ImageView) ViewBindings.findChildViewById(view, id = R.id.rightIcon);
                                    if (rightIconView != null) {
                                        final LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, id = R.id.rightLinearLayout);
                                        if (linearLayout4 != null) {
                                            final ShimmerFrameLayout shimmerFrameLayout;
                                            if ((shimmerFrameLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, id = R.id.shimmer_layout_left)) != null) {
                                                final ShimmerFrameLayout shimmerFrameLayout2;
                                                if ((shimmerFrameLayout2 = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, id = R.id.shimmer_layout_right)) != null) {
                                                    // rootView appears twice, filling both the private
                                                    // root and linearLayoutFitDevice.
                                                    return new QrisComponentButtonBinding(rootView, imageView, imageView2, textView, leftIconView, linearLayout2, linearLayout3, rootView, progressBar, rightIconView, linearLayout4, shimmerFrameLayout, shimmerFrameLayout2);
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
        // Reached only after a null lookup; the message carries the full resource name of id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static QrisComponentButtonBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // No parent and no attaching; the caller places getRoot into a container.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so a given parent only supplies layout params, then adds
     * the view itself when attachToParent is true. Passing true with a null viewGroup throws from
     * addView.
     */
    @NonNull
    public static QrisComponentButtonBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(R.layout.qris_component_button, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
