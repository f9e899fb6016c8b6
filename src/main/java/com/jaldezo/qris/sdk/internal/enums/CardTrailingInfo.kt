package com.jaldezo.qris.sdk.internal.enums

/** The values each [CardTrailing] entry carries (resource ids or View visibilities). */
interface CardTrailingInfo {
    var trailingIcon: Int
    var trailingButton: Int
    var trailingRadioButton: Int
    var trailingCheckbox: Int
    var trailingTitle: Int
    var trailingDescription: Int
}
