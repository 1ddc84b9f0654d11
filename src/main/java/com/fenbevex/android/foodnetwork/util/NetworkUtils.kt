package com.fenbevex.android.foodnetwork.util

import android.content.Context
import com.fenbevex.android.foodnetwork.app.isConnected

/**
 * Connectivity checks for the older screens and the network-change receiver. Wi-Fi or mobile data
 * counts as connected; no active network, or any other type, does not.
 */
open class NetworkUtils(private val context: Context) {

    fun isConnected(): Boolean = context.isConnected()

    fun isOnline(): Boolean = isConnected()

    fun isNetworkAvailable(): Boolean = isConnected()
}
