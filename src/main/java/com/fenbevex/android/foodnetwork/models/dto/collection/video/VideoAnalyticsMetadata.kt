/*
 * Describes the video details that analytics reports, as string properties on a Serializable
 * interface. Most are var, so implementers can change them after construction. data() reads them
 * at call time, so each call reflects the current values.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.video

import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import java.io.Serializable

interface VideoAnalyticsMetadata : Serializable {

    val title: String
    val name: String
    var friendlyName: String
    var playerType: String
    var showTitle: String
    var playerName: String
    var channelName: String
    var MVPD: String
    var publisherId: String
    var playType: String
    var NLVID: String
    var SCRID: String
    var windowing: String
    var runtime: String

    /**
     * Builds a new map of 13 entries keyed by the AnalyticsKey strings; friendlyName has no entry.
     * If two keys produced the same string, mapOf would keep the later pair.
     */
    fun data() = mapOf(
        AnalyticsKey.VideoChannelName.getValue() to channelName,
        AnalyticsKey.VideoMVPD.getValue() to MVPD,
        AnalyticsKey.VideoName.getValue() to name,
        AnalyticsKey.VideoNLVID.getValue() to NLVID,
        AnalyticsKey.VideoPlayerName.getValue() to playerName,
        AnalyticsKey.VideoPlayerType.getValue() to playerType,
        AnalyticsKey.VideoPlayType.getValue() to playType,
        AnalyticsKey.VideoPublisherID.getValue() to publisherId,
        AnalyticsKey.VideoRuntime.getValue() to runtime,
        AnalyticsKey.VideoSCRID.getValue() to SCRID,
        AnalyticsKey.VideoShowTitle.getValue() to showTitle,
        AnalyticsKey.VideoTitle.getValue() to title,
        AnalyticsKey.VideoWindowing.getValue() to windowing
    )
}
