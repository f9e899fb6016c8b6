/*
 * Lets a fragment declare a view binding property by delegation, built from its view by the given
 * factory.
 */
@file:JvmName("FragmentBindingKt")

package com.jaldezo.qris.sdk.internal.helpers

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

fun <T : ViewBinding> Fragment.viewBinding(
    viewBindingFactory: (View) -> T
): FragmentViewBindingDelegate<T> = FragmentViewBindingDelegate(this, viewBindingFactory)
