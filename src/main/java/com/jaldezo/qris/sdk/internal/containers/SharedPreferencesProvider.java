/*
 * Supplier behind CommonContainer's preferences: invoke opens the jaldezo_cache_auth store in
 * mode 0, MODE_PRIVATE, on the captured Context, and Cache is built on that store.
 */
package com.jaldezo.qris.sdk.internal.containers;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class SharedPreferencesProvider extends Lambda implements Function0 {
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
