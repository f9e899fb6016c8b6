package com.moengage.pushamp.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import unnamed.i75

/**
 * Decodes the JSON object under "data" into a map of i75 values.
 */
@Serializable
internal data class MessageMap(@SerialName("data") val data: Map<String, i75>)
