/*
 * Broadcasts any object over one shared flow: publish emits it, and subscribe collects only values
 * of type T until the calling coroutine is cancelled.
 */
package com.jaldezo.qris.sdk.internal.shared.util

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance

public object EventBus {

    /**
     * There is no replay or buffer, so values published while nobody collects are dropped.
     */
    private val _events = MutableSharedFlow<Any>()
    val events = _events.asSharedFlow()

    suspend fun publish(event: Any) {
        _events.emit(event)
    }

    suspend inline fun <reified T> subscribe(crossinline onEvent: (T) -> Unit) {
        events.filterIsInstance<T>().collect {
            // Stops before the handler if the collecting coroutine was already cancelled.
            coroutineContext.ensureActive()
            onEvent(it)
        }
    }


    enum class Event {
        NO_INTERNET_CONNECTION,
        UNAUTHORIZED,
        START_LOADING,
        FINISHED_LOADING,
        INTERNAL_SERVER_ERROR
    }
}
