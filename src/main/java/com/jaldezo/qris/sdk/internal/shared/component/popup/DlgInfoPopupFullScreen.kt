/*
 * Builds the same reusable, non-cancelable popup as the smaller dialog, with an extra
 * merchant-info block. show binds text, image and buttons from DialogPopUpViewData and the
 * arguments. It then shows or hides the merchant block according to the transaction-state flag. A
 * shorter show overload sends its call through the full one, so both share the binding and button
 * rules.
 */
package com.jaldezo.qris.sdk.internal.shared.component.popup

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.QrisComponentDlgInfoPopupFullScreenBinding
import com.jaldezo.qris.sdk.internal.helpers.DateFormatter
import com.jaldezo.qris.sdk.internal.ui.scanner.viewdata.DialogPopUpViewData

internal class DlgInfoPopupFullScreen(private val context: Context) {

    private val dlg: Dialog
    private val binding: QrisComponentDlgInfoPopupFullScreenBinding

    /**
     * The dialog and binding are created once here, and every later show reuses them.
     */
    init {
        dlg = Dialog(context, R.style.BottomSheetDialogTheme).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        binding = QrisComponentDlgInfoPopupFullScreenBinding.inflate(LayoutInflater.from(context))

        dlg.setContentView(binding.root)
        dlg.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dlg.setCanceledOnTouchOutside(false)
        dlg.setCancelable(false)

    }

    fun hide() {
        dlg?.dismiss()
        dlg?.cancel()
    }

    fun show(
        data: DialogPopUpViewData,
        primaryButton: String? = null,
        secondaryButton: String? = null,
        onPrimaryClick: (() -> Unit)? = null,
        onSecondaryClick: (() -> Unit)? = null,
        onPrimaryClickWithString: ((String?) -> Unit)? = null
    ) {
        binding.lblTitleDialogCustom.text = data.title
        binding.lblDescDialogCustom.text = data.desc
        binding.ivCustomImage.setImageResource(data.image)
        // The label falls back from primaryButton to data.button to "OK".
        val fixPrimaryButton = primaryButton ?: data.button
        binding.buttonPrimary.setBtnLabel(fixPrimaryButton ?: "OK")
        binding.buttonPrimary.setOnClick {
            hide()
            // onPrimaryClickWithString gets data.title only when onPrimaryClick is null.
            if (onPrimaryClick != null) {
                onPrimaryClick.invoke()
            } else {
                onPrimaryClickWithString?.invoke(data.title)
            }
        }
        // The secondary button needs both a non-empty label and a handler; otherwise it is set to
        // GONE.
        if (secondaryButton.isNullOrEmpty() || onSecondaryClick == null) {
            binding.buttonSecondary.visibility = View.GONE
        } else {
            binding.buttonSecondary.visibility = View.VISIBLE
            binding.buttonSecondary.setBtnLabel(secondaryButton)
            binding.buttonSecondary.setOnClick {
                hide()
                onSecondaryClick.invoke()
            }
        }
        // Show merchant info only when transaction is expired or paid
        val isTrxExpiredOrPaid = data.isTrxExpiredOrPaid
        // The flag is a nullable Boolean, so true shows the block and both false and null hide it.
        // When the flag is true, transactionArgs must be non-null because createdAt is read with a
        // non-null assertion.
        if (isTrxExpiredOrPaid == true) {
            binding.llMerchantInfo.visibility = View.VISIBLE
            binding.tvMerchantName.text = data.transactionArgs?.qrMerchant?.merchantName
            binding.tvTransactionDate.text = DateFormatter.INSTANCE.formatCreatedAt(data.transactionArgs!!.createdAt)
        } else if (isTrxExpiredOrPaid == false) {
            binding.llMerchantInfo.visibility = View.GONE
        } else {
            binding.llMerchantInfo.visibility = View.GONE
        }

        dlg?.show()
    }

    /**
     * The label comes from data.button, and the primary handler is always a non-null lambda that
     * passes data.title on. Since no secondary arguments are passed, that button is hidden.
     */
    fun show(data: DialogPopUpViewData, onPrimaryClickWithString: ((String?) -> Unit)? = null) {
        show(data = data, primaryButton  = data.button, onPrimaryClick = { onPrimaryClickWithString?.invoke(data.title) })
    }
}
