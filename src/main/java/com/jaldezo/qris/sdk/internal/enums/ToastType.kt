/*
 * Toast styles, each giving drawable and color resource ids for the background, the title, the
 * description and the left icon. The values are var on singleton constants, so a change made at
 * runtime holds for every later toast of that type.
 */
package com.jaldezo.qris.sdk.internal.enums

import com.jaldezo.qris.sdk.R

enum class ToastType : ToastTypeInfo {
    SUCCESS {
        override var backgroundDrawable: Int = R.drawable.toast_success_background
        // These are R.color resource ids, not ARGB values, so they must be resolved through a
        // Context before they are applied to a view.
        override var titleColor: Int = R.color.gray_700
        override var descriptionColor: Int = R.color.gray_700
        // In every type the title and description are gray_700, so only the background, the icon
        // tint and the icon image tell the types apart.
        override var leftIconColor: Int = R.color.green_500
        override var leftIconImageDrawable: Int = R.drawable.ic_success_filled
    },
    WARNING {
        override var backgroundDrawable: Int = R.drawable.toast_warning_background
        override var titleColor: Int = R.color.gray_700
        override var descriptionColor: Int = R.color.gray_700
        override var leftIconColor: Int = R.color.orange_500
        // WARNING, INFO and LIGHT share this icon image and differ only in background and tint,
        // for example orange_500 against cyan_500.
        override var leftIconImageDrawable: Int = R.drawable.ic_information_filled
    },
    DANGER {
        override var backgroundDrawable: Int = R.drawable.toast_danger_background
        override var titleColor: Int = R.color.gray_700
        override var descriptionColor: Int = R.color.gray_700
        override var leftIconColor: Int = R.color.red_500
        // DANGER is the only type that uses ic_warning_filled.
        override var leftIconImageDrawable: Int = R.drawable.ic_warning_filled
    },
    INFO {
        override var backgroundDrawable: Int = R.drawable.toast_info_background
        override var titleColor: Int = R.color.gray_700
        override var descriptionColor: Int = R.color.gray_700
        override var leftIconColor: Int = R.color.cyan_500
        override var leftIconImageDrawable: Int = R.drawable.ic_information_filled
    },
    LIGHT {
        override var backgroundDrawable: Int = R.drawable.toast_light_background
        override var titleColor: Int = R.color.gray_700
        override var descriptionColor: Int = R.color.gray_700
        override var leftIconColor: Int = R.color.gray_600
        override var leftIconImageDrawable: Int = R.drawable.ic_information_filled
    },
}
