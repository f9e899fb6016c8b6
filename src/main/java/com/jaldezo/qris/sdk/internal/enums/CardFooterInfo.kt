package com.jaldezo.qris.sdk.internal.enums

/** The values each [CardFooter] entry carries (resource ids or View visibilities). */
interface CardFooterInfo {
    var footerBackground: Int
    var footerText: Int
    var footerIcon: Int
    var footerBtn: Int
}
