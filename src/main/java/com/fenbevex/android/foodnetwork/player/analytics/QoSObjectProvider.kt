/*
 * Exposes the QoS MediaObject that HeartbeatTracker's delegate hands to MediaHeartbeat.
 */
package com.fenbevex.android.foodnetwork.player.analytics

import com.adobe.primetime.va.simple.MediaObject

interface QoSObjectProvider {
    val qosObject: MediaObject
}
