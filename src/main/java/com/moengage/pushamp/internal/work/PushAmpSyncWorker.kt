/*
 * Runs a push-amp background sync as a WorkManager Worker. It initialises the SDK if needed, then
 * passes the application context to BackgroundSyncManager.onBackgroundSync.
 */
package com.moengage.pushamp.internal.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.moengage.core.internal.CoreInternalHelper
import com.moengage.core.internal.logger.Logger
import com.moengage.pushamp.internal.BackgroundSyncManager

internal class PushAmpSyncWorker(
    val context: Context,
    private val parameters: WorkerParameters,
) : Worker(context, parameters) {

    private val tag = "PushAmp_6.5.1_PushAmpSyncWorker"

    @Suppress("TooGenericExceptionCaught")
    override fun doWork(): Result {
        // Any throwable from initialisation or sync is logged and swallowed. The method still
        // returns success, so WorkManager records this run as done rather than failed.
        try {
            Logger.print { "$tag doWork(): PushAmp sync worker triggered" }
            CoreInternalHelper.initialiseSDKIfNotInitialised(applicationContext)
            BackgroundSyncManager.onBackgroundSync(applicationContext)
        } catch (throwable: Throwable) {
            Logger.print(1, throwable) { "$tag doWork(): " }
        }
        Logger.print { "$tag doWork(): PushAmp sync worker completed." }
        return Result.success()
    }
}
