/*
 * Reacts to state changes of one SDK instance by clearing rich-notification state. A user logout
 * runs handleLogout, and SDK de-initialisation removes both the cached rich-notification instance
 * and this observer's own cache entry. The companion's setupStateObserver stores observers in a
 * shared cache keyed by instance id and registers a newly built one with Notifier for both
 * user-state and tracking-state events. Each handler either does its work inline or passes it to
 * the instance's task handler, depending on shouldHandleAsync.
 */
package com.moengage.richnotification.internal.observers

import android.content.Context
import com.moengage.core.LogLevel
import com.moengage.core.internal.cache.CachedInstanceProvider
import com.moengage.core.internal.executor.Job
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.Notifier
import com.moengage.core.internal.notifier.model.TaskData
import com.moengage.core.internal.notifier.model.TaskType
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingState
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingStateData
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingStateObserver
import com.moengage.core.internal.notifier.userstate.UserState
import com.moengage.core.internal.notifier.userstate.UserStateData
import com.moengage.core.internal.notifier.userstate.UserStateObserver
import com.moengage.richnotification.internal.RichNotificationInstanceProvider
import com.moengage.richnotification.internal.handleLogout

/**
 * One object implements both observer interfaces, so a single observer covers logout and
 * de-initialisation for the given sdkInstance; context is kept only so it can be passed to
 * handleLogout.
 */
internal class RichNotificationObserver(
    private val context: Context,
    private val sdkInstance: SdkInstance
) : UserStateObserver, SdkTrackingStateObserver {

    private val tag = "RichPush_6.6.1_RichNotificationObserver"

    /**
     * Only LOGOUT_STARTED does any work; every other user state falls to the empty else branch.
     * Any Throwable from logging, cleanup or task submission is caught and logged at ERROR, so the
     * notifier that calls this never sees the failure.
     */
    override fun onStateChange(data: UserStateData) {
        try {
            sdkInstance.logger.log(message = { "$tag onStateChange() : $data" })
            when (data.state) {
                UserState.LOGOUT_STARTED -> {
                    // The task type is fixed here, so on the asynchronous path the when below
                    // always takes the SUBMIT_RUNNABLE branch and hands handleLogout to
                    // taskHandler.submitRunnable.
                    val taskType = TaskType.SUBMIT_RUNNABLE
                    val taskData = TaskData.EmptyTaskData()
                    // Handled on the calling thread unless asynchronous handling is requested.
                    if (!data.shouldHandleAsync) {
                        handleLogout(context, sdkInstance)
                        return
                    }
                    when (taskType) {
                        TaskType.SUBMIT_JOB -> {
                            val jobData = taskData as TaskData.JobTaskData
                            val job = Job(
                                jobData.jobTag,
                                jobData.isSingleInstanceJob,
                                Runnable { handleLogout(context, sdkInstance) }
                            )
                            sdkInstance.taskHandler.submit(job)
                        }
                        TaskType.SUBMIT_RUNNABLE -> {
                            // The runnable captures context and sdkInstance, so the queued logout
                            // cleanup runs against the same instance this observer was built for.
                            sdkInstance.taskHandler.submitRunnable(
                                Runnable { handleLogout(context, sdkInstance) }
                            )
                        }
                        TaskType.EXECUTE_JOB -> {
                            val jobData = taskData as TaskData.JobTaskData
                            val job = Job(
                                jobData.jobTag,
                                jobData.isSingleInstanceJob,
                                Runnable { handleLogout(context, sdkInstance) }
                            )
                            sdkInstance.taskHandler.execute(job)
                        }
                        TaskType.EXECUTE_RUNNABLE -> {
                            sdkInstance.taskHandler.executeRunnable(
                                Runnable { handleLogout(context, sdkInstance) }
                            )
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
     * Follows the same pattern as the user-state handler: only SDK_DE_INITIALISED acts, with the
     * same choice between inline and queued work driven by shouldHandleAsync and the same
     * catch-and-log of any Throwable.
     */
    override fun onStateChange(data: SdkTrackingStateData) {
        try {
            sdkInstance.logger.log { "$tag handleStateChange() : " }
            when (data.state) {
                SdkTrackingState.SDK_DE_INITIALISED -> {
                    // As with logout, the fixed task type sends the asynchronous case to
                    // submitRunnable.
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
            sdkInstance.logger.log(LogLevel.ERROR, t) { "$tag handleStateChange() : " }
        }
    }

    /**
     * Removes the rich-notification instance first and then this observer's cache entry, both
     * keyed by the same instanceId. Both removals share one try block, so if the first one throws,
     * the second is skipped and the error is only logged.
     */
    private fun deInitialise() {
        try {
            sdkInstance.logger.log { "$tag deInitialise(): " }
            RichNotificationInstanceProvider.removeInstance(sdkInstance.instanceMeta.instanceId)
            removeInstance(sdkInstance.instanceMeta.instanceId)
        } catch (t: Throwable) {
            sdkInstance.logger.log(LogLevel.ERROR, t) { "$tag deInitialise() : " }
        }
    }

    companion object {
        /**
         * Shared by all SDK instances and keyed by instance id; setupStateObserver adds entries
         * and removeInstance evicts them.
         */
        private val stateObserverCache = CachedInstanceProvider<RichNotificationObserver>()

        private const val TAG = "RichPush_6.6.1_RichNotificationObserverCompanion"

        fun setupStateObserver(context: Context, sdkInstance: SdkInstance) {
            sdkInstance.logger.log(message = { "$TAG setupStateObserver() : " })
            // Registration with Notifier sits inside the creation block, so it runs only when that
            // block is invoked to build a new observer, and each registration is tied to the
            // observer stored for this id.
            stateObserverCache.getOrPut(sdkInstance.instanceMeta.instanceId) {
                RichNotificationObserver(context, sdkInstance).also {
                    Notifier.addUserStateObserver(sdkInstance, it)
                    Notifier.addSdkTrackingStateObserver(sdkInstance, it)
                }
            }
        }

        fun removeInstance(instanceId: String) {
            // Called from deInitialise after the rich-notification instance for the same id has
            // been removed.
            stateObserverCache.removeInstance(instanceId)
        }
    }
}
