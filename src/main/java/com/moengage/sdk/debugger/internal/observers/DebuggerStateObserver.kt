/*
 * Listens for de-initialisation of one SDK instance and, when it happens, removes that instance's
 * entry from DebuggerInstanceProvider. The handler reacts only to SDK_DE_INITIALISED. It runs
 * deInitialise inline unless shouldHandleAsync is set; in that case the fixed task type routes the
 * work through taskHandler.submitRunnable. Failures in either step are caught and logged rather
 * than passed back to the caller.
 */
package com.moengage.sdk.debugger.internal.observers

import com.moengage.core.LogLevel
import com.moengage.core.internal.executor.Job
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.model.TaskData
import com.moengage.core.internal.notifier.model.TaskType
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingState
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingStateData
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingStateObserver
import com.moengage.sdk.debugger.internal.DebuggerInstanceProvider

/**
 * Keeps only the sdkInstance and uses nothing from it beyond its logger, task handler and instance
 * id.
 */
internal class DebuggerStateObserver(private val sdkInstance: SdkInstance) :
    SdkTrackingStateObserver {

    private val tag = "SDKDebugger_2.4.0DebuggerStateObserver"

    override fun onStateChange(data: SdkTrackingStateData) {
        try {
            sdkInstance.logger.log { "$tag onStateChange() : " }
            // Any state other than SDK_DE_INITIALISED reaches the empty else branch and does
            // nothing beyond the log line above.
            when (data.state) {
                SdkTrackingState.SDK_DE_INITIALISED -> {
                    // Because the task type is fixed, the asynchronous path always ends in the
                    // SUBMIT_RUNNABLE branch below.
                    val taskType = TaskType.SUBMIT_RUNNABLE
                    val taskData = TaskData.EmptyTaskData()
                    // Handled on the calling thread unless asynchronous handling is requested.
                    if (!data.shouldHandleAsync) {
                        deInitialise()
                        return
                    }
                    when (taskType) {
                        TaskType.SUBMIT_JOB -> {
                            val jobData = taskData as TaskData.JobTaskData
                            val job = Job(
                                jobData.jobTag,
                                jobData.isSingleInstanceJob,
                                Runnable { deInitialise() }
                            )
                            sdkInstance.taskHandler.submit(job)
                        }
                        TaskType.SUBMIT_RUNNABLE -> {
                            sdkInstance.taskHandler.submitRunnable(Runnable { deInitialise() })
                        }
                        TaskType.EXECUTE_JOB -> {
                            val jobData = taskData as TaskData.JobTaskData
                            val job = Job(
                                jobData.jobTag,
                                jobData.isSingleInstanceJob,
                                Runnable { deInitialise() }
                            )
                            sdkInstance.taskHandler.execute(job)
                        }
                        TaskType.EXECUTE_RUNNABLE -> {
                            sdkInstance.taskHandler.executeRunnable(Runnable { deInitialise() })
                        }
                    }
                }
                else -> {}
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(LogLevel.ERROR, t) { "$tag onStateChange() : " }
        }
    }

    /**
     * Removes only the provider entry for this instance id; this class keeps no cache of its own
     * to clear. An exception from the removal is logged at ERROR and goes no further.
     */
    private fun deInitialise() {
        try {
            sdkInstance.logger.log { "$tag deInitialise(): " }
            DebuggerInstanceProvider.removeInstance(sdkInstance.instanceMeta.instanceId)
        } catch (t: Throwable) {
            sdkInstance.logger.log(LogLevel.ERROR, t) { "$tag deInitialise() : " }
        }
    }
}
