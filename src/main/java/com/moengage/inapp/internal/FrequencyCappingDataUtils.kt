package com.moengage.inapp.internal

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.b
import com.moengage.core.internal.CoreInternalHelper
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.utils.currentMillis
import com.moengage.core.internal.utils.getDefaultJsonSerializer
import com.moengage.inapp.internal.model.enums.UserFrequencyCappingActivitySyncType
import com.moengage.inapp.internal.model.frequencycapping.BaseFrequencyCapRule
import com.moengage.inapp.internal.model.frequencycapping.DeviceLevelFrequencyData
import com.moengage.inapp.internal.model.frequencycapping.FrequencyCapSettings
import com.moengage.inapp.internal.model.frequencycapping.FrequencyData
import com.moengage.inapp.internal.model.frequencycapping.FrequencyDataStatsType
import com.moengage.inapp.internal.model.frequencycapping.TimeUnit
import com.moengage.inapp.internal.model.frequencycapping.plus
import com.moengage.inapp.internal.work.UserActivityFrequencyDataSyncWork
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import unnamed.ba3
import unnamed.cj1
import unnamed.d37
import unnamed.fs6
import unnamed.iyb
import unnamed.qyb
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

private const val TAG = "InApp_10.3.0_FrequencyCappingDataUtils"
private val updateAndSyncDeviceLevelFrequencyDataLock = Any()
private const val FC_DATE_FORMAT_PATTERN = "ddMMyy"

@SuppressLint("SimpleDateFormat")
internal fun getDateInFCFormat() = SimpleDateFormat(FC_DATE_FORMAT_PATTERN, Locale.getDefault()).format(Date()) as String

/**
 * Counts calendar days, not elapsed time. Both dates are set to local midnight first, so 29 Oct
 * 23:50 to 31 Oct 00:10 gives 2. The result is negative when date1 is after date2.
 */
private fun getDaysBetween(date1: Date, date2: Date): Int {
    val c1 = Calendar.getInstance()
    c1.time = date1
    c1[Calendar.HOUR_OF_DAY] = 0
    c1[Calendar.MINUTE] = 0
    c1[Calendar.SECOND] = 0
    c1[Calendar.MILLISECOND] = 0

    val c2 = Calendar.getInstance()
    c2.time = date2
    c2[Calendar.HOUR_OF_DAY] = 0
    c2[Calendar.MINUTE] = 0
    c2[Calendar.SECOND] = 0
    c2[Calendar.MILLISECOND] = 0

    val diffInMillis = c2.timeInMillis - c1.timeInMillis
    return Math.round(diffInMillis / (1000.0 * 60 * 60 * 24)).toInt()
}

internal fun getFrequencyDataStats(context: Context, sdkInstance: SdkInstance): Map<FrequencyDataStatsType, FrequencyData> {
    val repository = InAppInstanceProvider.getRepositoryForInstance(context, sdkInstance)
    val frequencyDataStats = getFrequencyDataStats(
        repository.fetchStoredFrequencyCappingDeviceLevelData(),
        repository.sessionFrequencyCappingStats
    )
    return frequencyDataStats
}

// A missing rule or a session based rule resets the counter
private fun BaseFrequencyCapRule?.resetIfSession(currentValue: Int): Int =
    if (this == null || unit == TimeUnit.SESSION) 0 else currentValue

