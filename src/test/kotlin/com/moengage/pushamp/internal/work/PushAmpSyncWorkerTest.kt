/*
 * Under Robolectric, runs PushAmpSyncWorker once through a real WorkManager and checks that the
 * work succeeds. With no SDK instance held by the core, it must also queue no follow-up work under
 * the PUSH_AMP_BACKGROUND_DATA_SYNC_WORKER tag. The test builds its own WorkManager over this
 * test's application with real thread pools, then polls the work's state until it finishes.
 */
package com.moengage.pushamp.internal.work

import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class PushAmpSyncWorkerTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun workManagerRunsTheSyncAndNothingIsRescheduledWithoutAnInstance() {
        // a new WorkManager over this test's application (Robolectric makes one per test)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(context, Configuration.Builder().setExecutor(Executors.newFixedThreadPool(2))
            .setTaskExecutor(Executors.newSingleThreadExecutor()).build())
        val workManager = WorkManager.getInstance(context)
        val request = OneTimeWorkRequest.Builder(PushAmpSyncWorker::class.java).build()
        workManager.enqueue(request).result.get()
        var state = workManager.getWorkInfoById(request.id).get().state
        // At most 100 rounds of 50 ms, so about five seconds pass before an unfinished state
        // reaches the assertion and fails it.
        repeat(100) {
            if (state.isFinished) return@repeat
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
            state = workManager.getWorkInfoById(request.id).get().state
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state)
        // The core holds no SDK instance here, so no instance has PushAmp on and no next sync is queued.
        assertEquals(0, workManager.getWorkInfosByTag("PUSH_AMP_BACKGROUND_DATA_SYNC_WORKER").get().size)
    }
}
