/*
 * Flattens a collection item into the Java-serializable values needed to play one episode. from
 * reads nested fields with safe calls, turning missing URLs, names and entitlement into empty
 * strings or false. fromItems maps each item in list order.
 */
package com.fenbevex.android.foodnetwork.models.dto.shows

import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.VideoHeartBeatTracking
import com.veltavo.fnplus.shared.utils.VideoTimeUtils
import java.io.Serializable

data class PlayItem(
    val episodeId: String,
    val episodeUrl: String,
    val videoUrl: String,
    val heartbeatTracking: VideoHeartBeatTracking?,
    val duration: Long,
    val seasonNumber: Int?,
    val episodeNumber: Int?,
    val title: String? = null,
    val imageUrl: String? = null,
    val showName: String? = null,
    val showId: String? = null,
    val chefName: String? = null,
    val recipeName: String? = null,
    val requiresEntitlement: Boolean? = false
) : Serializable {

    companion object {
        fun from(item: CollectionItem): PlayItem {
            val episodeUrl = item.links?.self?.href ?: ""
            val videoUrl = item.video?.playbackUrl ?: ""
            // A missing duration passes an empty string to the parser, so the result then depends
            // on how VideoTimeUtils handles empty input.
            val duration = VideoTimeUtils.parseTimestampToMillis(item.video?.duration ?: "")
            val episodeId = item.id
            val tracking = item.heartbeatTracking
            val episodeNumber = item.episodeNumber
            val seasonNumber = item.seasonNumber
            val title = item.title
            val showName = item.showName
            val showId = item.showId
            val imageUrl = item.images?.image?.template
            // Chef and recipe names come from the first related item
            val chefName = item.relatedItems?.getOrNull(0)?.chefName ?: ""
            // getOrNull(0) also gives null on an empty list, so both names become empty strings
            // rather than null.
            val recipeName = item.relatedItems?.getOrNull(0)?.recipeTitle ?: ""
            // A null entitlement flag counts as not required.
            val requiresEntitlement = item.requiresEntitlement ?: false

            // Arguments are positional, so their order must match the constructor's parameter
            // order; swapping two String values would still compile.
            return PlayItem(
                episodeId,
                episodeUrl,
                videoUrl,
                tracking,
                duration,
                seasonNumber,
                episodeNumber,
                title,
                imageUrl,
                showName,
                showId,
                chefName,
                recipeName,
                requiresEntitlement
            )
        }

        fun fromItems(items: List<CollectionItem>): List<PlayItem> {
            return items.map {
                from(it)
            }
        }
    }
}
