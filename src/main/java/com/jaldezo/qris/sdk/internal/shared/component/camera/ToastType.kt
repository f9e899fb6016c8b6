/*
 * Toast style presets mapping each type to icon, text and background resource IDs.
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera

import com.jaldezo.qris.sdk.R

enum class ToastType : ToastTypeInfo {

    SUCCESS {
        override var leftIconImageDrawable: Int = R.drawable.ic_success_filled
        override var leftIconColor: Int = R.color.green_500
        override var titleColor: Int = R.color.gray_700
        // Copies titleColor, set just above, so both text rows match.
        override var descriptionColor: Int = titleColor
        override var backgroundDrawable: Int = R.drawable.toast_success_background
    },
}
