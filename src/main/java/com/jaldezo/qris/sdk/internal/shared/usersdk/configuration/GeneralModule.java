package com.jaldezo.qris.sdk.internal.shared.usersdk.configuration;

import okhttp3.logging.HttpLoggingInterceptor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Holds the shared dependency factories as a single instance.
 */
public final class GeneralModule {
    public static final GeneralModule INSTANCE = new GeneralModule();

    private GeneralModule() {
    }

    /**
     * IO dispatcher for blocking network and disk work.
     */
    public final CoroutineDispatcher provideDefaultDispatcherIO() {
        return Dispatchers.getIO();
    }

    public final HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs headers and full request and response bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }
}
