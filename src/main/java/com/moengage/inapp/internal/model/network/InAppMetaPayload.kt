/*
 * Serializable request body for in-app metadata that maps each property to a snake_case JSON key.
 */
package com.moengage.inapp.internal.model.network

import com.moengage.core.internal.model.InSessionAttributes
import com.moengage.core.internal.model.network.UserIdentifiers
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import unnamed.q85

/**
 * Only test data and identifiers are optional and default to null, while query params and session
 * attributes must always be supplied.
 */
@Serializable
internal data class InAppMetaPayload(
    @SerialName("query_params")
    val queryParams: q85,
    @SerialName("test_data")
    val testData: q85? = null,
    @SerialName("user_session_attributes")
    val userSessionAttributes: InSessionAttributes,
    @SerialName("identifiers")
    val identifiers: UserIdentifiers? = null
)
