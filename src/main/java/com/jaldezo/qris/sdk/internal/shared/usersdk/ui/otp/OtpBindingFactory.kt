/*
 * Turns an already inflated view into the OTP screen's generated view binding, as a function
 * value.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp

import android.view.View
import com.jaldezo.qris.sdk.databinding.QrissdkFragmentOtpBinding

internal object OtpBindingFactory : (View) -> QrissdkFragmentOtpBinding {
    override fun invoke(view: View): QrissdkFragmentOtpBinding =
        QrissdkFragmentOtpBinding.bind(view)
}
