package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Supplies the fragment's arguments bundle for its navigation args. */
internal class OtpNavArgsBundleProvider(
    private val thisNavArgs: Fragment,
) : () -> Bundle {
    /**
     * Throws IllegalStateException when the fragment has no arguments, rather than returning an
     * empty bundle.
     */
    override fun invoke(): Bundle =
        thisNavArgs.arguments ?: throw IllegalStateException("Fragment $thisNavArgs has null arguments")
}
