/*
 * Serializable stat event pairing a timestamp string with campaign ids, written under the short
 * keys "t" and "cids".
 */
package com.moengage.inapp.internal.model.stats

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class InAppStatEvent(
    @SerialName("t")
    val timeStamp: String,
    @SerialName("cids")
    val campaignIds: List<String> = emptyList()
)
