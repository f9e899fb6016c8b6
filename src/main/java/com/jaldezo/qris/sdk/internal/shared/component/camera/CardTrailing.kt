/*
 * Maps each trailing-slot layout of a card to six Android visibility flags, one per trailing view,
 * so a caller can read the chosen constant's properties and apply them to its views. Each constant
 * sets every flag to View.VISIBLE or View.GONE. The five single-control choices show exactly one
 * view, NONE shows none, and DOUBLE_DETAIL shows both the title and the description.
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera

import android.view.View

/**
 * The properties are vars on singleton constants, so assigning one changes it for every place that
 * uses that constant.
 */
enum class CardTrailing : CardTrailingInfo {
    /**
     * NONE hides the whole trailing area by leaving all six flags GONE.
     */
    NONE {
        override var trailingIcon = View.GONE
        override var trailingButton = View.GONE
        override var trailingRadioButton = View.GONE
        override var trailingCheckbox = View.GONE
        override var trailingTitle = View.GONE
        override var trailingDescription = View.GONE
    },
    ICON {
        override var trailingIcon = View.VISIBLE
        override var trailingButton = View.GONE
        override var trailingRadioButton = View.GONE
        override var trailingCheckbox = View.GONE
        override var trailingTitle = View.GONE
        override var trailingDescription = View.GONE
    },
    BUTTON {
        override var trailingIcon = View.GONE
        override var trailingButton = View.VISIBLE
        override var trailingRadioButton = View.GONE
        override var trailingCheckbox = View.GONE
        override var trailingTitle = View.GONE
        override var trailingDescription = View.GONE
    },
    RADIO_BUTTON {
        override var trailingIcon = View.GONE
        override var trailingButton = View.GONE
        override var trailingRadioButton = View.VISIBLE
        override var trailingCheckbox = View.GONE
        override var trailingTitle = View.GONE
        override var trailingDescription = View.GONE
    },
    CHECKBOX {
        override var trailingIcon = View.GONE
        override var trailingButton = View.GONE
        override var trailingRadioButton = View.GONE
        override var trailingCheckbox = View.VISIBLE
        override var trailingTitle = View.GONE
        override var trailingDescription = View.GONE
    },
    /**
     * SINGLE_DETAIL and DOUBLE_DETAIL differ only in trailingDescription: SINGLE_DETAIL shows the
     * title alone, and DOUBLE_DETAIL adds the description.
     */
    SINGLE_DETAIL {
        override var trailingIcon = View.GONE
        override var trailingButton = View.GONE
        override var trailingRadioButton = View.GONE
        override var trailingCheckbox = View.GONE
        override var trailingTitle = View.VISIBLE
        override var trailingDescription = View.GONE
    },
    DOUBLE_DETAIL {
        override var trailingIcon = View.GONE
        override var trailingButton = View.GONE
        override var trailingRadioButton = View.GONE
        override var trailingCheckbox = View.GONE
        override var trailingTitle = View.VISIBLE
        override var trailingDescription = View.VISIBLE
    };
}
