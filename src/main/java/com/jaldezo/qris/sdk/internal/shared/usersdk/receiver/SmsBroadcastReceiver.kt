/*
 * Handles the SMS Retriever broadcast and, only when its status is success, pulls an OTP out of
 * the message text with ApOtpHelper and hands it to the callback given at construction. Other
 * actions and status codes are ignored without calling the callback.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.jaldezo.qris.sdk.internal.shared.usersdk.util.ApOtpHelper
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsBroadcastReceiver(private val onOtpReceived: (String) -> Unit) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            val status: Status? = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
            when (status?.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val message = extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String
                    // The extracted value goes to the callback as it is, with no check for an
                    // empty result.
                    val value = ApOtpHelper.getOtpValue(message)
                    onOtpReceived(value)
                }
            }
        }
    }
}
