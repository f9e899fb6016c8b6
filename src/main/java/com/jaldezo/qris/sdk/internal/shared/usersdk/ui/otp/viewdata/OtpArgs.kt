/*
 * Carries an OTP screen's arguments across an Android Parcel: the endpoint paths, the resend and
 * verify payloads, the current status and a parcelable listener. writeToParcel writes the fields
 * in constructor order, and CREATOR.createFromParcel reads them back in that same order, so the
 * two must always change together.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp.viewdata

import android.os.Parcel
import android.os.Parcelable

import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.OtpStatusResponse
import com.jaldezo.qris.sdk.internal.shared.usersdk.enums.OtpMechanism
import kotlinx.parcelize.parcelableCreator

class OtpArgs(
    var isPhoneNumber: Boolean = true,
    var keyJsonOtpValue:String = "otpValue",
    var transactionToken: String = "",
    var phoneNumber: String,
    var mechanism: OtpMechanism,
    var otpId: Long,
    var otpStatus: OtpStatusResponse,
    var urlPathResend: String,
    var requestResend: OtpResendData<*>,
    var urlPathVerify: String,
    var requestVerify: OtpVerifyData<*>,
    val listener: ListenerSdkOtp
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<OtpArgs> {
        override fun createFromParcel(parcel: Parcel): OtpArgs {
            // Reads by position only. A null string under `!!` throws NullPointerException, and an
            // unknown mechanism name makes valueOf throw IllegalArgumentException.
            return OtpArgs(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                OtpMechanism.valueOf(parcel.readString()!!),
                parcel.readLong(),
                parcelableCreator<OtpStatusResponse>().createFromParcel(parcel),
                parcel.readString()!!,
                OtpResendData.createFromParcel(parcel),
                parcel.readString()!!,
                OtpVerifyData.createFromParcel(parcel),
                parcel.readParcelable(OtpArgs::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<OtpArgs?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (isPhoneNumber) 1 else 0)
        out.writeString(keyJsonOtpValue)
        out.writeString(transactionToken)
        out.writeString(phoneNumber)
        out.writeString(mechanism.name)
        out.writeLong(otpId)
        // Nested objects are written inline through their own writeToParcel, with no class header,
        // so the reader must call the matching creator directly rather than readParcelable.
        otpStatus.writeToParcel(out, flags)
        out.writeString(urlPathResend)
        requestResend.writeToParcel(out, flags)
        out.writeString(urlPathVerify)
        requestVerify.writeToParcel(out, flags)
        out.writeParcelable(listener, flags)
    }
}
