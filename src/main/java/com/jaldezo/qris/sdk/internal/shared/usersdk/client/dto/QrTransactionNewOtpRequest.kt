/*
 * Carries the tip, amount, payments and optional coupon codes of a QR transaction OTP request
 * through Android Parcels. writeToParcel and CREATOR.createFromParcel must use the same field
 * order. A 0/1 presence flag goes before each nullable amount, a count goes before payments, and a
 * flag and then a count go before promotions. List elements go through writeSerializable, so
 * Payments and PromotionCouponCode must be Serializable.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto

import android.os.Parcel
import android.os.Parcelable

import com.jaldezo.qris.sdk.internal.data.models.request.Payments
import com.jaldezo.qris.sdk.internal.data.models.request.PromotionCouponCode

data class QrTransactionNewOtpRequest(
    var tipAmount: Double? = 0.0,
    var amount: Double? = 0.0,
    var payments: List<Payments>,
    var promotions: List<PromotionCouponCode>? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: tipAmount null, amount 5000.0, one payment and promotions null write Int 0, Int 1,
     * Double 5000.0, Int 1, the payment, then Int 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out){
            if (tipAmount==null){
                writeInt(0)
            }
            else{
                writeInt(1)
                writeDouble(tipAmount!!)
            }
            if (amount == null){
                writeInt(0)
            }
            else {
                writeInt(1)
                writeDouble(amount!!)
            }
            writeInt(payments.size)
            for(s in payments) {
                out.writeSerializable(s)
            }
            if (promotions == null){
                writeInt(0)
            }else{
                writeInt(1)
                // The count is written only after flag 1, so an empty list writes 1,0 and reads
                // back as an empty list rather than null.
                writeInt(promotions!!.size)
                for(s in promotions!!) {
                    out.writeSerializable(s)
                }

            }
        }
    }

    companion object CREATOR : Parcelable.Creator<QrTransactionNewOtpRequest> {

        override fun createFromParcel(parcel: Parcel): QrTransactionNewOtpRequest {
            // Reads must follow the write order exactly, because one extra or missing read shifts
            // every later value.
            val tipAmount = if (parcel.readInt() == 0) null else parcel.readDouble()
            val amount = if (parcel.readInt() == 0) null else parcel.readDouble()
            val size = parcel.readInt()
            val payment = ArrayList<Payments>(size).apply {
                repeat(size){
                    // The cast throws ClassCastException if the parcel holds a different
                    // serialized type at this position.
                    add(parcel.readSerializable() as Payments)
                }
            }
            val promotion = if(parcel.readInt() == 0) null
            else {
                val sizePromo = parcel.readInt()
                ArrayList<PromotionCouponCode>(sizePromo).apply {
                    repeat(sizePromo){
                        add(parcel.readSerializable() as PromotionCouponCode)
                    }
                }
            }
            return QrTransactionNewOtpRequest(tipAmount, amount, payment, promotion)
        }

        override fun newArray(size: Int): Array<QrTransactionNewOtpRequest?> {
            return arrayOfNulls(size)
        }
    }
}
