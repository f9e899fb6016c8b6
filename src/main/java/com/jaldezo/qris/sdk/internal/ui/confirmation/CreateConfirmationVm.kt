/*
 * Builds a new ConfirmationVm on each call, passing the payment method, confirmation and instant
 * top-up services read from Container.serviceContainer at call time.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import com.jaldezo.qris.sdk.internal.containers.Container
import kotlin.jvm.internal.Lambda

internal object CreateConfirmationVm : Lambda<ConfirmationVm>(0), () -> ConfirmationVm {
    override fun invoke(): ConfirmationVm =
        ConfirmationVm(
            Container.serviceContainer.paymentMethodService,
            Container.serviceContainer.confirmationService,
            Container.serviceContainer.instantTopUpService,
        )
}
