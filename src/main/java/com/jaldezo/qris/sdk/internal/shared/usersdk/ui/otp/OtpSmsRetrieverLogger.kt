/*
 * Writes a debug log line under tag UserLog, ignoring its Void argument.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp

import android.util.Log

internal object OtpSmsRetrieverLogger : (Void?) -> Unit {
    override fun invoke(v: Void?) {
        Log.d("UserLog", "SMS Retriever has started")
    }
}
