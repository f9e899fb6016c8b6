/*
 * Builds one non-cancelable dialog when the object is constructed and reuses it for every call.
 * Each show call rebinds the title, description, image and buttons from DialogPopUpViewData and
 * the arguments before displaying the dialog. Tapping either button runs hide before the caller's
 * callback.
 */
package com.jaldezo.qris.sdk.internal.shared.component.popup

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.QrisComponentDlgInfoPopupBinding
import com.jaldezo.qris.sdk.internal.ui.scanner.viewdata.DialogPopUpViewData

internal class DlgInfoPopup constructor(private val context: Context) {

    private val dlg: Dialog
    private val binding: QrisComponentDlgInfoPopupBinding

    /**
     * The dialog and binding are created once here, so repeated show calls overwrite the content
     * and click handlers on the same views.
     */
    init {
        dlg = Dialog(context, R.style.BottomSheetDialogTheme).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)

        }
        binding = QrisComponentDlgInfoPopupBinding.inflate(LayoutInflater.from(context))

        dlg.setContentView(binding.root)
        dlg.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Outside taps and the back key cannot close the dialog, so the button handlers close it
        // through hide.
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
        // The label comes from primaryButton, then data.button, then "OK"; with both null the
        // button reads "OK".
        val fixPrimaryButton = primaryButton ?: data.button
        binding.buttonPrimary.setBtnLabel(fixPrimaryButton ?: "OK")
        binding.buttonPrimary.setOnClick {
            hide()
            // If onPrimaryClick is set, only it runs; onPrimaryClickWithString receives data.title
            // only when onPrimaryClick is null.
            if (onPrimaryClick != null) {
                onPrimaryClick.invoke()
            } else {
                onPrimaryClickWithString?.invoke(data.title)
            }
        }
        // The secondary button shows only with a non-empty label and a handler; otherwise it is
        // set to GONE, which also clears a button left visible by an earlier show.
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
        dlg?.show()
    }

}
