/*
 * Wraps the PaymentMethod list from JSON key content, defaulting to empty.
 */
package com.jaldezo.qris.sdk.internal.data.models.response

import com.squareup.moshi.Json

data class PaymentMethodAllowedResponse(
    @Json(name = "content")
    val paymentMethods: List<PaymentMethod> = emptyList()
)
