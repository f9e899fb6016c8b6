/*
 * Mutable merchant details in which every field is a nullable String defaulting to null, so an
 * instance can be built with any subset of them.
 */
package com.jaldezo.qris.sdk.internal.ui.paymentAmount.viewdata

internal data class QrMerchant(
    var merchantCity: String? = null,
    var merchantName: String? = null,
    var merchantId: String? = null,
    var acquirerNns: String? = null,
    var postalCode: String? = null,
    var countryCode: String? = null,
    var mpan: String? = null,
    var acquirerName: String? = null
)
