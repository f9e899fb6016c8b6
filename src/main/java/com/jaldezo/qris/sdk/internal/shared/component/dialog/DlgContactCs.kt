/*
 * Shows a bottom-sheet dialog with three support contacts: dialling a phone number, composing an
 * email through a chooser, and opening a link with ACTION_VIEW. The instance tracks one dialog in
 * a field that each show replaces. Every card tap closes that dialog whether its intent starts or
 * throws ActivityNotFoundException, and only the failure path calls onActivityNotFound.
 */
package com.jaldezo.qris.sdk.internal.shared.component.dialog

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import com.jaldezo.qris.sdk.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class DlgContactCs {
    /**
     * The click handlers read this at tap time rather than capturing it, and the dismiss listener
     * clears it.
     */
    private var dialog: BottomSheetDialog? = null

    /**
     * Show Dialog Contact CS. Tap item menutup dialog.
     *
     * @param context App/activity context.
     * @param extra   Not used.
     * @param whatsappLink Optional custom WA link; default R.string.bjj_cs_whatsapp_link.
     * @param onActivityNotFound Callback bila aplikasi tujuan tidak tersedia.
     */
    fun show(
        context: Context,
        extra: String? = null,
        whatsappLink: String? = null,
        onActivityNotFound: (() -> Unit)? = null
    ) {
        // Closing any earlier sheet first keeps repeated calls from stacking dialogs.
        dialog?.dismiss()
        val contentView = LayoutInflater.from(context).inflate(R.layout.qris_dlg_contact_cs, null)

        contentView.findViewById<View>(R.id.card_call_center).setOnClickListener {
            try {
                val phone = context.getString(R.string.bjj_cs_call_center_value)
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                context.startActivity(
                    Intent(Intent.ACTION_DIAL).apply {
                        data = Uri.parse("tel:$phone")
                    }
                )
                dialog?.dismiss()
            } catch (e: ActivityNotFoundException) {
                dialog?.dismiss()
                onActivityNotFound?.invoke()
            }
        }

        contentView.findViewById<View>(R.id.card_email).setOnClickListener {
            try {
                val email = context.getString(R.string.bjj_cs_email_value)
                val send = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:$email")
                }
                context.startActivity(
                    Intent.createChooser(send, context.getString(R.string.bjj_cs_email_chooser_title))
                )
                dialog?.dismiss()
            } catch (e: ActivityNotFoundException) {
                dialog?.dismiss()
                onActivityNotFound?.invoke()
            }
        }

        contentView.findViewById<View>(R.id.card_whatsapp).setOnClickListener {
            try {
                // A non-null whatsappLink wins: passing one opens it instead of the resource link.
                val link = whatsappLink ?: context.getString(R.string.bjj_cs_whatsapp_link)
                context.startActivity(
                    Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(link)
                    }
                )
                dialog?.dismiss()
            } catch (e: ActivityNotFoundException) {
                dialog?.dismiss()
                onActivityNotFound?.invoke()
            }
        }

        val bottomSheetDialog = BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme).apply {
            // Must come before setContentView, since window features cannot be requested after
            // content is added.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(contentView)
            // The old dialog dismissed at the top of show may report its dismissal after the new
            // one is stored, so the identity check keeps that late event from clearing the new
            // reference.
            setOnDismissListener { if (dialog === it) dialog = null }
        }
        dialog = bottomSheetDialog
        bottomSheetDialog.show()
    }
}
