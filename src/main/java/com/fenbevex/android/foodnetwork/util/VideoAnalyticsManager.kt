/*
 * Forwards playback events to an Adobe MediaHeartbeat and builds the string maps sent as video
 * analytics context data. If the heartbeat is null, every track call does nothing. Session start
 * turns the tracking object into a string map with Jackson, merges the caller's context data into
 * it and opens a VOD session. Preroll and tracking params both start from the same base media
 * keys, add a pod name, and then merge in screen data from the AnalyticsManager screen builder.
 */
package com.fenbevex.android.foodnetwork.util

import android.util.Log
import com.adobe.primetime.va.simple.MediaHeartbeat
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager
import com.fenbevex.android.foodnetwork.models.analytics.ScreenData
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoHeartBeatPresentation
import org.codehaus.jackson.map.ObjectMapper
import org.codehaus.jackson.map.SerializationConfig
import org.codehaus.jackson.type.TypeReference

class VideoAnalyticsManager(
    private val analyticsManager: AnalyticsManager
) {
    fun trackPlay(heartbeat: MediaHeartbeat?) {
        heartbeat?.trackPlay()
    }

    fun trackPause(heartbeat: MediaHeartbeat?) {
        heartbeat?.trackPause()
    }

    fun trackComplete(heartbeat: MediaHeartbeat?) {
        heartbeat?.trackComplete()
    }

    fun trackSessionEnd(heartbeat: MediaHeartbeat?) {
        heartbeat?.trackSessionEnd()
    }

    fun trackSessionStart(
        heartbeat: MediaHeartbeat?,
        trackingData: VideoHeartBeatPresentation,
        contextData: HashMap<String, String> = HashMap()
    ) {
        // With a null heartbeat the metadata conversion is skipped too, not just the tracking
        // call.
        heartbeat?.apply {
            val mediaInfo = MediaHeartbeat.createMediaObject(
                trackingData.name,
                trackingData.SCRID,
                trackingData.runtime.toDoubleOrNull() ?: 0.0,
                "vod"
            )
            // With empty beans allowed, converting an object with no serializable properties
            // yields an empty map instead of throwing.
            val mapper = ObjectMapper().apply {
                configure(
                    SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
                    false
                )
            }
            val videoMetadata: HashMap<String, String> =
                mapper.convertValue(
                    trackingData,
                    object : TypeReference<HashMap<String, String>>() {}
                )
            // Caller context data is merged last, so it wins on duplicate keys.
            videoMetadata.putAll(contextData)
            Log.d(TAG, "Tracking Session Start - mediaInfo=$mediaInfo, metaData=$videoMetadata")
            // Inside apply this resolves to the heartbeat's own trackSessionStart(mediaObject,
            // map), not to this class's method of the same name.
            trackSessionStart(mediaInfo, videoMetadata)
        }
    }

    private fun buildScreenData(
        builder: ScreenData.Builder,
        videoName: String,
        isBoard: Boolean
    ): ScreenData.Builder =
        builder.run {
            // For example, "Pie" becomes "Pie:Video".
            val videoPageName = "$videoName:Video"
            setContentSiteSection("Recipe Box")
                .setContentSubSection(if (isBoard) "All Saved Boards" else "All Saved Videos")
                .setContentPageType("Video Page")
                .setContentPageName(videoPageName)
        }

    private fun createMediaParams(loopCount: Int, videoName: String): HashMap<String, String> =
        HashMap<String, String>().apply {
            // Stored as text, so a loop count of 3 becomes "3".
            put("video loop", "$loopCount")
            put("a.ad.media.view", "TRUE")
            put("a.media.channel", "itk")
            put("a.media.contentType", "vod")
            put("a.ad.media.friendlyName", videoName)
            put("a.media.friendlyName", videoName)
            put("a.media.playerName", "itk")
        }

    fun createPrerollParams(
        loopCount: Int,
        videoName: String,
        isBoard: Boolean
    ): HashMap<String, String> =
        createMediaParams(loopCount, videoName).apply {
            put("a.ad.media.podFriendlyName", "preroll")
            // Screen data is merged after the base keys and pod name, so any same-named key from
            // the screen builder overrides them.
            putScreenData(this, videoName, isBoard)
        }

    fun createTrackingParams(
        loopCount: Int,
        videoName: String,
        isBoard: Boolean,
        heartBeatTracking: VideoHeartBeatPresentation
    ): HashMap<String, String> =
        createMediaParams(loopCount, videoName).apply {
            put("a.ad.media.podFriendlyName", heartBeatTracking.friendlyName)
            putScreenData(this, videoName, isBoard)
        }

    // Copies the screen data into the map with every value turned into a string
    private fun putScreenData(
        hashMap: HashMap<String, String>,
        videoName: String,
        isBoard: Boolean
    ) = hashMap.putAll(

        mutableMapOf<String, Any?>(* buildScreenData(
            analyticsManager.createScreenBuilder(null, true), videoName, isBoard
        ).build().contextData.toList().toTypedArray()
        ).map {
            // Each entry becomes a one-pair set that is flattened back to a list of pairs, and a
            // null value turns into the text "null".
            mutableSetOf<Pair<String, String>>().apply {
                add(Pair(it.key, "${it.value}"))
            }
        }.flatten().toMap()
    )

    companion object {
        // Used as the log tag for the session start debug line.
        private val TAG = VideoAnalyticsManager::class.simpleName
    }
}
