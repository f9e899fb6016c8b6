/*
 * Holds a merchant's identity and location strings for passing through an Android Parcel, and is
 * written inline inside QrData's parcel. writeToParcel emits the eight strings in declaration
 * order with no field markers, and createFromParcel reads them back by position.
 */
package com.jaldezo.qris.sdk.internal.ui.scanner.viewdata

import android.os.Parcel
import android.os.Parcelable

data class QrMerchant(
    var merchantCity: String,
    var merchantName: String,
    var merchantId: String,
    var acquirerNns: String,
    var postalCode: String,
    var countryCode: String,
    var mpan: String,
    var acquirerName: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(merchantCity)
        parcel.writeString(merchantName)
        parcel.writeString(merchantId)
        parcel.writeString(acquirerNns)
        parcel.writeString(postalCode)
        parcel.writeString(countryCode)
        parcel.writeString(mpan)
        parcel.writeString(acquirerName)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QrMerchant> {
        /**
         * Every field is a String, so a reordered read would swap values without any error, for
         * example putting merchantName into merchantCity.
         */
        override fun createFromParcel(parcel: Parcel): QrMerchant {
            return QrMerchant(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<QrMerchant?> {
            return arrayOfNulls(size)
        }
    }
}
