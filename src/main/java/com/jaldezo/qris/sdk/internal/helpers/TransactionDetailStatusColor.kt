/*
 * Maps a transaction status name to the colour resources and badge type used to show it. Each
 * constant returns Android colour resource ids, and every status uses the same white background.
 * Names that match no constant fall back to OTHER.
 */
package com.jaldezo.qris.sdk.internal.helpers

import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.internal.enums.BadgeType

enum class TransactionDetailStatusColor {
    SUCCESS {
        override fun color() = R.color.jaldezo_sdk_trx_status_approve

        override fun backgroundColor() = R.color.jaldezo_sdk_white

        override fun defaultBadgeColor() = BadgeType.SUCCESS
    },

    PENDING {
        override fun color() = R.color.jaldezo_sdk_orange

        override fun backgroundColor() = R.color.jaldezo_sdk_white

        override fun defaultBadgeColor() = BadgeType.WARNING
    },

    VOID {
        override fun color() = R.color.jaldezo_sdk_trx_status_failed

        override fun backgroundColor() = R.color.jaldezo_sdk_white

        override fun defaultBadgeColor() = BadgeType.DANGER
    },

    REFUND {
        override fun color() = R.color.jaldezo_sdk_purple_200

        override fun backgroundColor() = R.color.jaldezo_sdk_white

        override fun defaultBadgeColor() = BadgeType.BRAND_PURPLE
    },

    /**
     * PROCESSING and OTHER return identical values, so an unrecognised status looks the same as
     * one that is in process.
     */
    PROCESSING {
        override fun color() = R.color.jaldezo_sdk_trx_status_onprocess

        override fun backgroundColor() = R.color.jaldezo_sdk_white

        override fun defaultBadgeColor() = BadgeType.WARNING
    },

    OTHER {
        override fun color() = R.color.jaldezo_sdk_trx_status_onprocess

        override fun backgroundColor() = R.color.jaldezo_sdk_white

        override fun defaultBadgeColor() = BadgeType.WARNING
    };

    abstract fun color(): Int
    abstract fun backgroundColor(): Int
    abstract fun defaultBadgeColor(): BadgeType

    companion object {
        /**
         * Matches constant names exactly and case-sensitively. For example, forKey("VOID") gives
         * VOID, while "void" or an empty string gives OTHER. The result is never null.
         */
        fun forKey(key: String): TransactionDetailStatusColor {
            return values().find {
                it.name == key
            } ?: OTHER
        }
    }
}
