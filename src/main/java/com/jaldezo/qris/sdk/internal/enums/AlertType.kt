/*
 * Each alert type bundles Android resource IDs for a toast-style alert: background drawable, title
 * and description colours, and the left icon's tint and image. All five use gray_700 for both text
 * colours, so they differ in background, icon colour and icon image. The properties are declared
 * var, so assigning one changes it for every user of that enum constant.
 */
package com.jaldezo.qris.sdk.internal.enums

import com.jaldezo.qris.sdk.R

enum class AlertType : AlertTypeInfo {

    SUCCESS {
        override var backgroundDrawable: Int = R.drawable.toast_success_background
        override var titleColor: Int = R.color.gray_700
        override var descriptionColor: Int = R.color.gray_700
        override var leftIconColor: Int = R.color.green_500
        override var leftIconImageDrawable: Int = R.drawable.ic_success_filled
    },
    /**
     * WARNING reuses the information icon, tinted orange, rather than ic_warning_filled.
     */
    WARNING {
        override var backgroundDrawable: Int = R.drawable.toast_warning_background
        override var titleColor: Int = R.color.gray_700
        override var descriptionColor: Int = R.color.gray_700
        override var leftIconColor: Int = R.color.orange_500
        override var leftIconImageDrawable: Int = R.drawable.ic_information_filled
    },
    /**
     * DANGER is the only type that uses ic_warning_filled, tinted red.
     */
    DANGER {
        override var backgroundDrawable: Int = R.drawable.toast_danger_background
        override var titleColor: Int = R.color.gray_700
        override var descriptionColor: Int = R.color.gray_700
        override var leftIconColor: Int = R.color.red_500
        override var leftIconImageDrawable: Int = R.drawable.ic_warning_filled
    },
    INFO {
        override var backgroundDrawable: Int = R.drawable.toast_info_background
        override var titleColor: Int = R.color.gray_700
        override var descriptionColor: Int = R.color.gray_700
        override var leftIconColor: Int = R.color.cyan_500
        override var leftIconImageDrawable: Int = R.drawable.ic_information_filled
    },
    /**
     * LIGHT tints its icon gray_600 rather than a coloured accent.
     */
    LIGHT {
        override var backgroundDrawable: Int = R.drawable.toast_light_background
        override var titleColor: Int = R.color.gray_700
        override var descriptionColor: Int = R.color.gray_700
        override var leftIconColor: Int = R.color.gray_600
        override var leftIconImageDrawable: Int = R.drawable.ic_information_filled
    };

}
