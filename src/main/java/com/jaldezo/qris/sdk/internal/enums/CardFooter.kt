/*
 * Maps each card footer option to View visibility values for the footer's background, text, icon
 * and button.
 */
package com.jaldezo.qris.sdk.internal.enums

import android.view.View

/**
 * footerBackground and footerText are GONE only in NONE; each other constant shows both and
 * differs only in showing the icon or the button, never both.
 */
enum class CardFooter : CardFooterInfo {
    NONE {
        override var footerBackground = View.GONE
        override var footerText = View.GONE
        override var footerIcon = View.GONE
        override var footerBtn = View.GONE
    }, ICON_TEXT {
        override var footerBackground = View.VISIBLE
        override var footerText = View.VISIBLE
        override var footerIcon = View.VISIBLE
        override var footerBtn = View.GONE
    },
    TEXT {
        override var footerBackground = View.VISIBLE
        override var footerText = View.VISIBLE
        override var footerIcon = View.GONE
        override var footerBtn = View.GONE
    },
    TEXT_BUTTON {
        override var footerBackground = View.VISIBLE
        override var footerText = View.VISIBLE
        override var footerIcon = View.GONE
        override var footerBtn = View.VISIBLE
    }
}
