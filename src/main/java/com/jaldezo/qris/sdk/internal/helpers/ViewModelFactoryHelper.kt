/*
 * Builds a ViewModelProvider.Factory that ignores the requested class and always returns a new
 * instance from the initializer lambda, cast unchecked to that class.
 */
package com.jaldezo.qris.sdk.internal.helpers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified VM : ViewModel> viewModelFactory(
    crossinline initializer: () -> VM,
): ViewModelProvider.Factory {
    return object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return initializer() as T
        }
    }
}
