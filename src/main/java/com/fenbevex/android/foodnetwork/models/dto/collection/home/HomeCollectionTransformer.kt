/*
 * Builds a HomeCollectionPresentation from a Collection by converting each item with
 * HomeCollectionItemTransformer.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.home

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection
import com.fenbevex.android.foodnetwork.models.dto.collection.item.home.HomeCollectionItemTransformer

@ProvideEmptyConstructor
open class HomeCollectionTransformer {
    private lateinit var mItemTransformerHome: HomeCollectionItemTransformer

    constructor(mItemTransformerHome: HomeCollectionItemTransformer) {
        this.mItemTransformerHome = mItemTransformerHome
    }

    fun transform(collection: Collection): HomeCollectionPresentation {
        return HomeCollectionPresentation(collection.id, collection.type).apply {
            // Items are appended in source order to the default list the constructor created, one
            // output per input item. A null items list leaves that list empty.
            collection.items?.forEach { items.add(mItemTransformerHome.transform(it)) }
        }
    }


}
