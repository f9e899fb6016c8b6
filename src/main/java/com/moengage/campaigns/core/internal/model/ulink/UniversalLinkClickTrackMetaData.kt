/*
 * Serializable app, SDK and device metadata for universal link click tracking, mostly under
 * snake_case JSON keys.
 */
package com.moengage.campaigns.core.internal.model.ulink

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only projectCode may be missing when decoding, since it defaults to null; os keeps its property
 * name as its key.
 */
@Serializable
internal data class UniversalLinkClickTrackMetaData(
    @SerialName("app_id") val appId: String,
    @SerialName("request_id") val requestId: String,
    @SerialName("project_code") val projectCode: String? = null,
    @SerialName("sdk_ver") val sdkVersion: String,
    @SerialName("app_ver") val appVersion: String,
    val os: String,
    @SerialName("unique_id") val uniqueId: String,
    @SerialName("device_unique_id") val deviceUniqueId: String
)
