/*
 * Acts as the coroutine exception handler of JaldeZoQrisSdkViewModel, turning an uncaught failure
 * into an EventData posted on one of the view model's live data streams. Checks run in a fixed
 * order and the first match returns. A failure that matches none goes to the generic error stream,
 * or is dropped when it carries no message.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.user;

import com.jaldezo.qris.sdk.internal.helpers.EventData;
import com.jaldezo.qris.sdk.internal.shared.usersdk.exception.BadRequestException;
import com.jaldezo.qris.sdk.internal.shared.usersdk.exception.UnAuthorizedException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.regex.Pattern;

import androidx.lifecycle.MutableLiveData;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ExceptionHandlerImpl extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Back-reference to the owning view model, read for its live data getters and its SDK-token
     * pattern.
     */
    final JaldeZoQrisSdkViewModel viewModel;

    public ExceptionHandlerImpl(CoroutineExceptionHandler.Key key, JaldeZoQrisSdkViewModel viewModel) {
        super(key);
        this.viewModel = viewModel;
    }

    // Routes each kind of failure to the matching live data of the view model.
    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        if (exception instanceof UnAuthorizedException) {
            UnAuthorizedException unAuthorizedException = (UnAuthorizedException)exception;
            // Only this exact message goes to the invalid-merchant stream, with the message as
            // content; every other unauthorized failure posts an empty event to the invalid-token
            // stream.
            if (unAuthorizedException.getMessage().equals("merchant is not allowed")) {
                MutableLiveData<EventData<String>> liveInvalidMerchant = this.viewModel.getLiveInvalidMerchant();
                String message = unAuthorizedException.getMessage();
                Intrinsics.checkNotNull(message);
                liveInvalidMerchant.setValue(new EventData<>(null, message));
                return;
            }

            this.viewModel.getLiveInvalidToken().setValue(new EventData<>());
            return;
        }

        if (exception instanceof SocketTimeoutException) {
            // Timeout events always carry the fixed text "Timeout", not the exception message.
            this.viewModel.getLiveTimeout().setValue(new EventData<>(null, "Timeout"));
            return;
        }

        if (exception instanceof BadRequestException) {
            Pattern pattern = this.viewModel.invalidSdkToken;
            String message = exception.getMessage();
            Intrinsics.checkNotNull(message);
            // A bad request whose message fails the pattern falls through to the generic branch
            // below: "field missing" ends in liveError, while "SDK token not valid" goes to the
            // SDK-token stream.
            if (pattern.matcher(message).matches()) {
                MutableLiveData<EventData<String>> liveInvalidSdkToken = this.viewModel.getLiveInvalidSdkToken();
                String tokenMessage = exception.getMessage();
                Intrinsics.checkNotNull(tokenMessage);
                liveInvalidSdkToken.setValue(new EventData<>(null, tokenMessage));
                return;
            }
        }

        if (exception instanceof UnknownHostException) {
            MutableLiveData<EventData<String>> liveErrorNetwork = this.viewModel.getLiveErrorNetwork();
            String message = exception.getMessage();
            Intrinsics.checkNotNull(message);
            liveErrorNetwork.setValue(new EventData<>(null, message));
            return;
        }

        // A null or empty message posts nothing, so such failures are silently dropped.
        CharSequence message = exception.getMessage();
        if (message != null && message.length() > 0) {
            MutableLiveData<EventData<String>> liveError = this.viewModel.getLiveError();
            String errorMessage = exception.getMessage();
            Intrinsics.checkNotNull(errorMessage);
            liveError.setValue(new EventData<>(null, errorMessage));
        }
    }
}
