/*
 * Describes one payment method decoded by Moshi. Every property is nullable, so a missing or null
 * JSON key leaves that property null.
 */
package com.jaldezo.qris.sdk.internal.data.models.response

import com.squareup.moshi.Json as m65

/**
 * The JSON key names use the field use-site target, which puts them on the backing fields. Only
 * identifier is a var and can be reassigned after decoding.
 */
internal data class PaymentMethodResponse(
    @field:m65("id")
    val id: String?,

    @field:m65("category")
    val category: String?,

    @field:m65("code")
    val code: String?,

    @field:m65("iconUrl")
    val iconUrl: String?,

    @field:m65("title")
    val title: String?,

    @field:m65("description")
    val description: String?,

    @field:m65("message")
    val message: String?,

    @field:m65("identifier")
    var identifier: String?,

    @field:m65("action")
    val action: PaymentMethodAction?,

    @field:m65("enabled")
    val enabled: Boolean?,

    @field:m65("clickable")
    val clickable: Boolean?,
)
