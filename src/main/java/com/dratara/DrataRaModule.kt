/*
 * Bridges React Native to native Android for two jobs: string storage in a private
 * SharedPreferences file, and scheduling a device ping. registerDevicePingWorker turns a numeric
 * timeUnit code into an interval. It then enqueues one unique periodic WorkManager job that
 * carries the ping payload, base URL and API key, and registers a default-network callback that
 * sends a second payload directly. The module keeps the last callback in a field so that each new
 * registration unregisters the previous one first. WorkManager is initialized on demand with a
 * default configuration if nothing has set it up yet.
 */
package com.dratara

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.NetworkRequest
import android.util.Log

import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.dratara.services.DevicePingWorker

import java.util.concurrent.TimeUnit

import com.dratara.services.DevicePingNetworkCallback

class DrataRaModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext), Configuration.Provider {

  override fun getName(): String {
    return NAME
  }

  /**
   * getString and setString both use this one app-private "MD_ANALYTICS_SDK" file, so they read
   * and write the same store.
   */
  private fun getSharedPreferences(): SharedPreferences = reactApplicationContext.getSharedPreferences("MD_ANALYTICS_SDK", Context.MODE_PRIVATE)

  @ReactMethod
  fun getString(key: String, promise: Promise) {
      val preferences = getSharedPreferences();
      // A missing key resolves the promise with null instead of rejecting it.
      val value = preferences.getString(key, null);
      promise.resolve(value)
  }

  @ReactMethod
  fun setString(key: String, newValue: String, promise: Promise) {
      val preferences = getSharedPreferences();
      val editor = preferences.edit();
      editor.putString(key, newValue);
      // apply() updates the in-memory map at once and writes to disk in the background, so a
      // getString right after this already sees newValue.
      editor.apply();
      promise.resolve(null)
  }

  @ReactMethod
  fun registerDevicePingWorker(data: ReadableMap, apiKey: String, baseUrl: String, timeUnit: Int, promise: Promise) {
      try {
          Log.e(TAG, "registering device ping worker : baseUrl=$baseUrl, timeUnit=$timeUnit");

          // Codes outside 1..3, such as 0 or 7, fall back to 4 hours; code 1 gives 15 minutes, the
          // shortest period WorkManager accepts for periodic work.
          val duration = when (timeUnit) {
              1 -> 15L; // minutes
              2 -> 1L;  // hours
              3 -> 1L;  // days
              else -> 4L; // hours
          };
          val unit = when (timeUnit) {
              1 -> TimeUnit.MINUTES;
              2 -> TimeUnit.HOURS;
              3 -> TimeUnit.DAYS;
              else -> TimeUnit.HOURS;
          };

          // The worker reads its inputs under the keys "data", "base_url" and "api_key", and a
          // missing "background_manager_ping" entry becomes an empty string; the CONNECTED
          // constraint holds each run until some network is up.
          val request = PeriodicWorkRequest.Builder(DevicePingWorker::class.java, duration, unit)
              .addTag("DEVICE_PING_WORKER")
              .setInputData(
                  Data.Builder()
                      .putString("data", data.getString("background_manager_ping") ?: "")
                      .putString("base_url", baseUrl)
                      .putString("api_key", apiKey)
                      .build()
              )
              .setConstraints(
                  Constraints.Builder()
                      .setRequiredNetworkType(NetworkType.CONNECTED)
                      .build()
              )
              .build()

          val workManager = this.getWorkManager();
          // Because the unique name is fixed and the policy is CANCEL_AND_REENQUEUE, a repeat call
          // replaces the earlier schedule with the new arguments instead of adding a second job.
          workManager.enqueueUniquePeriodicWork("DEVICE_PING_WORKER", ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE, request);

          val networkPingData = data.getString("network_manager_ping") ?: ""
          // This ping runs outside WorkManager, calling DevicePingWorker.sendPing with the
          // "network_manager_ping" payload captured here.
          registerNetworkListener(this.getNetworkCallback {
              DevicePingWorker.sendPing(baseUrl, apiKey, networkPingData)
          });

          promise.resolve(null);
      } catch (exception: Exception) {
          Log.e(TAG, "failed to registerDevicePingWorker", exception);
          // A failure here can come after the job was already enqueued, for example while
          // registering the network listener, so a rejection does not mean nothing was scheduled.
          promise.reject("E_REGISTER_DEVICE_PING_WORKER", exception);
      }
  }

  private fun getWorkManager(): WorkManager {
      // Initialisation runs only when WorkManager.isInitialized() returns false. The instance is then fetched from the
      // application context.
      if (!WorkManager.isInitialized()) {
          initializeWorkManager()
      }
      val workManager = WorkManager.getInstance(reactApplicationContext);

      return workManager
  }

  /**
   * getWorkManager guards this call with isInitialized, because WorkManager.initialize throws if
   * WorkManager is already initialized.
   */
  private fun initializeWorkManager() {
      val configuration = getWorkManagerConfiguration()
      WorkManager.initialize(reactApplicationContext, configuration);
  }

    /**
     * Returns the default settings, with no custom worker factory or executor.
     */
    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder().build()
    }

  private fun getConnectivityManager(): ConnectivityManager {
     return reactApplicationContext.getSystemService(ConnectivityManager::class.java)
  }

  /**
   * Null until the first registration; after that it holds the most recent callback so the next
   * call can unregister it.
   */
  private var networkCallback: ConnectivityManager.NetworkCallback? = null

  /**
   * Wraps the ping action together with the app context; DevicePingNetworkCallback decides which
   * network events run it.
   */
  private fun getNetworkCallback(pingAction: () -> Unit): ConnectivityManager.NetworkCallback {
      return DevicePingNetworkCallback(
          pingAction,
          this.reactApplicationContext,
      );
  }

  private fun registerNetworkListener(callback: ConnectivityManager.NetworkCallback) {
      Log.i(TAG, "registerNetworkListener");

      val connectivityManager = this.getConnectivityManager();

      try {
          // Unregistering first keeps at most one of this module's callbacks active; if it fails,
          // the error is only logged so that the new callback is still registered.
          networkCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
      } catch (err: Exception) {
          Log.e(TAG, "failed to unregister network listener", err);
      }
      
      val request = NetworkRequest
          .Builder()
          .addCapability(NET_CAPABILITY_INTERNET)
          .addTransportType(TRANSPORT_WIFI)
          .addTransportType(TRANSPORT_CELLULAR)
          .build();

      // The default-network callback follows whichever network the system treats as default and
      // reports when that changes.
      connectivityManager.registerDefaultNetworkCallback(callback);
      networkCallback = callback
  }

  @ReactMethod
  fun multiply(a: Double, b: Double, promise: Promise) {
    promise.resolve(a * b)
  }

  companion object {
    /**
     * JavaScript finds this module under this name through NativeModules.
     */
    const val NAME = "DrataRa";
    private const val TAG = "DrataRa"
  }
}
