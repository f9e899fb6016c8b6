/*
 * Badge styles pair a background drawable with a text appearance style resource.
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera

import com.jaldezo.qris.sdk.R

enum class BadgeStyles: BadgeStyleInfo {
    TEXT {
        override var backgroundDrawable: Int = R.drawable.badge_default_background_primary
        override var fontStyle: Int = R.style.H8
    },
}
