/*
 * Maps a Collection into a MyBoardsPresentation. It carries over the id and next-page URL, then
 * converts each item through BoardTransformer, keeping their order.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.mystuff

import com.fenbevex.android.foodnetwork.models.dto.collection.Collection
import com.fenbevex.android.foodnetwork.util.ContentItemUtils

class MyBoardsTransformer (
        private val mBoardCollectionTransfer: BoardTransformer,
        private val mContentItemUtils: ContentItemUtils
) {

    fun transform(collection: Collection?): MyBoardsPresentation {

        // The collection must be non-null, because the !! throws before any item is read.
        val presentation = MyBoardsPresentation(collection?.id ?: "", mContentItemUtils.getNextPageUrl(collection!!))

        collection.items?.forEach { item -> presentation.items.add(mBoardCollectionTransfer.transform(item)) }
        return presentation
    }
}
