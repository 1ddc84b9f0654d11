/*
 * Converts a collection item or a talent into a ChefItemPresentation, turning every missing value
 * into an empty string so the non-null constructor always receives strings. The thumb template
 * becomes chefImageUrl, and the primary template, after ContentItemUtils.applyDimensions, becomes
 * posterImage.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.chef.item

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection
import com.fenbevex.android.foodnetwork.util.ContentItemUtils

@ProvideEmptyConstructor
open class ChefItemTransformer {
    private lateinit var mContentItemUtils: ContentItemUtils

    constructor(mContentItemUtils: ContentItemUtils) {
        this.mContentItemUtils = mContentItemUtils
    }

    fun transform(item: Collection.Item): ChefItemPresentation {
        val images = item.images
        val primary = images?.primary
        return ChefItemPresentation(item.id ?: "",
                item.type ?: "",
                item.itemName ?: "",
                images?.thumb?.template ?: "",
                mContentItemUtils.applyDimensions(primary?.template ?: ""),
                item.links?.link?.self ?: ""
        )
    }

    fun transform(talent: Collection.Talent?): ChefItemPresentation {
        val images = talent?.images
        val primary = images?.primary
        // A null talent is accepted here: every field then becomes empty, and applyDimensions
        // receives an empty string. The link comes from the talent's category link rather than
        // from the talent's own links.
        return ChefItemPresentation(talent?.id ?: "",
                talent?.type ?: "",
                talent?.name ?: "",
                images?.thumb?.template ?: "",
                mContentItemUtils.applyDimensions(primary?.template ?: ""),
                talent?.category?.link?.self ?: ""
        )
    }
}
