package com.jaldezo.qris.sdk.internal.enums

/** The values each [BadgeStyles] entry carries (resource ids or View visibilities). */
interface BadgeStyleInfo {
    var backgroundDrawable: Int
    var fontStyle: Int
}
