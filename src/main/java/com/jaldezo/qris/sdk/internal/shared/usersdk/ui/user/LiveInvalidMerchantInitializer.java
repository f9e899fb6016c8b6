package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.user;

import unnamed.ld5;
import unnamed.uw3;
import unnamed.wl6;

/**
 * Returns a new instance on each invoke, so delegates never share one; INSTANCE is shared.
 */
final class LiveInvalidMerchantInitializer extends ld5 implements uw3 {
    public static final LiveInvalidMerchantInitializer INSTANCE;

    @Override
    public final wl6 invoke() {
        return new wl6();
    }

    public LiveInvalidMerchantInitializer() {
        super(0);
    }

    static {
        LiveInvalidMerchantInitializer instance = new LiveInvalidMerchantInitializer();
        INSTANCE = instance;
    }
}
