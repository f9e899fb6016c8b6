/*
 * Binds the qris_component_detail_qr_transaction_payment_method layout, a LinearLayoutCompat root
 * with one image view and two text views. bind searches below the root for iv_icon, tv_title and
 * tv_total in that order and builds the binding only when all three are found; otherwise it throws
 * naming the first ID not found. inflate builds the layout and calls bind on its root.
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

public final class QrisComponentDetailQrTransactionPaymentMethodBinding implements ViewBinding {
    public final ImageView ivIcon;
    public final TextView tvTitle;
    /**
     * Last view checked by bind; finding it is the only path to the constructor.
     */
    public final TextView tvTotal;
    private final LinearLayoutCompat rootView;

    private QrisComponentDetailQrTransactionPaymentMethodBinding(LinearLayoutCompat rootView, ImageView ivIcon, TextView tvTitle, TextView tvTotal) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvTotal = tvTotal;
    }

    public static QrisComponentDetailQrTransactionPaymentMethodBinding bind(View view) {
        int id;
        id = R.id.iv_icon;
        ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(view, id);
        // A missing icon ends the search at once; the message names iv_icon whether or not the two
        // text views exist.
        if (ivIcon == null) {
            id = R.id.iv_icon;
        }
        else {
            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) {
                id = R.id.tv_title;
            }
            else {
                id = R.id.tv_total;
                TextView tvTotal = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvTotal != null) {
                    return new QrisComponentDetailQrTransactionPaymentMethodBinding((LinearLayoutCompat) view, ivIcon, tvTitle, tvTotal);
                }
            }
        }
        // id holds the ID that failed, for example R.id.tv_total when only the total is missing,
        // giving a message ending in id/tv_total.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static QrisComponentDetailQrTransactionPaymentMethodBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static QrisComponentDetailQrTransactionPaymentMethodBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate;
        inflate = layoutInflater.inflate(R.layout.qris_component_detail_qr_transaction_payment_method, viewGroup, false);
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