internal fun resetSessionFrequencyCappingStats(
    sdkInstance: SdkInstance,
    currentDeviceFcData: Map<String, FrequencyData>,
    fcSettings: FrequencyCapSettings
): Map<String, FrequencyData> {
    sdkInstance.logger.log { "$TAG resetSessionFrequencyCappingStats(): currentDeviceFcData: $currentDeviceFcData, fcSettings: $fcSettings" }
    val currentDate = getDateInFCFormat()
    val updatedUserFrequency = currentDeviceFcData.mapValues { (key, value) ->
        if (key == "LH" || key == currentDate) {
            value.copy(
                allCampaigns = fcSettings.allCampaigns.resetIfSession(value.allCampaigns),
                sessionStart = fcSettings.sessionStart.resetIfSession(value.sessionStart),
                screenLoad = fcSettings.screenLoad.resetIfSession(value.screenLoad),
                customEvent = fcSettings.customEvent.resetIfSession(value.customEvent),
                allTags = fcSettings.allTags.resetIfSession(value.allTags),
                anyTags = fcSettings.anyTags.resetIfSession(value.anyTags)
            )
        } else {
            value
        }
    }
    sdkInstance.logger.log { "$TAG resetSessionFrequencyCappingStats(): updatedDeviceFcData: $updatedUserFrequency" }
    return updatedUserFrequency
}

/**
 * Schedules a WorkManager job for syncing activity and frequency capping data to the server.
 */
private fun scheduleUserActivityFrequencyDataSyncWork(context: Context, instance: SdkInstance) {
    val inputData = b.a()
        .h("moe_app_id", instance.instanceMeta.instanceId)
        .a()
    // The tag must stay identical to pendingWorkTag in syncDeviceLevelFrequencyData, or ON_LOGOUT
    // cannot find and cancel this job. It includes the instance id, so each SDK instance has its
    // own job.
    val workTag = "${instance.instanceMeta.instanceId}_user_activity_fc_sync_work"
    val oneTimeWork = d37.a(UserActivityFrequencyDataSyncWork::class.java)
        .a(workTag)
        .i(cj1.a().b(fs6.CONNECTED).a())
        .k(5, java.util.concurrent.TimeUnit.SECONDS)
        .l(inputData)
        .b()

    // Because of KEEP, an existing job under the same tag is retained. Repeated updates therefore
    // collapse into one pending sync.
    qyb.a_4.a(context)
        .f(workTag, ba3.KEEP, oneTimeWork)
}

internal fun shouldSyncFrequencyCappingData(frequencyDataJson: JsonObject): Boolean {
    val currentDate = getDateInFCFormat()
    // Only the first user entry is inspected. The JSON from toCurrentUserFrequencyDataAsJson holds
    // at most the current user.
    frequencyDataJson.values.firstOrNull()?.jsonObject?.filter {
        it.key == "LH" || it.key == currentDate
    }?.values?.forEach { campaignData ->
        campaignData.jsonObject.values.forEach {
            // Non-integer or non-numeric values count as 0. An empty object, or all-zero counters,
            // means nothing to sync.
            val counter = it.jsonPrimitive.intOrNull ?: 0
            if (counter > 0) return true
        }
    }

    return false
}

/**
 * Merges the frequency capping data from the payload with the stored data of the current user
 * and stores the result, unless the stored data is newer than the template fetch time.
 */
