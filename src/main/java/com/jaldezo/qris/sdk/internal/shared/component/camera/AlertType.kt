/*
 * Alert types bundle Android resource IDs for an alert's background, its text colours and its
 * leading icon and tint.
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera

import com.jaldezo.qris.sdk.R

enum class AlertType:AlertTypeInfo {
    SUCCESS {
        override var backgroundDrawable: Int = R.drawable.toast_success_background
        override var titleColor: Int = R.color.gray_700
        // Title and description use the same colour, while the icon gets its own tint.
        override var descriptionColor: Int = R.color.gray_700
        override var leftIconColor: Int = R.color.green_500
        override var leftIconImageDrawable: Int = R.drawable.ic_success_filled
    },
}
