/*
 * Returns the fragment's arguments Bundle, read on every call; when none were set it throws
 * IllegalStateException naming the fragment.
 */
package com.jaldezo.qris.sdk.internal.ui.confirmation

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class RequiredArgumentsProducer(private val fragment: Fragment) : Lambda<Bundle>(0), () -> Bundle {
    override fun invoke(): Bundle {
        val result = fragment.arguments
        return result ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
