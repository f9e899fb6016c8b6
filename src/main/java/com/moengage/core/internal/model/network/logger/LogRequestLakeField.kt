/*
 * Holds a log entry's message with optional object data and trace text, both null when omitted.
 */
package com.moengage.core.internal.model.network.logger

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The unannotated trace property serializes under its own name, trace.
 */
@Serializable
internal data class LogRequestLakeField(
    @SerialName("msg") val message: String,
    @SerialName("object_data") val logData: List<Map<String, JsonElement>>? = null,
    val trace: String? = null,
)
