/*
 * Loads an image URL into an ImageView through Glide with automatic disk caching, no animation and
 * a rounded placeholder.
 */
package com.jaldezo.qris.sdk.internal.helpers

import android.widget.ImageView
import com.jaldezo.qris.sdk.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

internal fun ImageView.setImageFromUrl(
    url: String, thumbnailMultiplier: Float = 0.1f,
    placeholderRes: Int = R.drawable.jaldezo_sdk_shape_graydark_rounded_bg,
) {
    val requestOptions: RequestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .dontAnimate()
        .placeholder(placeholderRes)
    // With the default multiplier of 0.1f, a copy at a tenth of the target size shows first while
    // the full image loads.
    Glide.with(this).load(url)
        .apply(requestOptions)
        .thumbnail(thumbnailMultiplier)
        .into(this)
}
