/*
 * Lists the payment methods and gives each a drawable logo. forKey turns a stored constant name
 * back into a method and falls back to BALANCE for any name it does not know.
 */
package com.jaldezo.qris.sdk.internal.enums

import androidx.annotation.DrawableRes
import com.jaldezo.qris.sdk.R

enum class PaymentMethod {
    BALANCE {
        override fun logo(): Int {
            return R.drawable.jaldezo_sdk_jaldezo_logo_color
        }
    },
    PAYLATER {
        override fun logo(): Int {
            return R.drawable.jaldezo_sdk_ic_kredivo
        }
    },
    POINT {
        override fun logo(): Int {
            return R.drawable.jaldezo_sdk_ic_astrapoint
        }
    },
    BUSINESS_ACCOUNT {
        override fun logo(): Int {
            return R.drawable.ic_business_account
        }
    },
    VOUCHER {
        override fun logo(): Int {
            return R.drawable.jaldezo_sdk_ic_voucher
        }
    };

    /**
     * Each constant must override this, so adding a method without a logo fails to compile.
     */
    @DrawableRes
    abstract fun logo(): Int

    companion object {
        /**
         * Matches key exactly and case-sensitively against the constant names. An empty, unknown
         * or differently cased key, such as "balance" or "CARD", returns BALANCE instead of
         * throwing.
         */
        fun forKey(key: String): PaymentMethod {
            return try {
                values().first { it.name == key }
            } catch (e: NoSuchElementException) {
                BALANCE
            }
        }
    }
}
