/*
 * Shows eligible vouchers as selectable cards and keeps a single-choice selection in two places:
 * the isSelected flag on each item and _checkedVoucherList, which callers read through
 * checkedVoucherList and selectedItem. Pages arrive through addData, which appends them, pins the
 * caller's selected voucher to the top and reports through onFinishLoad whether more pages remain.
 * Card and checkbox taps are only forwarded to the listener. The selection changes only when
 * onCheckBoxChecked is called, and getBottomBarBtnPrimaryProperties derives the action button's
 * look from that selection.
 */
package com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.component

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.QrisComponentApplyVoucherEligibleCardBinding
import com.jaldezo.qris.sdk.internal.enums.ButtonStyle
import com.jaldezo.qris.sdk.internal.enums.ButtonType
import com.jaldezo.qris.sdk.internal.helpers.setImageFromUrl
import com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewdata.ApplyVoucherViewData

class ApplyVoucherEligibleAdapter(private val context: Context) :
    RecyclerView.Adapter<ApplyVoucherEligibleAdapter.LoproApplyVoucherEligibleViewHolder>() {
    /**
     * Callbacks registered through setOnItemClickListener; onFinishLoad receives the load-more
     * flag computed in addData.
     */
    interface EligibleVoucherClickListener {
        fun onItemClick(position: Int, data: List<ApplyVoucherViewData>)
        fun onDetailClick(position: Int, data: List<ApplyVoucherViewData>)
        fun onFinishLoad(canLoadMore: Boolean)
    }

    /**
     * Label, type and style for the primary bottom-bar button, as chosen by
     * getBottomBarBtnPrimaryProperties.
     */
    data class BottomBarBtnPrimaryProperties(
        var label: String,
        var type: ButtonType,
        var style: ButtonStyle
    )

    private var eligibleVoucherClickListener: EligibleVoucherClickListener? = null
    private val _voucherList = mutableListOf<ApplyVoucherViewData>()
    val voucherList get() = _voucherList
    /**
     * Checked vouchers, cleared by every addData call and changed alongside isSelected in
     * onCheckBoxChecked, so the flag and this list have to be updated together.
     */
    private val _checkedVoucherList = mutableListOf<ApplyVoucherViewData>()
    private val selectedDataSize get() = _checkedVoucherList.size

    /**
     * Appends a page, then rebuilds the checked list from selectedVoucher alone. Example: list [A,
     * B, C] with selectedVoucher B and totalCount 10 becomes [B, A, C] with B marked selected, and
     * onFinishLoad(true) is sent because 10 > 3.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addData(
        data: List<ApplyVoucherViewData>,
        selectedVoucher: ApplyVoucherViewData?,
        totalCount: Int
    ) {
        this._voucherList.addAll(data)
        this._checkedVoucherList.clear()

        // Move the selected voucher to the top of the list and mark it as checked
        if (selectedVoucher != null) {
            // Removing by id first keeps the selected voucher from appearing twice when the page
            // also contains it.
            _voucherList.removeAll { it.id == selectedVoucher.id }
            this._voucherList.add(0, selectedVoucher)
            val data = this._voucherList.find { it.id == selectedVoucher.id }
            data?.isSelected = true

            _checkedVoucherList.add(selectedVoucher)
        }
        val loadMore = totalCount > this._voucherList.size
        eligibleVoucherClickListener?.onFinishLoad(loadMore)
        notifyDataSetChanged()
    }

    /**
     * Index of the first item whose isSelected is true, or -1 when none is.
     */
    val currentSelectedItemIndex get() = voucherList.indexOfFirst { it.isSelected }

    val checkedVoucherList get() = _checkedVoucherList

    /**
     * Returns the outlined danger "use later" button only when position is the selected row and
     * the checked list is non-empty; every other case gets the filled primary "choose" button.
     */
    fun getBottomBarBtnPrimaryProperties(position: Int): BottomBarBtnPrimaryProperties {
        if (position == currentSelectedItemIndex && selectedDataSize > 0)
            return BottomBarBtnPrimaryProperties(
                label = context.getString(R.string.jaldezo_sdk_lopro_btn_use_voucher_later),
                type = ButtonType.DANGER,
                style = ButtonStyle.OUTLINE
            )
        else return BottomBarBtnPrimaryProperties(
            label = context.getString(R.string.jaldezo_sdk_choose),
            type = ButtonType.PRIMARY,
            style = ButtonStyle.FILLED
        )
    }

    /**
     * Toggles the single selection. With nothing selected, position becomes selected. Otherwise
     * the current item is deselected and redrawn, and position is selected only if it differs, so
     * tapping the selected row again clears the selection. Example: with index 2 selected, tapping
     * 5 redraws rows 2 and 5 and leaves 5 selected; tapping 2 leaves nothing selected.
     */
    fun onCheckBoxChecked(position: Int) {
        val selectedItemIndex = currentSelectedItemIndex
        val selectedItem = voucherList.firstOrNull { it.isSelected }

        if (selectedItemIndex < 0) {
            voucherList[position].isSelected = true
            _checkedVoucherList.add(voucherList[position])
        } else {
            selectedItem?.let { _checkedVoucherList.remove(it) }
            voucherList[selectedItemIndex].isSelected = false
            notifyItemChanged(selectedItemIndex)

            if (selectedItemIndex != position) {
                voucherList[position].isSelected = true
                _checkedVoucherList.add(voucherList[position])
            }
        }
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int {
        return voucherList.size
    }

    fun setOnItemClickListener(listener: EligibleVoucherClickListener) {
        eligibleVoucherClickListener = listener
    }

    val selectedItem get() = _checkedVoucherList.firstOrNull()

    inner class LoproApplyVoucherEligibleViewHolder(
        val binding: QrisComponentApplyVoucherEligibleCardBinding
    ): RecyclerView.ViewHolder(binding.root)

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: LoproApplyVoucherEligibleViewHolder, position: Int) {
        val item = _voucherList[position]
        holder.binding.apply {
            tvTitleVoucher.text = item.title

            ivLogo.setImageFromUrl(item.imageThumbnail, placeholderRes = R.drawable.jaldezo_sdk_ic_logo_blue)
            tvMaxCashbackInfo.text = item.maxRedemptionInfo
            tvMinTrxInfo.text = item.minTransactionInfo

            cbSelectVoucher.setCheckboxChecked(item.isSelected)

            // The position is fixed when the row is bound, and the checked list is passed as the
            // adapter's own list object, not a copy.
            cardContent.setOnClickListener {
                eligibleVoucherClickListener?.onItemClick(position, checkedVoucherList)
            }

            // The outline marks the selected card, which is why onCheckBoxChecked notifies both
            // the old row and the new one.
            layoutContent.setBackgroundResource(
                if (item.isSelected) R.drawable.jaldezo_sdk_shape_outline_primary else R.drawable.rectangle_grey_300_radius_8
            )

            cbSelectVoucher.setOnCheckedChangeListener { _, _ ->
                eligibleVoucherClickListener?.onItemClick(position, _checkedVoucherList)
            }

            tvExpiryInfo.text = item.expiredDateInfo

            tvInfo.setOnClickListener {
                eligibleVoucherClickListener?.onDetailClick(position, listOf(item))
            }

            cardContent.setOnClickListener {
                eligibleVoucherClickListener?.onItemClick(position, checkedVoucherList)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoproApplyVoucherEligibleViewHolder {
        val binding = QrisComponentApplyVoucherEligibleCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LoproApplyVoucherEligibleViewHolder(binding)
    }
}
