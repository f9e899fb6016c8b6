/*
 * Turns activity and app-level lifecycle callbacks for one SDK instance into AppStateData and
 * hands each to the inherited notifyObservers. updateCache decides per state how this notifier's
 * appStateCache changes. flushCache replays that cache to a single observer through
 * notifyStateChange. Instances come from the companion, which keeps one notifier per SDK instance
 * id.
 */
package com.moengage.core.internal.notifier.appstate

import android.app.Activity
import android.content.Intent
import com.moengage.core.internal.cache.CachedInstanceProvider
import com.moengage.core.internal.collection.emptyDataMap
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.BaseNotifier
import com.moengage.core.internal.notifier.getActivityStateData
import com.moengage.core.internal.notifier.getOnNewIntentStateData

/**
 * Private alias, so the shorter name exists only inside this file.
 */
private typealias Sdk = SdkInstance

/**
 * Notifies observer awareness, for different application-wide states.
 * @see [AppState]
 * @see [AppStateObserver]
 * @see [AppStateData]
 */
class AppStateNotifier(
    sdkInstance: Sdk
) : BaseNotifier<AppStateData, AppStateObserver>(sdkInstance, tag = "Core_AppStateNotifier") {

    /**
     * Written only by updateCache; read by flushCache and getStateCache.
     */
    private val appStateCache = AppStateCache()

    fun onActivityStateChange(state: AppState, intent: Intent) {
        // The payload comes from the Intent via getOnNewIntentStateData, not from an Activity as
        // in the other overload.
        val stateData = AppStateData(
            state,
            true,
            intent.getOnNewIntentStateData()
        )

        notifyObservers(stateData)
    }

    fun onActivityStateChange(state: AppState, activity: Activity) {
        val stateData = AppStateData(
            state,
            true,
            activity.getActivityStateData()
        )

        notifyObservers(stateData)
    }

    fun onAppForeground() {
        val stateData = AppStateData(AppState.APP_FOREGROUND, true, emptyDataMap())
        notifyObservers(stateData)
    }

    fun onAppBackground() {
        val stateData = AppStateData(AppState.APP_BACKGROUND, true, emptyDataMap())
        notifyObservers(stateData)
    }

    /**
     * Foreground or background resets the cache to that one state. Stop or destroy trims by the
     * activity stored under activityInstance. A new intent leaves the cache unchanged, and every
     * other state is appended.
     */
    override fun updateCache(data: AppStateData) {
        when (data.state) {
            AppState.APP_BACKGROUND, AppState.APP_FOREGROUND -> appStateCache.reset(data)
            // The as? cast yields null when the entry is not an Activity, and then nothing is
            // trimmed.
            AppState.ACTIVITY_STOPPED, AppState.ACTIVITY_DESTROYED ->
                (data.data.getObject("activityInstance") as? Activity)
                    ?.let { appStateCache.trim(it) }
            AppState.ACTIVITY_ON_NEW_INTENT -> { /* no-op */ }
            else -> appStateCache.add(data)
        }
    }

    override fun notifyStateChange(observer: AppStateObserver, data: AppStateData) =
        observer.onStateChange(data)

    /**
     * Replays the cached states to one observer, handing any failure to onError.
     */
    override fun flushCache(observer: AppStateObserver, onError: (Throwable) -> Unit) =
        appStateCache.flush({ data -> notifyStateChange(observer, data) }, onError)

    fun getStateCache(): List<AppStateData> = appStateCache.get()

    companion object {
        private val appStateNotifiers = CachedInstanceProvider<AppStateNotifier>()

        // getOrPut builds a notifier only on the first request for an id, so later calls with the
        // same id share it and its cache.
        internal fun getAppStateNotifier(sdkInstance: Sdk): AppStateNotifier =
            appStateNotifiers.getOrPut(sdkInstance.instanceMeta.instanceId) {
                AppStateNotifier(sdkInstance)
            }

        // After removal, the next getAppStateNotifier call for that id builds a new notifier with
        // a new AppStateCache.
        internal fun removeInstance(instanceId: String) = appStateNotifiers
            .removeInstance(instanceId)

        internal fun clear() = appStateNotifiers.clear()
    }
}
