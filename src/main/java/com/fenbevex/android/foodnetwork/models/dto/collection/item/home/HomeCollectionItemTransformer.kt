/*
 * Builds a HomeCollectionItemPresentation from a Collection.Item.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.item.home

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection

@ProvideEmptyConstructor
open class HomeCollectionItemTransformer {
    /**
     * A missing id, name, type or self link becomes an empty string, and the item itself is kept
     * as the source.
     */
    fun transform(item: Collection.Item?) =
        HomeCollectionItemPresentation(
            item?.id.orEmpty(), item?.itemName.orEmpty(), item?.type.orEmpty(),
            item?.links?.link?.self.orEmpty(), item!!)
}
