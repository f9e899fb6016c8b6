/*
 * Holds one link click: campaign info, click time, optional debug data and metadata, with id
 * defaulting to -1.
 */
package com.moengage.campaigns.core.internal.model.ulink

internal data class UniversalLinkClickMeta(
    val id: Int = -1,
    val campaignInfo: String,
    val clickTimestamp: Long,
    val debugMeta: UniversalLinkClickDebugMetaData?,
    val metaData: UniversalLinkClickMetaData,
)
