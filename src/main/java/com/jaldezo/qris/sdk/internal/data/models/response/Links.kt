/*
 * Wraps a single optional self entry, left null when its key is absent.
 */
package com.jaldezo.qris.sdk.internal.data.models.response

import com.squareup.moshi.Json as m65

data class Links(
	@field:m65(name = "self")
	val self: Self? = null
)
