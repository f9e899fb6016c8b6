package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp.component;

import androidx.lifecycle.b0;

import com.jaldezo.qris.sdk.internal.shared.usersdk.cache.UserCache;
import com.jaldezo.qris.sdk.internal.shared.usersdk.service.AuthenticationService;
import com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp.OtpViewModel;

import unnamed.gpb;
import unnamed.k35;

public final class OtpViewModelFactory implements b0.c {
    private final AuthenticationService authenticationService;
    private final UserCache cacheAuth;

    public OtpViewModelFactory(AuthenticationService authenticationService, UserCache cacheAuth) {
        k35.h(authenticationService, "authenticationService");
        k35.h(cacheAuth, "cacheAuth");
        this.authenticationService = authenticationService;
        this.cacheAuth = cacheAuth;
    }

    @Override
    public <T extends gpb> T create(Class<T> modelClass) {
        // modelClass is not used to choose the type.
        k35.h(modelClass, "modelClass");
        // Every call returns a new OtpViewModel sharing this factory's service and cache, whatever
        // class was asked for.
        return (T)(new OtpViewModel(null, this.authenticationService, this.cacheAuth, 1, null));
    }
}
