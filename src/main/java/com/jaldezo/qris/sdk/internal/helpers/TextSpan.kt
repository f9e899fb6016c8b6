/*
 * Holds a text fragment, its styles, its match positions and a click action.
 */
package com.jaldezo.qris.sdk.internal.helpers

data class TextSpan(
    val text: String,
    val styles: List<Any>,
    var occurrences: List<Int> = emptyList(),
    val onClick: () -> Unit = {}
)
