/*
 * Chooses the factory for a view model request: the owner's default factory if the owner provides
 * one, otherwise the fragment's own default factory.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class DefaultViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) :
    Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    /**
     * A fragment always has a default factory, so an owner without one still gets a factory and
     * there is no empty fallback here.
     */
    override fun invoke(): ViewModelProvider.Factory = (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: fragment.defaultViewModelProviderFactory
}
