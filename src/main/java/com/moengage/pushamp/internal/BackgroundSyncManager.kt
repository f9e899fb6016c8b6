/*
 * Runs push-amp background syncs for every SDK instance and then schedules the next one through
 * WorkManager. In onBackgroundSync, syncCampaigns does nothing while the app is in the foreground.
 * Otherwise it submits one job per instance and waits on a latch for up to 30 seconds.
 * scheduleBackgroundSync then enqueues, under a lock, one delayed and network-constrained
 * PushAmpSyncWorker, and its unique name with REPLACE keeps a single pending worker.
 */
package com.moengage.pushamp.internal

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.executor.Job
import com.moengage.core.internal.global.GlobalState
import com.moengage.core.internal.logger.Logger
import com.moengage.pushamp.internal.work.PushAmpSyncWorker
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

internal object BackgroundSyncManager {

    private val TAG = "PushAmp_6.5.1_BackgroundSyncManager"

    private val lock = Any()

    private fun scheduleSyncWorker(context: Context, syncInterval: Long) {
        try {
            Logger.print { "$TAG scheduleSyncWorker() : " }
            // This is one-time work that waits for a connected network and at least syncInterval
            // milliseconds, so repetition comes from onBackgroundSync rescheduling after each run.
            val request = OneTimeWorkRequest.Builder(PushAmpSyncWorker::class.java)
                .addTag("PUSH_AMP_BACKGROUND_DATA_SYNC_WORKER")
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build(),
                ).setInitialDelay(syncInterval, TimeUnit.MILLISECONDS).build()
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    "PUSH_AMP_BACKGROUND_DATA_SYNC_WORKER",
                    ExistingWorkPolicy.REPLACE,
                    request,
                )
        } catch (e: Throwable) {
            Logger.print(1, e) { "$TAG scheduleSyncJob() : " }
        }
        Logger.print { "$TAG scheduleSyncWorker() : complete" }
    }

    private fun syncCampaigns(context: Context) {
        Logger.print { "$TAG syncCampaigns() : " }
        if (GlobalState.isForeground()) {
            Logger.print { "$TAG syncCampaigns() : cannot trigger background sync, app is in foreground." }
            return
        }
        val allInstances = SdkInstanceManager.getAllInstances()
        // The latch holds one count per instance; with no instances it starts at zero and await
        // returns at once.
        val countDownLatch = CountDownLatch(allInstances.size)
        allInstances.values.forEach { instance ->
            val isSubmitted = instance.taskHandler.submit(
                Job("PUSH_AMP_DATA_SYNC_JOB", true) {
                    try {
                        PushAmpInstanceProvider.getControllerForInstance(instance)
                            .onBackgroundSync(context)
                    } catch (ex: Throwable) {
                        Logger.print(1, ex) { "$TAG syncCampaigns() : sync job failed for instance: ${instance.instanceMeta.instanceId}" }
                    } finally {
                        countDownLatch.countDown()
                    }
                },
            )
            // A refused job never reaches its finally block, so its count is released here to
            // avoid waiting out the full timeout.
            if (!isSubmitted) {
                countDownLatch.countDown()
            }
        }

        // On timeout the method still returns, so rescheduling can start while some sync jobs are
        // still running.
        val isCompleted = countDownLatch.await(30L, TimeUnit.SECONDS)
        if (!isCompleted) {
            Logger.print(2) { "$TAG syncCampaigns() : Timed out waiting for sync jobs to complete after 30s" }
        }
    }

    fun onBackgroundSync(context: Context) {
        this.syncCampaigns(context)
        this.scheduleBackgroundSync(context)
    }

    fun scheduleBackgroundSync(context: Context) {
        synchronized(lock) {
            try {
                val instances = SdkInstanceManager.getAllInstances()
                // When no instance has the feature enabled nothing is enqueued, and a worker that
                // is already queued is left in place.
                if (!isFeatureEnabledForAnyInstance(instances)) {
                    return
                }
                this.scheduleSyncWorker(context, getBackgroundSyncInterval(instances))
            } catch (ex: Throwable) {
                Logger.print(1, ex) { "$TAG scheduleBackgroundSync() : " }
            }
        }
    }
}
