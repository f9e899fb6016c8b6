/*
 * Lazily wires a UserCache to a SharedPreferenceFactory made from the constructor's Context.
 * Nothing is built until getUserCache is first called. That call resolves the factory through the
 * private getter, constructs UserCache with it, and both are kept for the container's life.
 */
package com.jaldezo.qris.sdk.internal.containers;

import android.content.Context;

import com.jaldezo.qris.sdk.internal.configuration.cache.SharedPreferenceFactory;
import com.jaldezo.qris.sdk.internal.shared.usersdk.cache.UserCache;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class AuthContainer {
    private final Lazy sharedPreferencesFactoryDelegate;
    private final Lazy userCacheDelegate;

    public AuthContainer(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.sharedPreferencesFactoryDelegate = LazyKt.lazy(new SharedPreferenceFactoryProvider(context));

        // A local class, so invoke can reach AuthContainer.this and reuse the one Lazy factory
        // instead of making its own.
        class UserCacheFactory extends Lambda implements Function0 {
            @Override
            public final UserCache invoke() {
                return new UserCache(AuthContainer.this.getSharedPreferencesFactory());
            }

            public UserCacheFactory() {
                super(0);
            }
        };
        this.userCacheDelegate = LazyKt.lazy(new UserCacheFactory());
    }

    private final SharedPreferenceFactory getSharedPreferencesFactory() {
        return (SharedPreferenceFactory) this.sharedPreferencesFactoryDelegate.getValue();
    }

    public final UserCache getUserCache() {
        return (UserCache) this.userCacheDelegate.getValue();
    }
}
