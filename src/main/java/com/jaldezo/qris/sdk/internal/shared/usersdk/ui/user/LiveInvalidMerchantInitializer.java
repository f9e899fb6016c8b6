/*
 * Creates an empty MutableLiveData for the view model's invalid-merchant stream; each view model's
 * lazy delegate calls invoke once, and one static INSTANCE serves them all.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.user;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LiveInvalidMerchantInitializer extends Lambda implements Function0 {
    public static final LiveInvalidMerchantInitializer INSTANCE;

    @Override
    public final MutableLiveData invoke() {
        return new MutableLiveData();
    }

    public LiveInvalidMerchantInitializer() {
        super(0);
    }

    static {
        LiveInvalidMerchantInitializer instance = new LiveInvalidMerchantInitializer();
        INSTANCE = instance;
    }
}
