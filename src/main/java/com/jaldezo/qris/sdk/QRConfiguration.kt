/*
 * Holds the tokens, environment name and feature flags the SDK is configured with, plus a Builder
 * that gathers them and returns an InternalQRConfiguration. Callers supply only the Builder's
 * fields and the listener. The enable flags, context and isCobrand are not among build's
 * arguments, so they start at their defaults and can change only through their internal vars.
 */
package com.jaldezo.qris.sdk

import android.content.Context
import com.jaldezo.qris.sdk.internal.InternalQRConfiguration

/**
 * Abstract, so it cannot be instantiated directly; Builder.build returns the
 * InternalQRConfiguration subclass, and the open members let that subclass override them.
 */
abstract class QRConfiguration(
    internal open val authToken: String,
    internal open val xRefreshToken: String,
    internal open val sdkToken: String,
    internal open val environment: String,
    internal open val isSnap: Boolean,
    internal open var isUserEligibleQrisCpm         : Boolean = false,
    internal open var isUserEligibleQrisCpmNfc      : Boolean = false,
    internal open var isUserEligibleMpmTransfer     : Boolean = false,
    internal var context                       : Context? = null,
    internal open var listener                      : QrisTransactionListener? = null,
    internal var qrisCpmEnable                 : Boolean = false,
    internal var qrisCpmNfcEnable              : Boolean = false,
    internal var mpmTransferEnable             : Boolean = false,
    internal var isCobrand                     : Boolean = false,
    internal var applyVoucherEnable            : Boolean = false,
    internal open val redeemVoucherCode             : Boolean = false,
    internal open var isInstantTopUpActive          : Boolean? = false,
    internal open var linkingAccountName            : String? = "Kamu",
    internal open var allowBusinessPaymentMethod    : Boolean = false,
    internal open var csWhatsapp                    : String? = null,
    internal open var csWhatsappLink                : String? = null
) {
    /**
     * Only authToken, sdkToken and isSnap lack defaults. environment falls back to "PROD",
     * xRefreshToken to an empty string and linkingAccountName to "Kamu".
     */
    class Builder(
        val authToken: String,
        val xRefreshToken: String = "",
        val sdkToken: String,
        val environment: String = "PROD",
        val isUserEligibleQrisCpm: Boolean = false,
        val isUserEligibleQrisCpmNfc: Boolean = false,
        val isUserEligibleMpmTransfer: Boolean = false,
        val isSnap: Boolean,
        val redeemVoucherCode: Boolean = false,
        val isInstantTopUpActive: Boolean? = false,
        var linkingAccountName: String? = "Kamu",
        var allowBusinessPaymentMethod: Boolean = false,
        val whatsapp: String? = null,
        val whatsappLink: String? = null
    ) {
        /**
         * Set only through setEventListener; if it is never set, build passes null.
         */
        private var listener: QrisTransactionListener? = null
        /**
         * apply returns this Builder, so the call chains straight into build().
         */
        fun setEventListener(qrisListener: QrisTransactionListener) = apply {
            listener = qrisListener
        }
        /**
         * Each call makes a new object from the Builder's current values. whatsapp and
         * whatsappLink become csWhatsapp and csWhatsappLink. Later reassignment of the Builder's
         * vars or listener does not reach an object already built.
         */
        fun build(): QRConfiguration
                = InternalQRConfiguration(
            authToken                     = authToken,
            xRefreshToken                 = xRefreshToken,
            sdkToken                      = sdkToken,
            environment                   = environment,
            isUserEligibleQrisCpm         = isUserEligibleQrisCpm,
            isUserEligibleQrisCpmNfc      = isUserEligibleQrisCpmNfc,
            isUserEligibleMpmTransfer     = isUserEligibleMpmTransfer,
            isSnap                        = isSnap,
            listener                      = listener,
            redeemVoucherCode             = redeemVoucherCode,
            isInstantTopUpActive          = isInstantTopUpActive,
            linkingAccountName            = linkingAccountName,
            allowBusinessPaymentMethod    = allowBusinessPaymentMethod,
            csWhatsapp                    = whatsapp,
            csWhatsappLink                = whatsappLink
        )
    }
}
