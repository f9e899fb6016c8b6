// Stand-in for the marketing SDK's absent core (its push-base module's permission tracking, not in
// this code): the module keeps no permission state to compare here.
package com.moengage.pushbase.internal.permission

import android.content.Context
import com.moengage.core.internal.model.SdkInstance

class PermissionHandler(private val sdkInstance: SdkInstance) {
    fun checkNotificationPermissionState(context: Context) {}
}
