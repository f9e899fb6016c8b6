/*
 * Produces a ViewModelProvider.Factory for ConfirmationVm by giving the viewModelFactory helper
 * CreateConfirmationVm as its creation function.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import androidx.lifecycle.ViewModelProvider
import com.jaldezo.qris.sdk.internal.helpers.viewModelFactory
import kotlin.jvm.internal.Lambda

internal object ConfirmationVmFactoryProducer : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        viewModelFactory<ConfirmationVm>(CreateConfirmationVm)
}
