package com.jaldezo.qris.sdk.internal.enums

/** The values each [ChipContent] entry carries (resource ids or View visibilities). */
internal interface ChipContentInfo {
    var labelPaddingBottom: Int
    var labelPaddingTop: Int
    var modeRightIconVisibility: Int
    var modeLeftIconVisibility: Int
    var labelPaddingLeft: Int
    var labelPaddingRight: Int
    var leftIconPaddingLeft: Int
    var leftIconPaddingRight: Int
    var modeLabelVisibility: Int
}
