/*
 * Describes one payment method parsed by Moshi, with id, name, links, category, fund identifier
 * and status.
 */
package com.jaldezo.qris.sdk.internal.data.models.response

import com.squareup.moshi.Json

/**
 * The JSON key iconUrl fills the icon property.
 */
data class PaymentMethod(

    @field:Json(name = "id")
    val id: Int?,

    @field:Json(name = "name")
    val name: String?,

    @field:Json(name = "url")
    val url: String?,

    @Json(name = "iconUrl")
    val icon: String?,

    @field:Json(name = "category")
    val category: String?,

    @field:Json(name = "fundIdentifier")
    val fundIdentifier: String?,

    @field:Json(name = "status")
    val status: String?,

    )
