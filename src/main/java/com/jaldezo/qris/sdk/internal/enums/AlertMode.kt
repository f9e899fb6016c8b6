/*
 * Two alert layouts that differ only in the title: SINGLE_LINE hides it with View.GONE, while
 * DOUBLE_LINE shows both title and description.
 */
package com.jaldezo.qris.sdk.internal.enums

import android.view.View

enum class AlertMode : AlertModeInfo {
    SINGLE_LINE {
        override var descriptionVisibility: Int = View.VISIBLE
        override var titleVisibility: Int = View.GONE
    },
    DOUBLE_LINE {
        override var descriptionVisibility: Int = View.VISIBLE
        override var titleVisibility: Int = View.VISIBLE
    }
}
