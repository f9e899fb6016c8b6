/*
 * Opens a named SharedPreferences store on the held Context; AuthContainer creates one lazily and
 * hands it to UserCache.
 */
package com.jaldezo.qris.sdk.internal.configuration.cache;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class SharedPreferenceFactory {
    private final Context context;

    public SharedPreferenceFactory(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final SharedPreferences create(String sharedPrefName) {
        Intrinsics.checkNotNullParameter(sharedPrefName, "sharedPrefName");
        // Mode 0 is MODE_PRIVATE, and the same name returns the same underlying store.
        SharedPreferences sharedPreferences = this.context.getSharedPreferences(sharedPrefName, 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        return sharedPreferences;
    }
}
