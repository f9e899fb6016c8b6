/*
 * Holds the root of the qrissdk_dlg_wait layout as a ViewBinding. inflate builds the view tree and
 * passes it to bind, which casts it to ConstraintLayout and stores it for getRoot. No child views
 * are looked up.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaldezo.qris.sdk.R;

import androidx.viewbinding.ViewBinding;

public final class QrissdkDlgWaitBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private QrissdkDlgWaitBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    public static QrissdkDlgWaitBinding bind(View view) {
        if (view != null) {
            return new QrissdkDlgWaitBinding((ConstraintLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    public static QrissdkDlgWaitBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static QrissdkDlgWaitBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated without attaching, so bind receives the new root itself. Attaching
        // is done by hand below, which means a true flag with a null parent throws there.
        View inflate = layoutInflater.inflate(R.layout.qrissdk_dlg_wait, viewGroup, false);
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
