/*
 * Turns a collection item's analytics into the metadata carried by a video bundle.
 */
package com.fenbevex.android.foodnetwork.activities.video.bundle

import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoAnalyticsMetadata
import com.fenbevex.android.foodnetwork.models.dto.collection.video.asVideoHeartBeatPresentation

/**
 * Delegates straight to buildVideoAnalytics, so both functions give the same result.
 */
fun getVideoAnalytics(collectionItem: CollectionItem): VideoAnalyticsMetadata {
    return buildVideoAnalytics(collectionItem)
}

fun buildVideoAnalytics(collectionItem: CollectionItem): VideoAnalyticsMetadata {
    return collectionItem.analytics.asVideoHeartBeatPresentation()
}
