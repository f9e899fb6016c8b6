/*
 * Stateless singleton whose invoke returns Dispatchers.getMain(); ApViewModel wraps INSTANCE in a Lazy and reads
 * that value through getMain.
 */
package com.jaldezo.qris.sdk.internal.base;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function0;

final class MainDispatcherProvider extends Lambda implements Function0 {
    public static final MainDispatcherProvider INSTANCE = new MainDispatcherProvider();

    @Override
    public final MainCoroutineDispatcher invoke() {
        return Dispatchers.getMain();
    }

    public MainDispatcherProvider() {
        super(0);
    }
}
