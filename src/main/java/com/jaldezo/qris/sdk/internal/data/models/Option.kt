/*
 * Immutable data class wrapping one string, with generated equals, hashCode and copy.
 */
package com.jaldezo.qris.sdk.internal.data.models

data class Option(
    val foo: String,
)
