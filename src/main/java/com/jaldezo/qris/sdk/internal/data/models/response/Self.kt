/*
 * Holds one link target read from the JSON href key, defaulting to null.
 */
package com.jaldezo.qris.sdk.internal.data.models.response

import com.squareup.moshi.Json

data class Self(
	@field:Json(name = "href")
	val href: String? = null,
)
