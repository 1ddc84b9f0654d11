/*
 * Lists the properties a video content model exposes for heartbeat tracking. name and title are
 * read-only, while every other field is a mutable String that callers can assign after the object
 * exists.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.video

import com.fenbevex.android.foodnetwork.models.dto.ContentPresentationModel

interface VideoHeartBeatPresentationModel : ContentPresentationModel {
    val name: String
    val title: String
    var publisherId: String
    var channelName: String
    var NLVID: String
    var MVPD: String
    var SCRID: String
    var windowing: String
    var friendlyName: String
    var showTitle: String
    var playerType: String
    var playerName: String
    var runtime: String
    var playType: String
}
