package com.jaldezo.qris.sdk.internal.enums

/** The values each [AlertType] entry carries (resource ids or View visibilities). */
interface AlertTypeInfo {
    var backgroundDrawable: Int
    var titleColor: Int
    var descriptionColor: Int
    var leftIconColor: Int
    var leftIconImageDrawable: Int
}
