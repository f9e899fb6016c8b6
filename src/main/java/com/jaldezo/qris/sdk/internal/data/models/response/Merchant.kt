/*
 * Holds merchant details read from JSON with Moshi, each property bound to the same-named key.
 */
package com.jaldezo.qris.sdk.internal.data.models.response

import com.squareup.moshi.Json

/**
 * Each property is a nullable var defaulting to null, so absent keys stay null and fields stay
 * reassignable.
 */
data class Merchant(
    @Json(name = "merchantCity")
    var merchantCity: String? = null,
    @Json(name = "categoryCode")
    var categoryCode: String? = null,
    @Json(name = "merchantName")
    var merchantName: String? = null,
    @Json(name = "merchantId")
    var merchantId: String? = null,
    @Json(name = "acquirerNns")
    var acquirerNns: String? = null,
    @Json(name = "postalCode")
    var postalCode: String? = null,
    @Json(name = "countryCode")
    var countryCode: String? = null,
    @Json(name = "mpan")
    var mpan: String? = null,
    @Json(name = "acquirerName")
    var acquirerName: String? = null
)
