/*
 * Builds the Retrofit client for the SDK backend and the OkHttp interceptor that adds auth, device
 * and location headers to every request. provideConnection registers the given interceptor before
 * the logging interceptor, so the logger sees the added headers and the raw response before error
 * mapping. The interceptor reads InternalJaldeZoQris.configuration on each request, so changed
 * tokens or flags apply from the next call. Status 400, 401/403, 404 and 500–550 responses become
 * typed exceptions, and every other response passes through unchanged.
 */
package com.jaldezo.qris.sdk.internal.shared.usersdk.configuration

import android.os.Build

import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris
import com.jaldezo.qris.sdk.internal.data.storages.Cache
import com.jaldezo.qris.sdk.internal.helpers.DoubleToLongAdapter
import com.jaldezo.qris.sdk.internal.shared.usersdk.client.dto.BadRequestResponse
import com.jaldezo.qris.sdk.internal.shared.usersdk.exception.BadRequestException
import com.jaldezo.qris.sdk.internal.shared.usersdk.exception.NotFoundException
import com.jaldezo.qris.sdk.internal.shared.usersdk.exception.ServerFailedException
import com.jaldezo.qris.sdk.internal.shared.usersdk.exception.UnAuthorizedException

import java.net.HttpURLConnection
import java.util.UUID
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import org.json.JSONException
import org.json.JSONObject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object ConnectionFactory {

	fun provideConnection(
		provideInterceptor: Interceptor,
		logInterceptor: HttpLoggingInterceptor = GeneralModule.INSTANCE.provideHttpLoggingInterceptor()
	): Retrofit {
		// Connect, read and write each get their own separate 30-second limit.
		val client = OkHttpClient.Builder()
			.connectTimeout(30, TimeUnit.SECONDS)
			.readTimeout(30, TimeUnit.SECONDS)
			.writeTimeout(30, TimeUnit.SECONDS)
			.addInterceptor(provideInterceptor)
			.addInterceptor(logInterceptor)
			.build()
		// "UAT" and "SIT" pick their own hosts, and any other value picks the default host. The
		// Moshi converter adds DoubleToLongAdapter next to the reflective Kotlin adapter.
		val baseUrl = when (InternalJaldeZoQris.configuration.environment) {
			"UAT" -> "https://frontend-uat.payments.example"
			"SIT" -> "https://frontend-sit.payments.example"
			else -> "https://frontend.payments.example"
		}
		// qris.baseUrl, when set as a system property, replaces the host.
		return Retrofit.Builder()
			.baseUrl(System.getProperty("qris.baseUrl", baseUrl))
			.client(client)
			.addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(DoubleToLongAdapter()).add(KotlinJsonAdapterFactory()).build()))
			.build()
	}

	/**
	 * Token values are read inside the lambda, not when the interceptor is created, so they are
	 * current for each request.
	 */
	fun provideInterceptor(cache: Cache): Interceptor {
		return Interceptor { chain ->
			//prepare request with token
			val originalRequest: Request = chain.request()
			val builder: Request.Builder = originalRequest.newBuilder()

			val configuration = InternalJaldeZoQris.configuration
			val sdkToken = configuration.sdkToken
			val authToken = configuration.authToken
			val xRefreshToken = configuration.xRefreshToken

			builder.addHeader("Content-Type", "application/json")
			builder.addHeader("Authorization", "Bearer $authToken")
			builder.addHeader("Client-Type", "Android")
			builder.addHeader("X-SDK-Token", sdkToken)
			builder.addHeader("x-ads-id", cache.deviceId)
			builder.addHeader("x-firebase-id", cache.fcmId)
			builder.addHeader("x-device-model", deviceModel)
			// cache.deviceId is sent twice, under x-ads-id and x-device-number.
			builder.addHeader("x-device-number", cache.deviceId)
			builder.addHeader("x-os-version", os)
			// A new UUID is created on every pass through the interceptor, so each attempt carries
			// a distinct correlation id.
			builder.addHeader("x-correlation-id", UUID.randomUUID().toString())
			builder.addHeader("x-latitude", cache.latitude)
			builder.addHeader("x-longitude", cache.longitude)
			builder.addHeader("x-device-manufacturer", Build.MANUFACTURER)
			// The refresh token captured above is passed in, but the cobrand and SNAP flags are
			// read again inside setCustomHeadersToRequest.
			setCustomHeadersToRequest(builder, xRefreshToken)

			//get response
			val response: Response = chain.proceed(builder.build())

			// proses response
			when (response.code) {
				HttpURLConnection.HTTP_BAD_REQUEST -> {  //400
					// string() consumes and closes the body, so it can be read only once here.
					val errorBody = response.body?.string()
					var parseResponse : BadRequestResponse? = null
					if (errorBody != null) {
						try {
							// Round-tripping through JSONObject rejects text that is not a JSON
							// object, such as an array or plain text, with JSONException. That
							// exception is caught and printed, and a default BadRequestResponse is
							// used.
							val content = JSONObject(errorBody).toString()
							parseResponse = if (content.isEmpty()) {
								null
							} else {
								val jsonAdapter: JsonAdapter<BadRequestResponse> = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(BadRequestResponse::class.java)
								jsonAdapter.fromJson(content)
							}
						} catch (e: JSONException) {
							// Handle JSON parsing error
							println("JSON parsing error: ${e.message}")
						}
					}
					// This branch always throws, even when parsing failed or the body was null.
					throw BadRequestException(parseResponse ?: BadRequestResponse())
				}
				// 401 and 403 are handled alike, and the response is closed before throwing so its
				// connection is released.
				HttpURLConnection.HTTP_UNAUTHORIZED, HttpURLConnection.HTTP_FORBIDDEN -> {  //401 & 403
					response.close()
					throw UnAuthorizedException("Session invalid / expired.")
				}
				HttpURLConnection.HTTP_NOT_FOUND -> {  //404
					response.close()
					throw NotFoundException("Not Found Exception")
				}
				in HttpURLConnection.HTTP_INTERNAL_ERROR..550 -> {  //500
					response.close()
					throw ServerFailedException("Server error.")
				}
				else -> response
			}
		}
	}

	/**
	 * Avoids repeating the manufacturer: "Acme" with model "Acme X1" gives "Acme X1", and model
	 * "X1" gives "Acme X1".
	 */
	val deviceModel: String
		get() {
			val manufacturer = Build.MANUFACTURER
			val model = Build.MODEL
			return if (model.startsWith(manufacturer, ignoreCase = true)) {
				model
			} else {
				"$manufacturer $model"
			}
		}

	/**
	 * The value is the numeric API level as text, for example "33", not the release name.
	 */
	val os: String
		get() = android.os.Build.VERSION.SDK_INT.toString()

	/**
	 * Cobrand with SNAP gets SERVICE_SNAP plus the refresh token. Cobrand without SNAP gets no
	 * extra headers. Non-cobrand gets COM_JALDEZO.
	 */
	fun setCustomHeadersToRequest(requestBuilder: Request.Builder, xRefreshToken: String) {
		// addHeader appends rather than replaces, so these headers add to any of the same name
		// already on the request.
		val configuration = InternalJaldeZoQris.configuration
		val isCobrand = configuration.isCobrand
		if (isCobrand) {
			val isSnap = configuration.isSnap
			if (isSnap) {
				// SNAP
				requestBuilder.addHeader("x-user-type", "CUSTOMER")
				requestBuilder.addHeader("x-identity", "SERVICE_SNAP")
				requestBuilder.addHeader("x-refresh-token", xRefreshToken)
			}
			// non-SNAP cobrand requests get no custom headers
		}
		// isCobrand is read once, so the cobrand branch and this branch never both run.
		if (!isCobrand) {
			requestBuilder.addHeader("x-user-type", "CUSTOMER")
			requestBuilder.addHeader("x-identity", "COM_JALDEZO")
		}
	}
}
