/*
 * Assigns each bottom bar layout a fixed set of Android View visibility values, one property per
 * view slot named in BottomBarStyleInfo, with every constant setting the same thirteen properties.
 * Hidden slots use View.GONE rather than INVISIBLE, so they take no layout space. No constant
 * starts with both double-button groups visible.
 */
package com.jaldezo.qris.sdk.internal.enums

import android.view.View

/**
 * The properties are var, and each enum constant is a single shared instance, so assigning one
 * changes it for every reader of that constant for the rest of the process.
 */
enum class BottomBarStyle : BottomBarStyleInfo {
    /**
     * SINGLE shows only the vertical double button, and differs from VERTICAL solely in hiding
     * labelButtonVerticalBottom.
     */
    SINGLE {
        override var verticalDoubleButtonVisibility = View.VISIBLE
        override var horizontalDoubleButtonVisibility = View.GONE
        override var labelButtonVerticalBottom = View.GONE
        override var singleAndDetailVisibility = View.GONE
        override var topCheckboxSingleAndDetail = View.GONE
        override var descriptionSingleAndDetail = View.GONE
        override var descriptionContentSingleAndDetail = View.GONE
        override var titleContentSingleAndDetail = View.GONE
        override var additionalSingleAndDetail = View.GONE
        override var additionalIconSingleAndDetail = View.GONE
        override var buttonSingleAndDetailVisibility = View.GONE
        override var bottomIconSingleAndDetail = View.GONE
        override var bottomLabelSingleAndDetail = View.GONE
    },
    /**
     * VERTICAL shows the vertical double button plus labelButtonVerticalBottom, and hides every
     * single-and-detail view.
     */
    VERTICAL {
        override var labelButtonVerticalBottom = View.VISIBLE
        override var verticalDoubleButtonVisibility = View.VISIBLE
        override var horizontalDoubleButtonVisibility = View.GONE
        override var singleAndDetailVisibility = View.GONE
        override var topCheckboxSingleAndDetail = View.GONE
        override var descriptionSingleAndDetail = View.GONE
        override var descriptionContentSingleAndDetail = View.GONE
        override var titleContentSingleAndDetail = View.GONE
        override var additionalSingleAndDetail = View.GONE
        override var additionalIconSingleAndDetail = View.GONE
        override var buttonSingleAndDetailVisibility = View.GONE
        override var bottomIconSingleAndDetail = View.GONE
        override var bottomLabelSingleAndDetail = View.GONE
    },
    /**
     * HORIZONTAL swaps the vertical double button for the horizontal one but keeps
     * labelButtonVerticalBottom shown.
     */
    HORIZONTAL {
        override var horizontalDoubleButtonVisibility = View.VISIBLE
        override var labelButtonVerticalBottom = View.VISIBLE
        override var verticalDoubleButtonVisibility = View.GONE
        override var singleAndDetailVisibility = View.GONE
        override var topCheckboxSingleAndDetail = View.GONE
        override var descriptionSingleAndDetail = View.GONE
        override var descriptionContentSingleAndDetail = View.GONE
        override var titleContentSingleAndDetail = View.GONE
        override var additionalSingleAndDetail = View.GONE
        override var additionalIconSingleAndDetail = View.GONE
        override var buttonSingleAndDetailVisibility = View.GONE
        override var bottomIconSingleAndDetail = View.GONE
        override var bottomLabelSingleAndDetail = View.GONE
    },
    /**
     * SINGLE_AND_DETAIL inverts the other three: it hides both double-button groups and the label,
     * and shows all ten single-and-detail views.
     */
    SINGLE_AND_DETAIL {
        override var horizontalDoubleButtonVisibility = View.GONE
        override var verticalDoubleButtonVisibility = View.GONE
        override var labelButtonVerticalBottom = View.GONE
        override var singleAndDetailVisibility = View.VISIBLE
        override var topCheckboxSingleAndDetail = View.VISIBLE
        override var descriptionSingleAndDetail = View.VISIBLE
        override var descriptionContentSingleAndDetail = View.VISIBLE
        override var titleContentSingleAndDetail = View.VISIBLE
        override var additionalSingleAndDetail = View.VISIBLE
        override var additionalIconSingleAndDetail = View.VISIBLE
        override var buttonSingleAndDetailVisibility = View.VISIBLE
        override var bottomIconSingleAndDetail = View.VISIBLE
        override var bottomLabelSingleAndDetail = View.VISIBLE
    }
}
