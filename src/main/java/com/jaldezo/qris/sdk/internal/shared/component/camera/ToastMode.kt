/*
 * Toast layout presets, each supplying View visibility flags for title and description.
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera

import android.view.View

enum class ToastMode : ToastModeInfo {
    SINGLE_LINE {
        // GONE hides the title and frees its space, unlike INVISIBLE.
        override var titleVisibility: Int = View.GONE
        override var descriptionVisibility: Int = View.VISIBLE
    },
    DOUBLE_LINE {
        override var titleVisibility: Int = View.VISIBLE
        override var descriptionVisibility: Int = View.VISIBLE
    }
}
