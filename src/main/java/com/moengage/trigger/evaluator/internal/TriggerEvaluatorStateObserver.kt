/*
 * Keeps one SDK tracking-state observer per SDK instance and clears that instance's trigger
 * evaluator state when the SDK is de-initialised. setupStateObserver creates the observer only
 * when none is cached for the instance id. It registers the observer with Notifier inside the
 * cache's factory block, so a repeat setup call does not register a second one. onStateChange
 * handles the incoming states. On de-initialisation it drops the instance's evaluator and this
 * observer's cache entry, either inline or through the instance's task handler. On a storage state
 * change it hands off to the shared storage handler together with a database migration handler.
 */
package com.moengage.trigger.evaluator.internal

import android.content.Context
import com.moengage.core.LogLevel
import com.moengage.core.internal.cache.CachedInstanceProvider
import com.moengage.core.internal.executor.Job
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.Notifier
import com.moengage.core.internal.notifier.model.TaskData
import com.moengage.core.internal.notifier.model.TaskType
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingState
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingStateData
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingStateObserver
import com.moengage.core.internal.storage.handleStorageConfigurationChange
import com.moengage.trigger.evaluator.internal.repository.local.DatabaseMigrationHandler

internal class TriggerEvaluatorStateObserver(private val context: Context, private val sdkInstance: SdkInstance) :
    SdkTrackingStateObserver {
    private val tag = "TriggerEvaluator_2.5.0_TriggerEvaluatorStateObserver"

    companion object {

        private const val TAG = "TriggerEvaluator_2.5.0_TriggerEvaluatorObserverCompanion"

        /**
         * Keyed by instance id. A cached entry means the observer for that instance has already
         * been registered with Notifier.
         */
        private val stateObserverCache = CachedInstanceProvider<TriggerEvaluatorStateObserver>()

        fun setupStateObserver(context: Context, sdkInstance: SdkInstance) {
            sdkInstance.logger.log {
                "$TAG setupStateObserver() : "
            }
            // The factory block, and so the Notifier registration, runs only when no observer is
            // cached for this id. A second call for the same instance only logs.
            stateObserverCache.getOrPut(sdkInstance.instanceMeta.instanceId) {
                val stateObserver = TriggerEvaluatorStateObserver(context, sdkInstance)
                sdkInstance.logger.log {
                    "$TAG setupStateObserver() : setting up trigger evaluator event listener for instance ${sdkInstance.instanceMeta.instanceId}"
                }
                Notifier.addSdkTrackingStateObserver(sdkInstance, stateObserver)
                stateObserver
            }
        }

        /**
         * Only the cache entry is removed here and no Notifier call is made. A later
         * setupStateObserver call for the same id therefore builds and registers a fresh observer.
         */
        fun removeInstance(instanceId: String) {
            stateObserverCache.removeInstance(instanceId)
        }
    }

    /**
     * Removes the evaluator instance first and then this observer's cache entry. Any throwable is
     * logged and not rethrown, so a failed teardown does not escape to onStateChange or the task
     * handler.
     */
    private fun deInitialise() {
        try {
            sdkInstance.logger.log { "$tag deInitialise(): " }
            TriggerEvaluatorInstanceProvider.removeInstance(sdkInstance.instanceMeta.instanceId)
            removeInstance(sdkInstance.instanceMeta.instanceId)
        } catch (e: Throwable) {
            sdkInstance.logger.log(LogLevel.ERROR, e) {
                "$tag deInitialise() : "
            }
        }
    }

    /**
     * Each throwable raised while handling a state, including from the storage handler, is logged
     * at error level instead of reaching the notifier that called this method.
     */
    override fun onStateChange(data: SdkTrackingStateData) {
        try {
            sdkInstance.logger.log {
                "$tag onStateChange() : "
            }
            when (data.state) {
                SdkTrackingState.SDK_DE_INITIALISED -> {
                    // With the task type set to SUBMIT_RUNNABLE, the asynchronous path queues
                    // deInitialise through submitRunnable on the instance's task handler.
                    val taskType = TaskType.SUBMIT_RUNNABLE
                    val taskData: TaskData = TaskData.EmptyTaskData()
                    // De-initialise right away unless the change has to be handled asynchronously
                    if (!data.shouldHandleAsync) {
                        deInitialise()
                        return
                    }
                    when (taskType) {
                        TaskType.SUBMIT_JOB -> {
                            val jobData = taskData as TaskData.JobTaskData
                            val job = Job(jobData.jobTag, jobData.isSingleInstanceJob) { deInitialise() }
                            sdkInstance.taskHandler.submit(job)
                        }

                        TaskType.SUBMIT_RUNNABLE -> {
                            sdkInstance.taskHandler.submitRunnable { deInitialise() }
                        }

                        TaskType.EXECUTE_JOB -> {
                            val jobData = taskData as TaskData.JobTaskData
                            val job = Job(jobData.jobTag, jobData.isSingleInstanceJob) { deInitialise() }
                            sdkInstance.taskHandler.execute(job)
                        }

                        TaskType.EXECUTE_RUNNABLE -> {
                            sdkInstance.taskHandler.executeRunnable { deInitialise() }
                        }
                    }
                }

                // Passes this observer's tag for logging and a new DatabaseMigrationHandler, so
                // the core storage logic can migrate the trigger evaluator's database.
                SdkTrackingState.SDK_STORAGE_STATE_CHANGED -> {
                    handleStorageConfigurationChange(context, sdkInstance, data, tag, DatabaseMigrationHandler())
                }
                else -> {
                    // do nothing
                }
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(LogLevel.ERROR, e) {
                "$tag onStateChange(): "
            }
        }
    }
}
