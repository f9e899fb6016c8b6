/*
 * Carries a deserialized sync reply: message maps and the on_app_open flag.
 */
package com.moengage.pushamp.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent JSON keys decode to an empty list and false.
 */
@Serializable
internal data class PushAmpSyncResponse(
    val messagesInfo: List<MessageMap> = listOf(),
    @SerialName("on_app_open") val isAppOpen: Boolean = false
)
