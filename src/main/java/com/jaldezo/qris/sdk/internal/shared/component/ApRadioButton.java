/*
 * A custom radio button view built on a generated view binding, configured from XML attributes for
 * label, value, disabled and checked state. Taps on the button itself or on its surrounding layout
 * both report this view and its current value to one optional OnClick listener. Setting the state
 * in code takes one of two paths: setRadioButtonChecked notifies the listener when the button
 * turns checked, while setChecked changes the state silently.
 */
package com.jaldezo.qris.sdk.internal.shared.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.jaldezo.qris.sdk.R;
import com.jaldezo.qris.sdk.databinding.QrisComponentRadiobuttonBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class ApRadioButton extends FrameLayout {
    private QrisComponentRadiobuttonBinding binding;
    private OnClick listener;
    /**
     * Kept in step with the label text view by setRadioButtonLabel.
     */
    private String radioButtonLabel;
    /**
     * Read at click time, so a later setValue changes what the next click reports; it has no
     * visible effect on the view.
     */
    private String value;

    public interface OnClick {
        void onClick(ApRadioButton view, String value);
    }

    /**
     * The binding has to be assigned before setRadioButtonLabel runs, because that setter writes
     * to the binding's label view. A missing label or value attribute becomes an empty string.
     */
    public ApRadioButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
        this.radioButtonLabel = "";
        this.value = "";
        QrisComponentRadiobuttonBinding inflate = QrisComponentRadiobuttonBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ApRadioButton);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
        String string = obtainStyledAttributes.getString(R.styleable.ApRadioButton_radioButtonLabel);
        setRadioButtonLabel(string == null ? "" : string);
        boolean z = obtainStyledAttributes.getBoolean(R.styleable.ApRadioButton_radioButtonDisable, false);
        boolean z2 = obtainStyledAttributes.getBoolean(R.styleable.ApRadioButton_radioButtonChecked, false);
        String valueAttr = obtainStyledAttributes.getString(R.styleable.ApRadioButton_radioButtonValue);
        this.value = valueAttr == null ? "" : valueAttr;
        setRadioButtonDisabled(z);
        this.binding.radioButton.setChecked(z2);
        if (this.binding.radioButton.isEnabled()) {
            ContextCompat.getDrawable(context, R.drawable.radio_button_selected);
        } else {
            ContextCompat.getDrawable(context, R.drawable.radio_button_unselected);
        }
        obtainStyledAttributes.recycle();
        // Tapping a RadioButton checks it before this listener runs, and tapping one already
        // checked leaves it checked, so a tap never reports an uncheck.
        this.binding.radioButton.setOnClickListener(view -> {
            OnClick listener = this.listener;
            if (listener != null) {
                listener.onClick(this, this.value);
            }
        });
        // A tap on the surrounding layout only notifies the listener and does not change the
        // button's checked state.
        this.binding.radioButtonLayout.setOnClickListener(view -> {
            OnClick listener = this.listener;
            if (listener != null) {
                listener.onClick(this, this.value);
            }
        });
    }

    public final OnClick getListener() {
        return this.listener;
    }

    public final void setListener(OnClick listener) {
        this.listener = listener;
    }

    public final String getRadioButtonLabel() {
        return this.radioButtonLabel;
    }

    public final void setRadioButtonLabel(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.radioButtonLabel = value;
        this.binding.radioButtonLabel.setText(value);
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.value = value;
    }

    public final void setOnRadioButtonClickListener(Function2<? super ApRadioButton, ? super String, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // There is a single listener slot, so this replaces any listener set earlier through
        // setListener or this method.
        this.listener = new ApRadioButton$setOnRadioButtonClickListener$1(listener);
    }

    // Notifies the listener only when the button becomes checked
    public final void setRadioButtonChecked(boolean z) {
        // Worked out before setChecked, since afterwards isChecked would already be true and a
        // newly checked button could not be told apart; the listener then sees the new state, as
        // it does after a tap (ApCard's listener copies isChecked into cardRadioBtnChecked, which
        // would read false for a checked card if the listener were told first).
        boolean becomesChecked = z && !this.binding.radioButton.isChecked();
        this.binding.radioButton.setChecked(z);
        if (becomesChecked) {
            OnClick listener = this.listener;
            if (listener != null) {
                listener.onClick(this, this.value);
            }
        }
    }

    /**
     * Unlike setRadioButtonChecked, never calls the listener.
     */
    public final void setChecked(boolean z) {
        this.binding.radioButton.setChecked(z);
    }

    public final void setRadioButtonDisabled(boolean z) {
        // true disables the inner button, false enables it.
        this.binding.radioButton.setEnabled(!z);
    }

    public final boolean isChecked() {
        return this.binding.radioButton.isChecked();
    }
}
