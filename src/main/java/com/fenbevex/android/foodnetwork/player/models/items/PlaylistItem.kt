/*
 * Bundles a playable stream with optional ad, notification, analytics and class-offset data; only
 * playableItem is required, notifications default to an empty list and the rest default to null.
 */
package com.fenbevex.android.foodnetwork.player.models.items

import com.fenbevex.android.foodnetwork.player.models.analytics.HeartbeatAnalyticsItem
import com.fenbevex.android.foodnetwork.player.models.analytics.MuxAnalyticsItem

data class PlaylistItem(
    val playableItem: PlayableItem,
    val adItem: AdItem? = null,
    val playbackNotifications: List<PlaybackNotification> = emptyList(),
    val muxAnalyticsItem: MuxAnalyticsItem? = null,
    val heartBeatAnalyticsItem: HeartbeatAnalyticsItem? = null,
    val classStartOffset: String? = null
)
