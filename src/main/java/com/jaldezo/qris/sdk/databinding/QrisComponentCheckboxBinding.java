/*
 * Binds the qris_component_checkbox layout: inflate builds it and passes the root to bind, which
 * finds the checkbox and its label by ID and throws naming the first one missing. The root
 * LinearLayout itself serves as both rootView and checkboxLayout.
 */
package com.jaldezo.qris.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldezo.qris.sdk.R;
import com.google.android.material.checkbox.MaterialCheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QrisComponentCheckboxBinding implements ViewBinding {
    public final MaterialCheckBox checkbox;
    public final TextView checkboxLabel;
    /**
     * Not looked up; bind stores the root here, so it is the same object getRoot returns.
     */
    public final LinearLayout checkboxLayout;
    private final LinearLayout rootView;

    private QrisComponentCheckboxBinding(LinearLayout rootView, MaterialCheckBox checkbox, TextView checkboxLabel, LinearLayout checkboxLayout) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.checkboxLabel = checkboxLabel;
        this.checkboxLayout = checkboxLayout;
    }

    public static QrisComponentCheckboxBinding bind(View view) {
        int id;
        id = R.id.checkbox;
        // Checked first; if absent, id already holds R.id.checkbox and control goes straight to
        // the throw without searching for the label.
        MaterialCheckBox materialCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(view, id);
        if (materialCheckBox == null) {
            id = R.id.checkbox;
        }
        else {
            id = R.id.checkboxLabel;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // The root is cast only after both children are found, so a root that is not a
                // LinearLayout fails with ClassCastException only when the lookups succeed.
                LinearLayout linearLayout = (LinearLayout) view;
                return new QrisComponentCheckboxBinding(linearLayout, materialCheckBox, textView, linearLayout);
            }
        }
        // Example: checkbox found but checkboxLabel absent leaves id equal to R.id.checkboxLabel,
        // so the message ends in id/checkboxLabel.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static QrisComponentCheckboxBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static QrisComponentCheckboxBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate;
        inflate = layoutInflater.inflate(R.layout.qris_component_checkbox, viewGroup, false);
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
