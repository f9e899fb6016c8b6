/*
 * Extends the base request with ads id, phone number and claim, and writes its own Parcel form so
 * the inherited mechanism is kept across a parcel round trip.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto

import android.os.Parcel
import com.jaldezo.qris.sdk.internal.shared.usersdk.enums.OtpMechanism
import com.jaldezo.qris.sdk.internal.shared.usersdk.ui.user.dto.Claim
import com.squareup.moshi.Json
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
data class OtpResendRequestData constructor(
    @Json(name = "adsId") var adsId: String = "",
    @Json(name = "phoneNumber") var phoneNumber: String = "",
    @Json(name = "claim") var claim: Claim
) : OtpResendRequest() {
    // Parcelize writes only this constructor's fields, so the parent's mechanism follows them.
    companion object : Parceler<OtpResendRequestData> {
        /**
         * The order here is the parcel layout: adsId, phoneNumber, claim name, then mechanism
         * name; create must read them back in exactly this order.
         */
        override fun OtpResendRequestData.write(parcel: Parcel, flags: Int) {
            parcel.writeString(adsId)
            parcel.writeString(phoneNumber)
            parcel.writeString(claim.name)
            parcel.writeString(mechanism.name)
        }

        /**
         * The constructor resets mechanism to SMS, so the fourth string is read afterwards to
         * overwrite it; a null string or an unknown enum name throws.
         */
        override fun create(parcel: Parcel) = OtpResendRequestData(parcel.readString()!!, parcel.readString()!!, Claim.valueOf(parcel.readString()!!))
            .apply { mechanism = OtpMechanism.valueOf(parcel.readString()!!) }
    }
}
