package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.user;

import unnamed.ld5;
import unnamed.uw3;
import unnamed.wl6;

/**
 * Gives every lazy delegate its own new instance, while one INSTANCE is shared.
 */
final class LiveErrorNetworkInitializer extends ld5 implements uw3 {
    public static final LiveErrorNetworkInitializer INSTANCE;

    @Override
    public final wl6 invoke() {
        return new wl6();
    }

    public LiveErrorNetworkInitializer() {
        super(0);
    }

    static {
        LiveErrorNetworkInitializer instance = new LiveErrorNetworkInitializer();
        INSTANCE = instance;
    }
}
