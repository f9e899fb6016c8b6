/*
 * A serializable click-tracking request body that pairs the link's metadata with its tracking data
 * under snake_case keys. The debug metadata is optional and defaults to null.
 */
package com.moengage.campaigns.core.internal.model.ulink

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
internal data class UniversalClickTrackPayload(
    @SerialName("meta_data")
    val metaData: UniversalLinkClickTrackMetaData,
    @SerialName("tracking_data")
    val trackingData: UniversalLinkClickTrackData,
    @SerialName("debug_meta")
    val debugMeta: JsonObject? = null
)
