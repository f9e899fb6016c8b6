/*
 * Keeps one observer per SDK instance that reacts to that instance's lifecycle and user events.
 * setupStateObserver builds the observer once per instance id through a cache and subscribes it
 * with Notifier to both tracking-state and user-state events. A logout or user deletion triggers
 * push token registration. De-initialisation removes the instance's entries from the FCM instance
 * provider and the observer cache, and when flagged also resets the global observer flag and
 * cancels pending token retries. Each event runs either inline or on the instance's task handler,
 * depending on its shouldHandleAsync flag.
 */
package com.moengage.firebase.internal.observer

import android.content.Context
import com.moengage.core.internal.cache.CachedInstanceProvider
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.Notifier
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingState
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingStateData
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingStateObserver
import com.moengage.core.internal.notifier.userstate.UserState
import com.moengage.core.internal.notifier.userstate.UserStateData
import com.moengage.core.internal.notifier.userstate.UserStateObserver
import com.moengage.firebase.internal.FcmInstanceProvider
import com.moengage.firebase.internal.TokenRegistrationHandler

/**
 * Observes SDK tracking and user state changes of an instance to re-register the push token
 * and to clean up when the instance is de-initialised.
 */
internal class FcmStateObserver(
    private val context: Context,
    private val sdkInstance: SdkInstance
) : SdkTrackingStateObserver, UserStateObserver {

    private val tag = "FCM_8.4.0_FcmStateObserver"

    /**
     * Only SDK_DE_INITIALISED is acted on and other tracking states are ignored. Any throwable is
     * caught and logged, so a failure never propagates back to the notifier.
     */
    override fun onStateChange(data: SdkTrackingStateData) {
        try {
            sdkInstance.logger.log { "$tag onStateChange(): data: $data" }
            when (data.state) {
                SdkTrackingState.SDK_DE_INITIALISED -> {
                    // Synchronous events run the cleanup on the calling thread and return early.
                    // Otherwise the same cleanup is queued on the instance's task handler, so the
                    // caller is not blocked.
                    if (!data.shouldHandleAsync) {
                        deInitialise(data)
                        return
                    }
                    sdkInstance.taskHandler.submitRunnable { deInitialise(data) }
                }

                else -> {}
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag onStateChange(): " }
        }
    }

    /**
     * Handles user state changes by registering for the push token when the user logs out or
     * the user is deleted.
     *
     * @param data The user state data containing the current state information
     */
    override fun onStateChange(data: UserStateData) {
        try {
            sdkInstance.logger.log { "$tag AppState onStateChange() : data: $data" }
            when (data.state) {
                // Both completion states lead to the same token registration, with the same
                // inline-or-queued split as the de-initialisation path.
                UserState.LOGOUT_COMPLETED, UserState.USER_DELETION_COMPLETED -> {
                    if (!data.shouldHandleAsync) {
                        registerForPushToken(context)
                        return
                    }
                    sdkInstance.taskHandler.submitRunnable { registerForPushToken(context) }
                }
                else -> {}
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag onStateChange(): " }
        }
    }

    // Handle state change for de-initialise of the sdk instance
    private fun deInitialise(data: SdkTrackingStateData) {
        try {
            sdkInstance.logger.log { "$tag deInitialise(): " }

            // Only an explicit true tears down the process-wide state shared across instances: the
            // global app-state flag and any pending token registration retry.
            if (data.data.getBoolean("shouldDeInitialiseGlobalInstance") == true) {
                GlobalFcmStateObserver.removeGlobalStateObserver()
                TokenRegistrationHandler.cancelTokenRegistrationRetry()
            }

            // Removes this instance's entries from the FCM instance provider and the observer
            // cache, so a later setupStateObserver for the same id builds and subscribes a fresh
            // observer.
            FcmInstanceProvider.removeInstance(sdkInstance.instanceMeta.instanceId)
            removeInstance(sdkInstance.instanceMeta.instanceId)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag deInitialise(): " }
        }
    }

    // Register for the push token after the user logs out or is deleted
    private fun registerForPushToken(context: Context) {
        try {
            sdkInstance.logger.log { "$tag registerForPushToken() : " }
            TokenRegistrationHandler.registerForPush(context)
        } catch (t: Throwable) {
            // Failures here are logged through the static Logger rather than the instance logger
            // used elsewhere in this class.
            Logger.print(1, t) { "$tag registerForPushToken() : " }
        }
    }

    companion object {
        private const val TAG = "FCM_8.4.0_FcmStateObserverCompanion"

        /**
         * Cache keyed by instance id that holds the single observer of each instance.
         * removeInstance empties it per instance during de-initialisation.
         */
        private val stateObserverCache = CachedInstanceProvider<FcmStateObserver>()

        private fun removeInstance(instanceId: String) {
            stateObserverCache.removeInstance(instanceId)
        }

        /**
         * This is for setting up push token registration listeners
         */
        fun setupStateObserver(context: Context, sdkInstance: SdkInstance) {
            sdkInstance.logger.log { "$TAG setupStateObserver() : " }
            // The block builds the observer, subscribes it to both event kinds and returns it as
            // the cached value. Calls for an id that is already cached reuse the existing
            // observer, so Notifier gets no duplicate subscriptions.
            stateObserverCache.getOrPut(sdkInstance.instanceMeta.instanceId) {
                val fcmStateObserver = FcmStateObserver(context, sdkInstance)
                sdkInstance.logger.log { "$TAG setupStateObserver() : setting up pushKit event listener for instance ${sdkInstance.instanceMeta.instanceId}" }
                Notifier.addSdkTrackingStateObserver(
                    sdkInstance = sdkInstance,
                    sdkTrackingStateObserver = fcmStateObserver
                )
                Notifier.addUserStateObserver(
                    sdkInstance = sdkInstance,
                    userStateObserver = fcmStateObserver
                )
                // The block's last expression is the value stored in the cache for this instance
                // id.
                fcmStateObserver
            }
        }
    }
}
