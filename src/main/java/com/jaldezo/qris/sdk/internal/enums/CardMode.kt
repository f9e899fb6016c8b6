package com.jaldezo.qris.sdk.internal.enums

/**
 * A value of 8 hides a row and 0 shows it, so each mode shows more rows than the one before.
 */
enum class CardMode: CardModeInfo {
    SINGLE {
        override var contentDescription: Int = 8
        override var contentAdditional: Int = 8
    },

    DOUBLE {
        override var contentDescription: Int = 0
        override var contentAdditional: Int = 8
    },

    TRIPLE {
        override var contentDescription: Int = 0
        override var contentAdditional: Int = 0
    },
}
