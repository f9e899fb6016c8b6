/*
 * Fetches one transaction's detail through TransactionDetailService and turns it into a
 * TransactionHistoryResult. getTransactionDetail calls the service, mapToSummary builds the
 * result, and most text fields come from the response's key/value list via getValue. The built
 * result goes to InternalJaldeZoQris.internalEventListener.checkStatusTransaction before it is
 * returned wrapped in Result. An unsuccessful response, an empty body or any Exception thrown
 * along the way comes back as Result.failure rather than propagating.
 */
package com.jaldezo.qris.sdk.internal.data.repository

import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris
import com.jaldezo.qris.sdk.internal.data.models.TransactionHistoryResult
import com.jaldezo.qris.sdk.internal.data.models.response.TransactionDetailContentResponse
import com.jaldezo.qris.sdk.internal.data.service.TransactionDetailService
import com.jaldezo.qris.sdk.internal.domain.repository.TransactionDetailRepository

internal class TransactionDetailRepositoryImpl(
    private val service: TransactionDetailService
) : TransactionDetailRepository {

    /**
     * Keys map onto fields with other names, e.g. "reconcileCode" fills referenceNumber,
     * "farePrice" fills amount and "refMerchantId" fills merchantId.
     */
    private fun mapToSummary(response: TransactionDetailContentResponse): TransactionHistoryResult {
        // Only id, status and amount come from typed response fields, each turned into a String
        // with toString; every other field is looked up in detailAdditionalData.
        return TransactionHistoryResult(
            transactionId = response.id.toString(),
            transactionAt = response.datetime,
            status = response.status.toString(),
            transactionNumber = getValue("transactionNumber", response.detailAdditionalData),
            referenceNumber = getValue("reconcileCode", response.detailAdditionalData),
            merchantName = getValue("merchantName", response.detailAdditionalData),
            merchantCity = getValue("merchantCity", response.detailAdditionalData),
            discount = getValue("discountAmount", response.detailAdditionalData),
            amount = getValue("farePrice", response.detailAdditionalData),
            totalAmount = response.amount.toString(),
            merchantId = getValue("refMerchantId", response.detailAdditionalData)
        )
    }

    private fun getValue(key: String, data: List<TransactionDetailContentResponse.AdditionalData>): String {
        // If the key appears more than once, the first entry wins; a missing key gives "-", so no
        // field of the result is null.
        return data.find { it.key == key }?.value ?: "-"
    }

    override suspend fun getTransactionDetail(transactionNo: String): Result<TransactionHistoryResult> {
        return try {
            val response = service.getTransactionDetail(transactionNo)
            // Both checks are needed: a successful HTTP status with no body is still treated as a
            // failure.
            if (response.isSuccessful && response.body() != null) {
                val result = mapToSummary(response.body()!!)
                // The listener is told only on success and before the caller gets the Result; if
                // it throws, the catch below turns that into a failure.
                InternalJaldeZoQris.internalEventListener.checkStatusTransaction(result)
                Result.success(result)
            } else {
                Result.failure(Exception("Failed to retrieve transaction details: ${response.message()}"))
            }
        } catch (e: Exception) {
            // This also catches exceptions from mapping or from the listener, not only from the
            // network call.
            Result.failure(e)
        }
    }
}
