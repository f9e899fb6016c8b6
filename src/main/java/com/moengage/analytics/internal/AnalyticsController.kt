/*
 * Gives each SDK instance one analytics controller, kept in a shared cache keyed by instance id.
 * Event tracking is passed on to an EventHandlerImpl built for that same instance.
 */
package com.moengage.analytics.internal

import android.content.Context
import com.moengage.analytics.internal.events.EventHandler
import com.moengage.analytics.internal.events.EventHandlerImpl
import com.moengage.core.Properties
import com.moengage.core.internal.cache.CachedInstanceProvider
import com.moengage.core.internal.model.SdkInstance

class AnalyticsController private constructor(
    private val sdkInstance: SdkInstance
) : EventHandler {

    private val delegate = EventHandlerImpl(sdkInstance)

    companion object {
        private val controllerProvider = CachedInstanceProvider<AnalyticsController>()
        fun clearCache() {
            controllerProvider.clear()
        }
        fun getInstance(
            sdkInstance: SdkInstance
        ): AnalyticsController {
            // Calls with the same instance id return the cached controller until clearCache
            // empties the cache.
            return controllerProvider.getOrPut(sdkInstance.instanceMeta.instanceId) {
                AnalyticsController(sdkInstance)
            }
        }
    }

    override fun trackEvent(context: Context, action: String, properties: Properties) {
        delegate.trackEvent(context, action, properties)
    }
}
