/*
 * Supplier behind CommonContainer's preferences: invoke opens the jaldezo_cache_auth store in
 * mode 0, MODE_PRIVATE, on the captured Context, and Cache is built on that store.
 */
package com.jaldezo.qris.sdk.internal.containers;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.ld5;
import unnamed.uw3;

final class SharedPreferencesProvider extends ld5 implements uw3 {
    final Context $context;

    @Override
    public final SharedPreferences invoke() {
        return this.$context.getSharedPreferences("jaldezo_cache_auth", 0);
    }

    public SharedPreferencesProvider(Context context) {
        super(0);
        this.$context = context;
    }
}
