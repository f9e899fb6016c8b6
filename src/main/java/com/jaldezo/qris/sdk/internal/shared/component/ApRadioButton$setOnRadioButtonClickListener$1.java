/*
 * Adapts a Kotlin two-argument function to ApRadioButton.OnClick so that
 * setOnRadioButtonClickListener can take a lambda, forwarding each click unchanged once both
 * arguments are checked to be non-null.
 */
package com.jaldezo.qris.sdk.internal.shared.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class ApRadioButton$setOnRadioButtonClickListener$1 implements ApRadioButton.OnClick {
    final Function2<? super ApRadioButton, ? super String, Unit> listener;

    public ApRadioButton$setOnRadioButtonClickListener$1(Function2<? super ApRadioButton, ? super String, Unit> listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(ApRadioButton view, String value) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(value, "value");
        this.listener.invoke(view, value);
    }
}
