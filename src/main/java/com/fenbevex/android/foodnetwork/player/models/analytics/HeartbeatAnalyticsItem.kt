/*
 * Bundles media identity, a stream type string, an Adobe heartbeat config and a context map into
 * one immutable value.
 */
package com.fenbevex.android.foodnetwork.player.models.analytics

import com.adobe.primetime.va.simple.MediaHeartbeatConfig

data class HeartbeatAnalyticsItem(
    val mediaId: String,
    val mediaName: String,
    val streamType: String,
    val heartbeatConfig: MediaHeartbeatConfig,
    val contextData: Map<String, String>,
)
