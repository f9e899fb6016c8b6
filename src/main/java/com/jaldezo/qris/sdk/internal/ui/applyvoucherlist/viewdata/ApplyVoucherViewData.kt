/*
 * Carries one voucher's display data as a Parcelable, built either from an ApplyVoucherItem
 * response through from() or rebuilt from a Parcel by Creator. Parcel reads are positional, so
 * writeToParcel and createFromParcel must keep exactly the same field order. Enums travel as their
 * names and are restored with valueOf. Any field that is added, removed or reordered must be
 * changed on both sides together.
 */
package com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewdata

import android.os.Parcel
import android.os.Parcelable
import com.jaldezo.qris.sdk.internal.data.models.response.ApplyVoucherItem
import com.jaldezo.qris.sdk.internal.data.models.response.BenefitType
import com.jaldezo.qris.sdk.internal.enums.LoproPaymentMethod

/**
 * Internal use only.
 *
 */
data class ApplyVoucherViewData internal constructor(
    val id: Int,
    val couponCode : String,
    val benefitType: BenefitType, // set enum
    val title: String,
    val description: String,
    val termAndCondition: String,
    val redemptionValue: Double,
    val redemptionValueFormatted: String,
    val maxRedemptionInfo: String,
    val minTransactionInfo: String,
    val notEligibleInfo: String? = null,
    var cashbackInfo: String? = "",
    var countSelected: Int? = 0,
    var isSelected: Boolean = false,
    var imageThumbnail : String,
    internal var paymentMethodInfo: List<LoproPaymentMethod>,
    val expiredDateInfo: String = ""
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApplyVoucherViewData> = Creator()

        /**
         * Nullable response fields become non-null defaults: a missing id becomes -999, a missing
         * benefit type becomes DISCOUNT, and a null notEligibleInfo becomes an empty string.
         * cashbackInfo, countSelected and isSelected keep their defaults of "", 0 and false.
         */
        internal fun from(source: ApplyVoucherItem): ApplyVoucherViewData = with(source) {
            ApplyVoucherViewData(
                id = id ?: -999,
                couponCode = couponCode ?: "",
                benefitType = benefitType ?: BenefitType.DISCOUNT,
                title = title ?: "",
                description = description ?: "",
                termAndCondition = termAndCondition ?: "",
                redemptionValue = redemptionValue ?: 0.0,
                redemptionValueFormatted = redemptionValueFormatted ?: "",
                maxRedemptionInfo = maxRedemptionInfo ?: "",
                minTransactionInfo = minTransactionInfo ?: "",
                imageThumbnail = imageUrl.orEmpty(),
                paymentMethodInfo = paymentMethodInfo,
                notEligibleInfo = notEligibleInfo?:"",
                expiredDateInfo = expiredDateInfo?:""
            )
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(id)
            writeString(couponCode)
            // Only the enum name is written, so reading it back depends on that name still
            // existing in BenefitType.
            writeString(benefitType.name)
            writeString(title)
            writeString(description)
            writeString(termAndCondition)
            writeDouble(redemptionValue)
            writeString(redemptionValueFormatted )
            writeString(maxRedemptionInfo )
            writeString(minTransactionInfo)
            // These are the only two nullable strings. writeString accepts null, and
            // createFromParcel reads them back without a non-null assertion.
            writeString(notEligibleInfo)
            writeString(cashbackInfo)
            // presence flag, followed by the value when present
            val count = countSelected
            // For example, countSelected = 3 writes 1 and then 3, while null writes only 0, so the
            // reader knows whether a second int follows.
            if (count == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(count)
            }
            writeInt(if (isSelected == true) 1 else 0)
            writeString(imageThumbnail)
            // The list length is written first so the reader knows how many names to consume. An
            // empty list writes only 0.
            writeInt(paymentMethodInfo.count())
            for (string in paymentMethodInfo) {
                writeString(string.name)
            }
            writeString(expiredDateInfo)
        }
    }

    class Creator : Parcelable.Creator<ApplyVoucherViewData> {
        override fun createFromParcel(source: Parcel): ApplyVoucherViewData {
            return with(source) {
                // Kotlin evaluates arguments left to right, so the reads happen in the order
                // written above. The non-null assertions throw if the parcel holds null where a
                // non-null string is expected.
                ApplyVoucherViewData(
                    readInt(),
                    readString()!!,
                    BenefitType.valueOf(readString()!!),
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readDouble(),
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString(),
                    readString(),
                    if (readInt() == 0) null else readInt(),
                    readInt() != 0,
                    readString()!!,
                    paymentMethodInfo = mutableListOf<LoproPaymentMethod>().apply {
                        val count = readInt()
                        for (i in 0 until count) {
                            val item = readString()!!
                            // valueOf throws IllegalArgumentException if the name matches no
                            // LoproPaymentMethod constant.
                            add(LoproPaymentMethod.valueOf(item))
                        }
                    },
                    readString()!!
                )
            }
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<ApplyVoucherViewData?> {
            return arrayOfNulls(size)
        }
    }
}
