/*
 * Builds a new ModuleDlgSheetInfoWithTitle on each call, as a zero-argument provider function.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp

import com.jaldezo.qris.sdk.internal.shared.usersdk.util.ModuleDlgSheetInfoWithTitle

internal object OtpDlgSheetInfoProvider : () -> ModuleDlgSheetInfoWithTitle {
    override fun invoke(): ModuleDlgSheetInfoWithTitle = ModuleDlgSheetInfoWithTitle()
}
