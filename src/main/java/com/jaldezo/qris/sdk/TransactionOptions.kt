package com.jaldezo.qris.sdk

/**
 * Actions the SDK hands back to the host app through QrisTransactionListener.onTransactionOptionsSelected.
 */
enum class TransactionOptions {
    UPGRADE_TIER
}
