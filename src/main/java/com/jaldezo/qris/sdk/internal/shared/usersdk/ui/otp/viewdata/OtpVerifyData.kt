/*
 * Wraps a verify payload of any type, including null, for parcelling through Parcel.writeValue and
 * readValue. Only value types those methods support can be stored.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.ui.otp.viewdata

import android.os.Parcel
import android.os.Parcelable

data class OtpVerifyData<T: Any?>(var data: T) : Parcelable {
    companion object CREATOR : Parcelable.Creator<OtpVerifyData<*>> {
        override fun createFromParcel(parcel: Parcel): OtpVerifyData<*> {
            // The type argument is not recovered on read, so callers must cast data themselves.
            return OtpVerifyData(parcel.readValue(OtpVerifyData::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<OtpVerifyData<*>?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, parcelFlags: Int) {
        parcel.writeValue(data)
    }
}
