// Stand-in for the marketing SDK's absent core (its analytics module's event handling, not in this
// code): the core that would send events is absent, so a tracked event goes nowhere.
package com.moengage.analytics.internal.events

import android.content.Context
import com.moengage.core.Properties
import com.moengage.core.internal.model.SdkInstance

interface EventHandler {
    fun trackEvent(context: Context, action: String, properties: Properties)
}

class EventHandlerImpl(private val sdkInstance: SdkInstance) : EventHandler {
    override fun trackEvent(context: Context, action: String, properties: Properties) {}
}
