/*
 * Footer modes set visibility flags for the card footer's background, icon, text and button, so a
 * card shows none, some or all of them.
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera

import android.view.View.GONE
import android.view.View.VISIBLE

enum class CardFooter: CardFooterInfo {
    /**
     * NONE also hides the background, so with GONE the footer takes no space at all.
     */
    NONE {
        override var footerBackground: Int = GONE
        override var footerIcon: Int = GONE
        override var footerText: Int = GONE
        override var footerBtn: Int = GONE
    },
    ICON_TEXT {
        override var footerBackground: Int = VISIBLE
        override var footerIcon: Int = VISIBLE
        override var footerText: Int = VISIBLE
        override var footerBtn: Int = GONE
    },
    /**
     * TEXT differs from ICON_TEXT only in hiding the icon.
     */
    TEXT {
        override var footerBackground: Int = VISIBLE
        override var footerIcon: Int = GONE
        override var footerText: Int = VISIBLE
        override var footerBtn: Int = GONE
    },
    /**
     * Only TEXT_BUTTON shows the button, and no mode shows the icon and the button together.
     */
    TEXT_BUTTON {
        override var footerBackground: Int = VISIBLE
        override var footerIcon: Int = GONE
        override var footerText: Int = VISIBLE
        override var footerBtn: Int = VISIBLE
    },
}
