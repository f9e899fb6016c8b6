/*
 * Gives each cobrand feature a visibility check that reads its flag from the shared
 * InternalJaldeZoQris configuration each time it is called. The result therefore follows the
 * current configuration instead of a value fixed when the enum loads.
 */
package com.jaldezo.qris.sdk.internal.enums

import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris

internal enum class CobrandFeatures {
    QRIS_CPM {
        override fun getVisibility(): Boolean = InternalJaldeZoQris.configuration.qrisCpmEnable
    },
    VOUCHER {
        override fun getVisibility(): Boolean = InternalJaldeZoQris.configuration.applyVoucherEnable
    },
    QRIS_CPM_NFC {
        override fun getVisibility(): Boolean = InternalJaldeZoQris.configuration.qrisCpmNfcEnable
    },
    INSTANT_TOP_UP {
        // The flag is nullable, so a missing value counts as disabled.
        override fun getVisibility(): Boolean = InternalJaldeZoQris.configuration.isInstantTopUpActive ?: false
    },
    MPM_TRANSFER {
        override fun getVisibility(): Boolean = InternalJaldeZoQris.configuration.mpmTransferEnable
    };

    abstract fun getVisibility(): Boolean
}
