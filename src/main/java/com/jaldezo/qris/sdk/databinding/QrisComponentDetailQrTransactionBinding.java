/*
 * Binds the qris_component_detail_qr_transaction layout, a LinearLayoutCompat root holding two
 * text views and an image view. inflate builds the layout and hands its root to bind, which finds
 * the three children in the order labelName, labelValue, rvClipboard and throws naming the first
 * one absent.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.jaldezo.qris.sdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QrisComponentDetailQrTransactionBinding implements ViewBinding {
    public final TextView labelName;
    public final TextView labelValue;
    /**
     * bind casts the view under R.id.rvClipboard to ImageView, so any other view class under that
     * ID throws ClassCastException.
     */
    public final ImageView rvClipboard;
    private final LinearLayoutCompat rootView;

    private QrisComponentDetailQrTransactionBinding(LinearLayoutCompat rootView, TextView labelName, TextView labelValue, ImageView rvClipboard) {
        this.rootView = rootView;
        this.labelName = labelName;
        this.labelValue = labelValue;
        this.rvClipboard = rvClipboard;
    }

    public static QrisComponentDetailQrTransactionBinding bind(View view) {
        int id;
        id = R.id.labelName;
        // The search covers the descendants of view but not view itself, so view must be the
        // layout root, not one of these children.
        TextView labelName = (TextView) ViewBindings.findChildViewById(view, id);
        if (labelName == null) {
            id = R.id.labelName;
        }
        else {
            id = R.id.labelValue;
            TextView labelValue = (TextView) ViewBindings.findChildViewById(view, id);
            if (labelValue == null) {
                id = R.id.labelValue;
            }
            else {
                id = R.id.rvClipboard;
                ImageView rvClipboard = (ImageView) ViewBindings.findChildViewById(view, id);
                if (rvClipboard != null) {
                    // The root is cast without its own check; a root that is not a
                    // LinearLayoutCompat throws ClassCastException here.
                    return new QrisComponentDetailQrTransactionBinding((LinearLayoutCompat) view, labelName, labelValue, rvClipboard);
                }
            }
        }
        // Example: labelName found and labelValue missing leaves id holding R.id.labelValue,
        // rvClipboard is never searched, and the message ends in id/labelValue.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static QrisComponentDetailQrTransactionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static QrisComponentDetailQrTransactionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate;
        inflate = layoutInflater.inflate(R.layout.qris_component_detail_qr_transaction, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }
}
