package com.jaldezo.qris.sdk.internal.enums

/** The values each [AlertMode] entry carries (resource ids or View visibilities). */
interface AlertModeInfo {
    var descriptionVisibility: Int
    var titleVisibility: Int
}