internal fun storeDeviceLevelFrequencyDataOnPayloadFetch(
    context: Context,
    sdkInstance: SdkInstance,
    payload: JsonObject,
    templateFetchTs: Long,
) {
    try {
        val deviceFrequencyJson = payload["frequency_data"]?.jsonObject ?: return
        if (deviceFrequencyJson.isEmpty()) {
            return
        }
        val repository = InAppInstanceProvider.getRepositoryForInstance(context, sdkInstance)
        if (repository.getFrequencyCappingSettings() == null) {
            return
        }
        val storedData = repository.fetchStoredFrequencyCappingDeviceLevelData()
        sdkInstance.logger.log { "$TAG storeDeviceLevelFrequencyDataOnPayloadFetch(): templateFetchTime:$templateFetchTs" + " lastUpdatedData: $storedData" }

        // Local counts recorded after the templates were fetched would be lost if the payload
        // overwrote them. Equal timestamps still proceed.
        if (storedData != null && storedData.lastUpdateTime > templateFetchTs) {
            sdkInstance.logger.log { "$TAG storeDeviceLevelFrequencyDataOnPayloadFetch(): frequency data is outdated. Not updating" }
            return
        }

        val sdkDeviceFrequency: Map<String, Map<String, FrequencyData>> = getDefaultJsonSerializer()
            .decodeFromJsonElement(deviceFrequencyJson)
        val updatedDeviceFrequency = updateDeviceLevelFrequencyDataOnPayloadFetch(
            context,
            sdkInstance,
            storedData,
            sdkDeviceFrequency
        )
        sdkInstance.logger.log { "$TAG storeDeviceLevelFrequencyDataOnPayloadFetch(): updatedData $updatedDeviceFrequency" }
        // The stored time becomes the template fetch time, not the current time.
        repository.storeFrequencyCappingDeviceLevelData(
            DeviceLevelFrequencyData(templateFetchTs, updatedDeviceFrequency)
        )
    } catch (t: Throwable) {
        // Any failure, including a decode error on the payload, is logged and the stored data is
        // left unchanged.
        sdkInstance.logger.log(1, t) { "$TAG storeDeviceLevelFrequencyDataOnPayloadFetch(): " }
    }
}

/**
 * Manages device level frequency capping data synchronization. The device-level frequency capping data stores
 * information for all users on a device (for each user, it stores hourly and daily data, indexed by date)
 *  The stored data is retrieved, the current user's data is extracted, and this data is synchronized.
 *  For the ON_LOGOUT synchronization type, a pending sync work is cancelled and the data is synced immediately.
 *  For the SCHEDULED synchronization type, data is scheduled for synchronization using WorkManager.
 */
internal fun syncDeviceLevelFrequencyData(
    context: Context,
    sdkInstance: SdkInstance,
    syncType: UserFrequencyCappingActivitySyncType
) {
    try {
        sdkInstance.logger.log { "$TAG syncDeviceLevelFrequencyData() : syncType: $syncType" }
        val repository = InAppInstanceProvider.getRepositoryForInstance(context, sdkInstance)
        val frequencyCappingSettings = repository.getFrequencyCappingSettings()
        if (frequencyCappingSettings == null) {
            sdkInstance.logger.log { "$TAG syncDeviceLevelFrequencyData(): Frequency capping settings disabled" }
            return
        }
        val storedData = repository.fetchStoredFrequencyCappingDeviceLevelData()
        val currentUserFrequencyData = toCurrentUserFrequencyDataAsJson(context, sdkInstance, storedData)
        // This check runs before either sync type. With no non-zero counters, no work is scheduled
        // and nothing is sent on logout.
        if (!shouldSyncFrequencyCappingData(currentUserFrequencyData)) {
            sdkInstance.logger.log { "$TAG syncDeviceLevelFrequencyData(): Frequency capping settings disabled or no data to sync, aborting sync" }
            return
        }
        when (syncType) {
            UserFrequencyCappingActivitySyncType.SCHEDULED -> {
                scheduleUserActivityFrequencyDataSyncWork(context, sdkInstance)
            }

            UserFrequencyCappingActivitySyncType.ON_LOGOUT -> {
                val pendingWorkTag = "${sdkInstance.instanceMeta.instanceId}_user_activity_fc_sync_work"
                val workManager = qyb.a_4.a(context)
                // check if any pending work is present for same worker name if found cancel it and sync data
                val pendingWork = workManager.i(pendingWorkTag).get()
                // Only the first work entry is checked. An immediate sync happens only if that job
                // is still ENQUEUED, so a running or finished job is not duplicated.
                val isPendingSyncWorkToSync = pendingWork.firstOrNull()?.a() == iyb.c.ENQUEUED
                if (isPendingSyncWorkToSync) {
                    sdkInstance.logger.log { "$TAG syncDeviceLevelFrequencyData(): cancelling the pending work and triggering immediate sync " }
                    // cancel pending work to sync data immediately
                    workManager.a(pendingWorkTag)
                    repository.syncDeviceLevelFrequencyData(context, currentUserFrequencyData)
                } else {
                    sdkInstance.logger.log { "$TAG syncDeviceLevelFrequencyData(): no pending data to sync" }
                }
            }
        }
    } catch (t: Throwable) {
        sdkInstance.logger.log(1, t) { "$TAG syncDeviceLevelFrequencyData(): " }
    }
}

