/*
 * Implements the video analytics metadata as a Serializable data class, so equality, hashing and
 * copy() cover all 14 fields. A secondary constructor lets callers build one from up to three
 * values.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.video

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import java.io.Serializable

@ProvideEmptyConstructor
data class VideoHeartBeatPresentation(
    override val title: String,
    override val name: String,
    override var friendlyName: String,
    override var playerType: String,
    override var showTitle: String,
    override var playerName: String,
    override var channelName: String,
    override var MVPD: String,
    override var publisherId: String,
    override var playType: String,
    override var NLVID: String,
    override var SCRID: String,
    override var windowing: String,
    override var runtime: String
) : VideoAnalyticsMetadata, Serializable {

    /**
     * Every parameter has a default, so VideoHeartBeatPresentation(title = "x") yields title "x"
     * and "" in the other 13 fields.
     */
    constructor(
        title: String = "",
        name: String = "",
        friendlyName: String = ""
    ) : this(title, name, friendlyName, "", "", "", "", "", "", "", "", "", "", "")
}
