/*
 * Holds the SDK's internal settings: tokens, environment, eligibility flags, an optional listener
 * and customer-service contact values. Every constructor value is passed on to QRConfiguration and
 * also overridden as a property, and the var flags can be changed after construction. Both
 * customer-service properties fall back to bundled string resources read through the inherited
 * context. That fallback therefore yields a value only while InternalJaldeZoQris has set a
 * context, and null otherwise.
 */
package com.jaldezo.qris.sdk.internal

import com.jaldezo.qris.sdk.QRConfiguration
import com.jaldezo.qris.sdk.QrisTransactionListener
import com.jaldezo.qris.sdk.R

/**
 * InternalJaldeZoQris.initialize casts its argument to this class, so only instances of it can
 * start the SDK.
 */
internal class InternalQRConfiguration(
    override val authToken: String,
    override val xRefreshToken: String,
    override val sdkToken: String,
    override val environment: String,
    override var isSnap: Boolean,
    override var isUserEligibleQrisCpm: Boolean = false,
    override var isUserEligibleQrisCpmNfc: Boolean = false,
    override var isUserEligibleMpmTransfer: Boolean = false,
    override var listener: QrisTransactionListener? = null,
    override var redeemVoucherCode: Boolean = false,
    override var isInstantTopUpActive: Boolean? = false,
    override var linkingAccountName: String? = "Kamu",
    override var allowBusinessPaymentMethod: Boolean = false,
    csWhatsapp: String? = null,
    csWhatsappLink: String? = null
) : QRConfiguration(
    authToken = authToken,
    xRefreshToken = xRefreshToken,
    sdkToken = sdkToken,
    environment = environment,
    isSnap = isSnap,
    isUserEligibleQrisCpm = isUserEligibleQrisCpm,
    isUserEligibleQrisCpmNfc = isUserEligibleQrisCpmNfc,
    isUserEligibleMpmTransfer = isUserEligibleMpmTransfer,
    listener = listener,
    redeemVoucherCode = redeemVoucherCode,
    isInstantTopUpActive = isInstantTopUpActive,
    linkingAccountName = linkingAccountName,
    allowBusinessPaymentMethod = allowBusinessPaymentMethod,
    csWhatsapp = csWhatsapp,
    csWhatsappLink = csWhatsappLink
) {
    // Falls back to the bundled customer-service values when none was configured.
    override var csWhatsapp: String? = csWhatsapp
        get() = field ?: context?.getString(R.string.bjj_cs_whatsapp_value)

    /**
     * Same fallback as csWhatsapp. It returns null when neither a configured link nor a context is
     * present.
     */
    override var csWhatsappLink: String? = csWhatsappLink
        get() = field ?: context?.getString(R.string.bjj_cs_whatsapp_link)
}
