/*
 * Fetches push-amp campaigns for one SDK instance and hands each returned payload to the push
 * helper for display. fetchAndShowCampaignsIfRequired wraps fetchAndShowCampaigns in a job on the
 * instance's task handler. fetchAndShowCampaigns then holds a per-handler lock and uses the
 * controller's session flag and the repository's last sync time to decide whether a fetch is due.
 * It marks the session as synced only after the campaigns have been shown.
 */
package com.moengage.pushamp.internal

import android.content.Context
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.exception.NetworkRequestDisabledException
import com.moengage.core.internal.executor.Job
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.utils.currentMillis
import com.moengage.pushbase.internal.PushHelper

internal class CampaignHandler(
    private val sdkInstance: SdkInstance,
) {
    private val TAG = "PushAmp_6.5.1_CampaignHandler"

    private val lock = Any()

    private fun showCampaigns(context: Context, campaigns: List<Map<String, String>>) {
        sdkInstance.logger.log { "$TAG showCampaigns() : " }
        campaigns.forEach { message ->
            sdkInstance.logger.log { "$TAG showCampaigns(): $message" }
            PushHelper.getInstance()
                .handlePushPayload(context, message)
        }
    }

    fun fetchAndShowCampaigns(context: Context, isAppInForeground: Boolean) {
        synchronized(this@CampaignHandler.lock) {
            try {
                sdkInstance.logger.log { "$TAG fetchAndShowMessages() : " }
                val pushAmpRepository =
                    PushAmpInstanceProvider.getRepositoryForInstance(
                        context,
                        sdkInstance,
                    )
                // Foreground checks use a fixed gap of 900000 ms, which is 15 minutes; background
                // checks use the interval worked out from all SDK instances.
                val syncInterval = if (isAppInForeground) {
                    900000L
                } else {
                    getBackgroundSyncInterval(SdkInstanceManager.getAllInstances())
                }

                val controller = PushAmpInstanceProvider.getControllerForInstance(sdkInstance)
                // A fetch runs when this session has not synced yet or the gap has passed. For
                // example, with a last sync at 1,000,000 ms and a 900,000 ms gap, a fetch is due
                // once the clock reaches 1,900,000 ms.
                if (!controller.hasSyncedInSession || pushAmpRepository.getLastSyncTime() + syncInterval <= currentMillis()) {
                    val response = pushAmpRepository.fetchCampaigns(isAppInForeground)
                    this.showCampaigns(context, response.campaigns)
                    // This line is reached only when fetching and showing do not throw, so a
                    // failure on the first attempt leaves the next call free to fetch again.
                    controller.hasSyncedInSession = true
                } else {
                    sdkInstance.logger.log { "$TAG fetchAndShowMessages() : cannot sync, minimum sync delay criteria not met." }
                }
            } catch (e: Exception) {
                // A disabled account or SDK is logged without the exception; any other exception
                // is logged with it and swallowed.
                if (e is NetworkRequestDisabledException) {
                    sdkInstance.logger.log(1) { "$TAG fetchAndShowCampaigns() : Account or SDK Disabled." }
                    return
                }
                sdkInstance.logger.log(1, e) { "$TAG fetchAndShowCampaigns() " }
            }
        }
    }

    fun fetchAndShowCampaignsIfRequired(
        context: Context,
        cardsOnly: Boolean,
        isAppInForeground: Boolean,
    ) {
        try {
            val job = Job("PUSH_AMP_DATA_SYNC_JOB", true) {
                this.fetchAndShowCampaigns(context, isAppInForeground)
            }
            sdkInstance.taskHandler.execute(job)
        } catch (ex: Throwable) {
            sdkInstance.logger.log(1, ex) { "$TAG fetchAndShowCampaignsIfRequired() " }
        }
    }
}
