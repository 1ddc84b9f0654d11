package com.fenbevex.android.foodnetwork.models.dto.collection.video

import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.VideoHeartBeatTracking
import com.veltavo.fnplus.shared.utils.extensions.firstNonNull

/**
 * name and friendlyName fall back to the item's analyticsName() and title. Other null fields
 * become "". With no item, the fallback is "".
 */
fun VideoHeartBeatTracking.asVideoHeartBeatPresentation(item: CollectionItem? = null) = VideoHeartBeatPresentation(
    title = this.title ?: "",
    name = this.name.firstNonNull(item?.analyticsName() ?: ""),
    friendlyName = this.friendlyName.firstNonNull(item?.title ?: ""),
    playerType = this.playerType ?: "",
    showTitle = this.showTitle ?: "",
    playerName = this.playerName ?: "",
    channelName = this.channelName ?: "",
    MVPD = this.MVPD ?: "",
    publisherId = this.publisherId ?: "",
    playType = this.playType ?: "",
    NLVID = this.NLVID ?: "",
    SCRID = this.SCRID ?: "",
    windowing = this.windowing ?: "",
    runtime = this.runtime ?: ""
)

// Falls back to the nested video item's URL when the item has none of its own
fun CollectionItem.getVideoUrl(): String =
    videoUrl() ?: videoItem()?.videoUrl() ?: ""

/**
 * Returns a changed copy and leaves the receiver's playType as it was.
 */
fun VideoHeartBeatPresentation.applyLiveClassesVideoPreviewFeatureAnalytics(): VideoHeartBeatPresentation {
    return copy(playType = "autoplay")
}
