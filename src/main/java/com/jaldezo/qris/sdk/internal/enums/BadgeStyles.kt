/*
 * Maps each badge style to a background drawable and a text style resource; RIBBON and DOT share
 * style H9, while TEXT uses H8.
 */
package com.jaldezo.qris.sdk.internal.enums

import com.jaldezo.qris.sdk.R

enum class BadgeStyles : BadgeStyleInfo {
    TEXT {
        override var backgroundDrawable: Int = R.drawable.badge_default_background_primary
        override var fontStyle: Int = R.style.H8
    },
    RIBBON {
        override var backgroundDrawable: Int = R.drawable.badge_ribbon_background_primary
        override var fontStyle: Int = R.style.H9
    },
    DOT {
        override var backgroundDrawable: Int = R.drawable.badge_dot_backgroud_primary
        override var fontStyle: Int = R.style.H9
    }
}
