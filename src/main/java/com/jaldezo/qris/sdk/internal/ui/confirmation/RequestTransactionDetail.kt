package com.jaldezo.qris.sdk.internal.ui.confirmation

import com.jaldezo.qris.sdk.internal.data.models.response.TransactionDetailContentResponse
import com.jaldezo.qris.sdk.internal.helpers.Pagination

internal suspend fun ConfirmationVm.requestTransactionDetail(
    transactionToken: String
) = service.getTransactionDetail(
    transactionToken
)

internal suspend fun ConfirmationVm.handleTransactionDetailPage(
    pagination: Pagination<TransactionDetailContentResponse>,
) {
    // Only the first content entry is validated; an empty page passes null to
    // validateTransactionDetailAction.
    validateTransactionDetailAction(pagination.content.firstOrNull())
}
