/*
 * Names the loyalty payment methods, gives each a display title, and resolves a stored key back to
 * one of them.
 */
package com.jaldezo.qris.sdk.internal.enums

internal enum class LoproPaymentMethod {
    BALANCE {
        override fun title(): String = "JaldeZo"
    },
    ASTRAPOINTS {
        override fun title(): String = "AstraPoints"
    };

    abstract fun title(): String

    companion object {
        fun forKey(key: String): LoproPaymentMethod {
            // The match is exact and case-sensitive, so an unknown key such as "Astrapoints" falls
            // back to BALANCE.
            return values().firstOrNull { it.name == key } ?: BALANCE
        }
    }
}
