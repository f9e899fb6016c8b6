/*
 * Sets the shared flag so RevertToPersonalTabUnlessHandled does nothing afterwards, then runs the
 * revert action itself.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class RevertToPersonalTabOnce(private val shouldSkipRevertingTab: Ref.BooleanRef, private val revertToPersonalTab: () -> Unit) :
    Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // The flag is set before invoking, so it is already true while the revert runs.
        shouldSkipRevertingTab.element = true
        revertToPersonalTab.invoke()
    }
}
