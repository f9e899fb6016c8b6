/*
 * Maps each trailing style of a card to View visibility constants for six trailing views, so one
 * enum value sets the whole trailing area at once. A caller reads all six properties and applies
 * each one to its matching view. Because every entry sets all six, switching from one style to
 * another also hides whatever the previous style showed.
 */
package com.jaldezo.qris.sdk.internal.enums

import android.view.View

/**
 * Each entry sets one visibility per trailing view. Every entry except NONE and DOUBLE_DETAIL
 * shows exactly one view. These are vars on shared enum constants, so assigning one changes that
 * entry for every caller.
 */
enum class CardTrailing: CardTrailingInfo {
    /**
     * All six are GONE, so the trailing area takes no space at all.
     */
    NONE {
        override var trailingIcon: Int = View.GONE
        override var trailingButton: Int = View.GONE
        override var trailingRadioButton: Int = View.GONE
        override var trailingCheckbox: Int = View.GONE
        override var trailingTitle: Int = View.GONE
        override var trailingDescription: Int = View.GONE
    },

    ICON {
        override var trailingIcon: Int = View.VISIBLE
        override var trailingButton: Int = View.GONE
        override var trailingRadioButton: Int = View.GONE
        override var trailingCheckbox: Int = View.GONE
        override var trailingTitle: Int = View.GONE
        override var trailingDescription: Int = View.GONE
    },

    BUTTON {
        override var trailingIcon: Int = View.GONE
        override var trailingButton: Int = View.VISIBLE
        override var trailingRadioButton: Int = View.GONE
        override var trailingCheckbox: Int = View.GONE
        override var trailingTitle: Int = View.GONE
        override var trailingDescription: Int = View.GONE
    },

    /**
     * No entry shows the radio button and the checkbox together, so a row never offers two
     * selection controls at once.
     */
    RADIO_BUTTON {
        override var trailingIcon: Int = View.GONE
        override var trailingButton: Int = View.GONE
        override var trailingRadioButton: Int = View.VISIBLE
        override var trailingCheckbox: Int = View.GONE
        override var trailingTitle: Int = View.GONE
        override var trailingDescription: Int = View.GONE
    },

    /**
     * Setting CHECKBOX.trailingTitle to View.VISIBLE somewhere would make every later use of
     * CHECKBOX show both a checkbox and a title.
     */
    CHECKBOX {
        override var trailingIcon: Int = View.GONE
        override var trailingButton: Int = View.GONE
        override var trailingRadioButton: Int = View.GONE
        override var trailingCheckbox: Int = View.VISIBLE
        override var trailingTitle: Int = View.GONE
        override var trailingDescription: Int = View.GONE
    },

    /**
     * Shows the title text alone, with no interactive control beside it.
     */
    SINGLE_DETAIL {
        override var trailingIcon: Int = View.GONE
        override var trailingButton: Int = View.GONE
        override var trailingRadioButton: Int = View.GONE
        override var trailingCheckbox: Int = View.GONE
        override var trailingTitle: Int = View.VISIBLE
        override var trailingDescription: Int = View.GONE
    },

    /**
     * This is the only entry with two visible views: the title plus the description under it.
     */
    DOUBLE_DETAIL {
        override var trailingIcon: Int = View.GONE
        override var trailingButton: Int = View.GONE
        override var trailingRadioButton: Int = View.GONE
        override var trailingCheckbox: Int = View.GONE
        override var trailingTitle: Int = View.VISIBLE
        override var trailingDescription: Int = View.VISIBLE
    }
}
