/*
 * Base for view models that need two lazily resolved CoroutineContext values, one supplied by
 * MainDispatcherProvider and one by IoDispatcherProvider, and a connectivity check that reports
 * whether the active network carries Wi-Fi, cellular or Ethernet transport.
 */
package com.jaldezo.qris.sdk.internal.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import kotlin.Lazy;

import kotlin.coroutines.CoroutineContext;
import androidx.lifecycle.ViewModel;
import kotlin.LazyKt;

/**
 * Base ViewModel yang menyediakan dispatcher coroutine Main dan IO.
 */
public abstract class ApViewModel extends ViewModel {
    /**
     * Each instance gets its own Lazy around a shared provider singleton; the provider runs on
     * first getValue and its result is kept after that.
     */
    private final Lazy mainDelegate = LazyKt.lazy(MainDispatcherProvider.INSTANCE);
    private final Lazy ioDelegate = LazyKt.lazy(IoDispatcherProvider.INSTANCE);

    public final CoroutineContext getMain() {
        return (CoroutineContext) mainDelegate.getValue();
    }

    public final CoroutineContext getIO() {
        return (CoroutineContext) ioDelegate.getValue();
    }

    /**
     * Returns false for a null context, a missing service, no active network or no capabilities;
     * any other transport on its own, such as Bluetooth, also gives false.
     */
    public final boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivityManager = null;
        Object systemService = context != null ? context.getSystemService("connectivity") : null;
        if (systemService instanceof ConnectivityManager) {
            connectivityManager = (ConnectivityManager) systemService;
        }

        if (connectivityManager == null) return false;
        Network activeNetwork = connectivityManager.getActiveNetwork();
        if (activeNetwork == null) return false;
        NetworkCapabilities actNw = connectivityManager.getNetworkCapabilities(activeNetwork);
        if (actNw == null) return false;
        if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return true;
        }
        if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return true;
        }
        if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return true;
        }
        return false;
    }
}
