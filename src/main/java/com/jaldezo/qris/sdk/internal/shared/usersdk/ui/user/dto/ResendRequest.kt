/*
 * Describes a request to resend an OTP, holding an ads id, phone number and claim plus the
 * mechanism property from the OtpResendRequest base, and flattens all four to strings in a Parcel.
 * Both enums travel by their constant names and are rebuilt with valueOf.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.user.dto

import android.os.Parcel
import android.os.Parcelable

import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.OtpResendRequest
import com.jaldezo.qris.sdk.internal.shared.usersdk.enums.OtpMechanism

import com.squareup.moshi.Json

/**
 * Only the three constructor properties take part in the generated equals, hashCode, toString and
 * copy, so two requests differing only in mechanism compare equal.
 */
data class ResendRequest(
        @Json(name = "adsId")
        var adsId: String = "",
        @Json(name = "phoneNumber")
        var phoneNumber: String = "",
        @Json(name = "claim")
        var claim: Claim
) : OtpResendRequest(), Parcelable {
    companion object CREATOR : Parcelable.Creator<ResendRequest> {
        override fun createFromParcel(parcel: Parcel) = ResendRequest(parcel)
        override fun newArray(size: Int): Array<ResendRequest?> = arrayOfNulls(size)
    }

    /**
     * Read order must match writeToParcel: adsId, phoneNumber, the claim name, then the
     * mechanism's. Claim.valueOf throws if that name is not a Claim constant.
     */
    private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!, Claim.valueOf(parcel.readString()!!)) {
        // Set in the body because mechanism is not a constructor parameter; a null string here
        // makes the !! throw.
        mechanism = OtpMechanism.valueOf(parcel.readString()!!)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(adsId)
        out.writeString(phoneNumber)
        out.writeString(claim.name)
        // Written last so the reading constructor can take it after the three constructor
        // arguments.
        out.writeString(mechanism.name)
    }
}
