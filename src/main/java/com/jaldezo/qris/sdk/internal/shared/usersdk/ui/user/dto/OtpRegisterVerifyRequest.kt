/*
 * Carries an optional phone number as a Moshi request body and moves it between Android components
 * through a Parcel, writing and reading its single string in the same order.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.user.dto

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class OtpRegisterVerifyRequest(
    @Json(name = "phoneNumber") val phoneNumber: String? = null
) : Parcelable{
    companion object CREATOR : Parcelable.Creator<OtpRegisterVerifyRequest> {
        override fun createFromParcel(parcel: Parcel) = OtpRegisterVerifyRequest(parcel)
        override fun newArray(size: Int): Array<OtpRegisterVerifyRequest?> = arrayOfNulls(size)
    }

    /**
     * The read value may be null, which the nullable phoneNumber accepts, so a request written
     * without a number comes back without one.
     */
    private constructor(parcel: Parcel): this(parcel.readString())

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(phoneNumber)
    }

}