internal fun toCurrentUserFrequencyDataAsJson(
    context: Context,
    sdkInstance: SdkInstance,
    data: DeviceLevelFrequencyData?
): JsonObject {

    if (data == null) {
        sdkInstance.logger.log { "$TAG fetchCurrentUserFrequencyDataAsJson() : No stored frequency capping data found. Returning empty payload." }
        return JsonObject(emptyMap())
    }

    val currentUserId = CoreInternalHelper.getCurrentUserId(context, sdkInstance)
    val storedData = data.deviceFrequency[currentUserId]

    sdkInstance.logger.log { "$TAG fetchCurrentUserFrequencyDataAsJson(): storedData: $data" }
    if (storedData == null) {
        sdkInstance.logger.log { "$TAG fetchCurrentUserFrequencyDataAsJson(): Frequency capping data located, but no activity found for userId: $currentUserId" }
        return JsonObject(emptyMap())
    }

    // The result has a single key, the current user id. Other users on the device are never
    // included.
    val deviceDataJson = buildJsonObject {
        // encodeDefaults makes zero counters appear explicitly in the synced JSON.
        val json = Json {
            encodeDefaults = true
            ignoreUnknownKeys = true
        }
        put(
            currentUserId,
            json.encodeToJsonElement(storedData) as JsonObject
        )
    }
    sdkInstance.logger.log { "$TAG fetchCurrentUserFrequencyDataAsJson(): $deviceDataJson \n $storedData" }
    return deviceDataJson
}

/**
 * Orchestrates the updating and synchronization of frequency capping data.
 *
 * This function is responsible for updating the existing frequency capping data with new data,
 * storing the updated data, and then initiating its synchronization.
 *
 * If frequency capping settings are enabled, it proceeds with the following steps:
 * 1. Retrieves existing data
 * 2. Updates both device level fc data & session level fc data in the storage
 * 3. Schedules the sync of the data for the current user with the server
 *
 * If frequency capping is not enabled, it aborts the update process.
 *
 * @param context The application context.
 * @param sdkInstance The SDK instance to work on.
 * @param frequencyData The new frequency data to be incorporated.
 * @param lastUpdated The update time stored with the device level data.
 */
internal fun updateAndSyncDeviceLevelFrequencyData(
    context: Context,
    sdkInstance: SdkInstance,
    frequencyData: FrequencyData,
    lastUpdated: Long
) {
    // The `synchronized` block ensures that only one thread can execute the below operations at a time.
    synchronized(updateAndSyncDeviceLevelFrequencyDataLock) {
        // The lock is file-level and shared by all SDK instances. This keeps the
        // fetch-modify-store of device data from losing concurrent increments.
        val repository = InAppInstanceProvider.getRepositoryForInstance(context, sdkInstance)
        if (repository.getFrequencyCappingSettings() == null) {
            sdkInstance.logger.log { "$TAG updateAndSyncDeviceLevelFrequencyData(): Frequency capping settings not enabled, aborting update" }
            return
        }
        val storedData = repository.fetchStoredFrequencyCappingDeviceLevelData()
        sdkInstance.logger.log { "$TAG updateAndSyncDeviceLevelFrequencyData(): $frequencyData lastUpdatedData:$storedData" }
        val updatedStoredData = updateDeviceLevelFrequencyData(
            sdkInstance,
            frequencyData,
            storedData,
            CoreInternalHelper.getCurrentUserId(context, sdkInstance),
            getDateInFCFormat(),
            lastUpdated
        )
        updatedStoredData?.let {
            sdkInstance.logger.log { "$TAG updateAndSyncDeviceLevelFrequencyData(): updating device level fc stats: $updatedStoredData" }
            repository.storeFrequencyCappingDeviceLevelData(updatedStoredData)
        }
        // Session stats are updated even when the device-level update failed and returned null.
        repository.storeSessionFrequencyCappingStats(
            updateSessionFrequencyCappingData(repository.sessionFrequencyCappingStats, frequencyData)
        )
        syncDeviceLevelFrequencyData(context, sdkInstance, UserFrequencyCappingActivitySyncType.SCHEDULED)
    }
}

