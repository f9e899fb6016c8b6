// Stand-in for the marketing SDK's absent core (its push-base module's hook to the rich-notification
// module, not in this code): that module is absent, so there is nothing to set up.
package com.moengage.pushbase.internal.richnotification

import android.content.Context
import com.moengage.core.internal.model.SdkInstance

object RichNotificationManager {
    fun setup(context: Context, sdkInstance: SdkInstance) {}
}
