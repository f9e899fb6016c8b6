/*
 * Creates an empty MutableLiveData for the view model's invalid-token stream; each view model's
 * lazy delegate calls invoke once, while the static INSTANCE is shared.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.user;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LiveInvalidTokenInitializer extends Lambda implements Function0 {
    public static final LiveInvalidTokenInitializer INSTANCE;

    @Override
    public final MutableLiveData invoke() {
        return new MutableLiveData();
    }

    public LiveInvalidTokenInitializer() {
        super(0);
    }

    static {
        LiveInvalidTokenInitializer instance = new LiveInvalidTokenInitializer();
        INSTANCE = instance;
    }
}
