/*
 * Carries the CPM screen's two navigation arguments, an optional QR content string and a numeric
 * id, and converts them to and from a Bundle or a SavedStateHandle. Both readers fall back to the
 * declared defaults, null and 0, when a key is absent. Both writers store both keys, so a round
 * trip gives back an equal instance.
 */
package com.jaldezo.qris.sdk.internal.ui.cpm

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class QrisCpmFragmentArgs(
    val qrContent: String? = null,
    val id: Long = 0L
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QrisCpmFragmentArgs {
            // Set before any read so the bundle unparcels its values with this class's loader.
            bundle.classLoader = QrisCpmFragmentArgs::class.java.classLoader
            val __qrContent : String?
            if (bundle.containsKey("qrContent")) {
                __qrContent = bundle.getString("qrContent")
            } else {
                __qrContent = null
            }
            val __id : Long
            if (bundle.containsKey("id")) {
                __id = bundle.getLong("id")
            } else {
                __id = 0L
            }
            return QrisCpmFragmentArgs(__qrContent, __id)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                QrisCpmFragmentArgs {
            val __qrContent : String?
            if (savedStateHandle.contains("qrContent")) {
                __qrContent = savedStateHandle.get<String?>("qrContent")
            } else {
                __qrContent = null
            }
            val __id : Long?
            if (savedStateHandle.contains("id")) {
                __id = savedStateHandle.get<Long?>("id")
                // Unlike qrContent, a present id key that holds null is rejected because id is a
                // non-null Long; only an absent key falls back to 0.
                if (__id == null) {
                    throw IllegalArgumentException("Argument \"id\" of type long does not support null values")
                }
            } else {
                __id = 0L
            }
            return QrisCpmFragmentArgs(__qrContent, __id)
        }
    }
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("qrContent", this.qrContent)
        result.putLong("id", this.id)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("qrContent", this.qrContent)
        result.set("id", this.id)
        return result
    }
}
