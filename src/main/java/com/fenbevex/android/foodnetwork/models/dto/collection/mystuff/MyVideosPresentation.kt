/*
 * Wraps a page of VideoPresentation items with an id and next-page path. Empty strings fill
 * PaginablePresentation's second and third arguments.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.mystuff

import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.PaginablePresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoPresentation
import java.io.Serializable

class MyVideosPresentation(id: String,
                           nextPagePath: String,
                           items: ArrayList<VideoPresentation> = ArrayList()
) : PaginablePresentation<VideoPresentation>(id, "", "", ContentItem.Self(), nextPagePath = nextPagePath, items = items), Serializable {

    /**
     * False until the list holds at least one video.
     */
    fun hasVideos(): Boolean {
        return items.isNotEmpty()
    }
}
