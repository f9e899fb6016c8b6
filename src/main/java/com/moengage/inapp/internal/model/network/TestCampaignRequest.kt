package com.moengage.inapp.internal.model.network

import kotlinx.serialization.Serializable
import unnamed.q85

/**
 * No SerialName, so the key is identifiers; it defaults to null.
 */
@Serializable
internal data class TestCampaignRequest(
    val identifiers: q85? = null
)
