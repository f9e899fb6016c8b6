package com.jaldezo.qris.sdk.internal.enums

import android.view.View

/**
 * By default every part is hidden and every padding is 0. Entries override only the
 * visibilities they show, so all paddings stay 0.
 */
internal enum class ChipContent(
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

    /**
     * TEXT is the only entry that shows the label; the icon modes keep it hidden.
     */
    TEXT {
        override var modeLabelVisibility: Int = View.VISIBLE
    },
    LEADING {
        override var modeLeftIconVisibility: Int = View.VISIBLE
    },
    TRAILING_AND_LEADING {
        override var modeLeftIconVisibility: Int = View.VISIBLE
        override var modeRightIconVisibility: Int = View.VISIBLE
    },
    TRAILING {
        override var modeRightIconVisibility: Int = View.VISIBLE
    }
}
