/*
 * Firebase Remote Config helpers that set the minimum fetch interval in seconds and optionally
 * load XML defaults, both through the library's asynchronous setters.
 */
package com.veltavo.fnplus.shared.utils

import androidx.annotation.XmlRes
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

fun FirebaseRemoteConfig.applyMinimumFetchInterval(minimumFetchInterval: Long) {
    val builder = FirebaseRemoteConfigSettings.Builder()
    builder.setMinimumFetchIntervalInSeconds(minimumFetchInterval)
    setConfigSettingsAsync(builder.build())
}

fun FirebaseRemoteConfig.applyFetchSettings(
    @XmlRes defaultsResId: Int = -1,
    minimumFetchInterval: Long = 43200L // 12 hours
) {
    applyMinimumFetchInterval(minimumFetchInterval)
    // -1 means no defaults resource; any other id is passed to setDefaultsAsync.
    if (defaultsResId != -1)
        setDefaultsAsync(defaultsResId)
}
