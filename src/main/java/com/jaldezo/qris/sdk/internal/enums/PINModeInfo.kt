package com.jaldezo.qris.sdk.internal.enums

/** The values each [PINMode] entry carries (resource ids or View visibilities). */
internal interface PINModeInfo {
    var pinVersion: Int
    var pinBtnInputLabel: Int
    var pinChangeNumberBtnLabel: Int
}
