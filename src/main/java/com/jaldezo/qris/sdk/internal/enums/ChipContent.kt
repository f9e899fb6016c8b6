package com.jaldezo.qris.sdk.internal.enums

/**
 * By default every part is hidden (8) and every padding is 0. Entries override only the
 * visibilities they show, so all paddings stay 0.
 */
internal enum class ChipContent(
    override var labelPaddingBottom: Int = 0,
    override var labelPaddingTop: Int = 0,
    override var modeRightIconVisibility: Int = 8,
    override var modeLeftIconVisibility: Int = 8,
    override var labelPaddingLeft: Int = 0,
    override var labelPaddingRight: Int = 0,
    override var leftIconPaddingLeft: Int = 0,
    override var leftIconPaddingRight: Int = 0,
    override var modeLabelVisibility: Int = 8
) : ChipContentInfo {

    /**
     * TEXT is the only entry that shows the label; the icon modes keep it hidden.
     */
    TEXT {
        override var modeLabelVisibility: Int = 0
    },
    LEADING {
        override var modeLeftIconVisibility: Int = 0
    },
    TRAILING_AND_LEADING {
        override var modeLeftIconVisibility: Int = 0
        override var modeRightIconVisibility: Int = 0
    },
    TRAILING {
        override var modeRightIconVisibility: Int = 0
    }
}
