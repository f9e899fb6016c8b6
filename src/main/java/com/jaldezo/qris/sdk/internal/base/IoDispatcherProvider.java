/*
 * Stateless singleton whose invoke returns Dispatchers.getIO(); ApViewModel wraps INSTANCE in a Lazy and reads
 * that value through getIO.
 */
package com.jaldezo.qris.sdk.internal.base;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function0;

final class IoDispatcherProvider extends Lambda implements Function0 {
    public static final IoDispatcherProvider INSTANCE = new IoDispatcherProvider();

    @Override
    public final CoroutineDispatcher invoke() {
        return Dispatchers.getIO();
    }

    public IoDispatcherProvider() {
        super(0);
    }
}
