/*
 * Supplies OtpViewModel instances to ViewModelProvider, passing each one the authentication
 * service and user cache stored at construction together with a fresh DataConvert.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp.component;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.jaldezo.qris.sdk.internal.helpers.DataConvert;
import com.jaldezo.qris.sdk.internal.shared.usersdk.cache.UserCache;
import com.jaldezo.qris.sdk.internal.shared.usersdk.service.AuthenticationService;
import com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp.OtpViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class OtpViewModelFactory implements ViewModelProvider.Factory {
    private final AuthenticationService authenticationService;
    /**
     * Held for the factory's lifetime and shared by every view model this factory creates.
     */
    private final UserCache cacheAuth;

    public OtpViewModelFactory(AuthenticationService authenticationService, UserCache cacheAuth) {
        Intrinsics.checkNotNullParameter(authenticationService, "authenticationService");
        Intrinsics.checkNotNullParameter(cacheAuth, "cacheAuth");
        this.authenticationService = authenticationService;
        this.cacheAuth = cacheAuth;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // The requested class is ignored apart from the null check, so an OtpViewModel is returned
        // whatever T the caller asks for; only DataConvert is new per call.
        return (T)(new OtpViewModel(new DataConvert(), this.authenticationService, this.cacheAuth));
    }
}
