/*
 * Bottom bar styles set visibility flags for two button layouts and a bottom label; each style
 * shows exactly one of the two layouts.
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera

import android.view.View.GONE
import android.view.View.VISIBLE

enum class BottomBarStyle: BottomBarStyleInfo {
    /**
     * SINGLE differs from VERTICAL only in hiding the bottom label.
     */
    SINGLE {
        override var verticalDoubleButtonVisibility: Int = VISIBLE
        override var horizontalDoubleButtonVisibility: Int = GONE
        override var labelButtonVerticalBottom: Int = GONE
    },
    VERTICAL {
        override var verticalDoubleButtonVisibility: Int = VISIBLE
        override var horizontalDoubleButtonVisibility: Int = GONE
        override var labelButtonVerticalBottom: Int = VISIBLE
    },
    HORIZONTAL {
        override var verticalDoubleButtonVisibility: Int = GONE
        override var horizontalDoubleButtonVisibility: Int = VISIBLE
        override var labelButtonVerticalBottom: Int = VISIBLE
    },
}
