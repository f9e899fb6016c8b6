/*
 * Builds and shows an ApBottomSheet the same way as the general dialog wrapper, but with its own
 * defaults: a HORIZONTAL sheet style, an OUTLINE style for the bottom-bar secondary button, and no
 * top-title switch. Every argument is copied onto a new sheet in one apply block. The caller's
 * lambdas are wrapped in a bottom-bar listener and a dialog-button listener, and show runs only
 * after both are set.
 */
package com.jaldezo.qris.sdk.internal.shared.component.dialog

import android.content.Context
import android.view.View
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.internal.enums.BottomBarStyle
import com.jaldezo.qris.sdk.internal.enums.BottomSheetStyle
import com.jaldezo.qris.sdk.internal.enums.ButtonStyle
import com.jaldezo.qris.sdk.internal.enums.ButtonType

class VoucherValidationBottomSheet(
    private val context: Context
) {

    /**
     * Each default is evaluated per call and only when the argument is omitted, so the context
     * strings are read at call time; handlers left null do nothing.
     */
    fun show(
        illustrationVisible: Boolean = true,
        illustration: Int = R.drawable.jaldezo_sdk_ic_illustration_error,
        title: String = context.getString(R.string.jaldezo_sdk_error_callback_otp_title),
        description: String = context.getString(R.string.jaldezo_sdk_lost_connection_error),
        bottomSheetStyle: BottomSheetStyle = BottomSheetStyle.HORIZONTAL,
        buttonPrimaryLabel: String = context.getString(R.string.button_ok),
        buttonSecondaryLabel: String = context.getString(R.string.jaldezo_sdk_cancel),
        bottomBarVisible: Boolean = false,
        bottomBarStyle: BottomBarStyle = BottomBarStyle.SINGLE,
        bottomBarBtnPrimaryLabel: String = context.getString(R.string.button_ok),
        bottomBarBtnPrimaryType: ButtonType = ButtonType.PRIMARY,
        bottomBarBtnSecondaryStyle: ButtonStyle = ButtonStyle.OUTLINE,
        bottomBarBtnPrimaryStyle: ButtonStyle = ButtonStyle.FILLED,
        customViewRes: Int? = null,
        customViewInit: ((View) -> Unit)? = null,
        onBottomBarBtnPrimary: (() -> Unit)? = null,
        onBottomBarBtnSecondary: (() -> Unit)? = null,
        onPlainDismissed: (() -> Unit)? = null,
        onPrimaryButton: (() -> Unit)? = null,
        onSecondaryButton: (() -> Unit)? = null,
        onDismissed: (() -> Unit)? = null
    ) {
        val bs = ApBottomSheet.make(context).apply {
            this.illustrationVisibility = illustrationVisible
            this.illustration = illustration
            this.title = title
            this.description = description
            this.bottomSheetStyle = bottomSheetStyle
            this.buttonPrimaryLabel = buttonPrimaryLabel
            this.buttonSecondaryLabel = buttonSecondaryLabel
            // Bottom bar global (opsional)
            this.bottomBarVisibility = bottomBarVisible
            this.bottomBarStyle = bottomBarStyle
            this.bottomBarBtnPrimaryLabel = bottomBarBtnPrimaryLabel
            this.bottomBarBtnPrimaryType = bottomBarBtnPrimaryType
            // Only this wrapper passes a secondary bottom-bar button style, defaulting to OUTLINE
            // against the FILLED primary.
            this.bottomBarBtnSecondaryStyle = bottomBarBtnSecondaryStyle
            this.bottomBarBtnPrimaryStyle = bottomBarBtnPrimaryStyle

            // Jika ingin custom view (optional)
            if (customViewRes != null) {
                // Parentless inflation returns the layout root detached, ready to be stored as the
                // sheet's custom content.
                val root = View.inflate(context, customViewRes, null)
                this.customViewContainer = root
                // Called once with that root before show, so it can fill in the custom layout;
                // skipped when customViewRes is null.
                customViewInit?.invoke(root)
            }

            // Bottom bar callback
            this.plainBtnCallback = object : ApBottomSheet.PlainConfirmationListener {
                override fun onBottomBarBtnPrimary(bottomSheet: ApBottomSheet) {
                    // The sheet is told to dismiss before the caller's handler runs; the other
                    // three button handlers follow the same order.
                    bottomSheet.dismiss()
                    onBottomBarBtnPrimary?.invoke()
                }

                override fun onBottomBarBtnSecondary(bottomSheet: ApBottomSheet) {
                    bottomSheet.dismiss()
                    onBottomBarBtnSecondary?.invoke()
                }

                // Both dismissal hooks only forward and call no dismiss themselves.
                override fun onDismissed() {
                    onPlainDismissed?.invoke()
                }
            }

            // Dialog confirm/cancel callback
            this.dlgBtnCallback = object : ApBottomSheet.DlgConfirmationListener {
                override fun onPrimaryButton(bottomSheet: ApBottomSheet) {
                    bottomSheet.dismiss()
                    onPrimaryButton?.invoke()
                }

                override fun onSecondaryButton(bottomSheet: ApBottomSheet) {
                    bottomSheet.dismiss()
                    onSecondaryButton?.invoke()
                }

                override fun onDismissed() {
                    onDismissed?.invoke()
                }
            }

        }

        // Shown last, after every field and both listeners are in place.
        bs.show()
    }
}
