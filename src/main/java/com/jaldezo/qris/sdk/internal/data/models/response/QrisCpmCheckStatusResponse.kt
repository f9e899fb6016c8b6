/*
 * Holds the status-check reply that Moshi fills from the annotated JSON keys, and lets Android
 * pass it between components as a Parcelable. writeToParcel and CREATOR.createFromParcel must stay
 * mirror images. The four Long ids go first, each as an int flag plus an optional long, followed
 * by the seven strings in constructor order. Adding, removing or reordering a property needs the
 * same edit on both sides, or every later read shifts into the wrong field.
 */
package com.jaldezo.qris.sdk.internal.data.models.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

class QrisCpmCheckStatusResponse(
    @Json(name = "id")
    val id: Long? = null,
    @Json(name = "inquiryId")
    val inquiryId: Long? = null,
    @Json(name = "userId")
    val userId: Long? = null,
    @Json(name = "transactionId")
    val transactionId: Long? = null,
    @Json(name = "refCustomerPan")
    val refCustomerPan: String? = null,
    @Json(name = "status")
    val status: String? = null,
    @Json(name = "referenceNumber")
    val referenceNumber: String? = null,
    @Json(name = "type")
    val type: String? = null,
    @Json(name = "createdAt")
    val createdAt: String? = null,
    @Json(name = "updatedAt")
    val updatedAt: String? = null,
    @Json(name = "qrFeature")
    val qrFeature: String? = null,
): Parcelable {

    // Each nullable Long is preceded by a presence flag (0 = null, 1 = value follows).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, id = 42 writes int 1 then long 42, while a null id writes only int 0. The
        // reader therefore consumes one int and reads a long only when that int is non-zero.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        if (inquiryId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(inquiryId)
        }
        if (userId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(userId)
        }
        if (transactionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(transactionId)
        }
        // Parcel.writeString encodes null by itself, so the strings need no separate flag and
        // readString gives null back.
        parcel.writeString(refCustomerPan)
        parcel.writeString(status)
        parcel.writeString(referenceNumber)
        parcel.writeString(type)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeString(qrFeature)
    }

    /**
     * Returns 0 because no property holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QrisCpmCheckStatusResponse> {
        override fun createFromParcel(parcel: Parcel): QrisCpmCheckStatusResponse {
            // Kotlin evaluates these arguments left to right, which keeps each readInt and
            // readLong pair lined up with the write order above.
            return QrisCpmCheckStatusResponse(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        /**
         * Gives the framework an array of nulls to fill, as the Parcelable.Creator contract
         * expects.
         */
        override fun newArray(size: Int): Array<QrisCpmCheckStatusResponse?> {
            return arrayOfNulls(size)
        }
    }
}
