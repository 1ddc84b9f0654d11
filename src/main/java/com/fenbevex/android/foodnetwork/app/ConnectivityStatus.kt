/*
 * Network states produced by getConnectivityStatus; NOT_CONNECTED covers every unmatched type.
 */
package com.fenbevex.android.foodnetwork.app

enum class ConnectivityStatus {
    NOT_CONNECTED,
    MOBILE,
    WIFI
}
