package com.jaldezo.qris.sdk.internal.shared.component;

import kotlin.jvm.functions.Function2;

import unnamed.k35;

/**
 * Adapts a two-argument function to OnClick, passing the view first and the value second.
 */
public final class ApRadioButton$setOnRadioButtonClickListener$1 implements ApRadioButton.OnClick {
    final Function2 listener;

    public ApRadioButton$setOnRadioButtonClickListener$1(Function2 listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(ApRadioButton view, String value) {
        k35.h(view, "view");
        k35.h(value, "value");
        this.listener.invoke(view, value);
    }
}
