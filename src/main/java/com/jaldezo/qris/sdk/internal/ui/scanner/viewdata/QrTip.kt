package com.jaldezo.qris.sdk.internal.ui.scanner.viewdata

import android.os.Parcel
import android.os.Parcelable
import com.jaldezo.qris.sdk.internal.enums.TipType

/**
 * The tip a scanned QR asks for: a nominal amount, a percentage and how the tip is set.
 * QrData writes it inline, so createFromParcel reads the fields in writeToParcel's order.
 */
data class QrTip(
    var amount: Double,
    var percentage: Double,
    var type: TipType,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(amount)
        parcel.writeDouble(percentage)
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<QrTip> {
        override fun createFromParcel(parcel: Parcel): QrTip = QrTip(
            parcel.readDouble(),
            parcel.readDouble(),
            TipType.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<QrTip?> = arrayOfNulls(size)
    }
}
