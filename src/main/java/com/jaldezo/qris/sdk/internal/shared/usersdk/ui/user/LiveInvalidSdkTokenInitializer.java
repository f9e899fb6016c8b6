package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.user;

import unnamed.ld5;
import unnamed.uw3;
import unnamed.wl6;

/**
 * Returns a new instance on each invoke, so delegates never share one; INSTANCE is shared.
 */
final class LiveInvalidSdkTokenInitializer extends ld5 implements uw3 {
    public static final LiveInvalidSdkTokenInitializer INSTANCE;

    @Override
    public final wl6 invoke() {
        return new wl6();
    }

    public LiveInvalidSdkTokenInitializer() {
        super(0);
    }

    static {
        LiveInvalidSdkTokenInitializer instance = new LiveInvalidSdkTokenInitializer();
        INSTANCE = instance;
    }
}
