/*
 * Backs the consumer-presented QR payment screen by running network calls in ioJob blocks and
 * turning each result into a view-state object. Results go out on three shared flows, one each for
 * QR generation, balance and status checks, and the UI collects their read-only views.
 * generateQris sends the PIN and maps the many PIN error codes to specific lock or wrong-PIN
 * states. getDetailTransaction and validateBitmap also emit on the generation flow, so its
 * collector must handle detail and bitmap states as well as PIN results.
 */
package com.jaldezo.qris.sdk.internal.ui.cpm

import android.graphics.Bitmap

import com.jaldezo.qris.sdk.internal.base.ApSharedFlow
import com.jaldezo.qris.sdk.internal.base.ApViewModel
import com.jaldezo.qris.sdk.internal.data.models.TransactionHistoryResult
import com.jaldezo.qris.sdk.internal.data.models.request.CpmType
import com.jaldezo.qris.sdk.internal.data.models.request.QrFeature
import com.jaldezo.qris.sdk.internal.data.models.request.QrisCpmRequest
import com.jaldezo.qris.sdk.internal.data.service.CpmService
import com.jaldezo.qris.sdk.internal.data.service.PaymentMethodService
import com.jaldezo.qris.sdk.internal.data.service.TransactionDetailService
import com.jaldezo.qris.sdk.internal.helpers.failureResponse
import com.jaldezo.qris.sdk.internal.helpers.ioJob
import com.jaldezo.qris.sdk.internal.helpers.networkCall
import com.jaldezo.qris.sdk.internal.helpers.successResponse
import com.jaldezo.qris.sdk.internal.helpers.uiJob
import com.jaldezo.qris.sdk.internal.ui.cpm.viewstate.QrisCpmBalanceViewState
import com.jaldezo.qris.sdk.internal.ui.cpm.viewstate.QrisCpmCheckStatusViewState
import com.jaldezo.qris.sdk.internal.ui.cpm.viewstate.QrisCpmViewState

import kotlinx.coroutines.flow.asSharedFlow

/**
 * The three services are injected, so each public method just picks one service call and maps its
 * success or failure into states.
 */
