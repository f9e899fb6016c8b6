/*
 * Stateless singleton supplier that CommonContainer passes to ne5.a; invoke builds a new
 * SpannableHelper with no arguments each time it runs.
 */
package com.jaldezo.qris.sdk.internal.containers;

import com.jaldezo.qris.sdk.internal.helpers.SpannableHelper;

import unnamed.ld5;
import unnamed.uw3;

final class SpannableHelperProvider extends ld5 implements uw3 {
    public static final SpannableHelperProvider INSTANCE = new SpannableHelperProvider();

    @Override
    public final SpannableHelper invoke() {
        return new SpannableHelper();
    }

    public SpannableHelperProvider() {
        super(0);
    }
}
