/*
 * Shows vouchers that cannot be applied as read-only cards with no selection state; the only
 * interaction is the info link, which hands the tapped item to the listener's onDetailClick. The
 * list changes in three ways: addData appends and redraws everything, refreshData replaces the
 * contents, and clearData empties them. The last two send range notifications in place of a full
 * refresh.
 */
package com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.QrisComponentApplyVoucherNotEligibleCardBinding
import com.jaldezo.qris.sdk.internal.helpers.setImageFromUrl
import com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewdata.ApplyVoucherViewData

class ApplyVoucherNotEligibleAdapter(private val context: Context) :
    RecyclerView.Adapter<ApplyVoucherNotEligibleAdapter.LoproApplyVoucherEligibleViewHolder>() {
    interface NotEligibleVoucherClickListener {
        fun onDetailClick(position: Int, data: ApplyVoucherViewData)
    }

    private var notEligibleVoucherClickListener: NotEligibleVoucherClickListener? = null
    private val _voucherList = mutableListOf<ApplyVoucherViewData>()
    val voucherList get() = _voucherList

    fun setOnItemClickListener(listener: NotEligibleVoucherClickListener) {
        notEligibleVoucherClickListener = listener
    }

    override fun getItemCount(): Int {
        return voucherList.size
    }

    inner class LoproApplyVoucherEligibleViewHolder(
        val binding: QrisComponentApplyVoucherNotEligibleCardBinding
    ): RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: LoproApplyVoucherEligibleViewHolder, position: Int) {
        val item = _voucherList[position]
        holder.binding.apply {
            tvTitleVoucher.text = item.title

            ivLogo.setImageFromUrl(item.imageThumbnail, placeholderRes = R.drawable.jaldezo_sdk_ic_logo_blue)
            tvMaxCashbackInfo.text = item.maxRedemptionInfo
            tvMinTrxInfo.text = item.minTransactionInfo

            tvExpiryInfo.text = item.expiredDateInfo

            // The item itself is passed, so the listener does not need to look it up in
            // voucherList by position.
            tvInfo.setOnClickListener { notEligibleVoucherClickListener?.onDetailClick(position, item) }

            // Footer text is cleared when notEligibleInfo is null. It is passed as the format
            // argument to the string resource.
            if (item.notEligibleInfo != null) {
                llLoproVoucherFooterInfo.text = root.context.getString(R.string.jaldezo_sdk_lopro_apply_voucher_not_eligible_footer_info, item.notEligibleInfo)
            } else {
                llLoproVoucherFooterInfo.text = ""
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoproApplyVoucherEligibleViewHolder {
        val binding = QrisComponentApplyVoucherNotEligibleCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LoproApplyVoucherEligibleViewHolder(binding)
    }

    /**
     * Appends a page and redraws every row; unlike refreshData, existing items are kept.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addData(data: List<ApplyVoucherViewData>) {
        this._voucherList.addAll(data)
        Log.d("DEBUG", "Voucher List \n$_voucherList")
        notifyDataSetChanged()
    }

    /**
     * Replaces all items. The list is cleared before notifyItemRangeRemoved so the item count
     * already matches the removal when RecyclerView reads it, and the new items are then announced
     * as one inserted range. Example: 5 old and 3 new items give a removal of positions 0 to 4
     * followed by an insertion of positions 0 to 2.
     */
    fun refreshData(data: List<ApplyVoucherViewData>) {
        val deletedCount = voucherList.size
        this._voucherList.clear()

        this.notifyItemRangeRemoved(0, deletedCount)

        this._voucherList.addAll(data)

        this.notifyItemRangeInserted(0, this.voucherList.size)
    }

    /**
     * Empties the list; when it is already empty, the notification covers zero items.
     */
    fun clearData() {
        val deletedCount = voucherList.size
        this._voucherList.clear()
        this.notifyItemRangeRemoved(0, deletedCount)
    }

    /**
     * Same value as getItemCount.
     */
    fun getDataSize() = this.voucherList.size
}
