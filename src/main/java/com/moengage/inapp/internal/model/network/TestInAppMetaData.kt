/*
 * Carries app state and request time strings, serialized under the test payload's meta key.
 */
package com.moengage.inapp.internal.model.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class TestInAppMetaData(
    val appState: String,
    @SerialName(value = "request_time")
    val requestTime: String
)
