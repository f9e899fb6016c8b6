/*
 * Routes app, user and SDK tracking state notifications for one SDK instance to that instance's
 * push amplification controller. The companion keeps one observer per instance ID in a cache and
 * registers it with Notifier for all three kinds of state at once. Each onStateChange maps a few
 * states to controller calls (foreground interaction, clearing data, logout, background setup,
 * de-initialisation) and ignores the rest. Work runs inline or on the instance's task handler,
 * depending on shouldHandleAsync, and failures are logged rather than thrown. De-initialisation
 * drops the observer from the cache, so a later setupStateObserver builds and registers a new one.
 */
package com.moengage.pushamp.internal.observers

import android.content.Context
import com.moengage.core.internal.cache.CachedInstanceProvider
import com.moengage.core.internal.logger.Logger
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
import com.moengage.pushamp.internal.BackgroundSyncManager
import com.moengage.pushamp.internal.PushAmpInstanceProvider

/**
 * Every handler looks up the controller for sdkInstance on each call rather than keeping a
 * reference to it.
 */
class PushAmpStateObserver(
    private val context: Context,
    private val sdkInstance: SdkInstance
) : AppStateObserver, UserStateObserver, SdkTrackingStateObserver {

    private val tag = "PushAmp_6.5.1_PushAmpStateObserver"

    override fun onStateChange(data: AppStateData) {
        try {
            sdkInstance.logger.log { "$tag onStateChange() : $data" }
            // Only foreground is acted on here; it passes true to onAppInteraction, whereas
            // background-mode setup passes false.
            when (data.state) {
                AppState.APP_FOREGROUND -> {
                    PushAmpInstanceProvider.getControllerForInstance(sdkInstance)
                        .onAppInteraction(context, true)
                }

                else -> {
                    // Do nothing
                }
            }
        } catch (throwable: Throwable) {
            // Catching Throwable keeps an observer failure from propagating back to whoever
            // dispatched the state change.
            sdkInstance.logger.log(1, throwable) { "$tag onStateChange() : " }
        }
    }

    override fun onStateChange(data: UserStateData) {
        try {
            sdkInstance.logger.log { "$tag onStateChange() : $data" }
            when (data.state) {
                // Deletion start, deletion completion and unregistering all lead to the same
                // clearData call; nothing here stops it running twice when both deletion states
                // arrive.
                UserState.USER_DELETION_COMPLETED, UserState.USER_UN_REGISTERED,
                UserState.USER_DELETION_STARTED -> {
                    // When handled asynchronously, the surrounding try/catch only covers
                    // submitting the task, not errors thrown later inside the block on the task
                    // handler.
                    handleTask(data.shouldHandleAsync) {
                        PushAmpInstanceProvider.getControllerForInstance(sdkInstance)
                            .clearData(context)
                    }
                }

                UserState.LOGOUT_STARTED -> {
                    handleTask(data.shouldHandleAsync) {
                        PushAmpInstanceProvider.getControllerForInstance(sdkInstance)
                            .onLogout(context)
                    }
                }

                else -> {
                    // Do nothing
                }
            }
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) { "$tag onStateChange() : " }
        }
    }

    override fun onStateChange(data: SdkTrackingStateData) {
        try {
            sdkInstance.logger.log { "$tag onStateChange(): " }
            when (data.state) {
                SdkTrackingState.SETUP_SDK_FOR_BACKGROUND_MODE -> {
                    handleTask(data.shouldHandleAsync) {
                        PushAmpInstanceProvider.getControllerForInstance(sdkInstance)
                            .onAppInteraction(context, false)
                        // Kept in the same block as the controller call so the sync is scheduled
                        // after onAppInteraction even when the pair runs on the task handler.
                        BackgroundSyncManager.scheduleBackgroundSync(context)
                    }
                }

                SdkTrackingState.SDK_ENVIRONMENT_SWITCHED ->
                    handleTask(data.shouldHandleAsync) {
                        PushAmpInstanceProvider.getControllerForInstance(sdkInstance)
                            .clearData(context)
                    }

                SdkTrackingState.SDK_DE_INITIALISED ->
                    handleTask(data.shouldHandleAsync) {
                        // handleSdkDeInitialised has its own try/catch, so its failures are still
                        // logged on the asynchronous path.
                        handleSdkDeInitialised(data)
                    }

                else -> {
                    // Do nothing
                }
            }
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) { "$tag onStateChange(): " }
        }
    }

    /**
     * Runs [block] right away, or submits it to the task handler when it should be handled
     * asynchronously.
     */
    private fun handleTask(shouldHandleAsync: Boolean, block: () -> Unit) {
        // The early return keeps a synchronous block from also being submitted to the task
        // handler.
        if (!shouldHandleAsync) {
            block()
            return
        }
        sdkInstance.taskHandler.submitRunnable(Runnable { block() })
    }

    private fun handleSdkDeInitialised(data: SdkTrackingStateData) {
        try {
            sdkInstance.logger.log { "$tag handleSdkDeInitialised(): " }
            // A null result for the key counts as false, so only this instance is torn down and
            // the global observer stays registered.
            val shouldDeInitialiseGlobalInstance =
                data.data.getBoolean("shouldDeInitialiseGlobalInstance") ?: false
            if (shouldDeInitialiseGlobalInstance) {
                // The global observer is removed before the controller de-initialises, and the
                // same flag is passed on to deInitialise.
                GlobalPushAmpStateObserver.removeGlobalStateObserver()
            }
            PushAmpInstanceProvider.getControllerForInstance(sdkInstance)
                .deInitialise(context, shouldDeInitialiseGlobalInstance)
            // The cache entry is removed last; after this, setupStateObserver for the same
            // instance ID creates and registers a new observer.
            removeInstance(sdkInstance.instanceMeta.instanceId)
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) { "$tag onStateChange(): " }
        }
    }

    companion object {
        private const val TAG = "PushAmp_6.5.1_PushAmpStateObserverCompanion"

        /**
         * Keyed by instance ID, so separate SDK instances each get their own observer.
         */
        private val stateObserverCache: CachedInstanceProvider<PushAmpStateObserver> =
            CachedInstanceProvider()

        fun setupStateObserver(context: Context, sdkInstance: SdkInstance) {
            sdkInstance.logger.log { "$TAG setupStateObserver() : " }
            // Observer creation and Notifier registration sit inside the getOrPut factory, so they
            // are tied to creating a new cache entry for this ID rather than happening on every
            // setup call.
            stateObserverCache.getOrPut(sdkInstance.instanceMeta.instanceId) {
                val pushAmpEventListener = PushAmpStateObserver(context, sdkInstance)
                sdkInstance.logger.log {
                    "$TAG setupStateObserver() : setting up pushAmp event listener " +
                            "for instance ${sdkInstance.instanceMeta.instanceId}"
                }
                Notifier.apply {
                    addSdkTrackingStateObserver(sdkInstance, pushAmpEventListener)
                    addAppStateObserver(sdkInstance, pushAmpEventListener)
                    addUserStateObserver(sdkInstance, pushAmpEventListener)
                }
                // The labelled return hands the new observer back to getOrPut as the value to
                // cache.
                return@getOrPut pushAmpEventListener
            }
        }

        private fun removeInstance(instanceId: String) {
            stateObserverCache.removeInstance(instanceId)
        }
    }
}
