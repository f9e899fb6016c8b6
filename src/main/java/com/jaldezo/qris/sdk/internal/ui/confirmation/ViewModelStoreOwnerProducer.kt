/*
 * Calls ownerProducer and casts the result to ViewModelStoreOwner, so a null or non-owner result
 * throws at the cast.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreOwnerProducer(private val ownerProducer: () -> Any?) : Lambda<ViewModelStoreOwner>(0),
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
