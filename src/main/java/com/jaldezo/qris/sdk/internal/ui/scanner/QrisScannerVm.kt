/*
 * Drives the QRIS scanner screen. It loads feature switches from the service and turns a scanned
 * QR string into an inquiry result, publishing each outcome as an event on one of two shared
 * flows. Feature and inquiry outcomes go to the inquiry flow, while NFC and tap-onboarding
 * outcomes go to the UI flow, so a screen must collect both. Feature switches are also written
 * into the global InternalJaldeZoQris configuration. A successful inquiry splits on whether the
 * amount can be adjusted: adjustable results carry a tier, while fixed ones are first checked
 * against the maximum amount.
 */
package com.jaldezo.qris.sdk.internal.ui.scanner

import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris
import com.jaldezo.qris.sdk.internal.base.ApSharedFlow
import com.jaldezo.qris.sdk.internal.base.ApViewModel
import com.jaldezo.qris.sdk.internal.data.models.ErrorResult
import com.jaldezo.qris.sdk.internal.data.models.response.QrInquiryQrisDto
import com.jaldezo.qris.sdk.internal.data.models.response.QrInquiryResponse
import com.jaldezo.qris.sdk.internal.data.service.ScannerService
import com.jaldezo.qris.sdk.internal.data.storages.Cache
import com.jaldezo.qris.sdk.internal.enums.TierType
import com.jaldezo.qris.sdk.internal.enums.TipType
import com.jaldezo.qris.sdk.internal.helpers.failureResponse
import com.jaldezo.qris.sdk.internal.helpers.ioJob
import com.jaldezo.qris.sdk.internal.helpers.networkCall
import com.jaldezo.qris.sdk.internal.helpers.successResponse
import com.jaldezo.qris.sdk.internal.helpers.uiJob
import com.jaldezo.qris.sdk.internal.ui.scanner.viewdata.QrData
import com.jaldezo.qris.sdk.internal.ui.scanner.viewdata.QrMerchant
import com.jaldezo.qris.sdk.internal.ui.scanner.viewdata.QrTip
import com.jaldezo.qris.sdk.internal.ui.scanner.viewstate.QrisScannerState
import com.jaldezo.qris.sdk.internal.ui.scanner.viewstate.QrisUIScannerState

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Holds no state of its own apart from the two flows; the raw QR string and the tap-onboarding
 * flag live in the injected Cache.
 */
