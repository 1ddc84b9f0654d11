package com.fenbevex.android.foodnetwork.models.dto.collection.video

import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import java.io.Serializable

/**
 * All values are non-null Strings, so data() always holds all thirteen keys and empty fields are
 * sent as "".
 */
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
     * The map is built fresh on each call, so it shows the current var values. friendlyName is the
     * one property it leaves out.
     */
    fun data() = mapOf(
        AnalyticsKey.VideoChannelName.value to channelName,
        AnalyticsKey.VideoMVPD.value to MVPD,
        AnalyticsKey.VideoName.value to name,
        AnalyticsKey.VideoNLVID.value to NLVID,
        AnalyticsKey.VideoPlayerName.value to playerName,
        AnalyticsKey.VideoPlayerType.value to playerType,
        AnalyticsKey.VideoPlayType.value to playType,
        AnalyticsKey.VideoPublisherID.value to publisherId,
        AnalyticsKey.VideoRuntime.value to runtime,
        AnalyticsKey.VideoSCRID.value to SCRID,
        AnalyticsKey.VideoShowTitle.value to showTitle,
        AnalyticsKey.VideoTitle.value to title,
        AnalyticsKey.VideoWindowing.value to windowing
    )
}
