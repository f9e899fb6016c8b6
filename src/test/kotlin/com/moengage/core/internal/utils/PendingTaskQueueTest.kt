/*
 * Checks PendingTaskQueue, whose tasks wait while its readiness lambda returns false. Once
 * readiness is true, flush runs the waiting tasks in the order given, and a task that throws
 * doesn't stop the rest. Tasks given after that run at once. clear drops waiting tasks, so a later
 * flush has nothing to run.
 */
package com.moengage.core.internal.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class PendingTaskQueueTest {

    @Test
    fun queuesUntilReadyThenFlushesInOrderPastAFailingTask() {
        var ready = false
        val ran = mutableListOf<Int>()
        val queue = PendingTaskQueue("test") { ready }
        queue.executeOrQueue { ran += 1 }
        queue.executeOrQueue { throw IllegalStateException("boom") }
        queue.executeOrQueue { ran += 2 }
        assertEquals(emptyList<Int>(), ran)

        ready = true
        queue.flush()
        queue.executeOrQueue { ran += 3 }
        assertEquals(listOf(1, 2, 3), ran)
    }

    @Test
    fun clearDiscardsQueuedTasks() {
        val ran = mutableListOf<Int>()
        val queue = PendingTaskQueue("test") { false }
        queue.executeOrQueue { ran += 1 }
        queue.clear()
        queue.flush()
        assertEquals(emptyList<Int>(), ran)
    }
}
