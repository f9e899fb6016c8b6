/*
 * Holds a title, type and URI read by Moshi; each may be null.
 */
package com.jaldezo.qris.sdk.internal.data.models.response

import com.squareup.moshi.Json

data class PaymentMethodAction(
    @field:Json(name = "title")
    val title: String?,

    @field:Json(name = "type")
    val type: String?,

    @field:Json(name = "uri")
    val uri: String?
)
