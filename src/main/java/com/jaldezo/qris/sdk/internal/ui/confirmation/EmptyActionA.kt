/*
 * A no-op () -> Unit callback: invoking it does nothing and returns Unit.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

internal object EmptyActionA : () -> Unit {
    override fun invoke() = Unit
}
