package com.jaldezo.qris.sdk.internal.shared.util

/**
 * Optional analytics hook of the SDK screens: each screen reports named events through
 * eventTracker, which a host sets, and nothing is tracked while it is null.
 */
object JaldezoQrisSdk {

    fun interface EventTracker {
        fun trackEvent(eventName: String)
    }

    var eventTracker: EventTracker? = null
}
