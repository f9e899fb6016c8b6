/*
 * Creates an empty MutableLiveData for the view model's network-error stream; its lazy delegate
 * calls invoke once per view model, while the static INSTANCE is shared.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.user;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LiveErrorNetworkInitializer extends Lambda implements Function0 {
    public static final LiveErrorNetworkInitializer INSTANCE;

    @Override
    public final MutableLiveData invoke() {
        return new MutableLiveData();
    }

    public LiveErrorNetworkInitializer() {
        super(0);
    }

    static {
        LiveErrorNetworkInitializer instance = new LiveErrorNetworkInitializer();
        INSTANCE = instance;
    }
}
