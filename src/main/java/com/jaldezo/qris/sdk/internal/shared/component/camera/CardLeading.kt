/*
 * Leading modes toggle one visibility flag for the card's leading illustration: NONE hides it and
 * ICON shows it.
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera

import android.view.View.GONE
import android.view.View.VISIBLE

enum class CardLeading: CardLeadingInfo {
    NONE {
        override var leadingIllustration: Int = GONE
    },
    ICON {
        override var leadingIllustration: Int = VISIBLE
    },
}