internal class QrisCpmVm(
    private val paymentMethodService: PaymentMethodService,
    private val cpmService: CpmService,
    private val transactionDetailService: TransactionDetailService
) : ApViewModel() {

    /**
     * This flow is shared by generateQris, getDetailTransaction and validateBitmap, so one
     * collector sees PIN, detail and bitmap outcomes in the order they are emitted.
     */
    private val _generateQrSharedFlow = ApSharedFlow<QrisCpmViewState>()
    /**
     * Only this read-only view is public, so emitting stays inside the view model.
     */
    val generateQrSharedFlow = _generateQrSharedFlow.asSharedFlow()

    private val _paymentMethodSharedFlow = ApSharedFlow<QrisCpmBalanceViewState>()
    val paymentMethodSharedFlow = _paymentMethodSharedFlow.asSharedFlow()

    private val _checkStatusSharedFlow = ApSharedFlow<QrisCpmCheckStatusViewState>()
    val checkStatusSharedFlow = _checkStatusSharedFlow.asSharedFlow()

    /**
     * Passes showProgress = false, while generateQris and getDetailTransaction keep networkCall's
     * default. A null status is sent as an empty string.
     */
    fun checkStatus(transactionId: Long) = ioJob {
        networkCall(showProgress = false) {
            cpmService.checkStatus(transactionId)
        }.successResponse {
            _checkStatusSharedFlow.emit(
                QrisCpmCheckStatusViewState.CheckStatusSuccess(
                    status = it.status ?: "",
                    transactionId = it.transactionId
                )
            )
        }.failureResponse {
            _checkStatusSharedFlow.emit(
                QrisCpmCheckStatusViewState.CheckStatusError(message = it.message)
            )
        }
    }

    /**
     * The request always uses QrFeature.CPM, and only the type and PIN vary per call.
     */
    fun generateQris(
        pin: String,
        cpmType: CpmType
    ) = ioJob {
        networkCall {
            cpmService.generateQrisCpm(
                QrisCpmRequest(
                    type = cpmType,
                    pin = pin,
                    qrFeature = QrFeature.CPM
                )
            )
        }.successResponse {
            _generateQrSharedFlow.emit(
                QrisCpmViewState.PinAuthSuccess(
                    qrContent = it.qrContent ?: "",
                    id = it.id!!
                )
            )
        }.failureResponse {

            // With no error details there is no code to branch on, so the server's own message is
            // shown.
            if (it.details.isNullOrEmpty()) {
                _generateQrSharedFlow.emit(QrisCpmViewState.PinAuthError(it.message))
            } else {
                // Only the first detail entry decides which error state is emitted, and its code
                // is also the key for reading retryIn and retryCount.
                val data = it.details.firstOrNull()
                val errorCode = data?.code!!
                // retryIn is read as seconds and shown in whole minutes rounded up, so "300" gives
                // 5 and "90" gives 2. When the value is absent, the message falls back to 5
                // minutes.
                val retryIn = it.getAdditionalDataValue(errorCode, RETRY_IN)?.toInt()?.plus(59)?.div(60) ?: 5
                // retryCount stays a string here because the two PIN-not-match spellings below
                // read it differently, one as a number and one as raw text.
                val retryCount = it.getAdditionalDataValue(errorCode, RETRY_COUNT)

                // Both lock codes accept the underscore and the hyphen spelling, but the two
                // PIN-not-match spellings have separate branches with different rules.
                when (errorCode) {
                    "PIN_SUBMIT_TEMPORARY_LOCK", "PIN-SUBMIT-TEMPORARY-LOCK" -> {
                        _generateQrSharedFlow.emit(
                            QrisCpmViewState.ErrorPinTemporaryLock(
                                "Kamu sudah 3 kali salah PIN. Coba kembali setelah $retryIn menit"
                            )
                        )
                    }

                    "PIN_SUBMIT_PERMANENT_LOCK", "PIN-SUBMIT-PERMANENT-LOCK" -> {
                        _generateQrSharedFlow.emit(QrisCpmViewState.ErrorPinPermanentLock(it.message))
                    }

                    "PIN_NOT_MATCH" -> {
                        // The count is taken modulo 3, so every third wrong PIN shows the lock
                        // message. For example, 3 or 6 gives 0, and 4 gives 1. If the count is
                        // null, the server message is shown.
                        when (retryCount?.toInt()?.mod(3)) {
                            0 -> {
                                _generateQrSharedFlow.emit(
                                    QrisCpmViewState.ErrorPinTemporaryLock(
                                        "Kamu sudah 3 kali salah PIN. Coba kembali setelah $retryIn menit"
                                    )
                                )
                            }

                            1 -> {
                                _generateQrSharedFlow.emit(
                                    QrisCpmViewState.ErrorPinNotMatch("PIN yang kamu masukkan salah")
                                )
                            }

                            2 -> {
                                _generateQrSharedFlow.emit(
                                    QrisCpmViewState.ErrorPinNotMatch("PIN salah, kamu punya kesempatan 1 kali lagi!")
                                )
                            }

                            else -> {
                                _generateQrSharedFlow.emit(QrisCpmViewState.PinAuthError(it.message))
                            }
                        }
                    }

                    "PIN-NOT-MATCH" -> {
                        // Here the raw string is compared with no modulo, so "1" and "2" pick the
                        // wrong-PIN messages, while "3", "4" or null fall through to the server
                        // message. This branch has no lock case.
                        when (retryCount) {
                            "1" -> {
                                _generateQrSharedFlow.emit(
                                    QrisCpmViewState.ErrorPinNotMatch(
                                        "PIN yang kamu masukkan salah"
                                    )
                                )
                            }

                            "2" -> {
                                _generateQrSharedFlow.emit(
                                    QrisCpmViewState.ErrorPinNotMatch(
                                        "PIN salah, kamu punya kesempatan 1 kali lagi!"
                                    )
                                )
                            }

                            else -> {
                                _generateQrSharedFlow.emit(QrisCpmViewState.PinAuthError(it.message))
                            }
                        }

                    }

                    "TransactionTokenExpired" -> {
                        // This state has no message, so the UI chooses how to react to an expired
                        // token.
                        _generateQrSharedFlow.emit(QrisCpmViewState.TransactionTokenExpired)
                    }

                    else -> {
                        // Any code not matched above, including an unknown one, gives
                        // GenerateFailed, the same state validateBitmap emits for a null bitmap.
                        _generateQrSharedFlow.emit(QrisCpmViewState.GenerateFailed)
                    }
                }
            }
        }
    }

    /**
     * The id is taken as a String, unlike checkStatus, which takes a Long.
     */
    fun getDetailTransaction(transactionId: String) = ioJob {
        networkCall {
            transactionDetailService.getTransactionDetail(transactionId)
        }.successResponse {
            // Inside with, the locals below shadow the response's own properties, so later uses of
            // amount, id and status read the string versions.
            with(it) {
                val amount = amount.toString()
                val id = id.toString()
                val status = status.toString()
                val datetime = datetime
                // Each extra field is the first entry whose key matches, and a missing entry or a
                // null value becomes "-". If key "merchantName" is absent, merchantName is "-".
                val transactionNumber =
                    detailAdditionalData.firstOrNull { model -> model.key == "transactionNumber" }?.value
                        ?: "-"
                val reconcileCode =
                    detailAdditionalData.firstOrNull { model -> model.key == "reconcileCode" }?.value
                        ?: "-"
                val merchantName =
                    detailAdditionalData.firstOrNull { model -> model.key == "merchantName" }?.value
                        ?: "-"
                val merchantCity =
                    detailAdditionalData.firstOrNull { model -> model.key == "merchantCity" }?.value
                        ?: "-"
                val discountAmount =
                    detailAdditionalData.firstOrNull { model -> model.key == "discountAmount" }?.value
                        ?: "-"
                val farePrice =
                    detailAdditionalData.firstOrNull { model -> model.key == "farePrice" }?.value
                        ?: "-"
                val refMerchantId =
                    detailAdditionalData.firstOrNull { model -> model.key == "refMerchantId" }?.value
                        ?: "-"
                // The arguments are positional, so their order must follow
                // TransactionHistoryResult's parameters. Note that datetime comes second and
                // amount comes near the end.
                val result = TransactionHistoryResult(
                    id,
                    datetime,
                    status,
                    transactionNumber,
                    reconcileCode,
                    merchantName,
                    merchantCity,
                    discountAmount,
                    farePrice,
                    amount,
                    refMerchantId
                )

                // The detail result goes on the generation flow, not on a flow of its own,
                // alongside the flat fields and the full result object.
                _generateQrSharedFlow.emit(
                    QrisCpmViewState.GetDetailSuccess(
                        transactionId = id,
                        status = status,
                        amount = amount,
                        dateTime = datetime,
                        transactionHistoryResult = result
                    )
                )
            }
        }.failureResponse {
            // The failure state carries no message, so the error details are dropped here.
            _generateQrSharedFlow.emit(QrisCpmViewState.GetDetailFailed)
        }
    }

    /**
     * The balance uses its own flow and hides progress, so it can refresh without touching the QR
     * states.
     */
    fun requestBalance() = ioJob {
        networkCall(showProgress = false) {
            paymentMethodService.getBalance()
        }.successResponse {
            _paymentMethodSharedFlow.emit(QrisCpmBalanceViewState.BalanceSuccess(it.balance))
        }.failureResponse {
            _paymentMethodSharedFlow.emit(QrisCpmBalanceViewState.BalanceError(it.message))
        }
    }

    /**
     * This makes no network call and so runs in uiJob. It reports whether the QR bitmap was
     * produced by emitting the bitmap or GenerateFailed on the generation flow.
     */
    fun validateBitmap(bitmap: Bitmap?) = uiJob {
        if (bitmap != null) {
            _generateQrSharedFlow.emit(QrisCpmViewState.GenerateSucceeded(bitmap))
        } else {
            _generateQrSharedFlow.emit(QrisCpmViewState.GenerateFailed)
        }
    }

    /**
     * These are the additional-data keys looked up against the error code in generateQris's
     * failure handling.
     */
    companion object {
        const val RETRY_IN = "retryIn"
        const val RETRY_COUNT = "retryCount"
    }
}
