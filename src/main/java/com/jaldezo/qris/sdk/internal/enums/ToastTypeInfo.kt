package com.jaldezo.qris.sdk.internal.enums

/** The values each [ToastType] entry carries (resource ids or View visibilities). */
interface ToastTypeInfo {
    var backgroundDrawable: Int
    var titleColor: Int
    var descriptionColor: Int
    var leftIconColor: Int
    var leftIconImageDrawable: Int
}
