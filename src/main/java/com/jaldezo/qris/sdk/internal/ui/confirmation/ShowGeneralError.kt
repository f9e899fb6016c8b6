/*
 * Turns the fragment's general error dialog into a no-argument callback, showing it on each
 * invocation.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import kotlin.jvm.internal.Lambda

internal class ShowGeneralError(private val fragment: ConfirmationFragment) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        fragment.showGeneralErrorDialog()
    }
}
