/*
 * Supplier that CommonContainer hands to ne5.a; invoke creates a DlgLoading for the Context
 * captured at construction, and the Lazy keeps that instance.
 */
package com.jaldezo.qris.sdk.internal.containers;

import android.content.Context;

import com.jaldezo.qris.sdk.internal.shared.component.DlgLoading;

import unnamed.ld5;
import unnamed.uw3;

final class DlgWaitProvider extends ld5 implements uw3 {
    final Context $context;

    @Override
    public final DlgLoading invoke() {
        return new DlgLoading($context);
    }

    public DlgWaitProvider(Context context) {
        super(0);
        this.$context = context;
    }
}
