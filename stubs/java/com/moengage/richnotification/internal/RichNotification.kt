// Stand-in for the marketing SDK's absent core (its rich-notification module, not in this code): it
// shows no notifications here, so a logout has none to dismiss and an instance no state to remove.
package com.moengage.richnotification.internal

import android.content.Context
import com.moengage.core.internal.model.SdkInstance

object RichNotificationInstanceProvider {
    fun removeInstance(instanceId: String) {}
}

internal fun handleLogout(context: Context, sdkInstance: SdkInstance) {}
