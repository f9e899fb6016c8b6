/*
 * Shows the apply-voucher row as a custom FrameLayout: the constructor reads two text attributes,
 * inflates the layout and attaches it, and later calls set visibility, click handling, enabled
 * state and the voucher summary shown. Callers are expected to call setupApplyVoucherComponent
 * once to apply the voucher feature flag, then showSelectedVoucherInfo or resetSelectedVoucherInfo
 * as the selection changes. Every method works on the binding assigned in init, so none of them
 * can run before construction finishes.
 */
package com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.QrisComponentVoucherSelectionBinding
import com.jaldezo.qris.sdk.internal.data.models.response.BenefitType
import com.jaldezo.qris.sdk.internal.enums.CobrandFeatures
import com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewdata.ApplyVoucherViewData

class VoucherSelectionComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs) {

    private lateinit var binding: QrisComponentVoucherSelectionBinding

    /**
     * These are fallbacks for when the XML attribute is absent. They only affect the texts set in
     * init, because later resets load a string resource instead.
     */
    private var cashbackInfo: String = "Pakai Promo"
    private var totalVoucherUsed: String = ""

    init {
        // The TypedArray must be recycled after use, so both attributes are read inside the same
        // block before recycle() is called. A missing attribute yields null and falls back to the
        // field's default.
        context.obtainStyledAttributes(
            attrs, R.styleable.JaldezoSdkCompApplyVoucher, 0, 0
        )
            .apply {
                cashbackInfo = getString(R.styleable.JaldezoSdkCompApplyVoucher_textCashbackInfo) ?: "Pakai Promo"
                totalVoucherUsed = getString(R.styleable.JaldezoSdkCompApplyVoucher_textTotalVoucherUsed) ?: ""
                //recycle the typedArray
                recycle()
            }

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout is inflated without a parent, so its root is attached by hand with addView at
        // the end of init.
        binding = QrisComponentVoucherSelectionBinding.inflate(inflater)
        binding.layoutApplyVoucher.visibility = VISIBLE
        binding.ivVoucher.setImageResource(R.drawable.jaldezo_sdk_ic_voucher)
        // The selected-voucher count stays hidden until showSelectedVoucherInfo receives non-null
        // data.
        binding.tvTotalVoucherUsed.visibility = View.GONE
        binding.tvCashbackInfo.text = cashbackInfo
        binding.tvTotalVoucherUsed.text = totalVoucherUsed
        addView(binding.root)
    }

    /**
     * to initiate the component correctly
     * we must determine if the voucher ability is ON/OFF in the first place
     * - True : Component is shown
     * - False : Component is hidden
     */
    private fun initComponent() {
        // The result of the VOUCHER entry in CobrandFeatures decides visibility, and the bottom
        // divider and the clickable row are always toggled together.
        if (CobrandFeatures.VOUCHER.getVisibility()) {
            showComponent(true)
        } else {
            showComponent(false)
        }
    }

    private fun showComponent(toShow: Boolean) {
        if (toShow) {
            binding.viewDividerBottom.visibility = VISIBLE
            binding.applyVoucherJaldezo.visibility = VISIBLE
        } else {
            binding.viewDividerBottom.visibility = GONE
            binding.applyVoucherJaldezo.visibility = GONE
        }
    }

    fun onClick(callback: () -> Unit) {
        // setOnClickListener replaces any earlier listener, so only the most recent callback runs.
        binding.applyVoucherJaldezo.setOnClickListener {
            callback.invoke()
        }
    }

    fun resetSelectedVoucherInfo() {
        binding.ivVoucher.setImageResource(R.drawable.jaldezo_sdk_ic_voucher)
        binding.tvCashbackInfo.text = resources.getString(R.string.jaldezo_sdk_apply_voucher_title)
        binding.tvTotalVoucherUsed.visibility = View.GONE
    }

    fun setComponentDisabled(disable: Boolean) {
        // Both flags are cleared so the row neither reacts to taps nor reports itself enabled. The
        // inner layout's alpha gives the disabled look: disable=true sets 0.5 and false restores
        // 1.
        binding.applyVoucherJaldezo.isEnabled = !disable
        binding.applyVoucherJaldezo.isClickable = !disable
        if (disable) binding.layoutApplyVoucher.alpha = .5f
        else binding.layoutApplyVoucher.alpha = 1f
    }

    /**
     * this function is to Setup the Apply Voucher Component.
     */
    fun setupApplyVoucherComponent() {
        initComponent()
    }

    /**
     * Null data restores the same unselected state as resetSelectedVoucherInfo. Non-null data
     * swaps the icon to a checkmark and builds the text from the benefit type.
     */
    fun showSelectedVoucherInfo(data: ApplyVoucherViewData?) {
        if (data != null) {
            // update the UI
            val cashbackInfoText = when(data.benefitType) {
                BenefitType.BALANCE -> resources.getString(
                    R.string.jaldezo_sdk_lopro_voucher_cashback_balance, data.redemptionValueFormatted
                )
                BenefitType.POINT -> resources.getString(
                    R.string.jaldezo_sdk_lopro_voucher_cashback_point, data.redemptionValueFormatted
                )
                BenefitType.DISCOUNT -> resources.getString(
                    R.string.jaldezo_sdk_lopro_voucher_discount, data.redemptionValueFormatted
                )
            }
            binding.ivVoucher.setImageResource(R.drawable.jaldezo_sdk_ic_checkmark_blue_circle)
            binding.tvCashbackInfo.text = cashbackInfoText
            binding.tvTotalVoucherUsed.visibility = View.VISIBLE
            // The count argument is fixed at 1 because this view shows a single selected voucher.
            binding.tvTotalVoucherUsed.text = resources.getString(R.string.jaldezo_sdk_lopro_total_selected_voucher, 1)
        } else {
            binding.ivVoucher.setImageResource(R.drawable.jaldezo_sdk_ic_voucher)
            binding.tvCashbackInfo.text = resources.getString(R.string.jaldezo_sdk_apply_voucher_title)
            binding.tvTotalVoucherUsed.visibility = View.GONE
        }
    }


}
