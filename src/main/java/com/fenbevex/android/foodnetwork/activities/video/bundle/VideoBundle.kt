/*
 * Packs what the video player needs about one item into a Serializable object, so the whole bundle
 * can be serialized.
 */
package com.fenbevex.android.foodnetwork.activities.video.bundle

import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoAnalyticsMetadata
import com.fenbevex.android.foodnetwork.models.dto.collection.video.getVideoUrl
import java.io.Serializable

open class VideoBundle(
        val id: String,
        val videoUrl: String,
        val itemName: String?,
        val imageUrl: String?,
        val videoAnalyticsMetadata: VideoAnalyticsMetadata
) : Serializable {

    /**
     * Builds a bundle from a collection item. imageUrl is null when the item has no images or
     * image, and the analytics come from getVideoAnalytics.
     */
    constructor(item: CollectionItem) : this(
            id = item.id,
            videoUrl = item.getVideoUrl(),
            itemName = item.name,
            imageUrl = item.images?.image?.template,
            videoAnalyticsMetadata = getVideoAnalytics(item)
    )
}
