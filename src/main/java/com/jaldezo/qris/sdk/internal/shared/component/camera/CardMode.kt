/*
 * Card modes add rows step by step: SINGLE hides both extra rows, DOUBLE shows the description,
 * and TRIPLE also shows the additional content.
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera

import android.view.View.GONE
import android.view.View.VISIBLE

enum class CardMode: CardModeInfo {
    SINGLE {
        override var contentDescription: Int = GONE
        override var contentAdditional: Int = GONE
    },
    DOUBLE {
        override var contentDescription: Int = VISIBLE
        override var contentAdditional: Int = GONE
    },
    TRIPLE {
        override var contentDescription: Int = VISIBLE
        override var contentAdditional: Int = VISIBLE
    },
}
