/*
 * Alert modes pick Android visibility flags for an alert's title and description rows; the
 * description shows in both modes.
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera

import android.view.View.GONE
import android.view.View.VISIBLE

enum class AlertMode:AlertModeInfo {
    SINGLE_LINE {
        override var descriptionVisibility: Int = VISIBLE
        // GONE hides the title and frees its space in the layout.
        override var titleVisibility: Int = GONE
    },
    DOUBLE_LINE {
        override var descriptionVisibility: Int = VISIBLE
        override var titleVisibility: Int = VISIBLE
    },
}
