/*
 * Stateless singleton supplier that CommonContainer passes to LazyKt.lazy; invoke builds a new
 * SpannableHelper with no arguments each time it runs.
 */
package com.jaldezo.qris.sdk.internal.containers;

import com.jaldezo.qris.sdk.internal.helpers.SpannableHelper;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class SpannableHelperProvider extends Lambda implements Function0 {
    public static final SpannableHelperProvider INSTANCE = new SpannableHelperProvider();

    @Override
    public final SpannableHelper invoke() {
        return new SpannableHelper();
    }

    public SpannableHelperProvider() {
        super(0);
    }
}
