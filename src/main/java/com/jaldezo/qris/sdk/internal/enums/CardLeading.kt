/*
 * Toggles the card's leading illustration between View.GONE for NONE and View.VISIBLE for ICON.
 */
package com.jaldezo.qris.sdk.internal.enums

import android.view.View

enum class CardLeading : CardLeadingInfo {
    NONE {
        override var leadingIllustration = View.GONE
    },
    ICON {
        override var leadingIllustration = View.VISIBLE
    }
}