/**
 * Updates the FC data of the current user based on the activity data being passed.
 * For a given userId it maintains an entry for the latest hour data & for the current date data
 *    {
 *         "userId1": {
 *             "LH": "HourlyData",
 *             "311024": "DailyData"
 *         },
 *         "userId2": {
 *             "LH": "HourlyData",
 *             "311024": "DailyData"
 *         }
 *     }
 */
internal fun updateDeviceLevelFrequencyData(
    sdkInstance: SdkInstance,
    frequencyData: FrequencyData,
    currentDeviceFcData: DeviceLevelFrequencyData?,
    deviceId: String,
    date: String,
    lastUpdated: Long,
): DeviceLevelFrequencyData? {
    sdkInstance.logger.log { "$TAG updateDeviceLevelFrequencyData(): $frequencyData" }
    try {
        val updatedDeviceLevelFrequencyData =
            currentDeviceFcData?.let {
                val deviceFrequency = currentDeviceFcData.deviceFrequency.toMutableMap()
                // deviceId receives the current user id from
                // updateAndSyncDeviceLevelFrequencyData, so entries are keyed per user.
                val currentUserFcData = deviceFrequency[deviceId]?.toMutableMap() ?: mutableMapOf()

                val hourlyData = currentUserFcData["LH"]
                // The same activity is added to both the last-hour entry and the entry for date.
                // Daily entries for past dates are never removed here.
                currentUserFcData["LH"] = hourlyData?.plus(frequencyData) ?: frequencyData

                val dailyData = currentUserFcData[date]
                currentUserFcData[date] = dailyData?.plus(frequencyData) ?: frequencyData
                deviceFrequency[deviceId] = currentUserFcData.toMap()

                currentDeviceFcData.copy(
                    lastUpdateTime = lastUpdated,
                    deviceFrequency = deviceFrequency
                )
            } ?: DeviceLevelFrequencyData(
                lastUpdateTime = lastUpdated,
                deviceFrequency = mapOf(
                    deviceId to mapOf(
                        "LH" to frequencyData,
                        date to frequencyData
                    )
                )
            )

        sdkInstance.logger.log { "$TAG updateDeviceLevelFrequencyData(): updatedDeviceLevelFrequencyData: $updatedDeviceLevelFrequencyData" }
        return updatedDeviceLevelFrequencyData
    } catch (throwable: Throwable) {
        sdkInstance.logger.log(1, throwable) {
            "$TAG updateDeviceLevelFrequencyData(): "
        }
    }
    // A null result tells the caller to skip storing, so the previously stored data stays intact.
    return null
}

