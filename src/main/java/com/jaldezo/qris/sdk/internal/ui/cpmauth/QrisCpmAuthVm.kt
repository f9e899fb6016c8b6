/*
 * Sends a PIN and CPM type as a CPM QR request and reports the outcome to the UI as
 * CpmAuthViewState values on a shared flow. generateQris runs the call through ioJob and
 * networkCall. On success it emits the QR content and id. On failure it reads the first error
 * detail's code, plus that code's retry count and retry delay, and maps them to a PIN-mismatch,
 * temporary-lock, permanent-lock, token-expired or generic error state.
 */
package com.jaldezo.qris.sdk.internal.ui.cpmauth

import com.jaldezo.qris.sdk.internal.base.ApSharedFlow
import com.jaldezo.qris.sdk.internal.base.ApViewModel
import com.jaldezo.qris.sdk.internal.data.models.request.CpmType
import com.jaldezo.qris.sdk.internal.data.models.request.QrFeature
import com.jaldezo.qris.sdk.internal.data.models.request.QrisCpmRequest
import com.jaldezo.qris.sdk.internal.data.service.CpmService
import com.jaldezo.qris.sdk.internal.helpers.failureResponse
import com.jaldezo.qris.sdk.internal.helpers.ioJob
import com.jaldezo.qris.sdk.internal.helpers.networkCall
import com.jaldezo.qris.sdk.internal.helpers.successResponse
import com.jaldezo.qris.sdk.internal.ui.cpmauth.viewstate.CpmAuthViewState
import kotlinx.coroutines.flow.asSharedFlow

internal class QrisCpmAuthVm(private val service: CpmService) : ApViewModel() {

  /**
   * Only this class emits into the mutable flow. The UI collects the read-only view below.
   */
  private val _generateQrStringSharedFlow = ApSharedFlow<CpmAuthViewState>()
  val generateQrStringSharedFlow = _generateQrStringSharedFlow.asSharedFlow()


  fun generateQris(pin: String, cpmType: CpmType) {
    ioJob {
      networkCall {
        service.generateQrisCpm(QrisCpmRequest(cpmType, pin, QrFeature.CPM))
      }.successResponse {
        // A missing qrContent becomes an empty string, but a missing id throws at the !! instead
        // of emitting a state.
        _generateQrStringSharedFlow.emit(
          CpmAuthViewState.GenerateSuccess(
            it.qrContent ?: "",
            it.id!!
          )
        )
      }.failureResponse {
        if (!it.details.isNullOrEmpty()) {
          // Only the first detail is read. A null first entry or a null code throws here.
          val code = it.details.first()?.code!!
          // retryIn is rounded up to whole minutes, so "300" gives 5 and "90" gives 2. A missing
          // value defaults to 5, and a non-numeric one throws.
          val timeRetryInMin = (it.getAdditionalDataValue(code, RETRY_IN)?.toInt()
            ?.plus(59)?.div(60) ?: 5)
          // The count stays a raw string. The hyphenated code below compares it as text, and the
          // underscored code parses it as a number.
          val retryCount = it.getAdditionalDataValue(code, RETRY_COUNT)
          when (code) {
            "TransactionTokenExpired" -> _generateQrStringSharedFlow.emit(CpmAuthViewState.TransactionTokenExpired)
            "PIN-NOT-MATCH" -> {
              // Only "1" and "2" give a mismatch message. A count of "3" or a missing count falls
              // back to the server message, with no lock state.
              when (retryCount) {
                "1" -> _generateQrStringSharedFlow.emit(
                  CpmAuthViewState.ErrorPinNotMatch(
                    "PIN yang kamu masukkan salah"
                  )
                )

                "2" -> _generateQrStringSharedFlow.emit(
                  CpmAuthViewState.ErrorPinNotMatch(
                    "PIN salah, kamu punya kesempatan 1 kali lagi!"
                  )
                )

                else -> _generateQrStringSharedFlow.emit(CpmAuthViewState.GenerateError(it.message))
              }

            }

            "PIN_NOT_MATCH" -> {
              // Counts wrap every three attempts, so 4 behaves like 1 and 6 locks like 3. A null
              // count falls through to the generic error.
              when (retryCount?.toInt()?.mod(3)) {
                1 -> _generateQrStringSharedFlow.emit(
                  CpmAuthViewState.ErrorPinNotMatch(
                    "PIN yang kamu masukkan salah"
                  )
                )

                2 -> _generateQrStringSharedFlow.emit(
                  CpmAuthViewState.ErrorPinNotMatch(
                    "PIN salah, kamu punya kesempatan 1 kali lagi!"
                  )
                )

                0 -> {
                  _generateQrStringSharedFlow.emit(
                    CpmAuthViewState.ErrorPinTemporaryLock(
                      "Kamu sudah 3 kali salah PIN. Coba kembali setelah $timeRetryInMin menit"
                    )
                  )
                }

                else -> _generateQrStringSharedFlow.emit(CpmAuthViewState.GenerateError(it.message))
              }
            }

            "PIN_SUBMIT_TEMPORARY_LOCK", "PIN-SUBMIT-TEMPORARY-LOCK" -> {
              // Both spellings of the lock code share the rounded-up retry minutes computed above.
              _generateQrStringSharedFlow.emit(
                CpmAuthViewState.ErrorPinTemporaryLock(
                  "Kamu sudah 3 kali salah PIN. Coba kembali setelah $timeRetryInMin menit"
                )
              )
            }

            "PIN_SUBMIT_PERMANENT_LOCK", "PIN-SUBMIT-PERMANENT-LOCK" -> {
              _generateQrStringSharedFlow.emit(CpmAuthViewState.ErrorPinPermanentLock(it.message))
            }

            else -> _generateQrStringSharedFlow.emit(CpmAuthViewState.GenerateError(""))
          }
        } else {
          // A failure with no details carries only its top-level message.
          _generateQrStringSharedFlow.emit(CpmAuthViewState.GenerateError(it.message))
        }
      }
    }
  }

  companion object {
    /**
     * These keys are passed with the detail code to getAdditionalDataValue.
     */
    const val RETRY_IN = "retryIn"
    const val RETRY_COUNT = "retryCount"
  }
}
