/*
 * Holds one shared INSTANCE that supplies common infrastructure: the coroutines IO dispatcher for
 * blocking work and an OkHttp logging interceptor.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.configuration;

import okhttp3.logging.HttpLoggingInterceptor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class GeneralModule {
    public static final GeneralModule INSTANCE = new GeneralModule();

    private GeneralModule() {
    }

    /**
     * Returns Dispatchers.IO, the pool meant for blocking file and network calls.
     */
    public final CoroutineDispatcher provideDefaultDispatcherIO() {
        return Dispatchers.getIO();
    }

    /**
     * Builds a new interceptor on each call, so callers do not share one.
     */
    public final HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // NONE keeps headers and request and response bodies out of the log.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return loggingInterceptor;
    }
}
