/*
 * Reacts to app, SDK-tracking and user state notifications for one SDK instance. On foreground it
 * re-checks notification permission; on environment switch, user deletion or unregistration it
 * clears push data. The companion caches one observer per instance id: setupStateObserver builds
 * it once, registers it with Notifier for all three notification kinds and sets up
 * RichNotificationManager. Each handler runs its work inline or on sdkInstance.taskHandler,
 * depending on the event's shouldHandleAsync flag. De-initialisation drops both the push instance
 * and the cached observer, so a later setup call builds and registers a fresh one.
 */
package com.moengage.pushbase.internal.observers

import android.content.Context
import com.moengage.core.internal.cache.CachedInstanceProvider
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.Notifier
import com.moengage.core.internal.notifier.appstate.AppState
import com.moengage.core.internal.notifier.appstate.AppStateData
import com.moengage.core.internal.notifier.appstate.AppStateObserver
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingState
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingStateData
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingStateObserver
import com.moengage.core.internal.notifier.userstate.UserState
import com.moengage.core.internal.notifier.userstate.UserStateData
import com.moengage.core.internal.notifier.userstate.UserStateObserver
import com.moengage.core.internal.storage.handleStorageConfigurationChange
import com.moengage.pushbase.internal.PushBaseInstanceProvider
import com.moengage.pushbase.internal.clearData
import com.moengage.pushbase.internal.permission.PermissionHandler
import com.moengage.pushbase.internal.repository.local.DatabaseMigrationHandler
import com.moengage.pushbase.internal.richnotification.RichNotificationManager

/**
 * Each observer keeps only the context and SdkInstance it was built with, so every callback acts
 * on that single instance.
 */
