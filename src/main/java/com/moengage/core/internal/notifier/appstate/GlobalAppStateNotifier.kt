/*
 * Process-wide counterpart of AppStateNotifier: lifecycle callbacks become AppStateData, update
 * one shared appStateCache inline, and are then pushed to every registered observer. Observers
 * live in a synchronized, insertion-ordered set. A newly added observer first receives the cached
 * states through a flush. Every notification path catches Throwable per observer and logs it, so
 * one failing observer neither stops the rest nor reaches the caller.
 */
package com.moengage.core.internal.notifier.appstate

import android.app.Activity
import android.content.Intent
import com.moengage.core.internal.collection.emptyDataMap
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.notifier.getActivityStateData
import com.moengage.core.internal.notifier.getOnNewIntentStateData
import java.util.Collections
import java.util.LinkedHashSet

/**
 * Same as [AppStateNotifier] but not tied to a single SDK instance.
 */
object GlobalAppStateNotifier {
    private const val TAG = "Core_GlobalAppStateNotifier"

    /**
     * LinkedHashSet delivers in registration order and ignores a second add of the same observer.
     * The synchronized wrapper guards only single calls, not iteration.
     */
    private val observerSet = Collections.synchronizedSet<AppStateObserver>(LinkedHashSet())

    private val appStateCache = AppStateCache()

    /**
     * Returns the live set itself, not a copy, so callers iterating it must synchronize on it as
     * notifyObservers does.
     */
    val observers: Set<AppStateObserver> get() = observerSet

    fun getStateCache(): List<AppStateData> = appStateCache.get()

    /**
     * Adds an state change observer. Flushes out cached states
     * to new observers after successful registration.
     */
    fun addObserver(observer: AppStateObserver) {
        try {
            observerSet.add(observer)
            // Runs even when add returned false because the observer was already present, so a
            // re-added observer receives the cached states again.
            appStateCache.flush({ observer.onStateChange(it) }, { error ->
                Logger.print(1, error) { "$TAG addObserver() : replay failed for $observer" }
            })
        } catch (error: Throwable) {
            Logger.print(1, error) { "$TAG addObserver() : " }
        }
    }

    fun removeObserver(observer: AppStateObserver) {
        try {
            observerSet.remove(observer)
        } catch (e: Throwable) {
            Logger.print(1, e) { "$TAG removeObserver() : " }
        }
    }

    /**
     * Empties the cache too, so observers added later get no replay of earlier states.
     */
    fun clearObservers() {
        appStateCache.clear()
        observerSet.clear()
    }

    /**
     * Unlike the Activity overload, this path leaves appStateCache untouched.
     */
    fun onActivityStateChange(state: AppState, intent: Intent) {
        val stateData = AppStateData(
            state,
            true,
            intent.getOnNewIntentStateData()
        )

        notifyObservers(stateData)
    }

    fun onActivityStateChange(state: AppState, activity: Activity) {
        Logger.print { "$TAG onActivityStateChange() : $state and $activity" }
        // Passes false as the second argument, whereas every other path in this object passes
        // true.
        val stateData = AppStateData(
            state,
            false,
            activity.getActivityStateData()
        )

        // Stop or destroy trims entries for this activity, a new intent changes nothing, and any
        // other state is appended, all before observers hear of it.
        when (state) {
            AppState.ACTIVITY_STOPPED, AppState.ACTIVITY_DESTROYED ->
                appStateCache.trim(activity)
            AppState.ACTIVITY_ON_NEW_INTENT -> { /* no-op */ }
            else -> appStateCache.add(stateData)
        }

        notifyObservers(stateData)
    }

    fun onAppForeground() {
        Logger.print { "$TAG onAppForeground() : " }
        val stateData = AppStateData(AppState.APP_FOREGROUND, true, emptyDataMap())
        // The cache is reset to this single state before observers are notified.
        appStateCache.reset(stateData)
        notifyObservers(stateData)
    }

    fun onAppBackground() {
        Logger.print { "$TAG onAppBackground() : " }
        val stateData = AppStateData(AppState.APP_BACKGROUND, true, emptyDataMap())
        appStateCache.reset(stateData)
        notifyObservers(stateData)
    }

    private fun notifyObservers(data: AppStateData) {
        Logger.print { "$TAG notifyObservers() : Notifying observers - $data" }
        try {
            // Iterating a Collections.synchronizedSet requires holding its lock. Without it, a
            // concurrent add or remove could throw ConcurrentModificationException mid-loop.
            synchronized(observerSet) {
                observerSet.forEach { observer ->
                    try {
                        // Caught per observer so the loop continues with the remaining observers.
                        observer.onStateChange(data)
                    } catch (e: Throwable) { Logger.print(1, e) { "$TAG notifyObservers() : " } }
                }
            }
        } catch (e: Throwable) {
            Logger.print(1, e) { "$TAG notifyObservers() : " }
        }
    }
}
