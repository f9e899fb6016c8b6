/*
 * Builds a fresh ApBottomSheet on each call, copies every defaulted argument onto it inside one
 * apply block, and shows it only afterwards. The caller's lambdas are wrapped in two listeners,
 * one for the bottom-bar buttons and one for the dialog's primary and secondary buttons. Each
 * button handler dismisses the sheet before running the caller's code, while the two dismissal
 * hooks only forward.
 */
package com.jaldezo.qris.sdk.internal.shared.component.dialog

import android.content.Context
import android.view.View
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.internal.enums.BottomBarStyle
import com.jaldezo.qris.sdk.internal.enums.BottomSheetStyle
import com.jaldezo.qris.sdk.internal.enums.ButtonStyle
import com.jaldezo.qris.sdk.internal.enums.ButtonType

class DialogBottomSheet(
    private val context: Context
) {

    /**
     * Default strings are read through context.getString on each call, and only for arguments left
     * out; any handler left null is skipped when its event fires.
     */
    fun show(
        illustrationVisible: Boolean = true,
        illustration: Int = R.drawable.jaldezo_sdk_ic_illustration_error,
        title: String = context.getString(R.string.jaldezo_sdk_error_callback_otp_title),
        topTitleVisible: Boolean = false,
        description: String = context.getString(R.string.jaldezo_sdk_lost_connection_error),
        bottomSheetStyle: BottomSheetStyle = BottomSheetStyle.SINGLE,
        buttonPrimaryLabel: String = context.getString(R.string.button_ok),
        buttonSecondaryLabel: String = context.getString(R.string.jaldezo_sdk_cancel),
        bottomBarVisible: Boolean = false,
        bottomBarStyle: BottomBarStyle = BottomBarStyle.SINGLE,
        bottomBarBtnPrimaryLabel: String = context.getString(R.string.button_ok),
        bottomBarBtnPrimaryType: ButtonType = ButtonType.PRIMARY,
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
            this.topTitleVisibility = topTitleVisible
            this.description = description
            this.bottomSheetStyle = bottomSheetStyle
            this.buttonPrimaryLabel = buttonPrimaryLabel
            this.buttonSecondaryLabel = buttonSecondaryLabel
            // Bottom bar global (opsional)
            this.bottomBarVisibility = bottomBarVisible
            this.bottomBarStyle = bottomBarStyle
            this.bottomBarBtnPrimaryLabel = bottomBarBtnPrimaryLabel
            this.bottomBarBtnPrimaryType = bottomBarBtnPrimaryType
            this.bottomBarBtnPrimaryStyle = bottomBarBtnPrimaryStyle

            // Jika ingin custom view (optional)
            if (customViewRes != null) {
                // Inflated with no parent, so the root comes back detached; the qualified context
                // is the wrapper's constructor context, not any same-named member of the sheet
                // receiver.
                val root = View.inflate(this@DialogBottomSheet.context, customViewRes, null)
                this.customViewContainer = root
                // Runs before show and after the view is stored, so it can bind data into the
                // layout; without customViewRes it never runs.
                customViewInit?.invoke(root)
            }

            // Bottom bar callback
            this.plainBtnCallback = object : ApBottomSheet.PlainConfirmationListener {
                override fun onBottomBarBtnPrimary(bottomSheet: ApBottomSheet) {
                    // Dismiss is requested before the caller's handler runs, and all four button
                    // handlers here keep this order.
                    bottomSheet.dismiss()
                    onBottomBarBtnPrimary?.invoke()
                }

                override fun onBottomBarBtnSecondary(bottomSheet: ApBottomSheet) {
                    bottomSheet.dismiss()
                    onBottomBarBtnSecondary?.invoke()
                }

                // Unlike the button handlers, this hook calls no dismiss; it only forwards to
                // onPlainDismissed.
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

        // Called last, so no field or listener is assigned on a sheet that is already showing.
        bs.show()
    }
}
