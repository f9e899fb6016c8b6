/*
 * Forwards SDK authentication errors to the plugin layer. Each reported error is wrapped in an
 * AuthenticationErrorEvent of type AUTHENTICATION_ERROR and handed to the callback handler
 * together with the error's account meta.
 */
package com.moengage.plugin.base.internal;

import com.moengage.core.model.authentication.AuthenticationError;
import com.moengage.core.model.authentication.OnAuthenticationError;
import com.moengage.plugin.base.internal.model.events.EventType;
import com.moengage.plugin.base.internal.model.events.authentication.AuthenticationErrorEvent;

import kotlin.jvm.internal.Intrinsics;

/**
 * This class will useful for propagating the event.
 *
 * @suppress
 */
public class PluginAuthenticationErrorListener implements OnAuthenticationError {

    @Override
    public void onError(AuthenticationError error) {
        // A null error is rejected before any event is built.
        Intrinsics.checkNotNullParameter(error, "error");
        CallbackHandlerKt.delegateEventToHandler(error.getAccountMeta(), new AuthenticationErrorEvent(EventType.AUTHENTICATION_ERROR, error));
    }

}
