/*
 * A custom view that pairs a label with a Material checkbox, configured from XML attributes for
 * label, value, disabled, checked state and shape, and that can drive a tri-state group. One
 * external parent checkbox is set with setParentCheckbox, and external child checkboxes are added
 * with addChildCheckbox. checkboxState holds the group state shared between them. After
 * setOnCheckedChangeListener, each tap reports the new state and value, copies that state to every
 * child, then recounts the children to repaint the parent.
 */
package com.jaldezo.qris.sdk.internal.shared.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.internal.enums.CheckBoxState;
import com.jaldezo.qris.sdk.internal.enums.CheckBoxType;
import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ApCheckbox extends FrameLayout {

    private OnClick listener;
    private Function0<Unit> onClick;
    private MaterialCheckBox parentCheckbox;
    /**
     * External boxes driven by a tap on this checkbox, in insertion order; duplicates are kept, so
     * a box added twice is counted twice when the parent state is worked out.
     */
    private final List<MaterialCheckBox> childCheckboxes = new ArrayList<>();
    /**
     * Written by handleChildCheckboxes and handleParentCheckbox, and read by
     * updateParentCheckboxState to pick the parent's checked flag and drawable.
     */
    private CheckBoxState checkboxState = CheckBoxState.UNSELECTED_ENABLE;
    private final TextView checkboxLabel;
    private final MaterialCheckBox checkbox;
    private boolean disabled;
    /**
     * Passed to the change listener on each tap; empty when the XML attribute is absent.
     */
    private String valueCheckbox;

    public interface OnClick {
        void onClick(ApCheckbox view, String value);
    }

    /**
     * Both arguments must be non-null, so this view is built with attributes, as when inflated
     * from XML. The layout is inflated first so that the two findViewById lookups find their
     * views.
     */
    public ApCheckbox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
        View.inflate(context, R.layout.qris_component_checkbox, this);
        View labelView = findViewById(R.id.checkboxLabel);
        Intrinsics.checkNotNullExpressionValue(labelView, "findViewById(...)");
        this.checkboxLabel = (TextView) labelView;
        View checkboxView = findViewById(R.id.checkbox);
        Intrinsics.checkNotNullExpressionValue(checkboxView, "findViewById(...)");
        this.checkbox = (MaterialCheckBox) checkboxView;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ApCheckbox);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
        String string = obtainStyledAttributes.getString(R.styleable.ApCheckbox_checkboxLabel);
        this.disabled = obtainStyledAttributes.getBoolean(R.styleable.ApCheckbox_checkboxDisable, false);
        boolean z = obtainStyledAttributes.getBoolean(R.styleable.ApCheckbox_checkboxChecked, false);
        String value = obtainStyledAttributes.getString(R.styleable.ApCheckbox_checkboxValue);
        this.valueCheckbox = value == null ? "" : value;
        // The attribute is an ordinal into CheckBoxType and defaults to SQUARE; an integer outside
        // the enum's range throws ArrayIndexOutOfBoundsException.
        CheckBoxType checkBoxType = CheckBoxType.values()[obtainStyledAttributes.getInt(R.styleable.ApCheckbox_checkboxType, CheckBoxType.SQUARE.ordinal())];
        this.checkboxLabel.setText(string);
        setCheckboxDisabled(this.disabled);
        this.checkbox.setChecked(z);
        OnClick listener = this.listener;
        if (listener != null) {
            listener.onClick(this, this.valueCheckbox);
        }
        obtainStyledAttributes.recycle();
        setCheckboxType(checkBoxType);
    }

    /**
     * Pushes one checked value to every child, then classifies them: with two children and checked
     * = true both end checked and the state is SELECTED_ENABLE, and with false neither is checked
     * and it is UNSELECTED_ENABLE. The parent view is repainted by handleParentCheckbox, which
     * runs next on a tap.
     */
    private void handleChildCheckboxes(boolean checked) {
        for (MaterialCheckBox box : this.childCheckboxes) {
            box.setChecked(checked);
        }
        boolean allChecked = true;
        boolean anyChecked = false;
        for (MaterialCheckBox box : this.childCheckboxes) {
            if (box.isChecked()) {
                anyChecked = true;
            } else {
                allChecked = false;
            }
        }
        if (allChecked) {
            this.checkboxState = CheckBoxState.SELECTED_ENABLE;
        } else if (anyChecked) {
            this.checkboxState = CheckBoxState.INDETERMINATE;
        } else {
            this.checkboxState = CheckBoxState.UNSELECTED_ENABLE;
        }
    }

    /**
     * Returns before touching checkboxState when no parent is set. Example: three children with
     * two checked give anyChecked = true and allChecked = false, so the state is INDETERMINATE,
     * the parent is unchecked and shows checkbox_selected_all.
     */
    private void handleParentCheckbox() {
        MaterialCheckBox parentCheckbox = this.parentCheckbox;
        if (parentCheckbox == null) {
            return;
        }
        boolean allChecked = true;
        boolean anyChecked = false;
        for (MaterialCheckBox box : this.childCheckboxes) {
            if (box.isChecked()) {
                anyChecked = true;
            } else {
                allChecked = false;
            }
        }
        // All children checked selects the parent, some checked makes it indeterminate
        CheckBoxState state;
        if (allChecked) {
            state = CheckBoxState.SELECTED_ENABLE;
        } else if (anyChecked) {
            state = CheckBoxState.INDETERMINATE;
        } else {
            state = CheckBoxState.UNSELECTED_ENABLE;
        }
        this.checkboxState = state;
        parentCheckbox.setChecked(state == CheckBoxState.SELECTED_ENABLE);
        CheckBoxState checkboxState = this.checkboxState;
        parentCheckbox.setButtonDrawable(checkboxState == CheckBoxState.SELECTED_ENABLE
                ? ContextCompat.getDrawable(getContext(), R.drawable.checkbox_selected)
                : checkboxState == CheckBoxState.INDETERMINATE
                ? ContextCompat.getDrawable(getContext(), R.drawable.checkbox_selected_all)
                : ContextCompat.getDrawable(getContext(), R.drawable.checkbox_unselected));
    }

    /**
     * Repaints from the stored state without recounting children, so a child added already checked
     * leaves the parent unchanged until the next tap.
     */
    private void updateParentCheckboxState() {
        MaterialCheckBox parentCheckbox = this.parentCheckbox;
        if (parentCheckbox == null) {
            return;
        }
        parentCheckbox.setChecked(this.checkboxState == CheckBoxState.SELECTED_ENABLE);
        CheckBoxState checkboxState = this.checkboxState;
        parentCheckbox.setButtonDrawable(checkboxState == CheckBoxState.SELECTED_ENABLE
                ? ContextCompat.getDrawable(getContext(), R.drawable.checkbox_selected)
                : checkboxState == CheckBoxState.INDETERMINATE
                ? ContextCompat.getDrawable(getContext(), R.drawable.checkbox_selected_all)
                : ContextCompat.getDrawable(getContext(), R.drawable.checkbox_unselected));
    }

    public final void addChildCheckbox(MaterialCheckBox childCheckbox) {
        Intrinsics.checkNotNullParameter(childCheckbox, "childCheckbox");
        this.childCheckboxes.add(childCheckbox);
        updateParentCheckboxState();
    }

    public final MaterialCheckBox getCheckbox() {
        return this.checkbox;
    }

    public final TextView getCheckboxLabel() {
        return this.checkboxLabel;
    }

    /**
     * Returns the backing list itself, so adding to it directly skips the parent repaint done by
     * addChildCheckbox.
     */
    public final List<MaterialCheckBox> getChildCheckboxes() {
        return this.childCheckboxes;
    }

    public final boolean getDisabled() {
        return this.disabled;
    }

    /**
     * Changes only the stored flag; the inner checkbox keeps its enabled state until
     * setCheckboxDisabled is called.
     */
    public final void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public final OnClick getListener() {
        return this.listener;
    }

    public final void setListener(OnClick listener) {
        this.listener = listener;
    }

    public final Function0<Unit> getOnClick() {
        return this.onClick;
    }

    public final void setOnClick(Function0<Unit> onClick) {
        this.onClick = onClick;
    }

    public final String getValueCheckbox() {
        return this.valueCheckbox;
    }

    public final void setValueCheckbox(String valueCheckbox) {
        Intrinsics.checkNotNullParameter(valueCheckbox, "<set-?>");
        this.valueCheckbox = valueCheckbox;
    }

    public final void setParentCheckbox(MaterialCheckBox parentCheckbox) {
        Intrinsics.checkNotNullParameter(parentCheckbox, "parentCheckbox");
        this.parentCheckbox = parentCheckbox;
        updateParentCheckboxState();
    }

    /**
     * Replaces any click listener already on the inner checkbox. A CompoundButton toggles before
     * its click listener runs, so isChecked gives the new state; children must be updated before
     * the parent, because the parent is recounted from them.
     */
    public final void setOnCheckedChangeListener(Function2<? super Boolean, ? super String, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.checkbox.setOnClickListener(view -> {
            listener.invoke(this.checkbox.isChecked(), this.valueCheckbox);
            handleChildCheckboxes(this.checkbox.isChecked());
            handleParentCheckbox();
        });
    }

    public final void setCheckboxType(CheckBoxType checkBoxType) {
        Intrinsics.checkNotNullParameter(checkBoxType, "checkboxType");
        int i;
        switch (checkBoxType) {
            case ROUND:
                i = R.drawable.checkbox_rounded;
                break;
            case SQUARE:
                i = R.drawable.checkbox;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        this.checkbox.setBackground(ContextCompat.getDrawable(getContext(), i));
    }

    /**
     * true disables the inner checkbox.
     */
    public final void setCheckboxDisabled(boolean z) {
        this.checkbox.setEnabled(!z);
    }

    /**
     * Does not run the tap handler, so the listener, children and parent are left as they were.
     */
    public final void setCheckboxChecked(boolean z) {
        this.checkbox.setChecked(z);
    }
}
