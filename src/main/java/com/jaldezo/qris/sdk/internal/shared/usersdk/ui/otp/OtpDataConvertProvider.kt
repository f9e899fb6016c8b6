/*
 * Creates a new DataConvert on every call, as a provider function.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp

import com.jaldezo.qris.sdk.internal.helpers.DataConvert

internal object OtpDataConvertProvider : () -> DataConvert {
    override fun invoke(): DataConvert = DataConvert()
}
