package com.jaldezo.qris.sdk.internal.helpers

/**
 *
 * Used as a wrapper for data that represents an event.
 */
open class EventData<out T>(val content: T? = null, val message: String = "OK") {

    /**
     * Only getContentIfNotHandled consults this flag; content and message stay readable after the
     * event is handled.
     */
    private var hasBeenHandled = false

    /**
     * Returns true the first time it is called and marks the event as handled, false afterwards.
     */
    fun getContentIfNotHandled(): Boolean {
        return if (hasBeenHandled) {
            false
        } else {
            hasBeenHandled = true
            true
        }
    }
}
