/*
 * Reports through a callback whether any Wi-Fi or Ethernet network with internet capability is
 * present, and calls it only when that answer changes. It attaches itself to the owner's
 * lifecycle: on start it computes the current state and then registers for network changes, and on
 * stop it unregisters. Each network event rescans every known network instead of using the one in
 * the event. The cached last value stops repeat notifications.
 */
package com.fenbevex.android.foodnetwork.player.embedded.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

internal class WifiConnectivityMonitor(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    private val isConnectedCallback: (Boolean) -> Unit
) : LifecycleObserver {

    private val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val networkRequest: NetworkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .build()
    private val networkCallback = NetworkChangeCallback()
    /**
     * Null until the first check, so the first result always reaches the callback, whether true or
     * false.
     */
    private var isConnected: Boolean? = null

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    private inner class NetworkChangeCallback : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            refreshConnectionState()
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            refreshConnectionState()
        }

        override fun onLost(network: Network) {
            refreshConnectionState()
        }

        fun refreshConnectionState() {
            if (connectivityManager.allNetworks.isEmpty()) {
                updateConnected(false)
                return
            }

            // Scans every network, not only the one in the event, so losing one Wi-Fi network
            // while another remains still reports true.
            connectivityManager.allNetworks.find { network ->
                hasInternetCapability(network)
            }?.also {
                updateConnected(true)
                return
            } ?: run {
                updateConnected(false)
                return
            }
        }
    }

    private fun hasInternetCapability(network: Network): Boolean {
        // A network whose capabilities come back null counts as not connected.
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        val hasInternet = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        val hasWifi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        val hasEthernet = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)

        return hasInternet && (hasWifi || hasEthernet)
    }

    private fun updateConnected(connected: Boolean) {
        if (isConnected != connected) {
            isConnected = connected
            isConnectedCallback.invoke(connected)
        }
    }

    /**
     * Runs on ON_START despite its name; the starting state comes from checking every network before
     * any network callback arrives.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onResume() {
        networkCallback.refreshConnectionState()
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onPause() {
        // isConnected keeps its last value after unregistering, so if the state is the same at the
        // next start, the callback is not called again.
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
