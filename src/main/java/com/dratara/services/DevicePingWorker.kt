/*
 * Sends one device ping from a WorkManager background job. doWork reads the payload, endpoint URL
 * and API key from the worker's input data, then calls sendPing, which POSTs the payload as JSON
 * with the key in an x-api-key header and blocks until the server answers. The response is then
 * checked and closed, and the job reports success only for a 2xx status.
 */
package com.dratara.services

import android.content.Context
import android.util.Log
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import org.json.JSONObject

class DevicePingWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {


    companion object {
        /**
         * The body wraps the string in one JSON field, so a data of abc is sent as {"data":"abc"}.
         * The call runs synchronously, and the caller owns and must close the returned Response.
         */
        fun sendPing(baseUrl: String, apiKey: String, data: String): Response {
            val client = OkHttpClient()
            val json = JSONObject().apply {
                put("data", data)
            }
            val mediaType = "application/json; charset=utf-8".toMediaType()
            val body = json.toString(0).toRequestBody(mediaType)
            val request = Request.Builder()
                .header("x-api-key", apiKey)
                .url(baseUrl)
                .post(body)
                .build()
            return client.newCall(request).execute()
        }
    }


    private val client = OkHttpClient()
    override fun doWork(): Result {
        val response: Response
        try {
            Log.i("DEVICE_PING_WORKER", "start to work")

            // A missing data, base_url or api_key entry throws here and is caught below, so the
            // job ends in failure and is not retried.
            val data = this.inputData.getString("data") ?: throw Exception("input data null")
            val baseUrl = this.inputData.getString("base_url") ?: throw Exception("base_url input data null")
            val apiKey = this.inputData.getString("api_key") ?: throw Exception("api key input data null")
            response = sendPing(baseUrl, apiKey, data)
        } catch (e: Exception) {
            Log.e("DEVICE_PING_WORKER", "doWork -> failed to send ping", e)
            return Result.failure()
        }
        try {
            // use closes the response even when a non-2xx status throws, and the body is read for
            // logging before that close.
            response.use {
                if (!response.isSuccessful) throw IOException("Unexpected code $response")

                Log.d("DEVICE_PING_WORKER", "doWork -> send ping success ${response.body?.string()}")
            }
        } catch (e: Exception) {
            Log.e("DEVICE_PING_WORKER", "doWork -> failed to send ping", e)
            return Result.failure()
        }

        return Result.success()
    }

}
