/*
 * Checks two AppStateCache behaviours with plain AppStateData entries. flush hands each entry to
 * the first callback in insertion order, passes anything that callback throws to the second
 * callback and goes on, and leaves the entries in the cache. trim(activity) drops only the entries
 * whose "activityInstance" is that activity.
 */
package com.moengage.core.internal.notifier.appstate

import android.app.Activity
import com.moengage.core.internal.collection.Data
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStateCacheTest {

    /**
     * The activity, or null when none is given, is stored under "activityInstance", the key that
     * trim is expected to match on.
     */
    private fun data(state: AppState, activity: Activity? = null) =
        AppStateData(state, false, Data(mapOf("activityInstance" to activity)))

    @Test
    fun flushRunsEveryEntryAndReportsFailures() {
        val cache = AppStateCache()
        cache.add(data(AppState.ACTIVITY_CREATED))
        cache.add(data(AppState.ACTIVITY_STARTED))
        val seen = mutableListOf<AppState>()
        val errors = mutableListOf<Throwable>()
        // The handler throws for ACTIVITY_CREATED only. ACTIVITY_STARTED still being seen
        // afterwards shows the failure did not stop the flush.
        cache.flush({ seen += it.state; if (it.state == AppState.ACTIVITY_CREATED) error("boom") }, { errors += it })
        assertEquals(listOf(AppState.ACTIVITY_CREATED, AppState.ACTIVITY_STARTED), seen)
        assertEquals(1, errors.size)
        // Both entries are still cached after flush.
        assertEquals(2, cache.get().size)
    }

    @Test
    fun trimRemovesOnlyTheGivenActivitysStates() {
        // get() returns each activity without running its lifecycle; two separate instances let
        // trim tell them apart.
        val first = Robolectric.buildActivity(Activity::class.java).get()
        val second = Robolectric.buildActivity(Activity::class.java).get()
        val cache = AppStateCache()
        cache.add(data(AppState.ACTIVITY_RESUMED, first))
        cache.add(data(AppState.ACTIVITY_RESUMED, second))
        cache.trim(first)
        assertEquals(listOf(second), cache.get().map { it.data.getObject("activityInstance") })
    }
}
