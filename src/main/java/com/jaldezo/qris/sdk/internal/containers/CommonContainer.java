/*
 * Holds four lazily created shared objects: a SharedPreferences store, a Cache over it, a
 * SpannableHelper and a DlgLoading tied to the constructor's Context. The constructor only
 * registers suppliers; each getter runs its supplier on first call and then reuses the result.
 * Because Cache goes through the private preferences getter, its first access also opens the
 * store.
 */
package com.jaldezo.qris.sdk.internal.containers;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaldezo.qris.sdk.internal.data.storages.Cache;
import com.jaldezo.qris.sdk.internal.helpers.SpannableHelper;
import com.jaldezo.qris.sdk.internal.shared.component.DlgLoading;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class CommonContainer {
    private final Lazy sharedPreferencesDelegate;
    private final Lazy cacheDelegate;
    private final Lazy spannableHelperDelegate;
    private final Lazy dlgWaitDelegate;

    public CommonContainer(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.sharedPreferencesDelegate = LazyKt.lazy(new SharedPreferencesProvider(context));

        // A local class, so invoke can reach CommonContainer.this and share the single preferences
        // Lazy rather than opening the store again.
        class CacheFactory extends Lambda implements Function0 {
            @Override
            public final Cache invoke() {
                return new Cache(CommonContainer.this.getSharedPreferences());
            }

            public CacheFactory() {
                super(0);
            }
        }
        this.cacheDelegate = LazyKt.lazy(new CacheFactory());
        this.spannableHelperDelegate = LazyKt.lazy(SpannableHelperProvider.INSTANCE);
        this.dlgWaitDelegate = LazyKt.lazy(new DlgWaitProvider(context));
    }

    private final SharedPreferences getSharedPreferences() {
        Object value = this.sharedPreferencesDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (SharedPreferences) value;
    }

    public final Cache getCache() {
        return (Cache) this.cacheDelegate.getValue();
    }

    public final DlgLoading getDlgWait() {
        return (DlgLoading) this.dlgWaitDelegate.getValue();
    }

    public final SpannableHelper getSpannableHelper() {
        return (SpannableHelper) this.spannableHelperDelegate.getValue();
    }
}
