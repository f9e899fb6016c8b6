/*
 * Supplier that CommonContainer hands to LazyKt.lazy; invoke creates a DlgLoading for the Context
 * captured at construction, and the Lazy keeps that instance.
 */
package com.jaldezo.qris.sdk.internal.containers;

import android.content.Context;

import com.jaldezo.qris.sdk.internal.shared.component.DlgLoading;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class DlgWaitProvider extends Lambda implements Function0 {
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
