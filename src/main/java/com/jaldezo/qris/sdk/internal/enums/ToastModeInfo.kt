package com.jaldezo.qris.sdk.internal.enums

/** The values each [ToastMode] entry carries (resource ids or View visibilities). */
interface ToastModeInfo {
    var titleVisibility: Int
    var descriptionVisibility: Int
}
