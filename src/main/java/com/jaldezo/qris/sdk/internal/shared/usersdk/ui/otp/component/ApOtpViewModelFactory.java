package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp.component;

import androidx.lifecycle.b0;

import com.jaldezo.qris.sdk.internal.shared.usersdk.service.AuthenticationService;

import unnamed.gpb;
import unnamed.k35;

public final class ApOtpViewModelFactory implements b0.c {
    private final AuthenticationService authenticationService;

    public ApOtpViewModelFactory(AuthenticationService authenticationService) {
        k35.h(authenticationService, "authenticationService");
        this.authenticationService = authenticationService;
    }

    @Override
    public <T extends gpb> T create(Class<T> modelClass) {
        // The requested class does not choose the result: every call builds a new
        // ApOtpViewModelQris with the shared service.
        k35.h(modelClass, "modelClass");
        return (T)(new ApOtpViewModelQris(this.authenticationService));
    }
}
