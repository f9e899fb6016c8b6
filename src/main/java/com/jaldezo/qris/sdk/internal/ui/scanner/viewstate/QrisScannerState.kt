/*
 * Defines the closed set of states the QRIS scanner screen can be put in, each a BaseViewState.
 * The states cover enabled or disabled flags for CPM and MPM transfer, a successful inquiry split
 * into static and dynamic QR results, and error cases carrying text. Because the interface is
 * sealed, a `when` over it can be exhaustive without an else branch.
 */
package com.jaldezo.qris.sdk.internal.ui.scanner.viewstate

import com.jaldezo.qris.sdk.internal.base.BaseViewState
import com.jaldezo.qris.sdk.internal.data.models.response.Beneficiary
import com.jaldezo.qris.sdk.internal.data.models.response.QrFeature
import com.jaldezo.qris.sdk.internal.enums.PaymentMethod
import com.jaldezo.qris.sdk.internal.enums.TierType
import com.jaldezo.qris.sdk.internal.ui.scanner.viewdata.QrData

internal sealed interface QrisScannerState : BaseViewState {
    /**
     * Flag states carry no data, so they are singletons compared by identity.
     */
    data object QrisCpmEnabled : QrisScannerState
    data object QrisCpmDisabled : QrisScannerState
    data object MpmTransferEnabled : QrisScannerState
    data object MpmTransferDisabled : QrisScannerState
    data class GeneralError(val message: String?) : QrisScannerState
    /**
     * fundInquiriesPaymentMethodId has no default, so callers must pass it even when null;
     * discount falls back to 0.0 and tier to CLASSIC.
     */
    data class InquirySuccessStaticQr(
        val transactionToken: String? = null,
        val adjustAmountAllowed: Boolean,
        val qrData: QrData,
        val paymentMethods: List<PaymentMethod>? = null,
        val id: Int? = null,
        val createdAt: String? = null,
        val maximumAmount: Double? = null,
        val discount: Double = 0.0,
        val tier: TierType = TierType.CLASSIC,
        val fundInquiriesPaymentMethodId: Int? ,
        val beneficiary: Beneficiary? = null,
        val qrFeature: QrFeature? = null
    ) : QrisScannerState

    /**
     * Unlike the static result, this one has no tier, and fundInquiriesPaymentMethodId must be a
     * non-null Int.
     */
    data class InquirySuccessDynamicQr(
        val transactionToken: String? = null,
        val adjustAmountAllowed: Boolean,
        val qrData: QrData,
        val paymentMethods: List<PaymentMethod>? = null,
        val id: Int? = null,
        val createdAt: String? = null,
        val maximumAmount: Double? = null,
        val discount: Double = 0.0,
        val fundInquiriesPaymentMethodId: Int,
        val beneficiary: Beneficiary? = null,
        val qrFeature: QrFeature? = null
    ) : QrisScannerState

    /**
     * Its properties are var, so changing one after creation also changes equals and hashCode;
     * button defaults to an empty string, not null.
     */
    data class ErrorInquiryDynamicExceedLimit(
        var title: String,
        var desc: String,
        var button: String? = ""
    ) : QrisScannerState

    /**
     * These states each hold only a nullable message and differ by type alone, so each can get its
     * own `when` branch.
     */
    data class InvalidToken(
        val message: String?
    ) : QrisScannerState

    data class UserIsFraud(
        val message: String?
    ) : QrisScannerState

    data class InvalidMerchant(
        val message: String?
    ) : QrisScannerState

    data class FeatureNotAvailable(
        val message: String?
    ) : QrisScannerState

    data class UserIsNonSelfTransferred(
        val message: String?
    ) : QrisScannerState
}
