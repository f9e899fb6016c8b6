/*
 * Maps each card layout mode to Android visibility constants for the description and additional
 * rows, so the values can be passed straight to View.setVisibility.
 */
package com.jaldezo.qris.sdk.internal.enums

import android.view.View

/**
 * Each mode shows more rows than the one before.
 */
enum class CardMode: CardModeInfo {
    /**
     * GONE takes no layout space, unlike INVISIBLE, so hidden rows leave no gap in the card.
     */
    SINGLE {
        override var contentDescription: Int = View.GONE
        override var contentAdditional: Int = View.GONE
    },

    DOUBLE {
        override var contentDescription: Int = View.VISIBLE
        override var contentAdditional: Int = View.GONE
    },

    TRIPLE {
        override var contentDescription: Int = View.VISIBLE
        override var contentAdditional: Int = View.VISIBLE
    },
}
