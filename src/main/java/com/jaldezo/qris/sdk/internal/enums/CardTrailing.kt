package com.jaldezo.qris.sdk.internal.enums

/**
 * Each entry sets one visibility per trailing view: 0 is Android's View.VISIBLE and 8 is
 * View.GONE. Every entry except NONE and DOUBLE_DETAIL shows exactly one view. These are vars on
 * shared enum constants, so assigning one changes that entry for every caller.
 */
enum class CardTrailing: CardTrailingInfo {
    NONE {
        override var trailingIcon: Int = 8
        override var trailingButton: Int = 8
        override var trailingRadioButton: Int = 8
        override var trailingCheckbox: Int = 8
        override var trailingTitle: Int = 8
        override var trailingDescription: Int = 8
    },

    ICON {
        override var trailingIcon: Int = 0
        override var trailingButton: Int = 8
        override var trailingRadioButton: Int = 8
        override var trailingCheckbox: Int = 8
        override var trailingTitle: Int = 8
        override var trailingDescription: Int = 8
    },

    BUTTON {
        override var trailingIcon: Int = 8
        override var trailingButton: Int = 0
        override var trailingRadioButton: Int = 8
        override var trailingCheckbox: Int = 8
        override var trailingTitle: Int = 8
        override var trailingDescription: Int = 8
    },

    RADIO_BUTTON {
        override var trailingIcon: Int = 8
        override var trailingButton: Int = 8
        override var trailingRadioButton: Int = 0
        override var trailingCheckbox: Int = 8
        override var trailingTitle: Int = 8
        override var trailingDescription: Int = 8
    },

    CHECKBOX {
        override var trailingIcon: Int = 8
        override var trailingButton: Int = 8
        override var trailingRadioButton: Int = 8
        override var trailingCheckbox: Int = 0
        override var trailingTitle: Int = 8
        override var trailingDescription: Int = 8
    },

    SINGLE_DETAIL {
        override var trailingIcon: Int = 8
        override var trailingButton: Int = 8
        override var trailingRadioButton: Int = 8
        override var trailingCheckbox: Int = 8
        override var trailingTitle: Int = 0
        override var trailingDescription: Int = 8
    },

    /**
     * This is the only entry that shows two views together, title and description. SINGLE_DETAIL
     * shows the title alone.
     */
    DOUBLE_DETAIL {
        override var trailingIcon: Int = 8
        override var trailingButton: Int = 8
        override var trailingRadioButton: Int = 8
        override var trailingCheckbox: Int = 8
        override var trailingTitle: Int = 0
        override var trailingDescription: Int = 0
    }
}
