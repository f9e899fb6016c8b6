/*
 * Supplier that AuthContainer passes to ne5.a; invoke wraps the Context captured at construction
 * in a new SharedPreferenceFactory.
 */
package com.jaldezo.qris.sdk.internal.containers;

import android.content.Context;

import com.jaldezo.qris.sdk.internal.configuration.cache.SharedPreferenceFactory;

import unnamed.ld5;
import unnamed.uw3;

final class SharedPreferenceFactoryProvider extends ld5 implements uw3 {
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
