/*
 * Runs the revert-to-personal-tab action only while the shared flag is false; once another
 * callback has set it, invoking this does nothing.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class RevertToPersonalTabUnlessHandled(
    private val shouldSkipRevertingTab: Ref.BooleanRef,
    private val revertToPersonalTab: () -> Unit,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        if (shouldSkipRevertingTab.element.not()) {
            revertToPersonalTab.invoke()
        }
    }
}
