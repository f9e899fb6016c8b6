/*
 * Runs the QRIS tap payment screen's network work: it generates an NFC consumer-presented QR with
 * a PIN, checks a transaction's status, loads transaction detail and fetches the balance. Each
 * public method starts an ioJob, runs one service call through networkCall, and turns the success
 * or failure result into a view state. Results go out on one of three shared flows, which the UI
 * collects through read-only views. Both QR generation and transaction detail emit on the same
 * generate flow. The status result carries a qrFeature, and getDetailTransaction uses a qrFeature
 * string to choose its view state.
 */
package com.jaldezo.qris.sdk.internal.ui.qristap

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
import com.jaldezo.qris.sdk.internal.ui.confirmation.viewstate.PaymentMethodState
import com.jaldezo.qris.sdk.internal.ui.qristap.viewstate.QrisTapCheckStatusViewState
import com.jaldezo.qris.sdk.internal.ui.qristap.viewstate.QrisTapViewState
import kotlinx.coroutines.flow.asSharedFlow

/**
 * CpmService serves QR generation and status checks, TransactionDetailService serves detail
 * lookups and PaymentMethodService serves the balance. The class keeps no state apart from the
 * three flows.
 */
internal class QrisTapVm internal constructor(
    private val paymentMethodService: PaymentMethodService,
    private val service: CpmService,
    private val transactionDetailService: TransactionDetailService
) : ApViewModel() {
    /**
     * Each private ApSharedFlow is the side that can emit, and asSharedFlow exposes it read-only,
     * so only this class can emit on it.
     */
    private val _paymentMethodSharedFlow = ApSharedFlow<PaymentMethodState>()
    val paymentMethodSharedFlow = _paymentMethodSharedFlow.asSharedFlow()
    /**
     * Collectors of this flow receive both the generateQrisTap results and the
     * getDetailTransaction results, so they must handle every QrisTapViewState.
     */
    private val _generateQrTapSharedFlow = ApSharedFlow<QrisTapViewState>()

    val generateQrTapSharedFlow = _generateQrTapSharedFlow.asSharedFlow()
    private val _qrisTapCheckStatusSharedFlow = ApSharedFlow<QrisTapCheckStatusViewState>()
    val qrisTapCheckStatusSharedFlow = _qrisTapCheckStatusSharedFlow.asSharedFlow()

    /**
     * Emits exactly one CheckStatusSuccess or CheckStatusError for each call.
     */
    fun checkStatus(id: Long) {
        ioJob {
            // Like requestBalance, this passes false to networkCall, while the other two calls use
            // its default. A null status becomes an empty string, and transactionId and qrFeature
            // are passed on unchanged.
            networkCall(false) { service.checkStatus(id) }
                .successResponse { response ->
                    _qrisTapCheckStatusSharedFlow.emit(
                        QrisTapCheckStatusViewState.CheckStatusSuccess(
                            status = response.status.orEmpty(),
                            transactionId = response.transactionId,
                            qrFeature = response.qrFeature,
                        )
                    )
                }
                .failureResponse { error ->
                    _qrisTapCheckStatusSharedFlow.emit(
                        QrisTapCheckStatusViewState.CheckStatusError(
                            error.message
                        )
                    )
                }
        }
    }

    /**
     * The pin goes into the request as given, with no checks here.
     */
    fun generateQrisTap(pin: String) {
        ioJob {
            // The request always asks for type GENERATE with feature CPM_NFC. On success the
            // response id must be non-null, or the non-null assertion throws before anything is
            // emitted.
            networkCall {
                service.generateQrisCpm(
                    QrisCpmRequest(
                        type = CpmType.GENERATE,
                        pin = pin,
                        qrFeature = QrFeature.CPM_NFC
                    )
                )
            }
                .successResponse { response ->
                    _generateQrTapSharedFlow.emit(
                        QrisTapViewState.GenerateSuccess(
                            qrContent = response.qrContent.orEmpty(),
                            id = response.id!!,
                        )
                    )
                }
                .failureResponse { error ->
                    if (!error.details.isNullOrEmpty()) {
                        // Only the first detail is inspected, and any further details are ignored.
                        val details = error.details.firstOrNull()
                        // This is only reached when details is non-empty. The first detail must
                        // carry a code, or this line throws. For retryDuration, retryIn "300"
                        // gives 5 and "90" gives 2 because the division rounds up. An absent
                        // retryIn gives the default of 5.
                        val code = details?.code!!
                        // retryIn is given in seconds and shown in minutes
                        val retryDuration =
                            error.getAdditionalDataValue(code, "retryIn")?.toInt()?.plus(59)?.div(60) ?: 5
                        // retryCount stays a raw string. The two PIN-mismatch branches read it
                        // differently: one compares it as text and the other converts it to a
                        // number.
                        val retryCount =
                            error.getAdditionalDataValue(code, "retryCount")

                        // Codes arrive in hyphen and underscore spellings. Each lock code has both
                        // spellings in one branch, but PIN-NOT-MATCH and PIN_NOT_MATCH are handled
                        // separately and behave differently.
                        when (code) {
                            "TransactionTokenExpired" -> {
                                // Emits an object state with no message.
                                _generateQrTapSharedFlow.emit(QrisTapViewState.TransactionTokenExpired)
                            }

                            "PIN-NOT-MATCH" -> {
                                // The value is matched as literal text, so only "1" and "2" give
                                // the custom messages. For example, "3" or a missing count falls
                                // through to the server message and never locks.
                                when (retryCount) {
                                    "1" -> _generateQrTapSharedFlow.emit(
                                        QrisTapViewState.ErrorPinNotMatch("PIN yang kamu masukkan salah")
                                    )

                                    "2" -> _generateQrTapSharedFlow.emit(
                                        QrisTapViewState.ErrorPinNotMatch("PIN salah, kamu punya kesempatan 1 kali lagi!")
                                    )

                                    else -> _generateQrTapSharedFlow.emit(
                                        QrisTapViewState.GenerateError(error.message)
                                    )
                                }
                            }

                            "PIN_NOT_MATCH" -> {
                                // Every third failed attempt ends in a temporary lock
                                when (retryCount?.toInt()?.mod(3)) {
                                    // For example, retryCount 4 gives 1, 5 gives 2 and 6 gives 0
                                    // (lock). A missing retryCount falls back to the server
                                    // message.
                                    1 -> _generateQrTapSharedFlow.emit(
                                        QrisTapViewState.ErrorPinNotMatch("PIN yang kamu masukkan salah")
                                    )

                                    // Reached for counts such as 2, 5 or 8. A retryCount that is
                                    // not numeric makes toInt throw here.
                                    2 -> _generateQrTapSharedFlow.emit(
                                        QrisTapViewState.ErrorPinNotMatch("PIN salah, kamu punya kesempatan 1 kali lagi!")
                                    )

                                    // Uses the same message as the temporary-lock code. For
                                    // example, retryCount "3" with retryIn "120" gives "setelah 2
                                    // menit".
                                    0 -> _generateQrTapSharedFlow.emit(
                                        QrisTapViewState.ErrorPinTemporaryLock(
                                            message = "Kamu sudah 3 kali salah PIN. Coba kembali setelah $retryDuration menit"
                                        )
                                    )

                                    else -> _generateQrTapSharedFlow.emit(
                                        QrisTapViewState.GenerateError(error.message)
                                    )
                                }
                            }

                            "PIN_SUBMIT_PERMANENT_LOCK", "PIN-SUBMIT-PERMANENT-LOCK" -> {
                                // A permanent lock shows the server's own message rather than a
                                // local one.
                                _generateQrTapSharedFlow.emit(
                                    QrisTapViewState.ErrorPinPermanentLock(
                                        error.message
                                    )
                                )
                            }

                            "PIN_SUBMIT_TEMPORARY_LOCK", "PIN-SUBMIT-TEMPORARY-LOCK" -> {
                                // retryDuration comes from the same first-detail code. If retryIn
                                // is absent the message says 5 minutes.
                                _generateQrTapSharedFlow.emit(
                                    QrisTapViewState.ErrorPinTemporaryLock(
                                        message = "Kamu sudah 3 kali salah PIN. Coba kembali setelah $retryDuration menit"
                                    )
                                )
                            }

                            else -> {
                                // Any unknown code falls back to the server message.
                                _generateQrTapSharedFlow.emit(QrisTapViewState.GenerateError(error.message))
                            }
                        }

                    } else {
                        // Reached when details is null or empty, so no code is inspected and only
                        // the server message is shown.
                        _generateQrTapSharedFlow.emit(
                            QrisTapViewState.GenerateError(
                                error.message
                            )
                        )
                    }
                }
        }
    }

    /**
     * When qrFeature is left at its null default, the call ends in the generic GetDetailTapSuccess
     * branch.
     */
    fun getDetailTransaction(transactionId: String, qrFeature: String? = null) {
        ioJob {
            // Uses networkCall's default argument, like generateQrisTap.
            networkCall { transactionDetailService.getTransactionDetail(transactionId) }
                .successResponse { response ->
                    val amount = response.amount.toString()
                    // referenceNumber and transactionId both come from response.id, status and
                    // transactionStatus both come from response.status, and transactionTime and
                    // datetime are the same value. The view state and the history object each take
                    // one of each pair.
                    val referenceNumber = response.id.toString()
                    val status = response.status.toString()
                    val transactionTime = response.datetime
                    val transactionId = response.id.toString()
                    val datetime = response.datetime
                    val transactionStatus = response.status.toString()
                    // Each additional-data lookup takes the first entry with that key and falls
                    // back to "-" when the key is absent. The local names do not match their keys:
                    // vehicleNumber reads transactionNumber, entryTime reads merchantName,
                    // keyEntry reads merchantCity and result reads farePrice.
                    val vehicleNumber =
                        response.detailAdditionalData.firstOrNull { it.key == "transactionNumber" }?.value
                            ?: "-"
                    val reconcileCode =
                        response.detailAdditionalData.firstOrNull { it.key == "reconcileCode" }?.value
                            ?: "-"
                    val entryTime =
                        response.detailAdditionalData.firstOrNull { it.key == "merchantName" }?.value
                            ?: "-"
                    val keyEntry =
                        response.detailAdditionalData.firstOrNull { it.key == "merchantCity" }?.value
                            ?: "-"
                    val resultDiscount =
                        response.detailAdditionalData.firstOrNull { it.key == "discountAmount" }?.value
                            ?: "-"
                    val result =
                        response.detailAdditionalData.firstOrNull { it.key == "farePrice" }?.value
                            ?: "-"
                    // The history's totalAmount is the response amount, while its amount field is
                    // the farePrice entry. For example, amount 10000 and a farePrice entry of
                    // "12000" give totalAmount "10000" and amount "12000".
                    val farePrice = response.amount.toString()
                    val refMerchantId =
                        response.detailAdditionalData.firstOrNull { it.key == "refMerchantId" }?.value
                            ?: "-"

                    // The same history object goes into whichever of the three success states is
                    // emitted.
                    val transactionHistory = TransactionHistoryResult(
                        transactionId = transactionId,
                        transactionAt = datetime,
                        status = transactionStatus,
                        transactionNumber = vehicleNumber,
                        referenceNumber = reconcileCode,
                        merchantName = entryTime,
                        merchantCity = keyEntry,
                        discount = resultDiscount,
                        amount = result,
                        totalAmount = farePrice,
                        merchantId = refMerchantId
                    )

                    // All three branches carry identical fields and differ only in state type.
                    // Matching is exact, so any other value, including a different letter case,
                    // takes the generic branch.
                    when (qrFeature) {
                        "TAP_IN_PARKING", "TAP_IN_TRANSPORTATION" -> {
                            _generateQrTapSharedFlow.emit(
                                QrisTapViewState.GetDetailTapInSuccess(
                                    transactionId = referenceNumber,
                                    status = status,
                                    amount = amount,
                                    dateTime = transactionTime,
                                    transactionHistoryResult = transactionHistory
                                )
                            )
                        }

                        "TAP_OUT_TRANSPORTATION", "TAP_OUT_PARKING" -> {
                            _generateQrTapSharedFlow.emit(
                                QrisTapViewState.GetDetailTapOutSuccess(
                                    transactionId = referenceNumber,
                                    status = status,
                                    amount = amount,
                                    dateTime = transactionTime,
                                    transactionHistoryResult = transactionHistory
                                )
                            )
                        }

                        else -> {
                            _generateQrTapSharedFlow.emit(
                                QrisTapViewState.GetDetailTapSuccess(
                                    transactionId = referenceNumber,
                                    status = status,
                                    amount = amount,
                                    dateTime = transactionTime,
                                    transactionHistoryResult = transactionHistory
                                )
                            )
                        }
                    }
                }
                .failureResponse {
                    // The error itself is discarded, and the UI receives only a message-less
                    // failed state.
                    _generateQrTapSharedFlow.emit(QrisTapViewState.GetDetailFailed)
                }
        }
    }

    /**
     * Emits exactly one PaymentMethodState for each call, on its own flow, separate from the tap
     * states.
     */
    fun requestBalance() {
        ioJob {
            // Any successful response becomes BalanceSuccessSufficient carrying the balance,
            // because no amount is compared in this method. A failure forwards only the error
            // message.
            networkCall(false) { paymentMethodService.getBalance() }
                .successResponse { response ->
                    _paymentMethodSharedFlow.emit(
                        PaymentMethodState.BalanceSuccessSufficient(
                            response.balance
                        )
                    )
                }
                .failureResponse { error ->
                    _paymentMethodSharedFlow.emit(
                        PaymentMethodState.BalanceError(
                            error.message
                        )
                    )
                }
        }
    }

}
