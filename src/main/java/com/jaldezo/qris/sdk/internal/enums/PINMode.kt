/*
 * Two PIN modes that hold integer settings: LOGIN starts all three at 0 and TRANSACTION starts all
 * three at 8.
 */
package com.jaldezo.qris.sdk.internal.enums

internal enum class PINMode : PINModeInfo {
    LOGIN {
        // These are var on a single enum constant, so a change made anywhere is seen by every
        // later user of LOGIN.
        override var pinVersion: Int = 0
        override var pinBtnInputLabel: Int = 0
        override var pinChangeNumberBtnLabel: Int = 0
    },
    TRANSACTION {
        override var pinVersion: Int = 8
        override var pinBtnInputLabel: Int = 8
        override var pinChangeNumberBtnLabel: Int = 8
    }
}
