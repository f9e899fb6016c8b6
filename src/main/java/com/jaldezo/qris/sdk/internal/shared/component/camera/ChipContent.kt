/*
 * Describes chip layouts as sets of visibility and padding values. The constructor defaults set
 * every padding to 0 and every part to GONE, and each constant overrides only the flags it shows.
 * For example, TEXT ends with the label VISIBLE, both icons GONE and all paddings 0.
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera

import android.view.View

enum class ChipContent(
    override var labelPaddingBottom: Int = 0,
    override var labelPaddingTop: Int = 0,
    override var modeRightIconVisibility: Int = View.GONE,
    override var modeLeftIconVisibility: Int = View.GONE,
    override var labelPaddingLeft: Int = 0,
    override var labelPaddingRight: Int = 0,
    override var leftIconPaddingLeft: Int = 0,
    override var leftIconPaddingRight: Int = 0,
    override var modeLabelVisibility: Int = View.GONE
) : ChipContentInfo {
    TEXT {
        override var modeLabelVisibility: Int = View.VISIBLE
    },
    LEADING {
        override var modeLeftIconVisibility: Int = View.VISIBLE
    },
    /**
     * TRAILING_AND_LEADING is the only constant that shows both icons, and none of the constants
     * changes a padding.
     */
    TRAILING_AND_LEADING {
        override var modeLeftIconVisibility: Int = View.VISIBLE
        override var modeRightIconVisibility: Int = View.VISIBLE
    },
    TRAILING {
        override var modeRightIconVisibility: Int = View.VISIBLE
    }
}
