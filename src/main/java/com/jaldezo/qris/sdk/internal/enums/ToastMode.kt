/*
 * Toast layouts expressed as View visibility flags. SINGLE_LINE uses GONE for the title, which
 * frees its space, while both modes show the description.
 */
package com.jaldezo.qris.sdk.internal.enums

import android.view.View

enum class ToastMode : ToastModeInfo {
    SINGLE_LINE {
        override var titleVisibility: Int = View.GONE
        override var descriptionVisibility: Int = View.VISIBLE
    },
    DOUBLE_LINE {
        override var titleVisibility: Int = View.VISIBLE
        override var descriptionVisibility: Int = View.VISIBLE
    },
}
