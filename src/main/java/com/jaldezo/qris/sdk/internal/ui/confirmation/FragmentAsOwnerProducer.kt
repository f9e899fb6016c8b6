/*
 * Returns the same fragment on every call, fitting the () -> Any? owner function that
 * ViewModelStoreOwnerProducer casts.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentAsOwnerProducer(private val fragment: Fragment) : Lambda<Fragment>(0), () -> Fragment {
    override fun invoke(): Fragment = fragment
}
