/*
 * Forwards logout completion to the plugin layer. Each call wraps the logout's account meta in a
 * LogoutCompleteEvent of type LOGOUT_COMPLETE and hands it to the callback handler with that same
 * account meta.
 */
package com.moengage.plugin.base.internal;

import com.moengage.core.listeners.OnLogoutCompleteListener;
import com.moengage.core.model.LogoutData;
import com.moengage.plugin.base.internal.model.events.EventType;
import com.moengage.plugin.base.internal.model.events.LogoutCompleteEvent;

import kotlin.jvm.internal.Intrinsics;

/**
 * This class will useful for propagating the event.
 *
 * @suppress
 */
public class PluginLogoutListener implements OnLogoutCompleteListener {

    @Override
    public void logoutComplete(LogoutData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        CallbackHandlerKt.delegateEventToHandler(data.getAccountMeta(), new LogoutCompleteEvent(EventType.LOGOUT_COMPLETE, data.getAccountMeta()));
    }

}
