/*
 * Forwards video playback milestones to an Adobe MediaHeartbeat tracker, and does nothing when the
 * heartbeat passed in is null. Session start sends media info plus metadata, and the ad and
 * chapter methods build the matching info objects before sending events. The class is an injected
 * singleton that keeps no state, so every call takes the heartbeat explicitly and the caller
 * decides the order of session, playback, ad and chapter events.
 */
package com.fenbevex.android.foodnetwork.util

import com.adobe.primetime.va.simple.MediaHeartbeat
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoHeartBeatPresentation

import javax.inject.Inject
import javax.inject.Singleton

import org.codehaus.jackson.map.ObjectMapper
import org.codehaus.jackson.type.TypeReference

@Singleton
class VideoAnalyticsUtils @Inject constructor() {

    /**
     * This method and the three after it do nothing when the heartbeat is null.
     */
    fun trackPlay(heartbeat: MediaHeartbeat?) {
        heartbeat?.trackPlay()
    }

    fun trackPause(heartbeat: MediaHeartbeat?) {
        heartbeat?.trackPause()
    }

    fun trackSessionEnd(heartbeat: MediaHeartbeat?) {
        heartbeat?.trackSessionEnd()
    }

    fun trackComplete(heartbeat: MediaHeartbeat?) {
        heartbeat?.trackComplete()
    }

    fun trackSessionStart(heartbeat: MediaHeartbeat?, trackingData: VideoHeartBeatPresentation) {

        heartbeat?.let {

            // The runtime is read as hours and scaled to seconds: "1.5" gives 5400.0, and text
            // that does not parse gives 0.0. The media is always reported as video on demand.
            val mediaInfo = MediaHeartbeat.createMediaObject(
                trackingData.name,
                trackingData.SCRID,
                (trackingData.runtime.toDoubleOrNull() ?: 0.0) * 3600,
                "vod"
            )

            // Jackson turns the presentation's properties into a string map that becomes the
            // session metadata. A new mapper is created on every call.
            val objectMapper = ObjectMapper()

            // convert Typed data model to Map (associative array)
            val videoMetadata1: Map<String?, String?>? = objectMapper.convertValue(
                trackingData,
                object : TypeReference<Map<String?, String?>?>() {})
            it.trackSessionStart(mediaInfo, videoMetadata1)

        }

    }

    /**
     * The same name, position and start time describe both the ad break and the ad. AdBreakStart
     * is sent before AdStart, which opens the break ahead of its ad.
     */
    fun trackAdStart(
        heartbeat: MediaHeartbeat?,
        name: String,
        id: String,
        position: Long,
        startTime: Double
    ) {
        heartbeat?.let {
            val adBreakInfo = MediaHeartbeat.createAdBreakObject(name, position, startTime);
            val adInfo = MediaHeartbeat.createAdObject(
                name,
                id,
                position,
                startTime
            );
            it.trackEvent(
                MediaHeartbeat.Event.AdBreakStart,
                adBreakInfo,
                null
            );
            it.trackEvent(MediaHeartbeat.Event.AdStart, adInfo, null);
        }
    }

    /**
     * Closes the ad before its break, the reverse of the opening order in trackAdStart.
     */
    fun trackAdComplete(heartbeat: MediaHeartbeat?) {
        heartbeat?.let {
            it.trackEvent(MediaHeartbeat.Event.AdComplete, null, null)
            it.trackEvent(MediaHeartbeat.Event.AdBreakComplete, null, null)
        }
    }

    fun trackChapterStart(
        heartbeat: MediaHeartbeat?,
        name: String,
        position: Long,
        length: Double,
        startTime: Double
    ) {
        heartbeat?.let{
            val chapterDataInfo = MediaHeartbeat.createChapterObject(
                name,
                position,
                length,
                startTime
            );
            it.trackEvent(
                MediaHeartbeat.Event.ChapterStart,
                chapterDataInfo,
                null
            );
        }
    }

    /**
     * Sends ChapterComplete with no chapter info, relying on the chapter opened by
     * trackChapterStart.
     */
    fun trackChapterComplete(mHeartbeat: MediaHeartbeat?) {
        mHeartbeat?.let{
            it.trackEvent(MediaHeartbeat.Event.ChapterComplete, null, null);
        }
    }
}
