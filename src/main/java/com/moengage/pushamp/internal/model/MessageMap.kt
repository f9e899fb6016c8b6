package com.moengage.pushamp.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Decodes the JSON object under "data" into a map of JsonElement values.
 */
@Serializable
internal data class MessageMap(@SerialName("data") val data: Map<String, JsonElement>)
