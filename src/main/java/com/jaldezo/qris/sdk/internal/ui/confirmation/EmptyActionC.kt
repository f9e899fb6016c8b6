/*
 * Provides a shared callback object whose invocation does nothing and returns Unit.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import kotlin.jvm.internal.Lambda

internal object EmptyActionC : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // No action
    }
}
