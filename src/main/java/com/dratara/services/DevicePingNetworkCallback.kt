package com.dratara.services

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.util.Log

/**
 * The network callback that DrataRaModule registers on the default network: each time a network
 * becomes available it runs the ping action (a blocking call; the system runs these callbacks on
 * its own connectivity thread, not the main thread).
 */
class DevicePingNetworkCallback(private val pingAction: () -> Unit, private val context: Context) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        try {
            pingAction()
        } catch (exception: Exception) {
            Log.e("DrataRa", "network ping failed", exception)
        }
    }
}
