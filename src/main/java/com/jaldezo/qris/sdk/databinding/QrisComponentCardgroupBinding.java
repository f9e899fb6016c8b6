/*
 * Binds the qris_component_cardgroup layout, whose root is a LinearLayout with no child looked up,
 * so bind only null-checks and casts the root and stores it in both fields.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jaldezo.qris.sdk.R;

import androidx.viewbinding.ViewBinding;

public final class QrisComponentCardgroupBinding implements ViewBinding {
    /**
     * Same object as rootView and getRoot(); bind passes the root for both.
     */
    public final LinearLayout cardGroupLayout;
    private final LinearLayout rootView;

    private QrisComponentCardgroupBinding(LinearLayout rootView, LinearLayout cardGroupLayout) {
        this.rootView = rootView;
        this.cardGroupLayout = cardGroupLayout;
    }

    public static QrisComponentCardgroupBinding bind(View view) {
        if (view != null) {
            LinearLayout linearLayout = (LinearLayout) view;
            // A non-null root that is not a LinearLayout throws ClassCastException at this cast.
            return new QrisComponentCardgroupBinding(linearLayout, linearLayout);
        }
        // The message names the parameter role, since no resource ID was tried.
        throw new NullPointerException("rootView");
    }

    public static QrisComponentCardgroupBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static QrisComponentCardgroupBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate;
        inflate = layoutInflater.inflate(R.layout.qris_component_cardgroup, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
