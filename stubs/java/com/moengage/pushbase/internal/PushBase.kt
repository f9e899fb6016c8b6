// Stand-in for the marketing SDK's absent core (its push-base module, not in this code): it stores
// no push data and keeps no per-instance state here, so there is nothing to clear or remove.
package com.moengage.pushbase.internal

import android.content.Context
import com.moengage.core.internal.model.SdkInstance

object PushBaseInstanceProvider {
    fun removeInstance(instanceId: String) {}
}

internal fun clearData(context: Context, sdkInstance: SdkInstance) {}
