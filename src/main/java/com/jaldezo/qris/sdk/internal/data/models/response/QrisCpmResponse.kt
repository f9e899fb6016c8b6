/*
 * Holds the reply for a generated QR payload, with its expiry and CpmType. Moshi fills it from the
 * annotated JSON keys, and it travels between Android components as a Parcelable. The write order
 * is id, qrContent, expiryTime, type, then the four status and time strings, and createFromParcel
 * reads them back in exactly that order. The enum is written as its name string behind a presence
 * flag and rebuilt with valueOf.
 */
package com.jaldezo.qris.sdk.internal.data.models.response

import android.os.Parcel
import android.os.Parcelable
import com.jaldezo.qris.sdk.internal.data.models.request.CpmType
import com.squareup.moshi.Json

class QrisCpmResponse(
    @Json(name = "id")
    val id: Long? = null,
    @Json(name = "qrContent")
    val qrContent: String? = null,
    @Json(name = "expiryTime")
    val expiryTime: Long? = null,
    @Json(name = "type")
    val type: CpmType? = null,
    @Json(name = "status")
    val status: String? = null,
    @Json(name = "createdAt")
    val createdAt: String? = null,
    @Json(name = "updatedAt")
    val updatedAt: String? = null,
    @Json(name = "expiresAt")
    val expiresAt: String? = null,
): Parcelable {

    // Each nullable non-String value is preceded by a presence flag (0 = null, 1 = value follows).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        // qrContent sits between the two flagged Longs, so it is read second; moving it on only
        // one side would misalign every later field.
        parcel.writeString(qrContent)
        if (expiryTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(expiryTime)
        }
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The name is written rather than the ordinal, so the read side needs a CpmType
            // constant with exactly this name or valueOf throws.
            parcel.writeString(type.name)
        }
        parcel.writeString(status)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeString(expiresAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QrisCpmResponse> {
        override fun createFromParcel(parcel: Parcel): QrisCpmResponse {
            // The !! after readString holds because a flag of 1 is written only together with a
            // name.
            return QrisCpmResponse(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() != 0) CpmType.valueOf(parcel.readString()!!) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<QrisCpmResponse?> {
            return arrayOfNulls(size)
        }
    }
}