internal fun updateDeviceLevelFrequencyDataOnPayloadFetch(
    context: Context,
    sdkInstance: SdkInstance,
    currentDeviceFcData: DeviceLevelFrequencyData?,
    deviceDataFromPayload: Map<String, Map<String, FrequencyData>>
): Map<String, Map<String, FrequencyData>> {
    sdkInstance.logger.log { "$TAG updateDeviceLevelFrequencyDataOnPayloadFetch(): deviceDataFromPayload: $deviceDataFromPayload currentDeviceFcData: $currentDeviceFcData" }
    val currentUserId = CoreInternalHelper.getCurrentUserId(context, sdkInstance)
    return currentDeviceFcData?.deviceFrequency?.get(currentUserId)?.let { updatedDeviceFcData ->
        sdkInstance.logger.log { "$TAG updateDeviceLevelFrequencyDataOnPayloadFetch(): updatedDeviceFcData for $currentUserId: $updatedDeviceFcData" }
        // Payload data is kept for every other user. The current user's locally stored entries
        // replace the payload's, so the server never overwrites local counts for the active user.
        // For example, if the payload has users A and B, the current user is A, and A has stored
        // data, then the result is B from the payload and A from storage.
        val updatedDeviceFrequency = deviceDataFromPayload.toMutableMap()
        updatedDeviceFrequency[currentUserId] = updatedDeviceFcData

        return updatedDeviceFrequency.toMap()
    } ?: deviceDataFromPayload
}

/**
 * Merges the new frequency data into the current session data
 */
internal fun updateSessionFrequencyCappingData(sessionFCStats: FrequencyData, frequencyData: FrequencyData): FrequencyData {
    return sessionFCStats.plus(frequencyData)
}

internal fun getFrequencyDataStats(
    data: DeviceLevelFrequencyData?,
    sessionFcStats: FrequencyData
): Map<FrequencyDataStatsType, FrequencyData> {
    if (data == null || data.deviceFrequency.isEmpty()) {
        Logger.print { "$TAG getFrequencyDataStats(): Device level frequency data is null" }
        // With no stored data, every type maps to an empty FrequencyData. This includes
        // LAST_SESSION, so the session stats are ignored here.
        return FrequencyDataStatsType.entries.associate {
            it to FrequencyData()
        }
    }
    val updatedFrequencyDataList = mutableMapOf<FrequencyDataStatsType, FrequencyData>()
    val frequencyDataDateFormat = SimpleDateFormat("ddMMyy", Locale.getDefault())
    val currentDate = Date(currentMillis())
    // Store updated data as a single map with keys as dates and values FrequencyData
    // and hour as key with value FrequencyData
    data.deviceFrequency.values.flatMap {
        it.entries
    }.forEach {
        val dateKey = it.key
        val updatedData = it.value
        if (dateKey == "LH") {
            val frequencyData = (updatedFrequencyDataList[FrequencyDataStatsType.LAST_HOUR] ?: FrequencyData())
            updatedFrequencyDataList[FrequencyDataStatsType.LAST_HOUR] = frequencyData.plus(updatedData)
        } else {
            // Keys that do not parse as ddMMyy are skipped rather than failing the whole
            // computation.
            val frequencyDataDate = runCatching { frequencyDataDateFormat.parse(dateKey) }.getOrNull()
            if (frequencyDataDate != null) {
                val daysDifference = getDaysBetween(frequencyDataDate, currentDate)
                if (daysDifference in 0..6) {
                    // The day offset is used as an index into FrequencyDataStatsType.entries, so
                    // the first seven entries must stay in day order with index 0 for today.
                    // Reordering the enum moves data into the wrong buckets.
                    FrequencyDataStatsType.entries.elementAtOrNull(daysDifference)?.let {
                        val frequencyData = updatedFrequencyDataList[it] ?: FrequencyData()
                        updatedFrequencyDataList[it] = frequencyData.plus(updatedData)
                    }
                }
            }
        }
    }
    // This is set after the loop, so LAST_SESSION always holds the session stats and never a
    // summed device value.
    updatedFrequencyDataList[FrequencyDataStatsType.LAST_SESSION] = sessionFcStats
    // Every stats type is present in the result, even with no data, so callers can index the map
    // without null checks.
    FrequencyDataStatsType.entries.forEach {
        if (!updatedFrequencyDataList.containsKey(it)) {
            updatedFrequencyDataList[it] = FrequencyData()
        }
    }
    return updatedFrequencyDataList.toMap()
}
