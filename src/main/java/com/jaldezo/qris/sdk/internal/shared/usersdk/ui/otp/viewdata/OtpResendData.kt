/*
 * Wraps an OtpResendRequest for parcelling. The payload is stored with writeParcelable and read
 * back with readParcelable through this class's loader.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp.viewdata

import android.os.Parcel
import android.os.Parcelable

import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.OtpResendRequest

data class OtpResendData<T : OtpResendRequest> (var data: T) : Parcelable {
    companion object CREATOR : Parcelable.Creator<OtpResendData<*>> {
        override fun createFromParcel(parcel: Parcel): OtpResendData<*> {
            // The generic argument is fixed to OtpResendRequest on read, though the restored
            // object keeps whatever runtime subclass was written.
            return OtpResendData<OtpResendRequest>(parcel.readParcelable(OtpResendData::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<OtpResendData<*>?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, parcelFlags: Int) {
        parcel.writeParcelable(data, parcelFlags)
    }
}
