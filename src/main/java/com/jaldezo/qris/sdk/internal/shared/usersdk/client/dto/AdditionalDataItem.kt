/*
 * A key/value pair read by Moshi, with both fields nullable.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto

import com.squareup.moshi.Json

data class AdditionalDataItem(

	@Json(name="value")
	val value: String? = null,

	@Json(name="key")
	val key: String? = null
)
