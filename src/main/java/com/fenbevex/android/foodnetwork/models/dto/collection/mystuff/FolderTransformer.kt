/*
 * Maps a collection item into a FolderPresentation, putting an empty string in place of each
 * missing name, tag line, image URL or link.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.mystuff

import com.fenbevex.android.foodnetwork.models.dto.collection.Collection

import javax.inject.Inject

class FolderTransformer @Inject constructor() {

    /**
     * secondary1 fills the top-left image, secondary2 the bottom-left and primary the right.
     */
    fun transform(item: Collection.Item): FolderPresentation {
        return FolderPresentation (
            item.id,
            item.itemName ?: "",
            item.itemCount.toString(),
            item.shortTagLine ?: "",
            item.images?.secondary1?.url  ?: "",
            item.images?.secondary2?.url  ?: "",
            item.images?.primary?.url  ?: "",
            item.links?.link?.self ?: "",
        )
    }
}
