/*
 * Serializable payload for frequency-capping user activity, with snake_case JSON keys set through
 * SerialName.
 */
package com.moengage.inapp.internal.model.network

import com.moengage.core.internal.model.network.UserIdentifiers
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import unnamed.q85

/**
 * Identifiers default to null, so the payload can be built without them.
 */
@Serializable
internal class FrequencyCappingUserActivityPayload(
    @SerialName("query_params")
    val queryParams: q85,
    @SerialName("identifiers")
    val userIdentifiers: UserIdentifiers? = null,
    @SerialName("frequency_data")
    val frequencyCappingData: q85
)
