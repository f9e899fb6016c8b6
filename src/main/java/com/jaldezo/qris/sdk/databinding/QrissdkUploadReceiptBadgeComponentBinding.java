/*
 * Binds the views of the qrissdk_upload_receipt_badge_component layout: a main icon and label, and
 * a trailing icon and label, each inside its own LinearLayout container. inflate builds the tree
 * and passes it to bind. bind resolves seven child ids in order and throws with the name of the
 * first one it cannot find. The root view is stored twice, as the private rootView and as the
 * public uploadReceiptBadgeComponentRoot.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaldezo.qris.sdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QrissdkUploadReceiptBadgeComponentBinding implements ViewBinding {
    public final LinearLayout contentContainer;
    public final ImageView iconView;
    public final TextView labelView;
    public final LinearLayout mainContent;
    private final ConstraintLayout rootView;
    public final LinearLayout trailingContainer;
    public final ImageView trailingIcon;
    public final TextView trailingLabel;
    /**
     * bind passes the same root object for this field and rootView, so this always equals
     * getRoot().
     */
    public final ConstraintLayout uploadReceiptBadgeComponentRoot;

    /**
     * Fields are filled by position. The first and last parameters are both ConstraintLayout, and
     * the two ImageView, TextView and LinearLayout pairs each share a type, so reordering
     * arguments at the call in bind would compile silently.
     */
    private QrissdkUploadReceiptBadgeComponentBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, ImageView imageView, TextView textView, LinearLayout linearLayout2, LinearLayout linearLayout3, ImageView imageView2, TextView textView2, ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.contentContainer = linearLayout;
        this.iconView = imageView;
        this.labelView = textView;
        this.mainContent = linearLayout2;
        this.trailingContainer = linearLayout3;
        this.trailingIcon = imageView2;
        this.trailingLabel = textView2;
        this.uploadReceiptBadgeComponentRoot = constraintLayout2;
    }

    public static QrissdkUploadReceiptBadgeComponentBinding bind(View view) {
        // As in the other bindings, id tracks the lookup in progress so that a failure can report
        // which view was absent.
        int id = R.id.contentContainer;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            id = R.id.iconView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.labelView;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.mainContent;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (linearLayout2 != null) {
                        id = R.id.trailingContainer;
                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (linearLayout3 != null) {
                            id = R.id.trailingIcon;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView2 != null) {
                                id = R.id.trailingLabel;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView2 != null) {
                                    // The root view doubles as the component's root container.
                                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                    // Because one object fills both slots, padding or visibility
                                    // set through uploadReceiptBadgeComponentRoot is the same
                                    // change as through getRoot().
                                    return new QrissdkUploadReceiptBadgeComponentBinding(constraintLayout, linearLayout, imageView, textView, linearLayout2, linearLayout3, imageView2, textView2, constraintLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the seven lookups returns null. For example, a layout without
        // trailingIcon stops the chain with id set to R.id.trailingIcon, and the message names
        // that entry.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static QrissdkUploadReceiptBadgeComponentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static QrissdkUploadReceiptBadgeComponentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The root is inflated unattached so the value passed to bind is the layout's own root,
        // not viewGroup. A true attachToParent with a null viewGroup throws on the next line.
        View inflate = layoutInflater.inflate(R.layout.qrissdk_upload_receipt_badge_component, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
