// Stand-in for the marketing SDK's absent core (its PushAmp module's controller and settings, not
// in this code): what BackgroundSyncManager and PushAmpStateObserver call. The module's campaign
// store is absent, so the controller has nothing to sync, clear or tear down.
package com.moengage.pushamp.internal

import android.content.Context
import androidx.work.PeriodicWorkRequest
import com.moengage.core.internal.model.SdkInstance

class PushAmpController {
    fun onBackgroundSync(context: Context) {}

    fun onAppInteraction(context: Context, isForeground: Boolean) {}

    fun clearData(context: Context) {}

    fun onLogout(context: Context) {}

    fun deInitialise(context: Context, shouldDeInitialiseGlobalInstance: Boolean) {}
}

object PushAmpInstanceProvider {
    private val controllers = mutableMapOf<String, PushAmpController>()

    fun getControllerForInstance(sdkInstance: SdkInstance): PushAmpController =
        synchronized(controllers) { controllers.getOrPut(sdkInstance.instanceMeta.instanceId) { PushAmpController() } }
}

/** No instance carries a remote configuration here, so the feature counts as on for any instance. */
internal fun isFeatureEnabledForAnyInstance(instances: Map<String, SdkInstance>): Boolean = instances.isNotEmpty()

/** The shortest interval WorkManager repeats work at. */
internal fun getBackgroundSyncInterval(instances: Map<String, SdkInstance>): Long = PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS
