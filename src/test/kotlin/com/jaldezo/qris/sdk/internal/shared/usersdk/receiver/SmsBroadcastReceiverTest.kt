/*
 * Registers SmsBroadcastReceiver with the SMS Retriever action and permission, sends the
 * retriever's broadcast with a status and an optional message, and returns what reached the
 * receiver's callback. A successful message yields its six-digit code. A timeout with no message
 * leaves the code null.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.receiver

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SmsBroadcastReceiverTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** Registers the receiver the way OtpFragment does and sends the SMS Retriever broadcast. */
    private fun receive(status: Int, sms: String?): String? {
        // Only a holder of SEND_PERMISSION (Play services on a device) may send it.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(SmsRetriever.SEND_PERMISSION)
        // code keeps whatever value the callback received. It stays null if the callback never
        // runs.
        var code: String? = null
        val receiver = SmsBroadcastReceiver { code = it }
        // The receiver is registered exported and requires SEND_PERMISSION, so the broadcast
        // reaches it only because that permission was granted above.
        context.registerReceiver(
            receiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED
        )
        val intent = Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(status))
        // When sms is null the intent carries no message extra, as in a timeout broadcast.
        if (sms != null) intent.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms)
        context.sendBroadcast(intent)
        // Idling delivers the broadcast on the main looper. Unregistering stops the receiver from
        // outliving this call.
        shadowOf(Looper.getMainLooper()).idle()
        context.unregisterReceiver(receiver)
        return code
    }

    @Test
    fun retrievedSmsGivesItsSixDigitCode() {
        // The six digits in the text become the code. The words around them and the trailing
        // characters are left out.
        val code = receive(CommonStatusCodes.SUCCESS, "<#> Kode OTP JaldeZo: 482913. Rahasiakan kode ini. FA+9qCX9VSu")
        assertEquals("482913", code)
    }

    @Test
    fun timeoutStatusFillsNothing() {
        assertNull(receive(CommonStatusCodes.TIMEOUT, null))
    }
}
