/*
 * Wraps the root of the qris_component_dlg_custom_loading layout as a ConstraintLayout; no child
 * view is looked up, so the binding holds only the root.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaldezo.qris.sdk.R;

import androidx.viewbinding.ViewBinding;

public final class QrisComponentDlgCustomLoadingBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private QrisComponentDlgCustomLoadingBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public static QrisComponentDlgCustomLoadingBinding bind(View view) {
        if (view != null) {
            // The root is cast without any child lookup; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new QrisComponentDlgCustomLoadingBinding((ConstraintLayout) view);
        }
        // Only a null view reaches this throw; its message is the fixed role name, not a resource
        // name.
        throw new NullPointerException("rootView");
    }

    public static QrisComponentDlgCustomLoadingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static QrisComponentDlgCustomLoadingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate;
        inflate = layoutInflater.inflate(R.layout.qris_component_dlg_custom_loading, viewGroup, false);
        // Needs a non-null viewGroup when attachToParent is true; the view is added before bind
        // runs.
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
