/*
 * Models device-wide frequency data that kotlinx.serialization reads and writes under the JSON
 * keys last_updated and frequency_data.
 */
package com.moengage.inapp.internal.model.frequencycapping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to the defaults: -1 for the timestamp and an empty two-level map.
 */
@Serializable
internal data class DeviceLevelFrequencyData(

    @SerialName("last_updated")
    val lastUpdateTime: Long = -1,

    @SerialName("frequency_data")
    val deviceFrequency: Map<String, Map<String, FrequencyData>> = emptyMap()
)
