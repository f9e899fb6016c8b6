/*
 * Creates WhatsAppNotificationListener through Robolectric, listens on LocalBroadcastManager for
 * its OTP_ACTION, and passes a built StatusBarNotification straight to onNotificationPosted. Each
 * test compares the OTP_VALUE extras that were broadcast. One notification produces its code, and
 * another produces nothing.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.service

import android.app.Notification
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.os.Process
import android.service.notification.StatusBarNotification
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WhatsAppNotificationListenerTest {

    /** Posts a chat notification to the listener and returns the codes it broadcast to OtpFragment. */
    private fun post(packageName: String, title: String, text: String): List<String?> {
        // The service is created directly, not bound by the system, so notifications are only
        // delivered by calling onNotificationPosted by hand.
        val listener = Robolectric.buildService(WhatsAppNotificationListener::class.java).create().get()
        val codes = mutableListOf<String?>()
        LocalBroadcastManager.getInstance(listener).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Each broadcast adds its OTP_VALUE extra, or null if the extra is missing.
                codes += intent?.getStringExtra(WhatsAppNotificationListener.OTP_VALUE)
            }
        }, IntentFilter(WhatsAppNotificationListener.OTP_ACTION))
        // "otp" is the channel id. The title and text become the notification's content title and
        // content text.
        val notification = Notification.Builder(listener, "otp")
            .setContentTitle(title).setContentText(text).build()
        listener.onNotificationPosted(
            StatusBarNotification(packageName, packageName, 1, null, 0, 0, notification, Process.myUserHandle(), null, 0L)
        )
        // LocalBroadcastManager hands broadcasts to receivers through the main looper, so the
        // looper must be idled before codes is read.
        shadowOf(Looper.getMainLooper()).idle()
        return codes
    }

    @Test
    fun whatsAppOtpMessageIsBroadcastAsTheCode() {
        // The code at the start of the text is broadcast unchanged.
        assertEquals(listOf("654321"), post("com.whatsapp.w4b", "JaldeZo", "654321 adalah kode OTP kamu."))
    }

    @Test
    fun otherChatsAreIgnored() {
        // This notification differs in package, title and text all at once, and none of its digits
        // are broadcast.
        assertEquals(emptyList<String?>(), post("com.whatsapp", "Teman", "Nomor rumahku 123456"))
    }
}
