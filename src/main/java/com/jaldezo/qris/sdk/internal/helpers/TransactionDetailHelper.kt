/*
 * Copies a labelled value to the system clipboard and confirms the copy with a long toast.
 */
package com.jaldezo.qris.sdk.internal.helpers

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

import com.jaldezo.qris.sdk.R

object TransactionDetailHelper {
    fun copyToClipboard(context: Context?, title: String, value: String) {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(title, value)
        clipboard.setPrimaryClip(clip)
        // The toast text is the title, a space, then the copy_to_clipboard string, for example
        // "Amount" followed by that message.
        Toast.makeText(
            context, "$title ${context?.getString(R.string.copy_to_clipboard)}", Toast.LENGTH_LONG
        ).show()
    }
}
