package com.jaldezo.qris.sdk.internal.enums

/** The values each [CardMode] entry carries (resource ids or View visibilities). */
interface CardModeInfo {
    var contentDescription: Int
    var contentAdditional: Int
}
