/*
 * Opens a named SharedPreferences store on the held Context; AuthContainer creates one lazily and
 * hands it to UserCache.
 */
package com.jaldezo.qris.sdk.internal.configuration.cache;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.k35;

public final class SharedPreferenceFactory {
    private final Context context;

    public SharedPreferenceFactory(Context context) {
        k35.h(context, "context");
        this.context = context;
    }

    public final SharedPreferences create(String sharedPrefName) {
        k35.h(sharedPrefName, "sharedPrefName");
        // Mode 0 is MODE_PRIVATE, and the same name returns the same underlying store.
        SharedPreferences sharedPreferences = this.context.getSharedPreferences(sharedPrefName, 0);
        k35.g(sharedPreferences, "getSharedPreferences(...)");
        return sharedPreferences;
    }
}
