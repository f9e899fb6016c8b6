package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp.component

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.jaldezo.qris.sdk.internal.containers.Container
import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.OtpStatusResponse
import com.jaldezo.qris.sdk.internal.shared.usersdk.enums.OtpMechanism
import com.jaldezo.qris.sdk.internal.shared.usersdk.helper.EventObserver
import com.jaldezo.qris.sdk.internal.shared.usersdk.service.AuthenticationService

/**
 * Entry of the OTP flow for a screen that needs an OTP. getOtpAttempt asks the server for the
 * phone's current OTP attempt and answers through [CallbackOtp.isAvailableOtp] with the mechanism
 * to send by: the mechanism of the attempt when one is found, SMS when none is. The screen then
 * sends the OTP and opens the OTP screen itself.
 */
class ApOtp(
    private val context: Context,
    private val fragment: Fragment,
    private val callbackOtp: CallbackOtp
) {

    interface CallbackOtp {
        fun isAvailableOtp(mechanism: OtpMechanism)
    }

    private val viewModel: ApOtpViewModelQris by lazy {
        val factory = ApOtpViewModelFactory(AuthenticationService(Container.clientContainer.authClient))
        ViewModelProvider(fragment, factory)[ApOtpViewModelQris::class.java]
    }

    private var isObserved = false

    fun getOtpAttempt(phoneNumber: String) {
        // The observers live as long as the fragment, so they are registered once.
        if (!isObserved) {
            isObserved = true
            viewModel.getLiveOtpAttemptFound().observe(fragment, EventObserver {
                val status = it.content as? OtpStatusResponse
                available(status?.mechanism ?: OtpMechanism.SMS)
            })
            viewModel.getLiveOtpAttemptNotFound().observe(fragment, EventObserver {
                available(OtpMechanism.SMS)
            })
        }
        viewModel.getOtpAttempt(phoneNumber)
    }

    private fun available(mechanism: OtpMechanism) {
        if (mechanism == OtpMechanism.WHATSAPP) {
            checkPermissionListenerWhatsAppNotification(fragment) {
                callbackOtp.isAvailableOtp(mechanism)
            }
        } else {
            callbackOtp.isAvailableOtp(mechanism)
        }
    }

    companion object {
        /**
         * The WhatsApp code is read from its notification, which needs notification access for
         * this package's WhatsApp notification listener. Without it the access settings are
         * opened for the user; the action runs in both cases, so the code can still be typed.
         */
        fun checkPermissionListenerWhatsAppNotification(fragment: Fragment, action: () -> Unit) {
            val context = fragment.requireContext()
            val granted = NotificationManagerCompat.getEnabledListenerPackages(context)
                .contains(context.packageName)
            if (!granted) {
                fragment.startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
            }
            action()
        }
    }
}
