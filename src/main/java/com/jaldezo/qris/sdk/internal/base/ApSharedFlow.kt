/*
 * Delegates every MutableSharedFlow member to one built from these arguments: by default no
 * replay, one buffer slot, oldest dropped on overflow.
 */
package com.jaldezo.qris.sdk.internal.base

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * With DROP_OLDEST, emit never suspends; values emitted without subscribers are lost.
 */
class ApSharedFlow <T>(
    replay: Int = 0,
    extraBufferCapacity: Int = 1,
    onBufferOverflow: BufferOverflow = BufferOverflow.DROP_OLDEST
) : MutableSharedFlow<T> by MutableSharedFlow(
    replay,
    extraBufferCapacity,
    onBufferOverflow = onBufferOverflow
)
