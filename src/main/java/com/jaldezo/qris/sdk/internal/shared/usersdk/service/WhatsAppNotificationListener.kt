/*
 * Watches every posted notification and keeps only those from the WhatsApp or WhatsApp Business
 * package whose title equals notificationTitle exactly. It extracts an OTP from the notification
 * text with ApOtpHelper. When a code is found, it sends that code in-process as a local broadcast
 * with action OTP_ACTION and extra OTP_VALUE. Only receivers registered through
 * LocalBroadcastManager in the same app will get it.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.service

import android.app.Notification
import android.content.Intent
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jaldezo.qris.sdk.internal.shared.usersdk.util.ApOtpHelper

/**
 * Notification listener service that reads the latest OTP from WhatsApp and WhatsApp Business notifications.
 */
class WhatsAppNotificationListener: NotificationListenerService() {

    val whatsApp = "com.whatsapp"
    val whatsAppBusiness = "com.whatsapp.w4b"

    val notificationTitle = "JaldeZo"

    companion object {

        /**
         * Receivers must register for this exact action string and read the code under the
         * OTP_VALUE key.
         */
        const val OTP_ACTION = "com.jaldezo.otpreader.action"
        const val OTP_VALUE = "otp"
    }

    override fun onNotificationPosted(notification: StatusBarNotification?) {
        if (notification == null) return
        if (notification.packageName != whatsApp && notification.packageName != whatsAppBusiness) return
        val extras = notification.notification.extras
        val title = extras.getString("android.title")
        // Kotlin's toString on a null CharSequence gives the text "null" instead of throwing.
        val text = extras.getCharSequence(Notification.EXTRA_TEXT).toString()

        // The comparison is exact and case-sensitive, and a missing title never matches.
        if (title != notificationTitle) return
        val otpValue = ApOtpHelper.getOtpValue(text)
        // An empty result means no code was found, so nothing is broadcast.
        if (otpValue.isNotEmpty()) {
            val intent = Intent(OTP_ACTION)
            intent.putExtra(OTP_VALUE, otpValue)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }
    }
}
