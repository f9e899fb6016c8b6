/*
 * Opens the FAQ web page in a viewing activity, then finishes the hosting activity so the
 * confirmation flow closes.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import android.content.Intent
import android.net.Uri
import kotlin.jvm.internal.Lambda

internal class OpenFaqThenFinish(private val fragment: ConfirmationFragment) :
    Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val context = fragment.context
        if (context != null) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.wallet.example/faq"),
                ),
            )
        }
        // With no context, the intent is skipped but the activity is still finished if one is
        // attached.
        val activity = fragment.activity
        if (activity != null) {
            activity.finish()
        }
    }
}
