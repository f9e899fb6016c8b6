/*
 * Listens to process-wide app foreground and background transitions to drive push token
 * registration for all instances. setupGlobalStateObserver adds a single observer to Notifier. A
 * companion flag, checked once without the lock and again inside synchronized, makes concurrent
 * first calls add only one observer. Moving to the foreground starts token registration, and
 * moving to the background cancels any pending registration retry. removeGlobalStateObserver
 * clears the flag, so a later setup call registers again.
 */
package com.moengage.firebase.internal.observer

import android.content.Context
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.notifier.Notifier
import com.moengage.core.internal.notifier.appstate.AppState
import com.moengage.core.internal.notifier.appstate.AppStateData
import com.moengage.core.internal.notifier.appstate.AppStateObserver
import com.moengage.firebase.internal.TokenRegistrationHandler

/**
 * This is for Setting up global listeners which are required for token registration.
 */
internal class GlobalFcmStateObserver(private val context: Context) : AppStateObserver {

    private val tag: String = "FCM_8.4.0_GlobalFcmStateObserver"

    /**
     * Runs when the app goes to the background. Exceptions are logged and swallowed so the
     * observer keeps running.
     */
    private fun cancelTokenRegistration() {
        try {
            Logger.print { "$tag cancelTokenRegistration() : " }
            TokenRegistrationHandler.cancelTokenRegistrationRetry()
        } catch (t: Throwable) {
            Logger.print(1, t) { "$tag cancelTokenRegistration() : " }
        }
    }

    private fun registerForPushToken(context: Context) {
        try {
            Logger.print { "$tag registerForPushToken() : " }
            TokenRegistrationHandler.registerForPush(context)
        } catch (t: Throwable) {
            Logger.print(1, t) { "$tag registerForPushToken() : " }
        }
    }

    /**
     * Handles global app state changes for Firebase Cloud Messaging token registration.
     * This method is called when the app transitions between different states.
     *
     * @param data The app state data containing information about the state change
     */
    override fun onStateChange(data: AppStateData) {
        try {
            Logger.print { "$tag onStateChange() : $data" }
            // Only foreground and background transitions matter, and every other app state is
            // ignored.
            when (data.state) {
                AppState.APP_FOREGROUND -> registerForPushToken(context)
                AppState.APP_BACKGROUND -> cancelTokenRegistration()
                else -> {}
            }
        } catch (t: Throwable) {
            Logger.print(1, t) { "$tag onStateChange() : " }
        }
    }

    companion object {

        private const val TAG = "FCM_8.4.0_GlobalFcmStateObserverCompanion"

        /**
         * Shared by all callers. It keeps setup from adding more than one observer to Notifier.
         */
        private var isInitialized = false

        fun removeGlobalStateObserver() {
            Logger.print { "$TAG removeGlobalStateObserver(): " }
            // Taken under the same companion lock as setup, so this reset and the check-and-set in
            // setupGlobalStateObserver do not interleave.
            synchronized(this) {
                isInitialized = false
            }
        }

        /**
         * Register this listeners only one time and keep it running till application is living.
         */
        fun setupGlobalStateObserver(context: Context) {

            Logger.print { "$TAG setupGlobalStateObserver(): " }
            // Fast path that skips locking once setup is done. The flag is checked again inside
            // the lock because two threads can both pass this check before either one sets it.
            if (isInitialized) {
                return
            }

            synchronized(this) {
                if (!isInitialized) {
                    Logger.print { "$TAG setupGlobalStateObserver(): setting up global core event listener" }
                    Notifier.addAppStateObserver(GlobalFcmStateObserver(context))
                    isInitialized = true
                }
            }
        }
    }
}
