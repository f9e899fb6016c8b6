package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.user;

import java.util.regex.Pattern;

import kotlin.Lazy;

import unnamed.gpb;
import unnamed.k35;
import unnamed.kq1;
import unnamed.ne5;
import unnamed.wl6;

public class JaldeZoQrisSdkViewModel extends gpb {
    /**
     * Each live data is created on first use of its getter, and that same instance is returned
     * from then on.
     */
    private final Lazy liveErrorDelegate = ne5.a(LiveErrorInitializer.INSTANCE);
    private final Lazy liveTimeoutDelegate = ne5.a(LiveTimeoutInitializer.INSTANCE);
    private final Lazy liveInvalidTokenDelegate = ne5.a(LiveInvalidTokenInitializer.INSTANCE);
    private final Lazy liveInvalidMerchantDelegate = ne5.a(LiveInvalidMerchantInitializer.INSTANCE);
    private final Lazy liveErrorNetworkDelegate = ne5.a(LiveErrorNetworkInitializer.INSTANCE);
    private final Lazy liveInvalidSdkTokenDelegate = ne5.a(LiveInvalidSdkTokenInitializer.INSTANCE);
    final Pattern invalidSdkToken;
    private final kq1 exceptionHandler;

    public final kq1 getExceptionHandler() {
        return this.exceptionHandler;
    }

    public final wl6 getLiveError() {
        return (wl6)this.liveErrorDelegate.getValue();
    }

    public final wl6 getLiveTimeout() {
        return (wl6)this.liveTimeoutDelegate.getValue();
    }

    public final wl6 getLiveInvalidToken() {
        return (wl6)this.liveInvalidTokenDelegate.getValue();
    }

    public final wl6 getLiveInvalidMerchant() {
        return (wl6)this.liveInvalidMerchantDelegate.getValue();
    }

    public final wl6 getLiveErrorNetwork() {
        return (wl6)this.liveErrorNetworkDelegate.getValue();
    }

    public final wl6 getLiveInvalidSdkToken() {
        return (wl6)this.liveInvalidSdkTokenDelegate.getValue();
    }

    public JaldeZoQrisSdkViewModel() {
        // Flag 32 is Pattern.DOTALL, so "." also crosses line breaks, and matches() needs the
        // whole message to fit. "Error: SDK token not valid\nretry" matches.
        Pattern pattern = Pattern.compile(".*SDK token not valid.*", 32);
        k35.g(pattern, "compile(...)");
        this.invalidSdkToken = pattern;
        // This view model is handed to the handler so failures can be posted to its live data.
        this.exceptionHandler = new ExceptionHandlerImpl(kq1.i, this);
    }

}
