/*
 * Moshi model for an error body with path, message, error, status, timestamp and a list of
 * DetailsItem entries. Every field defaults to null.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto

import com.squareup.moshi.Json

data class BadRequestResponse(

	@Json(name="path")
	val path: String? = null,

	@Json(name="details")
	val details: List<DetailsItem>? = null,

	@Json(name="message")
	val message: String? = null,

	@Json(name="error")
	val error: String? = null,

	@Json(name="status")
	val status: Int? = null,

	@Json(name="timestamp")
	val timestamp: String? = null
)
