package com.jaldezo.qris.sdk.internal.helpers

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Opens the system share sheet for one image, e.g. a receipt or a QR rendered to a content URI.
 */
internal class ShareIntentHelper {

    fun shareImageToOtherApp(activity: Activity, uri: Uri, description: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        activity.startActivity(Intent.createChooser(intent, description))
    }
}
