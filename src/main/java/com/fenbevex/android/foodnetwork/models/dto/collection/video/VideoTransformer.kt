package com.fenbevex.android.foodnetwork.models.dto.collection.video

import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection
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

// Falls back to the item's primary video URL when the item has no URL of its own
fun CollectionItem.getVideoUrl(): String =
    videoUrl ?: primaryVideoUrl ?: ""

/**
 * The name analytics reports for an item: its name, else its title.
 */
fun CollectionItem.analyticsName(): String? = name ?: title

/**
 * Returns a changed copy and leaves the receiver's playType as it was.
 */
fun VideoHeartBeatPresentation.applyLiveClassesVideoPreviewFeatureAnalytics(): VideoHeartBeatPresentation {
    return copy(playType = "autoplay")
}

/**
 * The model form of VideoTransformer.transform (as RatingTransformerKt is of RatingTransformer):
 * the item's nested video, or the item itself, as a NewVideoPresentation. Missing texts and links
 * become ""; without a tracking block the heartbeat carries the video's name as title and name.
 */
val Collection.Item.asVideoPresentationModel: VideoPresentationModel
    get() {
        val video = this.video ?: this
        val name = video.itemName ?: ""
        val tracking = video.heartbeatTracking
        return NewVideoPresentation(
            id = video.id,
            type = "video",
            expiresAt = null,
            links = ContentItem.Self(Link(video.links?.link?.self ?: "")),
            name = name,
            description = video.description ?: "",
            image = video.images?.primary?.template ?: "",
            length = video.videoLength ?: "",
            videoUrl = video.videoUrl ?: "",
            saveLink = video.links?.save?.self ?: "",
            savedLink = video.links?.saved?.self ?: "",
            recipeLink = video.links?.recipe?.self ?: "",
            autoplay = video.autoplay,
            showClosedCaptions = video.showClosedCaptions,
            heartBeatPresentation = NewVideoHeartBeatPresentation(
                video.id, "heartbeat", null,
                name,
                tracking?.name ?: name,
                tracking?.friendlyName ?: name,
                tracking?.playerType ?: "",
                tracking?.showTitle ?: "",
                tracking?.playerName ?: "",
                tracking?.channelName ?: "",
                tracking?.MVPD ?: "",
                tracking?.publisherId ?: "",
                tracking?.playType ?: "",
                tracking?.NLVID ?: "",
                tracking?.SCRID ?: "",
                tracking?.windowing ?: "",
                tracking?.runtime ?: ""
            )
        )
    }

/**
 * Builds the [VideoPresentation] of a collection item: a video item, or an entry (a board or home
 * item) that holds its video nested. Missing texts and links become "".
 */
class VideoTransformer {

    fun transform(item: Collection.Item): VideoPresentation {
        val video = item.video ?: item
        return VideoPresentation(
            id = video.id,
            name = video.itemName ?: "",
            description = video.description ?: "",
            image = video.images?.primary?.template ?: "",
            length = video.videoLength ?: "",
            videoUrl = video.videoUrl ?: "",
            itemLink = video.links?.link?.self ?: "",
            saveLink = video.links?.save?.self ?: "",
            savedLink = video.links?.saved?.self ?: "",
            recipeLink = video.links?.recipe?.self ?: "",
            autoplay = video.autoplay,
            showClosedCaptions = video.showClosedCaptions,
            heartBeatPresentation = video.heartbeatTracking?.asVideoHeartBeatPresentation(video)
                ?: VideoHeartBeatPresentation(title = video.itemName ?: "", name = video.itemName ?: "")
        )
    }

    /**
     * A video item fetched on its own (a deep link), built the same way.
     */
    fun transformFromItem(item: Collection.Item): VideoPresentation = transform(item)

    /**
     * The feed's tracking block carries no title, so the title is the item's name; name and
     * friendlyName fall back to it too.
     */
    private fun Collection.VideoHeartBeatTracking.asVideoHeartBeatPresentation(item: Collection.Item) =
        VideoHeartBeatPresentation(
            title = item.itemName ?: "",
            name = name ?: item.itemName ?: "",
            friendlyName = friendlyName ?: item.itemName ?: "",
            playerType = playerType ?: "",
            showTitle = showTitle ?: "",
            playerName = playerName ?: "",
            channelName = channelName ?: "",
            MVPD = MVPD ?: "",
            publisherId = publisherId ?: "",
            playType = playType ?: "",
            NLVID = NLVID ?: "",
            SCRID = SCRID ?: "",
            windowing = windowing ?: "",
            runtime = runtime ?: ""
        )
}