internal class QrisScannerVm(
    private val service: ScannerService,
    private val cache: Cache
) : ApViewModel() {
    /**
     * Backing flow for feature and inquiry outcomes; only this class emits to it, and outsiders
     * see the read-only view below.
     */
    private val _qrisScannerInquirySharedFlow =
        ApSharedFlow<QrisScannerState>()
    val qrisScannerInquirySharedFlow = _qrisScannerInquirySharedFlow.asSharedFlow()

    /**
     * Backing flow for UI-only events: the NFC feature switch and the tap-onboarding check.
     */
    private val _qrisScannerUIStateFlow =
        ApSharedFlow<QrisUIScannerState>()
    val qrisScannerUIStateFlow = _qrisScannerUIStateFlow.asSharedFlow()

    /**
     * Runs the feature request on the io job helper and returns nothing; results arrive only
     * through the flows and the configuration.
     */
    fun requestCobrandFeatures() {
        // Request features
        ioJob {
            val response = networkCall(false) { service.getCobrandFeatures() }
            response.successResponse { listResponse ->
                val applyVoucherFeature =
                    listResponse.content.isNotEmpty()
                // Voucher support is switched on whenever the list has any entry, and is turned
                // off again only by a VOUCHER entry that is not ACTIVE; an empty list leaves it
                // off.
                InternalJaldeZoQris.configuration.applyVoucherEnable =
                    applyVoucherFeature
                listResponse.content.forEach {
                    // Any status other than the exact string ACTIVE, including a different letter
                    // case, counts as disabled.
                    val isFeatureEnabled = (it.status == "ACTIVE")
                    // Feature codes not listed here are ignored, and a repeated code is applied
                    // again, so its last entry decides the flag.
                    when (it.featureCode) {
                        "QRIS_CPM" -> {
                            InternalJaldeZoQris.configuration.qrisCpmEnable =
                                isFeatureEnabled
                            // The emitted state needs both the server switch and the user's
                            // eligibility, while the stored configuration flag keeps only the
                            // server switch; e.g. ACTIVE with an ineligible user stores true but
                            // emits QrisCpmDisabled.
                            val state = if (isFeatureEnabled && InternalJaldeZoQris.configuration.isUserEligibleQrisCpm) {
                                QrisScannerState.QrisCpmEnabled
                            } else QrisScannerState.QrisCpmDisabled
                            _qrisScannerInquirySharedFlow.emit(
                                state
                            )
                        }

                        "QRIS_CPM_NFC" -> {
                            InternalJaldeZoQris.configuration.qrisCpmNfcEnable =
                                isFeatureEnabled
                            val state = if (isFeatureEnabled && InternalJaldeZoQris.configuration.isUserEligibleQrisCpmNfc) {
                                QrisUIScannerState.QrisCpmNfcEnabled.INSTANCE
                            } else QrisUIScannerState.QrisCpmNfcDisabled.INSTANCE
                            // Unlike the other features, the NFC state goes to the UI flow, not
                            // the inquiry flow.
                            _qrisScannerUIStateFlow.emit(
                                state
                            )
                        }

                        "MPM_TRANSFER" -> {
                            InternalJaldeZoQris.configuration.mpmTransferEnable =
                                isFeatureEnabled
                            val state = if (isFeatureEnabled && InternalJaldeZoQris.configuration.isUserEligibleMpmTransfer) {
                                QrisScannerState.MpmTransferEnabled
                            } else QrisScannerState.MpmTransferDisabled
                            _qrisScannerInquirySharedFlow.emit(
                                state
                            )
                        }

                        "VOUCHER" -> {
                            InternalJaldeZoQris.configuration.applyVoucherEnable =
                                isFeatureEnabled
                        }
                    }
                }
            }.failureResponse {
                // A non-null result means the failure matched the SDKTokenIsValid key and is
                // reported as an invalid token; any other failure is reported as the feature being
                // unavailable, with the error's message.
                val token = ErrorResult.handleFailureResponse(it, "SDKTokenIsValid")
                if (token != null) {
                    _qrisScannerInquirySharedFlow.emit(
                        QrisScannerState.InvalidToken(token)
                    )
                } else {
                    _qrisScannerInquirySharedFlow.emit(
                        QrisScannerState.FeatureNotAvailable(it.message)
                    )
                }
            }
        }
    }

    fun requestInquiry(rawQr: String) {
        // The raw string is cached before the call, so it stays stored even when the inquiry
        // fails.
        cache.qrisCode = rawQr
        ioJob {
            val response = networkCall { service.inquiry(rawQr) }
            response.successResponse { inquiryResponse ->
                // Check if it is static QR or Dynamic
                val tier = determineTier(inquiryResponse.maximumAmount)
                val qrData = buildQrData(inquiryResponse.qrInquiryQrisDto)
                // An adjustable amount is treated as a static QR and emitted without any limit
                // check; a fixed amount goes through the maximum-amount check in handleDynamicQr.
                if (inquiryResponse.adjustAmountAllowed) {
                    // A missing fund inquiry id is passed on as 0.
                    val qrInquirySuccess = QrisScannerState.InquirySuccessStaticQr(
                        transactionToken = inquiryResponse.transactionToken,
                        adjustAmountAllowed = inquiryResponse.adjustAmountAllowed,
                        qrData = qrData,
                        paymentMethods = inquiryResponse.paymentMethods,
                        id = inquiryResponse.id,
                        createdAt = inquiryResponse.createdAt,
                        maximumAmount = inquiryResponse.maximumAmount,
                        tier = tier,
                        fundInquiriesPaymentMethodId = inquiryResponse.fundInquiryId ?: 0,
                        beneficiary = inquiryResponse.qrInquiryQrisDto.beneficiary,
                        qrFeature = inquiryResponse.qrFeature
                    )
                    _qrisScannerInquirySharedFlow.emit(
                        qrInquirySuccess
                    )
                } else {
                    handleDynamicQr(inquiryResponse, qrData)
                }
            }.failureResponse {
                handleInquiryError(it)
            }
        }
    }

    /**
     * Returns the launched job so the caller can wait for it or cancel it; the actual result is
     * only the emitted onboarding state.
     */
    fun validateQrisTap(): Job = uiJob {
        if (cache.qrisTapOnboarded) {
            this@QrisScannerVm._qrisScannerUIStateFlow.emit(QrisUIScannerState.QrisTapAlreadyOnboard.INSTANCE)
        } else {
            this@QrisScannerVm._qrisScannerUIStateFlow.emit(QrisUIScannerState.QrisTapNeedOnboard.INSTANCE)
        }

    }

    /**
     * Missing merchant fields become empty strings, and a missing tip becomes zero amounts with
     * TipType.NONE, so the view data holds no nulls for them; transactionAmount is copied as is.
     */
    private fun buildQrData(dto: QrInquiryQrisDto) = QrData(
        transactionAmount = dto.transactionAmount,
        merchant = QrMerchant(
            merchantCity = dto.merchant?.merchantCity ?: "",
            merchantName = dto.merchant?.merchantName ?: "",
            merchantId = dto.merchant?.merchantId ?: "",
            acquirerNns = dto.merchant?.acquirerNns ?: "",
            postalCode = dto.merchant?.postalCode ?: "",
            countryCode = dto.merchant?.countryCode ?: "",
            mpan = dto.merchant?.mpan ?: "",
            acquirerName = dto.merchant?.acquirerName ?: ""
        ),
        tip = QrTip(
            amount = dto.tip?.amount ?: 0.0,
            percentage = dto.tip?.percentage ?: 0.0,
            type = dto.tip?.type ?: TipType.NONE
        )
    )

    /**
     * Only an exact match with CLASSIC_TIER_LIMIT gives CLASSIC; any other value, null included,
     * gives PREFERRED, e.g. 2,000,000.0 is CLASSIC while 10,000,000.0 or 1,999,999.0 is PREFERRED.
     */
    private fun determineTier(maximumAmount: Double?) =
        if (maximumAmount == CLASSIC_TIER_LIMIT) TierType.CLASSIC else TierType.PREFERRED

    private suspend fun emitExceedLimitError(maximumAmount: Double?) {
        // Uses the same exact comparison as determineTier: the classic maximum gets the message
        // asking the user to upgrade, and any other maximum, null included, gets the general
        // 10,000,000 limit text.
        val message = if (maximumAmount == CLASSIC_TIER_LIMIT)
            "Limit transaksi user Classic maksimal Rp 2.000.000, upgrade dulu ke User Preferred yuk"
        else "Limit transaksi QRIS, maksimal Rp 10.000.000"

        _qrisScannerInquirySharedFlow.emit(
            QrisScannerState.ErrorInquiryDynamicExceedLimit(
                title = "Melebihi Limit",
                desc = message
            )
        )
    }

    private suspend fun handleDynamicQr(
        inquiryResponse: QrInquiryResponse,
        qrData: QrData
    ) {
        // The state is built before the limit check because isAmountWithinLimit reads both the
        // amount and the maximum from it; when the check fails, the state is dropped and only the
        // maximum is passed on.
        val qrInquirySuccess = QrisScannerState.InquirySuccessDynamicQr(
            transactionToken = inquiryResponse.transactionToken,
            adjustAmountAllowed = inquiryResponse.adjustAmountAllowed,
            qrData = qrData,
            paymentMethods = inquiryResponse.paymentMethods,
            id = inquiryResponse.id,
            createdAt = inquiryResponse.createdAt,
            maximumAmount = inquiryResponse.maximumAmount,
            fundInquiriesPaymentMethodId = inquiryResponse.fundInquiryId ?: 0,
            beneficiary = inquiryResponse.qrInquiryQrisDto.beneficiary,
            qrFeature = inquiryResponse.qrFeature
        )

        // Check if amount exceeds limit
        if (isAmountWithinLimit(qrInquirySuccess)) {
            _qrisScannerInquirySharedFlow.emit(
                qrInquirySuccess
            )
        } else {
            emitExceedLimitError(qrInquirySuccess.maximumAmount)
        }
    }

    /**
     * Checks run in a fixed order and the first match wins, so an error matching several keys is
     * reported as fraud first, then invalid token, then self-transfer.
     */
    private suspend fun handleInquiryError(error: ErrorResult) {
        // Check for user fraud if statusCode == UserIsNotFraud means user is fraud
        val fraudMessage = ErrorResult.handleFailureResponse(error, "UserIsNotFraud")
        if (fraudMessage != null) {
            _qrisScannerInquirySharedFlow.emit(
                QrisScannerState.UserIsFraud(fraudMessage)
            )
            return
        }

        // Check for Invalid Token if statusCode == SDKTokenIsValid
        val token = ErrorResult.handleFailureResponse(error, "SDKTokenIsValid")
        if (token != null) {
            _qrisScannerInquirySharedFlow.emit(
                QrisScannerState.InvalidToken(token)
            )
            return
        }

        // Check for self transfer if statusCode == UserIsNonSelfTransferred
        val selfTransferredMessage =
            ErrorResult.handleFailureResponse(error, "UserIsNonSelfTransferred")
        if (selfTransferredMessage != null) {
            _qrisScannerInquirySharedFlow.emit(
                QrisScannerState.UserIsNonSelfTransferred(selfTransferredMessage)
            )
            return
        }

        // Only an exact, case-sensitive match of this message yields InvalidMerchant; every other
        // unmatched failure becomes GeneralError.
        val exception = if (error.message == "merchant is not allowed") {
            QrisScannerState.InvalidMerchant(message = error.message)
        } else QrisScannerState.GeneralError(error.message)

        _qrisScannerInquirySharedFlow.emit(exception)
    }

    /**
     * Equal to the maximum counts as within the limit, e.g. 2,000,000.0 against 2,000,000.0
     * passes. A null maximum counts as not within the limit.
     */
    private fun isAmountWithinLimit(
        qrSuccess: QrisScannerState.InquirySuccessDynamicQr
    ): Boolean = qrSuccess.maximumAmount?.let { qrSuccess.qrData.transactionAmount <= it } ?: false

    companion object {
        /**
         * Serves both as the tier marker and as the switch for the limit message, compared by
         * exact double equality, so only a maximum of exactly this value marks a classic user.
         */
        private const val CLASSIC_TIER_LIMIT = 2_000_000.0
    }
}
