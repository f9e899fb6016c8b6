/*
 * Gives each PIN screen mode three visibility flags: LOGIN makes pinBtnInputLabel,
 * pinChangeNumberBtnLabel and pinVersion VISIBLE, while TRANSACTION sets all three to GONE.
 */
package com.jaldezo.qris.sdk.internal.shared.component.camera

import android.view.View

enum class PINMode : PINModeInfo {
    LOGIN {
        override var pinBtnInputLabel: Int = View.VISIBLE
        override var pinChangeNumberBtnLabel: Int = View.VISIBLE
        override var pinVersion: Int = View.VISIBLE
    },
    TRANSACTION {
        override var pinBtnInputLabel: Int = View.GONE
        override var pinChangeNumberBtnLabel: Int = View.GONE
        override var pinVersion: Int = View.GONE
    }
}
