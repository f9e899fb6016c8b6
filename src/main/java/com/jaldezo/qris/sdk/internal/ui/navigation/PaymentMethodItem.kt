package com.jaldezo.qris.sdk.internal.ui.navigation

import com.jaldezo.qris.sdk.internal.shared.component.ApCard

/**
 * A payment list row is either a card or an empty state; targetPosition defaults to -1.
 */
sealed class PaymentMethodItem {
    data class CardItem(val card: ApCard) : PaymentMethodItem()
    data class EmptyStateItem(
        val createEmptyState: Function2<*, *, *>,
        val targetPosition: Int = -1,
    ) : PaymentMethodItem()
}
