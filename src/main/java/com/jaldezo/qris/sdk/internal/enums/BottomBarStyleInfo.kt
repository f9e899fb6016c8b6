/*
 * Declares the Int values a bottom bar style supplies: two double-button visibilities, a vertical
 * bottom button label value, and a group of single-and-detail visibilities and values.
 */
package com.jaldezo.qris.sdk.internal.enums

/** The values each [BottomBarStyle] entry carries (resource ids or View visibilities). */
interface BottomBarStyleInfo {
    /**
     * Every member is a mutable Int, so an implementer must supply both a getter and a setter for
     * each.
     */
    var verticalDoubleButtonVisibility: Int
    var horizontalDoubleButtonVisibility: Int
    var labelButtonVerticalBottom: Int
    var singleAndDetailVisibility: Int
    var topCheckboxSingleAndDetail: Int
    var descriptionSingleAndDetail: Int
    var descriptionContentSingleAndDetail: Int
    var titleContentSingleAndDetail: Int
    var additionalSingleAndDetail: Int
    var additionalIconSingleAndDetail: Int
    var buttonSingleAndDetailVisibility: Int
    var bottomIconSingleAndDetail: Int
    var bottomLabelSingleAndDetail: Int
}
