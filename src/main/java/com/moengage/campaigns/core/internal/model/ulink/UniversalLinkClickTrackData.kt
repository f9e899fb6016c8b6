/*
 * Serializable universal link click record, with campaign info under the JSON key moeq and click
 * time under timestamp.
 */
package com.moengage.campaigns.core.internal.model.ulink

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class UniversalLinkClickTrackData(@SerialName("moeq") val campaignInfo: String, @SerialName("timestamp") val clickTimestamp: Long)