internal class PushBaseStateObserver(
    private val context: Context,
    private val sdkInstance: SdkInstance,
) : AppStateObserver, SdkTrackingStateObserver, UserStateObserver {
    private val tag = "PushBase_9.7.0_PushBaseStateObserver"

    /**
     * Only APP_FOREGROUND is handled. Any throwable raised here, including from an inline
     * permission check, is logged at level 1 and swallowed, so it never propagates back to the
     * notifier.
     */
    override fun onStateChange(data: AppStateData) {
        try {
            sdkInstance.logger.log { "$tag onStateChange() : $data" }

            when (data.state) {
                AppState.APP_FOREGROUND -> {
                    // runs inline when async handling is not requested, otherwise on the task handler
                    if (!data.shouldHandleAsync) {
                        // check status for permission changes
                        PermissionHandler(sdkInstance).checkNotificationPermissionState(context)
                    } else {
                        // The runnable executes later, outside this try block, so its exceptions
                        // are not caught by the catch below.
                        sdkInstance.taskHandler.submitRunnable {
                            PermissionHandler(sdkInstance).checkNotificationPermissionState(context)
                        }
                    }
                }
                else -> {}
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag onStateChange() : " }
        }
    }

    /**
     * Handles de-initialisation, environment switch and storage change. Every other tracking state
     * falls to the empty else branch.
     */
    override fun onStateChange(data: SdkTrackingStateData) {
        try {
            sdkInstance.logger.log { "$tag onStateChange(): data: $data" }
            when (data.state) {
                SdkTrackingState.SDK_DE_INITIALISED -> {
                    if (!data.shouldHandleAsync) {
                        // deInitialise catches and logs its own throwables, so inline and queued
                        // runs behave the same on failure.
                        deInitialise(data)
                    } else {
                        sdkInstance.taskHandler.submitRunnable { deInitialise(data) }
                    }
                }

                SdkTrackingState.SDK_ENVIRONMENT_SWITCHED -> {
                    if (!data.shouldHandleAsync) {
                        clearData(
                            context = context,
                            sdkInstance = sdkInstance,
                        )
                    } else {
                        sdkInstance.taskHandler.submitRunnable {
                            clearData(
                                context = context,
                                sdkInstance = sdkInstance,
                            )
                        }
                    }
                }

                // Unlike the other branches, this one ignores shouldHandleAsync and always runs on
                // the calling thread. A new DatabaseMigrationHandler is created for each change.
                SdkTrackingState.SDK_STORAGE_STATE_CHANGED -> {
                    handleStorageConfigurationChange(
                        context = context,
                        sdkInstance = sdkInstance,
                        data = data,
                        tag = tag,
                        databaseMigrationHandler = DatabaseMigrationHandler(),
                    )
                }

                else -> {
                    // do nothing
                }
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag onStateChange(): " }
        }
    }

    /**
     * Deletion started, deletion completed and unregistration all lead to the same clearData call.
     * A deletion that reports both started and completed therefore clears data twice.
     */
    override fun onStateChange(data: UserStateData) {
        try {
            sdkInstance.logger.log { "$tag onStateChange(): data: $data" }
            when (data.state) {
                UserState.USER_DELETION_COMPLETED,
                UserState.USER_DELETION_STARTED,
                UserState.USER_UN_REGISTERED,
                -> {
                    if (!data.shouldHandleAsync) {
                        clearData(
                            context = context,
                            sdkInstance = sdkInstance,
                        )
                    } else {
                        sdkInstance.taskHandler.submitRunnable {
                            clearData(
                                context = context,
                                sdkInstance = sdkInstance,
                            )
                        }
                    }
                }

                else -> {
                    // do nothing
                }
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag onStateChange(): " }
        }
    }

    /**
     * The flag is optional in the event payload; a missing value is treated as false, so by
     * default only this instance's state is removed.
     */
    private fun deInitialise(data: SdkTrackingStateData) {
        try {
            sdkInstance.logger.log { "$tag deInitialise(): " }
            val shouldDeInitialiseGlobalInstance =
                data.data.getBoolean("shouldDeInitialiseGlobalInstance") ?: false
            if (shouldDeInitialiseGlobalInstance) {
                // This runs before the per-instance removals, so when the flag is set the global
                // observer is gone even if a later step throws.
                GlobalPushBaseStateObserver.removeGlobalStateObserver()
            }
            PushBaseInstanceProvider.removeInstance(sdkInstance.instanceMeta.instanceId)
            // Removing the cache entry lets the next setupStateObserver call for this id build a
            // new observer. Nothing in this method unregisters the old one from Notifier.
            PushBaseStateObserver.removeInstance(sdkInstance.instanceMeta.instanceId)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag deInitialise(): " }
        }
    }

    companion object {
        private const val TAG = "PushBase_9.7.0_PushBaseStateObserverCompanion"
        /**
         * Keyed by instanceId, it holds at most one observer per SDK instance. It is shared across
         * all instances through the companion.
         */
        private val stateObserverCache = CachedInstanceProvider<PushBaseStateObserver>()

        fun setupStateObserver(context: Context, sdkInstance: SdkInstance) {
            sdkInstance.logger.log { "$TAG setupStateObserver() : " }
            // observers are registered only when the instance is first created
            stateObserverCache.getOrPut(
                key = sdkInstance.instanceMeta.instanceId,
                generator = {
                    val pushBaseStateObserver = PushBaseStateObserver(
                        context = context,
                        sdkInstance = sdkInstance,
                    )
                    sdkInstance.logger.log {
                        "$TAG setupStateObserver() : setting up pushKit event listener for instance ${sdkInstance.instanceMeta.instanceId}"
                    }

                    Notifier.addSdkTrackingStateObserver(sdkInstance, pushBaseStateObserver)
                    Notifier.addAppStateObserver(sdkInstance, pushBaseStateObserver)
                    Notifier.addUserStateObserver(sdkInstance, pushBaseStateObserver)

                    RichNotificationManager.setup(context, sdkInstance)
                    pushBaseStateObserver
                },
            )
        }

        /**
         * Called from deInitialise after the push instance is removed. It clears only this cache,
         * not any Notifier registration.
         */
        fun removeInstance(instanceId: String) {
            stateObserverCache.removeInstance(instanceId)
        }
    }
}
