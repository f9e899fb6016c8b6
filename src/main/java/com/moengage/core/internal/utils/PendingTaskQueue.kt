package com.moengage.core.internal.utils

import com.moengage.core.internal.logger.Logger

/**
 * A thread-safe queue that buffers tasks while a precondition isn't yet satisfied,
 * and flushes them in insertion order once [flush] is invoked.
 *
 * Use [executeOrQueue] to gate a unit of work behind [isReadyProvider]. Once that
 * returns `true`, the queue must be flushed explicitly via [flush] to execute any tasks
 * queued before that point. Subsequent calls to [executeOrQueue] will execute inline.
 */
internal class PendingTaskQueue(
  private val tag: String,
  private val isReadyProvider: () -> Boolean,
) {

  private val lock = Any()
  private val tasks = mutableListOf<() -> Unit>()

  fun executeOrQueue(task: () -> Unit) {
    synchronized(lock) {
      // The readiness check and the queueing happen under one lock, so a task is never added while
      // flush or clear is running.
      if (isReadyProvider()) {
        Logger.print { "$tag executeOrQueue() : ready, executing task" }
        // Tasks run while the lock is held, so a slow task blocks every other caller.
        task.executeSafely()
      } else {
        Logger.print { "$tag executeOrQueue() : not ready, queuing task" }
        tasks.add(task)
      }
    }
  }

  fun flush() {
    synchronized(lock) {
      Logger.print { "$tag flush() : executing ${tasks.size} pending tasks" }
      // The list is copied and cleared before running. A task that calls executeOrQueue while
      // still not ready queues for the next flush instead of altering this loop.
      val pending = tasks.toList()
      tasks.clear()
      pending.forEach { it.executeSafely() }
      Logger.print { "$tag flush() : completed" }
    }
  }

  fun clear() {
    synchronized(lock) {
      Logger.print { "$tag clear() : discarding ${tasks.size} pending tasks" }
      tasks.clear()
    }
  }

  /**
   * Failures are logged and swallowed, so one failing task never stops the rest of a flush.
   */
  private fun (() -> Unit).executeSafely() {
    try {
      this()
    } catch (throwable: Throwable) {
      Logger.print(1, throwable) { "$tag executeSafely() : " }
    }
  }
}
