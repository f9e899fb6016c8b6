/*
 * Carries the confirmation screen's inputs as one Parcelable: merchant, tip, amounts, token,
 * inquiry identifiers, and an optional voucher, maximum amount, beneficiary, admin fee and feature
 * string. writeToParcel and Creator.createFromParcel are hand-written mirrors, so fields must be
 * read in exactly the order they are written. The nullable voucher, maximum amount and beneficiary
 * are each preceded by an int flag: 0 for absent, 1 for present. The companion's CREATOR hands the
 * Creator to the Android framework.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation.viewdata

import android.os.Parcel
import android.os.Parcelable
import com.jaldezo.qris.sdk.internal.data.models.response.Beneficiary
import com.jaldezo.qris.sdk.internal.enums.TipType
import com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewdata.ApplyVoucherViewData
import com.jaldezo.qris.sdk.internal.ui.scanner.viewdata.QrMerchant
import kotlinx.parcelize.parcelableCreator

data class ConfirmationNavArgs(
    var qrMerchant: QrMerchant,
    var tipType: TipType,
    var tipAmount: Double,
    var tipPercentage: Double,
    var transactionAmount: Double,
    var discount: Double,
    var transactionToken: String,
    var inquiryId: Int,
    var createdAt: String,
    var fundInquiriesPaymentMethodId: Int,
    var selectedVoucher: ApplyVoucherViewData?,
    var maximumAmount: Double? = null,
    var beneficiary: Beneficiary? = null,
    var adminFee: Double = 0.0,
    var qrFeature: String? = null,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        qrMerchant.writeToParcel(parcel, flags)
        // The enum is stored by name; valueOf on read throws if the name matches no TipType
        // constant.
        parcel.writeString(tipType.name)
        parcel.writeDouble(tipAmount)
        parcel.writeDouble(tipPercentage)
        parcel.writeDouble(transactionAmount)
        parcel.writeDouble(discount)
        parcel.writeString(transactionToken)
        parcel.writeInt(inquiryId)
        parcel.writeString(createdAt)
        parcel.writeInt(fundInquiriesPaymentMethodId)
        // A null voucher writes only 0, while a present one writes 1 followed by its own fields,
        // so the reader knows whether to parse a voucher.
        if (selectedVoucher == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            selectedVoucher!!.writeToParcel(parcel, flags)
        }
        if (maximumAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(maximumAmount!!)
        }
        if (beneficiary == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            beneficiary!!.writeToParcel(parcel, flags)
        }
        // adminFee has a non-null default of 0.0, so it is written without a presence flag.
        parcel.writeDouble(adminFee)
        // writeString accepts null, so qrFeature needs no flag and reads back as nullable.
        parcel.writeString(qrFeature)
    }

    /**
     * Reports no special content flags.
     */
    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ConfirmationNavArgs> {
        override fun createFromParcel(parcel: Parcel): ConfirmationNavArgs {
            val qrMerchant = QrMerchant.CREATOR.createFromParcel(parcel)
            // The !! makes a missing string fail immediately instead of building an args object
            // with a null non-null field.
            val tipType = TipType.valueOf(parcel.readString()!!)
            val tipAmount = parcel.readDouble()
            val tipPercentage = parcel.readDouble()
            val transactionAmount = parcel.readDouble()
            val discount = parcel.readDouble()
            val transactionToken = parcel.readString()!!
            val inquiryId = parcel.readInt()
            val createdAt = parcel.readString()!!
            val fundInquiriesPaymentMethodId = parcel.readInt()
            // Consumes the flag written before the voucher; it must stay in step with the writer.
            val selectedVoucher = if (parcel.readInt() == 0) {
                null
            } else {
                ApplyVoucherViewData.CREATOR.createFromParcel(parcel)
            }
            val maximumAmount = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readDouble()
            }
            val beneficiary = if (parcel.readInt() == 0) {
                null
            } else {
                // Beneficiary's creator is obtained through kotlinx.parcelize rather than a
                // CREATOR field.
                parcelableCreator<Beneficiary>().createFromParcel(parcel)
            }
            val adminFee = parcel.readDouble()
            val qrFeature = parcel.readString()
            return ConfirmationNavArgs(
                qrMerchant,
                tipType,
                tipAmount,
                tipPercentage,
                transactionAmount,
                discount,
                transactionToken,
                inquiryId,
                createdAt,
                fundInquiriesPaymentMethodId,
                selectedVoucher,
                maximumAmount,
                beneficiary,
                adminFee,
                qrFeature
            )
        }

        override fun newArray(size: Int): Array<ConfirmationNavArgs?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfirmationNavArgs> = Creator()
    }
}
