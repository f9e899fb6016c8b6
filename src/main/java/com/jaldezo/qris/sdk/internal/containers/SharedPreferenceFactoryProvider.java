/*
 * Supplier that AuthContainer passes to LazyKt.lazy; invoke wraps the Context captured at construction
 * in a new SharedPreferenceFactory.
 */
package com.jaldezo.qris.sdk.internal.containers;

import android.content.Context;

import com.jaldezo.qris.sdk.internal.configuration.cache.SharedPreferenceFactory;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class SharedPreferenceFactoryProvider extends Lambda implements Function0 {
    /**
     * Fixed at construction and reused by every invoke, so the factory gets whatever Context
     * AuthContainer received.
     */
    final Context $context;

    @Override
    public final SharedPreferenceFactory invoke() {
        return new SharedPreferenceFactory($context);
    }

    public SharedPreferenceFactoryProvider(Context context) {
        super(0);
        this.$context = context;
    }
}
