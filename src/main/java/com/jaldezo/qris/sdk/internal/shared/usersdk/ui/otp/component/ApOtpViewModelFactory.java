/*
 * Supplies the OTP screen's view model to ViewModelProvider, building each instance around the one
 * AuthenticationService given at construction.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp.component;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.jaldezo.qris.sdk.internal.shared.usersdk.service.AuthenticationService;

import kotlin.jvm.internal.Intrinsics;

public final class ApOtpViewModelFactory implements ViewModelProvider.Factory {
    private final AuthenticationService authenticationService;

    public ApOtpViewModelFactory(AuthenticationService authenticationService) {
        Intrinsics.checkNotNullParameter(authenticationService, "authenticationService");
        this.authenticationService = authenticationService;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // modelClass is only null-checked and never compared, so each call returns a new
        // ApOtpViewModelQris cast to whatever T the caller asked for.
        return (T)(new ApOtpViewModelQris(this.authenticationService));
    }
}
