package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.user;

import com.jaldezo.qris.sdk.internal.helpers.EventData;
import com.jaldezo.qris.sdk.internal.shared.usersdk.exception.BadRequestException;
import com.jaldezo.qris.sdk.internal.shared.usersdk.exception.UnAuthorizedException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.regex.Pattern;

import unnamed.cq1;
import unnamed.k35;
import unnamed.kq1;
import unnamed.w;
import unnamed.wl6;

public final class ExceptionHandlerImpl extends w implements kq1 {
    final JaldeZoQrisSdkViewModel viewModel;

    public ExceptionHandlerImpl(kq1.a key, JaldeZoQrisSdkViewModel viewModel) {
        super(key);
        this.viewModel = viewModel;
    }

    // Routes each kind of failure to the matching live data of the view model.
    @Override
    public void handleException(cq1 context, Throwable exception) {
        // The checks run in this order, and the first that matches ends handling.
        if (exception instanceof UnAuthorizedException) {
            UnAuthorizedException unAuthorizedException = (UnAuthorizedException)exception;
            // Only this exact, case-sensitive text is sent to the invalid-merchant live data.
            if (unAuthorizedException.getMessage().equals("merchant is not allowed")) {
                wl6 liveInvalidMerchant = this.viewModel.getLiveInvalidMerchant();
                String message = unAuthorizedException.getMessage();
                k35.e(message);
                liveInvalidMerchant.o(new EventData<>(null, message, 1, null));
                return;
            }

            // Any other unauthorized failure goes to the invalid-token live data, and it carries
            // no message.
            this.viewModel.getLiveInvalidToken().o(new EventData<>(null, null, 3, null));
            return;
        }

        if (exception instanceof SocketTimeoutException) {
            // The posted text is always "Timeout", not the exception's own message.
            this.viewModel.getLiveTimeout().o(new EventData<>(null, "Timeout", 1, null));
            return;
        }

        if (exception instanceof BadRequestException) {
            Pattern pattern = this.viewModel.invalidSdkToken;
            String message = exception.getMessage();
            k35.e(message);
            // A bad request whose message does not match the pattern is not returned here; it
            // falls through to the generic error branch below.
            if (pattern.matcher(message).matches()) {
                wl6 liveInvalidSdkToken = this.viewModel.getLiveInvalidSdkToken();
                String tokenMessage = exception.getMessage();
                k35.e(tokenMessage);
                liveInvalidSdkToken.o(new EventData<>(null, tokenMessage, 1, null));
                return;
            }
        }

        if (exception instanceof UnknownHostException) {
            wl6 liveErrorNetwork = this.viewModel.getLiveErrorNetwork();
            String message = exception.getMessage();
            k35.e(message);
            liveErrorNetwork.o(new EventData<>(null, message, 1, null));
            return;
        }

        CharSequence message = exception.getMessage();
        // A failure with a null or empty message is dropped without posting anything.
        if (message != null && message.length() > 0) {
            wl6 liveError = this.viewModel.getLiveError();
            String errorMessage = exception.getMessage();
            k35.e(errorMessage);
            liveError.o(new EventData<>(null, errorMessage, 1, null));
        }
    }
}
