// Stand-in for the marketing SDK's absent core (a host that is not rebuilt here): its jobs and the
// task handler that runs them, one at a time on a background thread.
package com.moengage.core.internal.executor

import java.util.concurrent.Executors

class Job(val jobTag: String, val isSingleInstanceJob: Boolean, val runnable: Runnable)

class TaskHandler {
    private val executor = Executors.newSingleThreadExecutor()
    private val runningTags = mutableSetOf<String>()

    /** Queues [job]; a single-instance job whose tag is queued or running already is refused. */
    fun submit(job: Job): Boolean {
        synchronized(runningTags) {
            if (job.isSingleInstanceJob && !runningTags.add(job.jobTag)) return false
        }
        executor.execute {
            try {
                job.runnable.run()
            } finally {
                synchronized(runningTags) { runningTags.remove(job.jobTag) }
            }
        }
        return true
    }

    fun execute(job: Job) {
        submit(job)
    }

    fun submitRunnable(runnable: Runnable) {
        executor.execute(runnable)
    }

    fun executeRunnable(runnable: Runnable) {
        executor.execute(runnable)
    }
}
