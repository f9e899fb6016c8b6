/*
 * Copies a labelled plain-text value to the system clipboard and confirms it with a long Toast
 * naming the title.
 */
package com.jaldezo.qris.sdk.internal.helpers

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.internal.shared.component.dialog.ActivityContext
import com.jaldezo.qris.sdk.internal.ui.transactiondetail.component.TransactionDetailListAdapter

internal class HistoryClipboardHelper(
    @ActivityContext private val context: Context,
    private val view: View
) {

    fun historyCopyToClipboardV1(
        title: String,
        value: String,
        historyViewHolder: TransactionDetailListAdapter.HistoryTransactionViewHolder
    ) {
        // The clipboard service comes from the view holder's item view context, while the Toast
        // uses the injected context.
        val clipboard =
            historyViewHolder.itemView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(title, value)
        clipboard.setPrimaryClip(clip)
        // The toast text is the title, a space, then the copy message string.
        val textCopied = "$title ${context?.getString(R.string.copy_to_clipboard)}"
        Toast.makeText(context, textCopied, Toast.LENGTH_LONG).show()
    }
}
