/*
 * Maps either a Collection.Item or a Collection.Show to a ShowsItemPresentation, using
 * ContentItemUtils to turn the on-now flag into a visibility value and the primary image template
 * as both preview and poster image.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.shows.item

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection
import com.fenbevex.android.foodnetwork.util.ContentItemUtils

@ProvideEmptyConstructor
open class ShowsItemTransformer(
    val mContentItemUtils: ContentItemUtils
) {
    fun transform(item: Collection.Item): ShowsItemPresentation {
        val images = item.images
        // This throws NullPointerException when images or its primary image is null, while a null
        // template only falls back to an empty string.
        val primary = images?.primary!!
        val imageTemplate: String = primary.template ?: ""

        return ShowsItemPresentation(
            item.id,
            item.itemName ?: "",
            mContentItemUtils.getVisibility(item.onNow),
            imageTemplate,
            imageTemplate,
            item.links?.link?.self ?: ""
        )
    }

    /**
     * Unlike the Item overload, this reads name, images and links directly; a null primary image
     * throws and a null template becomes an empty string.
     */
    fun transform(item: Collection.Show): ShowsItemPresentation {
        val primary = item.images.primary!!
        val imageTemplate: String = primary.template ?: ""
        return ShowsItemPresentation(
            item.id,
            item.name,
            mContentItemUtils.getVisibility(item.onNow),
            imageTemplate,
            imageTemplate,
            item.links.link.self
        )
    }
}
