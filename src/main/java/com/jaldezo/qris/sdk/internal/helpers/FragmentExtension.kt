/*
 * Collects a Flow in a Fragment only while its view is at least STARTED, cancelling unfinished
 * work for a value when a newer one arrives.
 */
package com.jaldezo.qris.sdk.internal.helpers

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Create extension function of collect latest with lifecycle complete feature
 */
internal fun <T> Fragment.collectLatestLifecycleFlow(flow: Flow<T>, action: suspend (T) -> Unit) {
    // Uses the view lifecycle, so collection ends when the view is destroyed.
    viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collectLatest(action)
        }
    }
}
