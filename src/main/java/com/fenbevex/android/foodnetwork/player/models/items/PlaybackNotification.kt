/*
 * Pairs a playback position with notification data of any type, which may be null.
 */
package com.fenbevex.android.foodnetwork.player.models.items

data class PlaybackNotification(
    val playbackPosition: Long,
    val notificationData: Any?
)
