/*
 * Opens the wallet's KYC upgrade screen through a deep link intent started from the confirmation
 * fragment.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import kotlin.jvm.internal.Lambda

internal class OpenKycUpgradeB(private val fragment: ConfirmationFragment) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        try {
            fragment.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("wallet://kyc/UPGRADE")),
            )
        } catch (e: ActivityNotFoundException) {
            // If no installed app handles the link, startActivity throws and a general error
            // dialog is shown instead.
            fragment.showGeneralErrorDialog()
        }
    }
}
