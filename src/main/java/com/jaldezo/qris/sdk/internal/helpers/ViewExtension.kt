/*
 * Ties flow collection to a lifecycle owner, walks a view's context chain to find that owner, and
 * converts dp values using the system display metrics, not the view's own context.
 */
package com.jaldezo.qris.sdk.internal.helpers

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun <T> View.collectLatestLifecycleFlow(
    lifecycleOwner: LifecycleOwner,
    flow: Flow<T>,
    action: suspend (T) -> Unit
) {
    // The launched coroutine lives as long as the owner's lifecycleScope, and the View receiver is
    // never used.
    lifecycleOwner.lifecycleScope.launch {
        // Collection starts each time the owner reaches STARTED and is cancelled when it drops
        // below.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // collectLatest cancels an action that is still running as soon as a newer value
            // arrives.
            flow.collectLatest(action)
        }
    }
}

/**
 * Unwraps baseContext one level at a time and returns the first LifecycleOwner found; it returns
 * null once it reaches a context that is not a ContextWrapper.
 */
fun View.findLifecycleOwner(): LifecycleOwner? {
    var context: Context = this.context
    while (context is ContextWrapper) {
        if (context is LifecycleOwner) {
            return context
        }
        context = context.baseContext
    }
    return null
}

/**
 * Reads the receiver as dp and returns pixels, truncated by toInt: 10 at density 2.75 gives 27.5,
 * then 27.
 */
internal fun Int.getDp(): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()
}
/**
 * Multiplying by density gives the same number as Float.getDp below, since one dp equals density
 * pixels.
 */
internal fun Float.getPx(): Float {
    return this * Resources.getSystem().displayMetrics.density
}
internal fun Float.getDp(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    )
}
