package com.jaldezo.qris.sdk.internal.enums

/** The values each [CardLeading] entry carries (resource ids or View visibilities). */
interface CardLeadingInfo {
    var leadingIllustration: Int
}
