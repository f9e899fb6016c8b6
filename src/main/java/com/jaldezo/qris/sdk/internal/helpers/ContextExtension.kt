package com.jaldezo.qris.sdk.internal.helpers

import android.content.Context
import kotlin.math.roundToInt

/** Converts [dp] to whole pixels with this context's display density. */
fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()
