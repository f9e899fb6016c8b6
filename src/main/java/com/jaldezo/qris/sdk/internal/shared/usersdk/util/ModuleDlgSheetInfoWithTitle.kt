/*
 * Builds and shows a Material bottom sheet with an optional icon, a title, a message and one
 * confirm button, plus preset variants for network loss, general errors and OTP request limits.
 * Each show call inflates a fresh binding, fills it, then passes its root to createAndShowDialog,
 * which creates the sheet, records it in dlg and displays it. The confirm handler closes the sheet
 * created in that same call before running the caller's action. Tapping outside never cancels,
 * while a cancel such as a back press runs onCancel when one is given. dismiss acts on whichever
 * sheet was shown last.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window

import androidx.annotation.DrawableRes

import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.QrissdkDialogSheetInfoBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class ModuleDlgSheetInfoWithTitle {

    /**
     * Holds only the most recently shown dialog. The confirm button closes the dialog it was
     * shown with.
     */
    private var dlg: BottomSheetDialog? = null
    /**
     * Replaced on every show, so it points at the latest sheet's views; reading it before the
     * first show throws because it is lateinit.
     */
    private lateinit var binding: QrissdkDialogSheetInfoBinding

    private fun createAndShowDialog(
        context: Context,
        view: View,
        onCancel: (() -> Unit)?
    ) {
        val dialog = BottomSheetDialog(context, R.style.BottomSheetDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)

        // Stored before show so that both dismiss and the caller's shown capture see this sheet.
        dlg = dialog
        dialog.setCanceledOnTouchOutside(false)
        if (onCancel != null) {
            dialog.setOnCancelListener {
                onCancel.invoke()
            }
        }

        dialog.show()
    }

    fun show(
        context: Context,
        @DrawableRes iconResId: Int?,
        title: String,
        message: String,
        btnFirstTitle: String,
        onBtnFirstClick: () -> Unit,
        onCancel: (() -> Unit)? = null
    ) {
        binding = QrissdkDialogSheetInfoBinding.inflate(
            LayoutInflater.from(
                context
            )
        )

        // GONE collapses the icon so the title moves up instead of leaving a blank gap.
        if (iconResId == null) binding.imgIcon.visibility = View.GONE
        else {
            binding.imgIcon.visibility = View.VISIBLE
            binding.imgIcon.setImageResource(iconResId)
        }
        binding.title.text = title
        binding.title.visibility = View.VISIBLE
        binding.labelMsg.text = message
        binding.btnConfirm.text = btnFirstTitle
        // Captured by the click listener and filled only after createAndShowDialog returns; a tap
        // is handled after this method finishes, so shown still holds this call's sheet even if a
        // later show replaces dlg.
        var shown: BottomSheetDialog? = null
        binding.btnConfirm.setOnClickListener {
            // The sheet closes before the action runs, so the action may open another sheet
            // without this one still showing.
            shown?.hide()
            shown?.dismiss()
            onBtnFirstClick.invoke()
        }
        // The secondary button is always hidden, leaving confirm as the only action.
        binding.btnSecondary.visibility = View.GONE
        createAndShowDialog(context, binding.root, onCancel)
        shown = dlg
    }

    /**
     * Closes the most recently shown sheet; nothing happens before the first show.
     */
    fun dismiss() {
        dlg?.dismiss()
    }

    /**
     * Both callbacks are empty, so pressing Retry only closes the sheet and nothing is retried
     * here.
     */
    fun showErrorNetworkDialog(context: Context) {
        show(
            context,
            R.drawable.jaldezo_sdk_ic_connection_lost,
            context.getString(R.string.error_network_title),
            context.getString(R.string.error_network_message),
            context.getString(R.string.retry),
            {},
            {}
        )
    }

    fun showProblem(
        context: Context,
        message: String,
        callback: () -> Unit
    ) {
        show(
            context,
            R.drawable.jaldezo_sdk_ic_illustration_error,
            context.getString(R.string.jaldezo_sdk_msg_general_error_title),
            message,
            context.getString(R.string.jaldezo_sdk_button_ok),
            callback,
            {}
        )
    }

    /**
     * Only the title comes from the caller; the icon, message and button text are fixed.
     */
    fun showRequestOtpLimitExceeded(
        context: Context,
        title : String
    ) {
        show(
            context,
            R.drawable.ic_time_waiting,
            title,
            context.getString(R.string.jaldezo_sdk_otp_limit_retry_description),
            context.getString(R.string.button_ok),
            {},
            {}
        )
    }
    /**
     * Wrapped in a lambda so the null default still gives show a non-null action.
     */
    fun showRequestOtpTomorrow(
        context: Context,
        onBtnFirstClick: (() -> Unit)? = null
    ) {
        show(
            context,
            R.drawable.ic_time_waiting,
            context.getString(R.string.jaldezo_sdk_otp_limit_retry_tomorrow_title),
            context.getString(R.string.jaldezo_sdk_otp_limit_retry_tomorrow_description),
            context.getString(R.string.button_ok),
            { onBtnFirstClick?.invoke() },
            {}
        )
    }
}
