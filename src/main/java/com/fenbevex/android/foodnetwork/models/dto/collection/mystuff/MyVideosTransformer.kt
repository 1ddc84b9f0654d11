/*
 * Turns a Collection into a MyVideosPresentation by passing every item, in order, through
 * VideoTransformer. Unlike the recipe transformer, it skips no items.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.mystuff

import com.fenbevex.android.foodnetwork.models.dto.collection.Collection
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoTransformer

class MyVideosTransformer(
        private val videoTransformer: VideoTransformer
) {
    fun transform(collection: Collection): MyVideosPresentation {
        return collection.let {
            val items = ArrayList<VideoPresentation>()
            collection.items?.forEach {item: Collection.Item ->
                items.add(videoTransformer.transform(item))
            }
            // A missing nextPagePath becomes an empty string, and null items give an empty list.
            MyVideosPresentation(
                    it.id,
                    it.nextPagePath ?: "",
                    items)
        }
    }
}
