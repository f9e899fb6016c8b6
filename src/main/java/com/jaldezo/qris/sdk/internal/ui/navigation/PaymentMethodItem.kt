/*
 * Models a payment-method list entry as either an existing ApCard or an empty state. The empty
 * state is created later from a factory that takes a Context and an optional AttributeSet.
 */
package com.jaldezo.qris.sdk.internal.ui.navigation

import android.content.Context
import android.util.AttributeSet
import com.jaldezo.qris.sdk.internal.shared.component.ApCard
import com.jaldezo.qris.sdk.internal.shared.component.ApEmptyState

sealed class PaymentMethodItem {
    data class CardItem(val card: ApCard) : PaymentMethodItem()
    data class EmptyStateItem(
        val createEmptyState: (Context, AttributeSet?) -> ApEmptyState,
        val targetPosition: Int = -1,
    ) : PaymentMethodItem()
}
