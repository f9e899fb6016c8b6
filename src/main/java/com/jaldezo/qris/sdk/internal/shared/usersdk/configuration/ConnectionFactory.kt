package com.jaldezo.qris.sdk.internal.shared.usersdk.configuration

import android.os.Build

import com.jaldezo.qris.sdk.internal.InternalJaldeZoQris
import com.jaldezo.qris.sdk.internal.data.storages.Cache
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

import unnamed.c19
import unnamed.ek6
import unnamed.fk6
import unnamed.n65

object ConnectionFactory {

	fun provideConnection(
		provideInterceptor: Interceptor,
		logInterceptor: HttpLoggingInterceptor = GeneralModule.provideHttpLoggingInterceptor()
	): c19 {
		val client = OkHttpClient.Builder()
			.g(30, TimeUnit.SECONDS)
			.U(30, TimeUnit.SECONDS)
			.Y(30, TimeUnit.SECONDS)
			.a(provideInterceptor)
			.a(logInterceptor)
			.c()
		// Any value other than "UAT" or "SIT" selects the production host.
		val baseUrl = when (InternalJaldeZoQris.configuration.environment) {
			"UAT" -> "https://frontend-uat.payments.example"
			"SIT" -> "https://frontend-sit.payments.example"
			else -> "https://frontend.payments.example"
		}
		return c19.b()
			.b(baseUrl)
			.f(client)
			.a(fk6.f())
			.d()
	}

	fun provideInterceptor(cache: Cache): Interceptor {
		return Interceptor { chain ->
			//prepare request with token
			val originalRequest: Request = chain.e()
			val builder: Request.Builder = originalRequest.k()

			// Configuration is read on every request, so token changes apply to later calls
			// without rebuilding the client.
			val configuration = InternalJaldeZoQris.configuration
			val sdkToken = configuration.sdkToken
			val authToken = configuration.authToken
			val xRefreshToken = configuration.xRefreshToken

			builder.a("Content-Type", "application/json")
			builder.a("Authorization", "Bearer $authToken")
			builder.a("Client-Type", "Android")
			builder.a("X-SDK-Token", sdkToken)
			builder.a("x-ads-id", cache.deviceId)
			builder.a("x-firebase-id", cache.fcmId)
			builder.a("x-device-model", deviceModel)
			builder.a("x-device-number", cache.deviceId)
			builder.a("x-os-version", os)
			// A new UUID is generated each time the interceptor runs, so every request carries its
			// own id.
			builder.a("x-correlation-id", UUID.randomUUID().toString())
			builder.a("x-latitude", cache.latitude)
			builder.a("x-longitude", cache.longitude)
			builder.a("x-device-manufacturer", Build.MANUFACTURER)
			setCustomHeadersToRequest(builder, xRefreshToken)

			//get response
			val response: Response = chain.a(builder.b())

			// proses response
			when (response.u()) {
				HttpURLConnection.HTTP_BAD_REQUEST -> {  //400
					val errorBody = response.n()?.t()
					var parseResponse : BadRequestResponse? = null
					// A body that fails JSON parsing is only logged, so the throw below falls back
					// to an empty BadRequestResponse.
					if (errorBody != null) {
						try {
							val content = JSONObject(errorBody).toString()
							parseResponse = if (content.isEmpty()) {
								null
							} else {
								val jsonAdapter: n65<BadRequestResponse> = ek6.a().c().c(BadRequestResponse::class.java)
								jsonAdapter.c(content)
							}
						} catch (e: JSONException) {
							// Handle JSON parsing error
							println("JSON parsing error: ${e.message}")
						}
					}
					throw BadRequestException(parseResponse ?: BadRequestResponse())
				}
				// 401 and 403 both end in the same session exception.
				HttpURLConnection.HTTP_UNAUTHORIZED, HttpURLConnection.HTTP_FORBIDDEN -> {  //401 & 403
					throw UnAuthorizedException("Session invalid / expired.")
				}
				HttpURLConnection.HTTP_NOT_FOUND -> {  //404
					throw NotFoundException("Not Found Exception")
				}
				in HttpURLConnection.HTTP_INTERNAL_ERROR..550 -> {  //500
					throw ServerFailedException("Server error.")
				}
				else -> response
			}
		}
	}

	val deviceModel: String
		get() {
			val manufacturer = Build.MANUFACTURER
			val model = Build.MODEL
			// Avoids a doubled brand: model "SAMSUNG SM-X" stays as is, while "Google" plus "Pixel
			// 7" becomes "Google Pixel 7".
			return if (model.startsWith(manufacturer, ignoreCase = true)) {
				model
			} else {
				"$manufacturer $model"
			}
		}

	/**
	 * This is the API level number, for example "33", not the release name.
	 */
	val os: String
		get() = android.os.Build.VERSION.SDK_INT.toString()

	/**
	 * Cobrand with SNAP gets SERVICE_SNAP plus the refresh token. Cobrand without SNAP gets no
	 * extra headers. Non-cobrand gets COM_JALDEZO.
	 */
	fun setCustomHeadersToRequest(requestBuilder: Request.Builder, xRefreshToken: String) {
		val configuration = InternalJaldeZoQris.configuration
		val isCobrand = configuration.isCobrand
		if (isCobrand) {
			val isSnap = configuration.isSnap
			if (isSnap) {
				// SNAP
				requestBuilder.a("x-user-type", "CUSTOMER")
				requestBuilder.a("x-identity", "SERVICE_SNAP")
				requestBuilder.a("x-refresh-token", xRefreshToken)
			}
			// non-SNAP cobrand requests get no custom headers
		}
		if (!isCobrand) {
			requestBuilder.a("x-user-type", "CUSTOMER")
			requestBuilder.a("x-identity", "COM_JALDEZO")
		}
	}
}
