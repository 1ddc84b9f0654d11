/*
 * Holds a video's heartbeat fields as plain strings behind VideoHeartBeatPresentationModel:
 * titles, player, show, channel, MVPD, publisher, play type, NLVID, SCRID, windowing and runtime.
 * It is Serializable, so it can travel inside a serialized video presentation; title and name are
 * read-only, and the other fields can be reassigned.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.video

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor

import java.io.Serializable

@ProvideEmptyConstructor
class NewVideoHeartBeatPresentation(override var id: String,
                                    override var type: String,
                                    override var expiresAt: String?,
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
                                    override var runtime: String) : VideoHeartBeatPresentationModel, Serializable {

    /**
     * Fills all seventeen parameters with empty strings, expiresAt included, so a default instance
     * has no null field. NewVideoPresentation's no-argument constructor uses it for its nested
     * heartbeat.
     */
    constructor() : this("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")
}
