/*
 * Models one decoded record with id, feature code, status and string timestamps; every field is
 * nullable and defaults to null.
 */
package com.jaldezo.qris.sdk.internal.data.models.response

import com.squareup.moshi.Json as m65

data class ContentCobrand(

	@m65(name = "id")
	val id: Int? = null,

	@m65(name = "featureCode")
	val featureCode: String? = null,

	@m65(name = "status")
	val status: String? = null,

	@m65(name = "createdAt")
	val createdAt: String? = null,

	@m65(name = "updatedAt")
	val updatedAt: String? = null
)
