package com.jaldezo.qris.sdk.internal.helpers

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds the fragment's view once per view lifecycle and drops the binding when the view is
 * destroyed.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    private val fragment: Fragment,
    private val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        val owner = fragment.viewLifecycleOwner
        // In onDestroyView the view's lifecycle is already destroyed: a binding kept now would
        // outlive the view and be handed to the next one.
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return viewBindingFactory(fragment.requireView())
        }
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                binding = null
            }
        })
        return viewBindingFactory(fragment.requireView()).also { binding = it }
    }
}
