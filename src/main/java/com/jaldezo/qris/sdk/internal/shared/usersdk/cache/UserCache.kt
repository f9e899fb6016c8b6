package com.jaldezo.qris.sdk.internal.shared.usersdk.cache

import android.content.SharedPreferences
import com.jaldezo.qris.sdk.internal.configuration.cache.SharedPreferenceFactory

/**
 * Keeps the OTP session state of the user flow in its own named store: the session id from the
 * x-session-id header, the access session id that replaces {sessionId} in the verify path, and the
 * phone number a retry is sent to. A value never saved reads as "" (the phone number as null).
 */
class UserCache(sharedPreferenceFactory: SharedPreferenceFactory) {
    private val sharedPref: SharedPreferences = sharedPreferenceFactory.create(PREF_NAME)

    val accessSessionId: String
        get() = sharedPref.getString(KEY_ACCESS_SESSION_ID, "") ?: ""

    fun saveAccessSessionId(value: String?) {
        sharedPref.edit().putString(KEY_ACCESS_SESSION_ID, value).apply()
    }

    fun getSessionId(): String = sharedPref.getString(KEY_SESSION_ID, "") ?: ""

    fun saveSessionId(value: String) {
        sharedPref.edit().putString(KEY_SESSION_ID, value).apply()
    }

    fun getRetryPhoneNumber(): String? = sharedPref.getString(KEY_RETRY_PHONE_NUMBER, null)

    fun saveRetryPhoneNumber(value: String) {
        sharedPref.edit().putString(KEY_RETRY_PHONE_NUMBER, value).apply()
    }

    private companion object {
        const val PREF_NAME = "jaldezo_cache_user"
        const val KEY_SESSION_ID = "sessionId"
        const val KEY_ACCESS_SESSION_ID = "accessSessionId"
        const val KEY_RETRY_PHONE_NUMBER = "retryPhoneNumber"
    }
}
