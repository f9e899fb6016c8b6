/*
 * Moves a QR payment's amount, merchant, tip and tenor through an Android Parcel. writeToParcel
 * writes the fields in constructor order, with merchant and tip writing themselves inline. CREATOR
 * reads them back in that same order.
 */
package com.jaldezo.qris.sdk.internal.ui.scanner.viewdata

import android.os.Parcel
import android.os.Parcelable

data class QrData(
    var transactionAmount: Double,
    var merchant: QrMerchant,
    var tip: QrTip,
    var tenor: String = "",
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(transactionAmount)
        merchant.writeToParcel(parcel, flags)
        tip.writeToParcel(parcel, flags)
        parcel.writeString(tenor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QrData> {
        /**
         * Reads must match the write order exactly, because the nested creators read from the
         * parcel's current position.
         */
        override fun createFromParcel(parcel: Parcel): QrData {
            return QrData(
                parcel.readDouble(),
                QrMerchant.CREATOR.createFromParcel(parcel),
                QrTip.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<QrData?> {
            return arrayOfNulls(size)
        }
    }
}
